/*
 * Shows a consent dialog that cannot be cancelled, with two text views carrying tappable links
 * that open bundled asset pages in NormalWebActivity. Accepting writes the "spf_privacy" flag to
 * the default MMKV store and then calls the optional OnBtnClickListener. Declining opens a
 * NoAgreeDialog that is handed this dialog. Either button dismisses this dialog afterward. The
 * Context passed in must be an Activity, since it is cast and kept for launching pages and the
 * follow-up dialog.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.tencent.mmkv.MMKV;

public class AgreeDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private OnBtnClickListener mOnBtnClickListener;

    public AgreeDialog(@NonNull Context context) {
        this(context, R.style.myDialog);
    }

    public AgreeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The cast throws ClassCastException for a context that is not an Activity, such as an
        // application context.
        activity = (Activity) context;
    }

    private TextView tvAgreement;
    private TextView tvPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree);
        // Back presses and outside taps cannot close it, so only the two buttons leave the dialog.
        setCancelable(false);

        tvAgreement = findViewById(R.id.id_tv_click);
        tvPrivacy = findViewById(R.id.tv_textview2);
        tvAgreement.setText("在使用本产品之前，请您阅读本产品相关的");

        SpannableString userString = new SpannableString("《用户协议》");

        // The span runs from index 0 to the string's length, so the whole bracketed title is the
        // tap target.
        userString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NormalWebActivity.start(activity, "file:///android_asset/xy5.html", "用户协议");
            }
        }, 0, userString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.append(userString);
        tvAgreement.append("和");

        SpannableString priString = new SpannableString("《隐私政策》");
        priString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NormalWebActivity.start(activity, "file:///android_asset/xy4.html", "隐私政策");
            }
        }, 0, priString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.append(priString);
        tvAgreement.append("，点击“同意”表示您已经完全清楚并接受各条款。");

        // ClickableSpan taps reach onClick only when the TextView uses LinkMovementMethod; without
        // this the links render as plain text.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText("4.未经您的授权同意，我们不会和任何第三方共享您的个人信息。 我们的产品中接入的第三方SDK类服务商的具体信息，请您查阅");
        SpannableString priString2 = new SpannableString(" 《隐私政策》");
        // This span also covers the leading space of the string, so that space is tappable too.
        priString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NormalWebActivity.start(activity, "file:///android_asset/xy4.html", "隐私政策");
            }
        }, 0, priString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrivacy.append(priString2);
        tvPrivacy.append("。");
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.id_sl_confirm).setOnClickListener(AgreeDialog.this);

        findViewById(R.id.btn_canel).setOnClickListener(AgreeDialog.this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm and cancel views get this listener, so the else branch is the confirm
        // path.
        if (v.getId() == R.id.btn_canel) {
            //不同意，弹出二次询问框
            NoAgreeDialog noAgreeDialog = new NoAgreeDialog(activity);
            noAgreeDialog.setAgreeDialog(this).show();
        } else {
            // The flag is stored before the listener runs, so the callback can already read it as
            // true.
            MMKV.defaultMMKV().encode("spf_privacy", true);
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.clickAgreeBtn();
            }
        }

        // Runs after both branches, so this dialog closes even while the NoAgreeDialog is being
        // shown.
        dismiss();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    /**
     * Notified only on confirm; the cancel path never calls it.
     */
    public interface OnBtnClickListener {
        void clickAgreeBtn();
    }
}

/*
 * Asks the user to agree to a user agreement and a privacy policy before logging in. Both titles
 * in the message become colored links that open bundled HTML pages in NormalWebActivity. The agree
 * view only notifies the listener given to setOnBtnClickListener, which uses AgreeDialog's
 * listener type, and leaves the dialog open. The disagree view just dismisses the dialog.
 */
package com.alvabex.treasy.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.NormalWebActivity;

public class LoginAgreeDialog extends Dialog {
    private AgreeDialog.OnBtnClickListener mOnBtnClickListener;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    private Context mContext;
    public LoginAgreeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_agree);
        ButterKnife.bind(this);
        // The span offsets below count characters in this exact string: 6 to 12 (end exclusive)
        // covers the first bracketed title and 13 to 19 covers the second. Any edit to this text
        // must shift them to match.
        SpannableString string = new SpannableString("请阅读并同意《用户协议》和《隐私政策》, 点击同意将自动登陆。");
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the page bundled in the app's assets folder, with the given screen title.
                NormalWebActivity.start(mContext,"file:///android_asset/xy5.html","用户协议");
            }
        }, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NormalWebActivity.start(mContext,"file:///android_asset/xy4.html","隐私政策");
            }
        }, 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // ClickableSpans receive no taps unless the TextView uses LinkMovementMethod.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is fully transparent, so no tinted box flashes behind a link when
        // it is tapped.
        mTvContent.setHighlightColor(0);

        // Color spans cover the same ranges as the clickable ones, so only the two titles take the
        // custom color.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c2a89ff)), 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c2a89ff)), 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvContent.setText(string);
    }

    @OnClick({R.id.id_sl_agree, R.id.id_sl_noagree})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.id_sl_agree:
                // Does not dismiss the dialog. With no listener set, tapping agree does nothing at
                // all.
                if (mOnBtnClickListener!=null)mOnBtnClickListener.clickAgreeBtn();
                break;
            case R.id.id_sl_noagree:
                dismiss();
                break;
        }
    }

    public void setOnBtnClickListener(AgreeDialog.OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }
}

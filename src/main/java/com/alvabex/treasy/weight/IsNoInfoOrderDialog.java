/*
 * Shows a prompt that the user can't cancel and that offers two choices. Either choice stores
 * false under the MMKV key spf_order_info before the dialog closes. The go-to-order choice also
 * opens ExoOrderListActivity with the dialog's activity. The context passed in must be an
 * Activity, because the constructor casts it.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.ExoOrderListActivity;
import com.tencent.mmkv.MMKV;

public class IsNoInfoOrderDialog extends Dialog implements View.OnClickListener {
    private OnBtnClickListener mOnBtnClickListener;
    private Activity activity;
    public IsNoInfoOrderDialog(@NonNull Context context) {
        // The short constructor applies the myDialog style.
        this(context, R.style.myDialog);
    }
    public IsNoInfoOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // This cast throws ClassCastException for any context that is not an Activity, such as the
        // application context.
        activity = (Activity) context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_is_no_info_order);
        // The back key and taps outside won't close it, so only the two buttons dismiss it.
        setCancelable(false);
        findViewById(R.id.id_tv_qx).setOnClickListener(this);
        findViewById(R.id.id_tv_go_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_qx:
                // Both branches write the same false value under spf_order_info; only the second
                // one also navigates.
                MMKV.defaultMMKV().encode("spf_order_info", false);
                dismiss();
                break;
            case R.id.id_tv_go_order:
                MMKV.defaultMMKV().encode("spf_order_info", false);
                ExoOrderListActivity.start(activity);
                dismiss();
                break;
        }
        dismiss();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void clickAgreeBtn();
    }
}

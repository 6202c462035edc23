/*
 * A non-cancelable dialog with a close button and a button that opens Config.URL_ZJ_1V1 in
 * NormalWebZJActivity; both buttons dismiss the dialog.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.NormalWebZJActivity;
import com.alvabex.treasy.biz.Config;

/**
 * 1v1 专家
 */
public class Zj1v1Dialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    public Zj1v1Dialog(Context context) {
        this(context, R.style.myDialog);
    }

    public Zj1v1Dialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zj_1v1);
        // Back and outside touches cannot close it, so only the two buttons do.
        setCancelable(false);
        findViewById(R.id.id_iv_finsh).setOnClickListener(this);
        findViewById(R.id.id_iv_1v1).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_iv_finsh:
                dismiss();
                break;
            case R.id.id_iv_1v1:
                NormalWebZJActivity.start(activity, Config.URL_ZJ_1V1,"专家1对1");
                dismiss();
                break;
        }
        // Every click ends here, so any view using this listener dismisses the dialog, even ids
        // outside the switch.
        dismiss();
    }

    public interface OnBtnClickListener{
        void clickAgreeBtn();
    }

    private IsNoInfoOrderDialog.OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(IsNoInfoOrderDialog.OnBtnClickListener mOnBtnClickListener){
        this.mOnBtnClickListener = mOnBtnClickListener;
    }
}

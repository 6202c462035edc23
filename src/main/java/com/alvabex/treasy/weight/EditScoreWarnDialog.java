/*
 * Shows a two-button warning dialog over a transparent window background. Either button first
 * dismisses the dialog and then tells an optional listener which one was pressed. When no listener
 * is set, the buttons only dismiss the dialog.
 */
package com.alvabex.treasy.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;

public class EditScoreWarnDialog extends Dialog {

    private OnClickBtnListener mOnClickBtnListener;

    public EditScoreWarnDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_info_warn);
        // Clears the default window background, so only the layout's own background shows as the
        // dialog.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding has to follow setContentView, because it looks up views in the content that was
        // just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.id_ct_cancel, R.id.id_ct_ok})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.id_ct_cancel:
                dismiss();
                if (mOnClickBtnListener!=null)mOnClickBtnListener.clickCancel();
                break;
            case R.id.id_ct_ok:
                dismiss();
                if (mOnClickBtnListener!=null)mOnClickBtnListener.clickOk();
                break;
        }
    }

    public void setOnClickBtnListener(OnClickBtnListener onClickBtnListener) {
        this.mOnClickBtnListener = onClickBtnListener;
    }

    public interface OnClickBtnListener{
        void clickCancel();
        void clickOk();
    }
}

/*
 * A form for reporting a video with a phone number and a description. ButterKnife.bind in onCreate
 * fills the view fields and wires OnClick. report validates the input, shows a reused loading
 * dialog and calls RetrofitRequest.reportVideo with the video id. On success it toasts and closes;
 * on failure it toasts and stays open.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ExamVideoBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;

public class VideoReportDialog extends Dialog {


    /**
     * These fields are not private, since the binding class assigns them directly.
     */
    @BindView(R.id.id_et_mobile)
    EditText mEtMobile;
    @BindView(R.id.id_et_content)
    EditText mEtContent;
    @BindView(R.id.id_ct_report)
    TextView mCtReport;
    private ExamVideoBean mExamVideoBean;
    private LoadingDialog mLoadingDialog;
    private Activity mContext;

    public VideoReportDialog(Activity context, ExamVideoBean examVideoBean) {
        super(context);
        mContext = context;
        this.mExamVideoBean = examVideoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_video);
        // A transparent window background lets the layout's own shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.id_ct_report, R.id.id_rl_close})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_ct_report:
                report();
                break;
            case R.id.id_rl_close:
                this.dismiss();
                break;
        }
    }

    /**
    * 举报
    */
    private void report() {

        String content = mEtContent.getText().toString().trim();
        String mobile = mEtMobile.getText().toString().trim();

        // The phone is checked first, and only the first failing check shows a toast.
        if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("手机号格式有误，请核实");
            return;
        }
        // The content needs at least 10 characters after trimming, so the 9-character "123456789"
        // is rejected.
        if (TextUtils.isEmpty(content) || content.length() < 10) {
            ToastUtils.showShort("输入的内容少于10个字");
            return;
        }

        // The loading dialog is created on the first report and reused afterwards.
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(mContext, "举报中");
        }
        mLoadingDialog.show();

        // Both callbacks dismiss the loading dialog, so it never outlives the request.
        RetrofitRequest.reportVideo(mContext, mExamVideoBean.getVideo_id(), mobile, content, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean object) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showShort("举报成功");
                // The report dialog closes only on success; on failure the input stays for another
                // try.
                dismiss();

            }

            @Override
            public void onFail(OkHttpException reason) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showShort("失败");
            }
        });
    }

    /**
     * 输入内容是否满足提交条件
     */
    private boolean textListen() {
        String content = mEtContent.getText().toString().trim();
        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return false;
        }
        if (TextUtils.isEmpty(content) || content.length() < 10) {
            return false;
        }
        return true;
    }
}

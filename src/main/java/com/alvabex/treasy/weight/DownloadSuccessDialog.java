/*
 * Dialog whose layout is inflated in onCreate and bound with ButterKnife; both action rows go
 * through one click handler, which launches another app or shows a toast when none is found, then
 * closes the dialog.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;

/**
 * Download dialog: a progress part (text and bar) and a saved-to-album part that opens the photo
 * album or WeChat. No screen creates it at present.
 */
public class DownloadSuccessDialog extends Dialog {

    /**
     * Kept for starting other apps and reaching the package manager.
     */
    private Activity mActivity;

    @BindView(R.id.id_ll_download_info)
    LinearLayout mLlDownloadInfo;
    @BindView(R.id.id_ll_download_success)
    LinearLayout mLlDownloadSuccess;
    @BindView(R.id.id_tv_downloadInfo)
    TextView mTvDownloadInfo;
    @BindView(R.id.id_rl_progressbar)
    ProgressBar mProgressBar;

    public DownloadSuccessDialog(@NonNull Activity activity) {
        super(activity, R.style.myDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_success);
        // Must follow setContentView, since the bound views live in that layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.id_ll_alubm, R.id.id_ll_go_wechat})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_ll_alubm:
                try {
                    // ACTION_MAIN with CATEGORY_APP_GALLERY lets the system pick the device's
                    // gallery app; when none resolves, startActivity throws
                    // ActivityNotFoundException, caught below to show a toast instead of crashing.
                    Intent gallery = new Intent(Intent.ACTION_MAIN);
                    gallery.addCategory(Intent.CATEGORY_APP_GALLERY);
                    mActivity.startActivity(gallery);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("没有找到相册应用");
                }
                break;
            case R.id.id_ll_go_wechat:
                // getLaunchIntentForPackage returns null when that package is not installed or has
                // no launcher activity, so the null check takes the place of the exception path
                // used above.
                Intent wechat = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (wechat == null) {
                    ToastUtils.showShort("请安装微信客户端");
                } else {
                    mActivity.startActivity(wechat);
                }
                break;
            default:
                break;
        }
        // Reached for both rows, whether or not another app was started.
        dismiss();
    }
}

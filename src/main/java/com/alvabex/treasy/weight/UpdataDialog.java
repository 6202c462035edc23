/*
 * Shows an update prompt with the version name and update text. Pressing the update button calls
 * listener.confirm(null) and swaps the button for a progress row. The static setProgressbar then
 * drives that row from outside the instance. The back key is consumed, and every dismiss writes a
 * flag to MMKV.
 */
package com.alvabex.treasy.weight;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.biz.Config;
import com.tencent.mmkv.MMKV;

/********************
 * 升级提示
 **/
public class UpdataDialog extends BaseDialog implements View.OnClickListener {

    private final CanelConfirmListener listener;
    private Button btnUpdateApp;
    private LinearLayout progressLin;
    /**
     * Static so that setProgressbar can be called without an instance; it points at the bar of the
     * most recently constructed dialog.
     */
    private static ProgressBar progressbar;
    public UpdataDialog(android.content.Context context, java.lang.String versionName, String contentStr,final CanelConfirmListener listener) {
        super(context);
        super.setContentView(com.ksly.gkzxrj.R.layout.dialog_updata);
        this.listener = listener;

        super.findViewById(com.ksly.gkzxrj.R.id.btn_update_app).setOnClickListener(this);
        ImageView iv_dis = super.findViewById(R.id.id_iv_dis);
        super.findViewById(R.id.id_iv_dis).setOnClickListener(this);
        progressLin = super.findViewById(R.id.progress_lin);
        progressbar = super.findViewById(R.id.progressbar);
        btnUpdateApp = super.findViewById(com.ksly.gkzxrj.R.id.btn_update_app);
        super.setCanceledOnTouchOutside(true);
        android.widget.TextView versionNameTx = super.findViewById(com.ksly.gkzxrj.R.id.dg_updata_versionName_tx);
        TextView dg_updata_centent_tx = super.findViewById(R.id.dg_updata_centent_tx);
        versionNameTx.setText("发现新版本,v"+versionName+"来啦~");
        dg_updata_centent_tx.setText("【优化】界面优化功能升级\n【升级】作文文库资源升级更多文章");
        dg_updata_centent_tx.setText(contentStr);
        // With a maximum of 100, setProgressbar expects a value from 0 to 100.
        progressbar.setMax(100);
        // The close icon is visible only when Config.UPDATE_isForce is 1; otherwise it is GONE,
        // and a touch outside can still cancel the dialog.
        if (Config.UPDATE_isForce==1){
            // 强制更新
            iv_dis.setVisibility(View.VISIBLE);
        }else {
            iv_dis.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ksly.gkzxrj.R.id.btn_update_app:
                // The button-to-progress swap happens only when a listener was given; with null,
                // the click does nothing.
                if (listener != null) {
                    listener.confirm(null);
                    btnUpdateApp.setVisibility(View.GONE);
                    progressLin.setVisibility(View.VISIBLE);
                }
                
                break;
            case R.id.id_iv_dis:
                // 关闭弹框
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so it never reaches super.onKeyDown.
            case android.view.KeyEvent.KEYCODE_BACK:
                // 拦截返回键
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 设置进度条值
     */
    public static void setProgressbar(int i){
        // Callable only after a dialog has been constructed, since progressbar is null until then.
        progressbar.setProgress(i);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Writes false under spf_order_UPATA in the default MMKV store on every dismiss, including
        // a cancel by outside touch.
        MMKV.defaultMMKV().encode("spf_order_UPATA",false);
    }
}

/*
 * Shows a WeChat customer-service screen. It loads an image URL from the launching Intent into the
 * QR code view with Glide. A tap on tv_save_qrcode opens a WeChat mini program page through the
 * WeChat open SDK. Type 1 only relabels the screen. Any other type falls back to the qrcode entry
 * of Config.SERVICES when no URL was passed, which is always the case for start(), since it sets
 * no extras.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.util.GkAppUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * description 微信客服
 */
public class WxServiceActivity extends BaseActivity {

    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Stays 0 unless the Intent carries ARG_TYPE; only the value 1 changes behaviour, and every
     * other value takes the default branch.
     */
    private int type = 0;
    private String url;
    public final static String ARG_TYPE = "arg_type";
    public final static String ARG_URL = "arg_url";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_service;
    }

    @Override
    protected void initParams() {
        type = getIntent().getIntExtra(ARG_TYPE,0);
        url = getIntent().getStringExtra(ARG_URL);
        if (type == 1) {
            setTitle("微信一对一专家");
            tvText.setText("专家一对一咨询");
        } else {
            JSONObject jsonObject = Config.SERVICES;
            // The fallback exists only in this branch, so a type 1 launch without ARG_URL leaves
            // url null. initViews then skips loading and the image stays empty.
            if (TextUtils.isEmpty(url)){
                url = jsonObject.optString("qrcode","");
            }
        }
    }

    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(imgQrcode);
        }
    }

    @Override
    protected void initEvents() {
        mImmersionBar.titleBar(mToolbar).init();
    }

    @OnClick(R.id.tv_save_qrcode)
    void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save_qrcode) {
            // The request is sent only when GkAppUtils.isWeixinAvilible(this) returns true;
            // otherwise a short toast is shown and nothing reaches the SDK.
            if (GkAppUtils.isWeixinAvilible(this)) {
                openWeixinQRCode(this);
            } else {
                ToastUtils.showShort("请安装微信客户端");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void start(Context mActivity) {
        Intent intent = new Intent(mActivity, WxServiceActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Launches a mini program rather than saving an image. It creates an IWXAPI for appId, then
     * builds a WXLaunchMiniProgram request naming the mini program in userName, the page in path
     * and the release build type, and sends it. The boolean that sendReq returns is ignored.
     */
    private void openWeixinQRCode(Context context) {
        String appId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages/center/baoming";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}

/*
 * Creates a paid order on the server for the chosen payment channel and hands it to the WeChat app
 * SDK or the Alipay SDK, then reports the outcome to a static listener registered through
 * setOnPayListener. onCreate requests the order and stores its order number in MMKV so that
 * queryOrder can read it later. The WeChat path sends a PayReq and finishes at once. The Alipay
 * path runs payV2 on a worker thread and posts the result to mHandler, which asks the server for
 * the order status before calling onPaySuccess or onPayFailure. A WebView client sends payment
 * page redirects to the payment apps and sets isQuery, so onResume schedules a delayed status
 * query.
 */
package com.alvabex.treasy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.QueryOrderBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.PayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class PayZjActivity extends Activity {

    public static final String TAG = "PayActivity";

    public static final String ARG_PARAMS = "arg_params";
    public static final String ARG_PAYTYPE = "arg_paytype";
    public static final String ARG_VIPLEVEL = "arg_viplevel";
    private ProgressDialog dialog;
    private WebView mWebview;
    private int mPayType = 1;//1微信  其他支付宝
    private int mVipLevel = Config.VIP_VIP;
    private IWXAPI api;

    private String mPayTag = "wap";

    /**
     * Empty until queryOrder first runs, which then fills it from the MMKV key written when the
     * order was created.
     */
    private String mOrderNo;

    /**
     * Message codes handled by mHandler: MSG_ALIPAY_RESULT carries the SDK result map in msg.obj,
     * and the other two carry nothing.
     */
    private static final int MSG_TIMEOUT = 0;
    private static final int MSG_QUERY = 1;
    private static final int MSG_ALIPAY_RESULT = 2;

    /**
     * Set once a payment page has been handed to another app or reloaded, so that returning to
     * this activity triggers a status query in onResume.
     */
    private boolean isQuery = false;

    /**
     * Static, so one listener is shared by every instance; it must be registered before the
     * activity starts, and most outcomes null it afterwards so a later payment cannot reuse a
     * stale callback.
     */
    private static PayUtils.IPayUtilCallback mOnPayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The non-cancelable dialog stays up while the order request runs; it is dismissed on the
        // Alipay result or in onDestroy.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.show();
        }
        // With no extras the channel is 1 (WeChat) and the level is Config.VIP_VIP.
        mPayType = getIntent().getIntExtra(ARG_PAYTYPE, 1);
        mVipLevel = getIntent().getIntExtra(ARG_VIPLEVEL, Config.VIP_VIP);
        initWebView();

        // The response body is a JsonObject read by key, so a missing key makes get() return null,
        // the next getAsString throws, and the catch below turns that into a failure.
        RetrofitRequest.getBuyZJ(this, mPayType, 3, 1, mVipLevel, new IResponseCallBack<BaseBean<JsonObject>>() {
            @Override
            public void onSuccess(BaseBean<JsonObject> data) {
                LogUtils.e(data.getData());
                if (data != null) {
                    try {
                        // Each channel only acts when its Config switch equals 1; with the switch
                        // off, that branch does nothing.
                        if (mPayType == 1) {
                            if (Config.WX_APP_PAY == 1){
                                // The order number is saved before leaving the app, so it still
                                // exists when the status is queried after the switch back.
                                String orderNo = data.getData().get("order_no").getAsString();
                                MMKV.defaultMMKV().encode("spf_key_order_no",orderNo);
                                api = WXAPIFactory.createWXAPI(PayZjActivity.this, "YOUR_WX_APP_ID");
                                //解析结果
                                JsonObject urlJson = data.getData().get("pay_url").getAsJsonObject();
                                LogUtils.e(urlJson.get("appid").getAsString());

                                // Every PayReq field is copied one-to-one from the pay_url object;
                                // a missing key throws and is reported through the catch block.
                                PayReq req = new PayReq();
                                //应用APPID
                                req.appId = urlJson.get("appid").getAsString();
                                //商户号
                                req.partnerId = urlJson.get("partnerid").getAsString();
                                //支付交易会话ID
                                req.prepayId = urlJson.get("prepayid").getAsString();
                                //随机字符串
                                req.nonceStr = urlJson.get("noncestr").getAsString();
                                //时间戳
                                req.timeStamp = urlJson.get("timestamp").getAsString();
                                //扩展字段
                                req.packageValue = urlJson.get("package").getAsString();
                                //签名
                                req.sign = urlJson.get("sign").getAsString();

                                // After handing off to WeChat, this activity closes and drops the
                                // listener, so it never reports a WeChat result itself.
                                api.sendReq(req);
                                finish();
                                mOnPayListener = null;
                            }
                        } else {
                            if (Config.ALI_APP_PAY == 1){
                                String orderNo = data.getData().get("order_no").getAsString();
                                MMKV.defaultMMKV().encode("spf_key_order_no",orderNo);
                                // payV2 blocks until the Alipay flow ends, so it runs on a worker
                                // thread, and its result map is posted back to the main-thread
                                // handler.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.e((data.getData()).get("pay_form").getAsString());
                                        PayTask alipay = new PayTask(PayZjActivity.this);
                                        Map<String, String> result = alipay.payV2((data.getData()).get("pay_form").getAsString(), true);
                                        LogUtils.e(result);
                                        // A null result posts nothing, so neither the dialog nor
                                        // the listener is touched from here.
                                        if (result != null) {
                                            Message msg = new Message();
                                            msg.what = MSG_ALIPAY_RESULT;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    }
                                };

                                // 异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        }
                    } catch (Exception e) {
                        // Any parsing error in either branch reports failure and closes the
                        // activity.
                        e.printStackTrace();
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailure();
                        }
                        mOnPayListener = null;
                        finish();
                    }
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                LogUtils.e(e.getEcode() + "----" + e.getEmsg());
                // Code 19030 clears the stored login flag, name and avatar and opens the login
                // flow; the listener is dropped without a failure callback.
                if (e.getEcode() == 19030) {
                    MMKV.defaultMMKV().encode("SPF_IS_LOGIN", false);
                    MMKV.defaultMMKV().encode("spf_username", "");
                    MMKV.defaultMMKV().encode("spf_user_headimg", "");
                    UserBiz.getInstance().userLogin(PayZjActivity.this);
                    mOnPayListener = null;
                    finish();
                }else {
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayFailure();
                    }
                    mOnPayListener = null;
                    finish();
                }
            }
        });
    }

    /**
     * Store the callback before starting the activity; it stays until an outcome sets it to null.
     */
    public static void setOnPayListener(PayUtils.IPayUtilCallback onPayListener) {
        PayZjActivity.mOnPayListener = onPayListener;
    }

    /**
     * The no-argument Handler binds to the creating thread's Looper (the main thread), so
     * handleMessage runs on the UI thread even for messages posted by the Alipay worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            switch (msgWhat) {
                case MSG_QUERY:
                    queryOrder();
                    break;
                // Notifies failure after finishing; unlike the other failure paths, this case
                // leaves the listener set.
                case MSG_TIMEOUT:
                    Toast.makeText(PayZjActivity.this, "网络连接失败，请稍候重试！", Toast.LENGTH_SHORT).show();
                    PayZjActivity.this.finish();
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayFailure();
                    }
                    break;
                case MSG_ALIPAY_RESULT:
                    if (dialog != null)
                        dialog.dismiss();
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // Only a resultStatus of "9000" goes on to the server query, so the server's
                    // order status decides success; any other status, or a null map, fails at
                    // once.
                    if (map!=null && "9000".equals(map.get("resultStatus"))){
                        queryOrder();
                    }else {
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailure();
                        }
                        mOnPayListener = null;
                        PayZjActivity.this.finish();
                    }

                    break;
            }
        }
    };

    /**
     * JavaScript, DOM storage and script-opened windows are enabled so that payment pages can run
     * and redirect.
     */
    private void initWebView() {
        mWebview = new WebView(this);
        WebSettings ws = mWebview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        // 自适应屏幕
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e(url);
            // Any navigation counts as progress, so a pending timeout message is cancelled.
            if (PayZjActivity.this.mHandler.hasMessages(PayZjActivity.MSG_TIMEOUT)) {
                PayZjActivity.this.mHandler.removeMessages(PayZjActivity.MSG_TIMEOUT);
            }

            if (mPayType == 1) {
                if (url.startsWith("weixin://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PayZjActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Other URLs are reloaded here with the current page as Referer; because the
                    // method returns true, this explicit loadUrl is the only load that happens.
                    Map<String, String> extraHeader = new HashMap<String, String>();
                    extraHeader.put("Referer", view.getUrl());
                    PayZjActivity.this.mWebview.loadUrl(url, extraHeader);
                }
                // For the WeChat channel, any intercepted URL arms the status query, not only app
                // hand-offs.
                isQuery = true;
            } else {
                /* 支付宝支付页面跳转支付宝，否则在WebView中加载 */
                startAlipay(view, url);
            }
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the payment app, the order is queried after 5000 ms; onPause removes the
        // message so it does not fire in the background.
        if (isQuery)
            mHandler.sendEmptyMessageDelayed(MSG_QUERY, 5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler.hasMessages(MSG_QUERY))
            mHandler.removeMessages(MSG_QUERY);
    }

    private void startWX(String urlNew) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (urlNew.startsWith("weixin://")) {
            intent.setData(Uri.parse(urlNew));
        } else if (urlNew.startsWith("intent://")) {
            urlNew = urlNew.replace("intent://", "weixin://");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity"));
            intent.setData(Uri.parse(urlNew + "&scene=WXSceneSession"));
            intent.putExtra("translate_link_scene", 1);
        } else {
            mWebview.loadUrl(urlNew);
            return;
        }
        startActivity(intent);
    }

    /**
     * 判断是否是支付宝支付页面，是则跳转支付宝，否则在WebView中加载
     *
     * @param webview
     * @param url
     */
    private void startAlipay(WebView webview, String url) {
        if (url.startsWith("alipays://") || url.startsWith("alipayqr://") || url.startsWith("intent://platformapi/startapp")) {
            if (url.startsWith("intent://platformapi/startapp")) {
                url = url.replaceFirst("intent://platformapi/startapp", "alipays://platformapi/startApp");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            isQuery = true;
        } else {
            webview.loadUrl(url);
        }
    }

    private void queryOrder() {
        // Falls back to the MMKV value, or "" if no order was ever saved.
        if (TextUtils.isEmpty(mOrderNo)) {
            mOrderNo = MMKV.defaultMMKV().decodeString("spf_key_order_no","");
        }

        RetrofitRequest.findZjOrder(this, mOrderNo, new IResponseCallBack<BaseBean<QueryOrderBean>>() {
            @Override
            public void onSuccess(BaseBean<QueryOrderBean> data) {
                if (data.getData() != null) {
                    // Any other status counts as failure, as does a response with no data.
                    if (data.getData().getOrder().getOrder_status()==1) {//1已支付
                        if (mOnPayListener != null) {
                            mOnPayListener.onPaySuccess();
                        }
                    } else {
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailure();
                        }
                    }
                } else {
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayFailure();
                    }
                }
                // Every server response, paid or not, ends the flow: the listener is cleared and
                // the activity closes.
                mOnPayListener = null;
                PayZjActivity.this.finish();
            }

            @Override
            public void onFail(OkHttpException e) {
                if (mOnPayListener != null) {
                    mOnPayListener.onPayFailure();
                }
                mOnPayListener = null;
                PayZjActivity.this.finish();
            }
        });
    }


    /**
     * The WebView is destroyed before super.finish(), and mWebview is set to null so repeated
     * finish calls skip this block.
     */
    @Override
    public void finish() {
        if (mWebview != null) {
            mWebview.stopLoading();
            mWebview.removeAllViews();
            mWebview.destroy();
            mWebview = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}

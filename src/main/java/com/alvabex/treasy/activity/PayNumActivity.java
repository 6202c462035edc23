/*
 * Runs one purchase through the getBuyNum request and picks one of three routes from the pay type
 * and two config switches. With type 1 and WX_APP_PAY set to 1, it builds a WeChat PayReq from the
 * response, sends it and finishes at once without reporting an outcome. With another type and
 * ALI_APP_PAY set to 1, it runs the Alipay SDK on a worker thread; mHandler receives the result
 * and confirms the order with the server. The WebView client sends wallet links to outside apps
 * and sets isQuery, so each later onResume schedules an order check five seconds out, which
 * onPause cancels. Outcomes go to the static listener, which is mostly cleared before the activity
 * finishes.
 */
package com.alvabex.treasy.activity;

import android.annotation.SuppressLint;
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

public class PayNumActivity extends Activity {
    public static final String ARG_PARAMS = "arg_params";
    public static final String ARG_PAYTYPE = "arg_paytype";
    public static final String ARG_VIPLEVEL = "arg_viplevel";

    public static final String TAG = "PayActivity";

    private WebView mWebview;
    private ProgressDialog dialog;

    /**
     * Created on the WeChat branch of onCreate, and used only there.
     */
    private IWXAPI api;
    private static final int MSG_QUERY = 1;
    private static final int MSG_ALIPAY_RESULT = 2;
    private static final int MSG_TIMEOUT = 0;

    private int mPayType = 1;
    private int mVipLevel = Config.VIP_VIP;
    private String mPayTag = "wap";
    /**
     * Set only by queryOrder, from the MMKV key spf_key_order_no that both app-pay branches of
     * onCreate write.
     */
    private String mOrderNo;
    /**
     * Static so a caller can set it before the activity starts. It outlives the instance and is
     * cleared on the WeChat path and after most reported outcomes.
     */
    private static PayUtils.IPayUtilCallback mOnPayListener;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_QUERY:
                    queryOrder();
                    break;
                case MSG_ALIPAY_RESULT:
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Only a resultStatus of "9000" leads to the server check. A null map cannot
                    // arrive, because the worker posts only non-null results; any other status
                    // reports failure and finishes.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    if (result != null && "9000".equals(result.get("resultStatus"))) {
                        queryOrder();
                    } else {
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailure();
                        }
                        mOnPayListener = null;
                        finish();
                    }
                    break;
                // This branch finishes before notifying the listener and, unlike the others, does
                // not clear it.
                case MSG_TIMEOUT:
                    Toast.makeText(PayNumActivity.this, "网络连接失败，请稍候重试！", Toast.LENGTH_SHORT).show();
                    finish();
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayFailure();
                    }
                    break;
            }
        }
    };

    /**
     * Becomes true when a type-1 link is intercepted or startAlipay opens a wallet scheme, and is
     * never reset afterwards.
     */
    private boolean isQuery = false;

    /**
     * Checks the order through findChatOrder and always ends the activity. Status 1 calls
     * onPaySuccess; null data, another status or a request failure call onPayFailure; the listener
     * is cleared in every branch.
     */
    private void queryOrder(){
        if (TextUtils.isEmpty(mOrderNo)) {
            mOrderNo = MMKV.defaultMMKV().decodeString("spf_key_order_no", "");
        }
        RetrofitRequest.findChatOrder(this, mOrderNo, new IResponseCallBack<BaseBean<QueryOrderBean>>() {
            @Override
            public void onSuccess(BaseBean<QueryOrderBean> data) {
                if (data.getData() != null){
                    if (data.getData().getOrder().getOrder_status() == 1){ // 已支付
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
                mOnPayListener = null;
                finish();
            }
            @Override
            public void onFail(OkHttpException e) {
                if (mOnPayListener != null) {
                    mOnPayListener.onPayFailure();
                }
                mOnPayListener = null;
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is not cancelable; it is dismissed after an Alipay result or in onDestroy.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.show();
        }

        mPayType = getIntent().getIntExtra(ARG_PAYTYPE, 1);
        mVipLevel = getIntent().getIntExtra(ARG_VIPLEVEL, Config.VIP_VIP);
        // Must run before the request, since MyWebViewClient and finish both rely on mWebview
        // existing.
        initWebView();
        // Unlike PayActivity's buyVip call, the type comes before the level here, and the fourth
        // argument is 1.
        RetrofitRequest.getBuyNum(this, mPayType, mVipLevel,1,new IResponseCallBack<BaseBean<JsonObject>>() {
            @Override
            public void onSuccess(BaseBean<JsonObject> data) {
                LogUtils.e(data.getData());
                if (data != null) {
                    try {
                        if (mPayType == 1) {
                            if (Config.WX_APP_PAY == 1) {

                                // Saved under the key that queryOrder falls back to when mOrderNo
                                // is empty.
                                String orderNo = data.getData().get("order_no").getAsString();
                                MMKV.defaultMMKV().encode("spf_key_order_no", orderNo);

                                // The request's appId is copied from the server JSON, separately
                                // from the id string passed when api is created.
                                api = WXAPIFactory.createWXAPI(PayNumActivity.this, "YOUR_WECHAT_APP_ID");
                                // Here pay_url is a JSON object, not a string. Each PayReq field
                                // is copied from it, and a missing key throws into the catch
                                // below.
                                JsonObject jsonObject = data.getData().get("pay_url").getAsJsonObject();
                                LogUtils.e(jsonObject.get("appid").getAsString());
                                PayReq payReq = new PayReq();
                                payReq.appId = jsonObject.get("appid").getAsString();
                                payReq.partnerId = jsonObject.get("partnerid").getAsString();
                                payReq.prepayId = jsonObject.get("prepayid").getAsString();
                                payReq.nonceStr = jsonObject.get("noncestr").getAsString();
                                payReq.timeStamp = jsonObject.get("timestamp").getAsString();
                                payReq.packageValue = jsonObject.get("package").getAsString();
                                payReq.sign = jsonObject.get("sign").getAsString();
                                // sendReq hands the request to WeChat. The activity then finishes
                                // and drops the listener without calling it, so this class reports
                                // no outcome for this branch.
                                api.sendReq(payReq);
                                finish();
                                mOnPayListener = null;
                            }
                        } else if (Config.ALI_APP_PAY == 1) {
                            String orderNo = data.getData().get("order_no").getAsString();
                            MMKV.defaultMMKV().encode("spf_key_order_no", orderNo);

                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // A non-null result map is passed to mHandler as MSG_ALIPAY_RESULT.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.e(data.getData().get("pay_form").getAsString());
                                    PayTask alipay = new PayTask(PayNumActivity.this);
                                    Map<String, String> result = alipay.payV2(data.getData().get("pay_form").getAsString(), true);
                                    LogUtils.e(result);
                                    if (result != null) {
                                        Message msg = new Message();
                                        msg.what = MSG_ALIPAY_RESULT;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                    } catch (Exception e) {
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
                LogUtils.e(e.getEcode() +"----"  +e.getEmsg());
                // Error code 19030 wipes the stored login flag, username and avatar, then starts
                // login through UserBiz. The listener is dropped without being notified.
                if (e.getEcode() == 19030){
                    MMKV.defaultMMKV().encode("SPF_IS_LOGIN", false);
                    MMKV.defaultMMKV().encode("spf_username", "");
                    MMKV.defaultMMKV().encode("spf_user_headimg", "");
                    UserBiz.getInstance().userLogin(PayNumActivity.this);
                    mOnPayListener = null;
                    finish();
                } else {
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
     * Replaces any earlier listener. Callers set it before starting the activity, since onCreate's
     * callbacks may report to it.
     */
    public static void setOnPayListener(PayUtils.IPayUtilCallback onPayListener) {
        mOnPayListener = onPayListener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript, DOM storage and script-opened windows are enabled, and every navigation is
        // routed through MyWebViewClient.
        mWebview = new WebView(this);
        WebSettings mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new MyWebViewClient());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After isQuery is set, each resume posts a single MSG_QUERY to run 5000 ms later. onPause
        // removes it if the activity leaves the screen first.
        if (isQuery) {
            //5s后查询
            mHandler.sendEmptyMessageDelayed(MSG_QUERY, 5000);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Dropping the pending query keeps it from firing in the background; the next onResume
        // posts a fresh one.
        if (mHandler.hasMessages(MSG_QUERY)) {
            mHandler.removeMessages(MSG_QUERY);
        }
    }

    /**
     * Only the String overload is overridden here, and routing depends on mPayType as well as on
     * the URL.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e(url);
            // Any pending MSG_TIMEOUT is removed whenever a URL is intercepted.
            if (mHandler.hasMessages(MSG_TIMEOUT)) {
                mHandler.removeMessages(MSG_TIMEOUT);
            }
            // For type 1, weixin links open an outside app, with a toast if none can handle them,
            // and other URLs load in place with the current page as Referer. Either way isQuery is
            // set.
            if (mPayType == 1) {
                //加载weixin协议，提示打开微信
                if (url.startsWith("weixin://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PayNumActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", view.getUrl());
                    mWebview.loadUrl(url, extraHeaders);
                }
                isQuery = true;
                return true;
            } else {//支付宝
                if (!url.startsWith("http") && url.startsWith("https")) {
                    return true;
                }

                // Other types go through startAlipay, which opens wallet schemes outside the app
                // and loads everything else in the view.
                startAlipay(view, url);
            }

            return true;
        }
    }

    private void startWX(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (url.startsWith("weixin://")) {
            intent.setData(Uri.parse(url));
        } else if (url.startsWith("intent://")) {
            //将scheme替换为weixin://以唤起微信
            String webUrl = url.replace("intent://", "weixin://");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity"));
            intent.setData(Uri.parse(webUrl + "&scene=WXSceneSession"));
            intent.putExtra("translate_link_scene", 1);
        } else {
            mWebview.loadUrl(url);
            return;
        }
        startActivity(intent);

    }


    private void startAlipay(WebView view, String url) {
        if (url.startsWith("alipays://") || url.startsWith("alipayqr://") || url.startsWith("intent://platformapi/startapp")) {
            String alipayStr = "";
            if (url.startsWith("intent://platformapi/startapp")) {
                alipayStr = url.replaceFirst("intent://platformapi/startapp", "alipays://platformapi/startApp");
            } else {
                alipayStr = url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayStr));
            startActivity(intent);
            isQuery = true;
        } else {
            view.loadUrl(url);
        }
    }

    @Override
    public void finish() {
        // The null check lets finish run more than once without touching a WebView that was
        // already destroyed, since several callbacks call it.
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
        // Dismissing the dialog here avoids a leaked-window error if it is still showing when the
        // activity is destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

}

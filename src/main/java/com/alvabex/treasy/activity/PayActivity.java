/*
 * Runs one VIP purchase. On creation it asks the server to buy the chosen VIP level with the
 * chosen pay type. For type 1 it loads the returned payment page into a WebView built in code,
 * sending a Referer header; for other types, when ALI_APP_PAY is 1, it runs the Alipay SDK on a
 * worker thread and gets the result back through mHandler on the main thread. The WebView client
 * hands wallet links to outside apps and sets isQuery, so each later onResume schedules an
 * order-status query five seconds out, which onPause cancels. Outcomes go to the static listener,
 * which is usually cleared before the activity finishes.
 */
package com.alvabex.treasy.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends Activity {
    public static final String ARG_PARAMS = "arg_params";
    /**
     * Read in onCreate. When the extra is missing the type is 1, which takes the web-page branch.
     */
    public static final String ARG_PAYTYPE = "arg_paytype";
    public static final String ARG_VIPLEVEL = "arg_viplevel";
    public static final String TAG = "PayActivity";

    private WebView mWebview;
    private ProgressDialog dialog;

    private IWXAPI api;
    private static final int MSG_QUERY = 1;
    private static final int MSG_ALIPAY_RESULT = 2;
    private static final int MSG_TIMEOUT = 0;

    private int mPayType = 1;
    private int mVipLevel = Config.VIP_VIP;
    private String mPayTag = "wap";
    /**
     * Set in this class only by queryOrder, which fills it from the MMKV key spf_key_order_no that
     * the Alipay branch of onCreate writes.
     */
    private String mOrderNo;
    /**
     * Static so a caller can set it before the activity starts. It outlives the instance and is
     * cleared after each reported outcome.
     */
    private static PayUtils.IPayUtilCallback mOnPayListener;

    /**
     * Static, so it keeps the last server-sent referer across instances. The String overload of
     * shouldOverrideUrlLoading sends it as the Referer of every page it loads in place.
     */
    public static String tempReferer = "";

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
                    // The loading dialog shown in onCreate is dismissed only here and in
                    // onDestroy.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // obj is the map returned by PayTask.payV2. Only a resultStatus of "9000" goes
                    // on to ask the server; any other value, or a missing key, reports failure at
                    // once.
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
                // Unlike the other outcomes, this branch calls finish before notifying the
                // listener and leaves mOnPayListener set afterwards.
                case MSG_TIMEOUT:
                    Toast.makeText(PayActivity.this, "网络连接失败，请稍候重试！", Toast.LENGTH_SHORT).show();
                    finish();
                    if (mOnPayListener != null) {
                        mOnPayListener.onPayFailure();
                    }
                    break;
            }
        }
    };

    /**
     * Becomes true once the WebView client intercepts any non-empty URL and is never reset, so
     * every later onResume schedules an order query.
     */
    private boolean isQuery = false;


    /**
     * Asks the server for the order's status and ends the activity whatever the answer. Status 1
     * gives onPaySuccess; null data, any other status or a failed request give onPayFailure. The
     * listener is cleared in each branch, so a purchase reports at most once from here.
     */
    private void queryOrder(){
        // On first use mOrderNo is empty, so the number saved under spf_key_order_no is used
        // instead. If nothing was saved, the query goes out with an empty string.
        if (TextUtils.isEmpty(mOrderNo)) {
            mOrderNo = MMKV.defaultMMKV().decodeString("spf_key_order_no", "");
        }
        RetrofitRequest.queryOrder(this, mOrderNo, new IResponseCallBack<BaseBean<QueryOrderBean>>() {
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
        // The dialog is not cancelable, so the user cannot dismiss it. On the web-page branch it
        // stays up until onDestroy.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.show();
        }

        mPayType = getIntent().getIntExtra(ARG_PAYTYPE, 1);
        mVipLevel = getIntent().getIntExtra(ARG_VIPLEVEL, Config.VIP_VIP);
        // Must come before the request, because the request's success callback loads the payment
        // URL into mWebview.
        initWebView();
        // Asks the server to create a purchase for the chosen level and type, with 0 as the fourth
        // argument.
        RetrofitRequest.buyVip(this, mVipLevel, mPayType,0, new IResponseCallBack<BaseBean<JsonObject>>() {
            @Override
            public void onSuccess(BaseBean<JsonObject> data) {
                LogUtils.e(data.getData());
                if (data != null) {
                    try {
                        // Type 1 expects pay_url and referer in the response. A missing key makes
                        // Gson's get return null and getAsString throw, which the catch below
                        // turns into a reported failure.
                        if (mPayType == 1) {

                            String url = data.getData().get("pay_url").getAsString();
                            // Stored in the static field so that later intercepted links carry the
                            // same Referer.
                            tempReferer = data.getData().get("referer").getAsString();
                            Map<String, String> extraHeaders = new HashMap<String, String>();
                            extraHeaders.put("Referer", tempReferer);
                            mWebview.loadUrl(url,extraHeaders);

                        } else if (Config.ALI_APP_PAY == 1) {
                            String orderNo = data.getData().get("order_no").getAsString();
                            // Persisted so queryOrder can find the order after the Alipay flow
                            // returns, since mOrderNo itself is not set here.
                            MMKV.defaultMMKV().encode("spf_key_order_no", orderNo);

                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and hands its result to mHandler instead of touching the activity
                            // directly.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.e(data.getData().get("pay_form").getAsString());
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(data.getData().get("pay_form").getAsString(), true);
                                    LogUtils.e(result);
                                    // When payV2 returns null, no message is posted and the
                                    // activity stays open with the dialog showing.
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
                // Error code 19030 clears the stored login flag, username and avatar, then starts
                // login through UserBiz. The listener is dropped without onPayFailure being
                // called.
                if (e.getEcode() == 19030){
                    MMKV.defaultMMKV().encode("SPF_IS_LOGIN", false);
                    MMKV.defaultMMKV().encode("spf_username", "");
                    MMKV.defaultMMKV().encode("spf_user_headimg", "");
                    UserBiz.getInstance().userLogin(PayActivity.this);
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
     * Replaces any earlier listener. It must be set before the activity starts, because outcomes
     * can be reported from onCreate's request callbacks onward.
     */
    public static void setOnPayListener(PayUtils.IPayUtilCallback onPayListener) {
        mOnPayListener = onPayListener;
    }

    /**
     * Enables JavaScript, DOM storage and script-opened windows, and routes every navigation
     * through MyWebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebview = new WebView(this);
        WebSettings mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebview.setWebViewClient(new MyWebViewClient());
        mWebview.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once isQuery is set, each return to this screen posts one MSG_QUERY to run 5000 ms
        // later. If the user leaves first, onPause removes it.
        if (isQuery) {
            //5s后查询
            mHandler.sendEmptyMessageDelayed(MSG_QUERY, 5000);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (mHandler.hasMessages(MSG_QUERY)) {
            mHandler.removeMessages(MSG_QUERY);
        }
    }

    /**
     * Both overloads route links the same way and differ only in the Referer sent for ordinary
     * pages: this one sends tempReferer, while the request overload sends the WebView's current
     * URL.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!TextUtils.isEmpty(url)) {
                // A weixin link is handed to an outside app only if one resolves the intent;
                // otherwise it is dropped.
                if (url.startsWith("weixin://")) { //加载weixin协议，提示打开微信
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (url.startsWith("alipays://") || url.startsWith("alipayqr://") || url.startsWith("intent://platformapi/startapp")) { //加载alipays协议
                    String alipayStr = "";
                    if (url.startsWith("intent://platformapi/startapp")) {
                        alipayStr = url.replaceFirst("intent://platformapi/startapp", "alipays://platformapi/startApp");
                    } else {
                        alipayStr = url;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayStr));
                    startActivity(intent);
                } else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", tempReferer);
                    mWebview.loadUrl(url, extraHeaders);
                }
                // Set for every non-empty URL, including ordinary pages loaded in place, not only
                // wallet links.
                isQuery = true;
            }

            // Returning true stops the WebView from loading the URL on its own. Each page that is
            // allowed is loaded by the explicit loadUrl call with headers.
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("weixin://")) { //加载weixin协议，提示打开微信
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (url.startsWith("alipays://") || url.startsWith("alipayqr://") || url.startsWith("intent://platformapi/startapp")) { //加载alipays协议
                    String alipayStr = "";
                    if (url.startsWith("intent://platformapi/startapp")) {
                        alipayStr = url.replaceFirst("intent://platformapi/startapp", "alipays://platformapi/startApp");
                    } else {
                        alipayStr = url;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayStr));
                    startActivity(intent);
                } else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", view.getUrl());
                    mWebview.loadUrl(url, extraHeaders);
                }
                isQuery = true;
            }
            return true;
        }
    }

    private void startWX(String url) {
        mWebview.loadUrl(url);

    }

    /**
     * Applies the same scheme rewrite as the WebView client. Here only wallet links set isQuery;
     * any other URL loads in the given view.
     */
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
        // The null check lets finish run more than once, since several callbacks call it, without
        // touching a WebView that was already destroyed.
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
        // Dismissing the dialog before the activity is destroyed avoids a leaked-window error if
        // it is still showing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

}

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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.alvabex.treasy.util.PayUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class TPayActivity extends Activity{

    public static final String TAG = "PayActivity";

    public static final String ARG_PARAMS = "arg_params";

    private WebView mWebview;
    private IWXAPI api;
    /**
     * mPayType and mPayTag are joined with a space in the payCount call, for example "1 wap".
     */
    private int mPayType = 1;
    private String mPayContent = "vip";
    private String mPayTag = "wap"; //支付标示
    /**
     * Set after a link is intercepted or an external app is launched. onResume then schedules
     * MSG_QUERY 5000 ms later.
     */
    private boolean isQuery = false;

    private ProgressDialog dialog;


    private int mVipType = 0;
    private String mOrderNo = "";
    private String mVipId = "1844";

    /**
     * Static, so it is shared across instances, and every call through it is checked for null
     * first.
     */
    private static PayUtils.IPayUtilCallback mOnPayListener;

    private boolean mIsBuyVip = true;


    private String mOrderName;
    private String mOrderPrice;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity, so handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIMEOUT: {
                    Toast.makeText(TPayActivity.this, "网络连接失败，请稍候重试！", Toast.LENGTH_SHORT).show();
                    // The activity closes before the listener hears of the failure, and a null
                    // listener is skipped.
                    TPayActivity.this.finish();
                    if(mOnPayListener != null){
                        mOnPayListener.onPayFailure();
                    }
                }
                break;

                case MSG_ALIPAY_RESULT:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // msg.obj is cast without a check, so whoever sends this message must put a
                    // Map<String, String> in obj.
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;

                    // Only "9000" counts as success. A null map or any other status reports
                    // failure, and the activity finishes in both cases.
                    if (result != null && result.get("resultStatus").equals("9000")) {
                        payCount("success", mPayContent, mPayType + " " + mPayTag);
                        if(mOnPayListener != null){
                            mOnPayListener.onPaySuccess();
                        }
                    } else {
                        if(mOnPayListener != null){
                            mOnPayListener.onPayFailure();
                        }
                    }
                    TPayActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };


    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(TPayActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                }
            } else {
                final HashMap<String, String> header = new HashMap<String, String>();
                mWebview.loadUrl(url, header);
            }
            isQuery = true;
            return true;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
        Intent param = getIntent();
        String t1 = param.getStringExtra("t1");
        String t2 = param.getStringExtra("t2");
        final HashMap<String, String> header = new HashMap<String, String>();
        // The Referer from "t2" goes with this first load only.
        header.put("Referer", t2);
        LogUtils.e(t1);
        mWebview.loadUrl(t1, header);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebview = new WebView(this);
        final WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // These three settings keep pages from reading local files.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isQuery) {
            // onPause removes this pending message, so the query can fire only while the activity
            // is in the foreground.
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

    private void startWX(String url) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        if (url.startsWith("weixin://")) {
            intent.setData(Uri.parse(url));
        } else if (url.startsWith("intent://")) {
            url = url.replace("intent://", "weixin://");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity"));
            intent.setData(Uri.parse(url + "&scene=WXSceneSession"));
            intent.putExtra("translate_link_scene", 1);
        } else {
            mWebview.loadUrl(url);
            return;
        }
        startActivity(intent);
    }

    private void startAlipay(WebView webView, String url) {
        if (url.startsWith("alipays://") || url.startsWith("alipayqr://")
                || url.startsWith("intent://platformapi/startapp")) {
            if (url.startsWith("intent://platformapi/startapp")) {
                url = url.replaceFirst("intent://platformapi/startapp", "alipays://platformapi/startApp");
            }
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            isQuery = true;
        } else {
            webView.loadUrl(url);
        }
    }

    private void payCount(String type, String itemType, String payType) {
    }

    /**
     * These values are the msg.what codes that mHandler switches on.
     */
    private static final int MSG_TIMEOUT = 0;
    private static final int MSG_QUERY = 1;
    private static final int MSG_ALIPAY_RESULT = 2;

    @Override
    public void finish() {
        // Because the field is set to null after teardown, a repeated finish call skips this block
        // instead of using a destroyed WebView.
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
        // The progress dialog is dismissed and released before the activity is destroyed, since a
        // dialog left showing would outlive its window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

}

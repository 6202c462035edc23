/*
 * Shows a web page in a WebView and hides a loading animation once the page finishes or fails.
 * initParams reads a URL, a name and a flag from the launching intent. initViews then sets up the
 * WebView, uses the name to choose the query string and headers to add, and starts the load. Every
 * later navigation goes through the client, which hands payment schemes to other apps and adds or
 * removes the AppBridge script object by host. Through that object, page script can open screens,
 * start a payment, load URLs or close the activity.
 */
package com.alvabex.treasy.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.AndroidBug5497Workaround;
import com.alvabex.treasy.util.GkAppUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NormalWebZJActivity extends BaseActivity {

    /**
     * Intent extra keys written by the start methods and read back in initParams.
     */
    public static final String ARG_URL = "arg_url";
    public static final String ARG_NAME = "arg_name";
    public static final String ARG_FLAG = "flag";
    /**
     * Defaults to 0 when the extra is absent; only the value 1 makes onDestroy post an event.
     */
    private int flag=0;

    @BindView(R.id.loading)
    LottieAnimationView aviView;

    @BindView(R.id.wv)
    WebView webView;

    @BindView(R.id.id_btn_height)
    TextView idBtnHeight;

    @BindView(R.id.id_toolbar)
    Toolbar idToolBar;

    private String url;
    private String name;

    @Override
    protected void initParams() {
        AndroidBug5497Workaround.assistActivity(this);
        url = getIntent().getStringExtra(ARG_URL);
        name = getIntent().getStringExtra(ARG_NAME);
        flag = getIntent().getIntExtra(ARG_FLAG,0);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initViews() {

        // The spacer always takes the navigation bar's height, but it is shown only when no
        // navigation bar is reported.
        idBtnHeight.setHeight(GkAppUtils.getNavigationBarHeight(this));
        if (GkAppUtils.isNavigationBarExist(this)){
            idBtnHeight.setVisibility(View.GONE);
        }else {
            idBtnHeight.setVisibility(View.VISIBLE);
        }



        // Acts only as a fallback so the settings calls below never run on null; a WebView created
        // here is not added to the layout.
        if (webView == null) {
            webView = new WebView(this);
        }
        WebSettings webSettings = webView.getSettings();
        //设置是否支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许javascript执行window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许file协议
        webSettings.setAllowFileAccess(true);
        //设置排版
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否自适应分辨率
        webSettings.setLoadWithOverviewMode(true);
        // Together with overview mode, the page is laid out at its viewport width and then zoomed
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        //设置是否支持多窗口
        webSettings.setSupportMultipleWindows(true);

        //开启H5(APPCache)缓存功能
        webSettings.setAppCacheEnabled(true);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 Geolocation 定位
        webSettings.setGeolocationEnabled(true);
        //应用可以有一个最大的有多少应用缓存空间
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The first page gets the bridge whatever its host; later navigations go through
        // bridgeFor, which decides per host.
        webView.addJavascriptInterface(this, "AppBridge");

        // With a null or empty URL nothing is loaded, but the client is still set; when a URL is
        // given, name must be non-null because it is compared with equals.
        if (!TextUtils.isEmpty(url)) {
            if (name.equals("专家1对1")){
                idToolBar.setVisibility(View.GONE);
                Map<String, String> map = new HashMap<>();
                map.put("product_id","0001");
                map.put("channel", GkAppUtils.getMetaValue("VOL_CHANNEL"));
                map.put("token",UserBiz.getInstance().getToken());
                map.put("order_demand","3");
                map.put("Referer", Config.ZjUrl);
                url = url +"?product_id=0001&channel="+GkAppUtils.getMetaValue("VOL_CHANNEL")+"&token="+ UserBiz.getInstance().getToken()+"&order_demand=3&unique_id="+UserBiz.getInstance().getUserId();
                webView.loadUrl(url,map);
            }else if (name.equals("专家帮填")){
                idToolBar.setVisibility(View.GONE);
                Map<String, String> map = new HashMap<>();
                map.put("product_id","0001");
                map.put("channel", GkAppUtils.getMetaValue("VOL_CHANNEL"));
                map.put("token",UserBiz.getInstance().getToken());
                map.put("order_demand","2");
                map.put("Referer", Config.ZjUrl);
                url = url +"?product_id=0001&channel="+GkAppUtils.getMetaValue("VOL_CHANNEL")+"&token="+ UserBiz.getInstance().getToken()+"&order_demand=2&unique_id="+UserBiz.getInstance().getUserId();
                webView.loadUrl(url,map);
            }else if (name.equals("专家分析")){
                idToolBar.setVisibility(View.GONE);
                Map<String, String> map = new HashMap<>();
                map.put("product_id","0001");
                map.put("channel", GkAppUtils.getMetaValue("VOL_CHANNEL"));
                map.put("token",UserBiz.getInstance().getToken());
                map.put("Referer", Config.ZjUrl);
                map.put("order_demand","1");
                url = url +"?product_id=0001&channel="+GkAppUtils.getMetaValue("VOL_CHANNEL")+"&token="+ UserBiz.getInstance().getToken()+"&order_demand=1&unique_id="+UserBiz.getInstance().getUserId();
                webView.loadUrl(url,map);
            }else if (name.equals("信息录入")){
                idToolBar.setVisibility(View.GONE);
                Map<String, String> map = new HashMap<>();
                map.put("product_id","0001");
                map.put("channel", GkAppUtils.getMetaValue("VOL_CHANNEL"));
                map.put("token",UserBiz.getInstance().getToken());
                map.put("order_demand","1");
                url = url +"&product_id=0001&channel="+GkAppUtils.getMetaValue("VOL_CHANNEL")+"&token="+ UserBiz.getInstance().getToken()+"&order_demand=2&unique_id="+UserBiz.getInstance().getUserId();
                webView.loadUrl(url,map);
            }else if (name.equals("查看信息")){
                url = url +"&product_id=0001&channel="+GkAppUtils.getMetaValue("VOL_CHANNEL")+"&token="+ UserBiz.getInstance().getToken()+"&order_demand=2&unique_id="+UserBiz.getInstance().getUserId();
                webView.loadUrl(url);
            }else {
                url = url +"?product_id=0001&channel="+GkAppUtils.getMetaValue("VOL_CHANNEL")+"&token="+ UserBiz.getInstance().getToken()+"&order_demand=2&unique_id="+UserBiz.getInstance().getUserId();
                webView.loadUrl(url);
            }

        }
        webView.setWebViewClient(client);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Every URL the page tries to open is consumed here, so the WebView never navigates on its
     * own.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing this host makes the activity go back, and the URL is still loaded
            // into this view.
            if (url.contains("www.baidu.com")) {
                onBackPressed();
                view.loadUrl(url);
                return true;
            }else if (url.startsWith("alipays://")) {
                try {
                    // 以下固定写法
                    final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // The browsable category and the cleared component keep the parsed intent from
                    // naming a specific component, so only apps that accept browsable links can
                    // receive it.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort("无法打开支付宝");
                }
            }else if(url.startsWith("weixin://")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("未安装微信");
                }
            }
            else {
                bridgeFor(url);
                Map<String, String> map = new HashMap<>();
                String current = view.getUrl();
                map.put("Referer", current == null ? null : Uri.parse(current).buildUpon().clearQuery().fragment(null).build().toString());
                webView.loadUrl(url, map);
            }
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // The bound views may already be null, so the animation is stopped only if it is still
            // present.
            if (aviView != null) {
                aviView.pauseAnimation();
                aviView.setVisibility(View.GONE);
            }
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (aviView != null) {
                aviView.pauseAnimation();
                aviView.setVisibility(View.GONE);
            }
        }
    };

    @JavascriptInterface
    public String ddddddd(){
        return "";
    }

    @JavascriptInterface
    public void goSomePage(int type, String param1, String param2) {
        if (type ==1){
            EditScoreActivity.start(this,1);
            finish();
        }
        if (type ==2){
            MainActivity.start(this, 1);
            finish();
        }
        if (type ==3){
            finish();
        }
        if (type ==4){
            MainActivity.start(this, 2,1);
            EventBus.getDefault().post(new EventPostBean(7,""));
            finish();
        }
    }

    @JavascriptInterface
    public void payWeiXin(String orderId, String referer) {
        ToastUtils.showShort("触发微信支付方法");
        Map<String, String> map = new HashMap<>();
        map.put("Referer", referer);
        // The order id and referer travel to the payment screen as the extras t1 and t2.
        Intent intent = new Intent(this, TPayActivity.class);
        intent.putExtra("t1",orderId);
        intent.putExtra("t2",referer);
        startActivity(intent);
    }

    @JavascriptInterface
    public void intentUrl(String url){
        // Every page opened this way sends the expert base URL as its Referer.
        Map<String, String> map = new HashMap<>();
        map.put("Referer", Config.ZjUrl);
        LogUtils.e(url);
        // The WebView may only be called from the UI thread.
        runOnUiThread(() -> {
            bridgeFor(url);
            webView.loadUrl(url, map);
        });
    }

    /**
     * Only pages on the expert pages' own host get the AppBridge; elsewhere it is gone from the
     * next page on.
     */
    private void bridgeFor(String url) {
        // The hosts are compared with TextUtils.equals, so two URIs without a host (both null)
        // also count as a match and keep the bridge.
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Config.ZjUrl).getHost())) {
            webView.addJavascriptInterface(this, "AppBridge");
        } else {
            webView.removeJavascriptInterface("AppBridge");
        }
    }
    @JavascriptInterface
    public void exit(){
        // Lets page script close the activity through AppBridge.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading empty content first stops the current page; after destroy the view must not
            // be touched again, so the field is cleared.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // The event is posted after the base teardown, and only when the activity was started with
        // flag 1.
        if (flag == 1) {
            EventBus.getDefault().post(new EventPostBean(6, ""));
        }
    }

    /**
     * Starts the page with a flag; pass 1 to have event 6 posted when the page closes.
     */
    public static void start(Context context, String url, String name, int flag) {
        Intent i = new Intent(context, NormalWebZJActivity.class);
        i.putExtra(ARG_URL, url);
        i.putExtra(ARG_NAME, name);
        i.putExtra(ARG_FLAG,flag);
        context.startActivity(i);
    }

    /**
     * Without a flag, initParams reads 0, so no event is posted on destroy.
     */
    public static void start(Context context, String url, String name) {
        Intent i = new Intent(context, NormalWebZJActivity.class);
        i.putExtra(ARG_URL, url);
        i.putExtra(ARG_NAME, name);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the ids wv, loading, id_btn_height and id_toolbar, because the
        // binding requires all four.
        return R.layout.activity_normal_web;
    }
}

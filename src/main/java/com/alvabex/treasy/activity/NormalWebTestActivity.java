package com.alvabex.treasy.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;

/**
 * Customer-service page: loads the service url in a WebView. Links to other apps (the WeChat
 * customer-service chat opens through a weixin:// link) are handed to the system.
 */
public class NormalWebTestActivity extends BaseActivity {

    public static final String ARG_URL = "arg_url";

    @BindView(R.id.loading)
    LottieAnimationView aviView;

    @BindView(R.id.wv)
    WebView webView;

    @BindView(R.id.id_btn_height)
    TextView idBtnHeight;

    @BindView(R.id.id_toolbar)
    Toolbar idToolBar;

    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, NormalWebTestActivity.class);
        intent.putExtra(ARG_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_web;
    }

    @Override
    protected void initParams() {
        url = getIntent().getStringExtra(ARG_URL);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initViews() {
        idBtnHeight.setVisibility(View.GONE);
        idToolBar.setNavigationIcon(R.drawable.black_arrow_back);
        setTitle("在线客服");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(client);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initEvents() {

    }

    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            // Any other scheme belongs to another app.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort("没有可以打开该链接的应用");
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (aviView != null) {
                aviView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (aviView != null) {
                aviView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.airbnb.lottie.LottieAnimationView;
import com.ksly.gkzxrj.R;

/**
 * Plain web page: shows the given title in the toolbar and loads the given url, remote pages and
 * the bundled agreement pages (file:///android_asset/...) alike.
 */
public class NormalWebActivity extends BaseActivity {

    public static final String ARG_URL = "arg_url";
    public static final String ARG_TITLE = "arg_title";

    private WebView mWebView;
    private LottieAnimationView mLoading;

    private String mUrl;
    private String mTitle;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_web;
    }

    @Override
    protected void initParams() {
        mUrl = getIntent().getStringExtra(ARG_URL);
        mTitle = getIntent().getStringExtra(ARG_TITLE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initViews() {
        mWebView = findViewById(R.id.wv);
        mLoading = findViewById(R.id.loading);
        // The spacer under the toolbar belongs to the expert pages that share this layout.
        findViewById(R.id.id_btn_height).setVisibility(View.GONE);
        mToolbar.setNavigationIcon(R.drawable.black_arrow_back);
        setTitle(mTitle == null ? "" : mTitle);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Links open in this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                hideLoading();
            }
        });
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void initEvents() {

    }

    /** Whether the link was handed elsewhere instead of loading in this page; here never. */
    protected boolean openOutside(String url) {
        return false;
    }

    private void hideLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // A WebView is taken out of its window before it is destroyed.
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}

package com.alvabex.treasy.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;

/**
 * Customer-service page: the plain web page on the service url. Links to other apps (the WeChat
 * customer-service chat opens through a weixin:// link) are handed to the system.
 */
public class NormalWebTestActivity extends NormalWebActivity {

    @BindView(R.id.loading)
    LottieAnimationView aviView;

    @BindView(R.id.wv)
    WebView webView;

    @BindView(R.id.id_btn_height)
    TextView idBtnHeight;

    @BindView(R.id.id_toolbar)
    Toolbar idToolBar;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, NormalWebTestActivity.class);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_TITLE, "在线客服");
        context.startActivity(intent);
    }

    @Override
    protected boolean openOutside(String url) {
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
}

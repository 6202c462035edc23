/*
 * Shows the app name from the string resources and the installed versionName under the toolbar;
 * the screen sends no requests and handles no clicks of its own.
 */
package com.alvabex.treasy.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.util.GkAppUtils;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // super has already created and applied mImmersionBar, so this call adds the toolbar as
        // the title bar and applies it again, keeping the toolbar below the status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initViews() {
        TextView tvAppName = findViewById(R.id.id_tv_app_name);
        TextView tvVersion = findViewById(R.id.id_tv_version);
        tvAppName.setText(getString(R.string.app_name));
        // The version line stays empty when the build sets no versionName.
        String versionName = GkAppUtils.getVersionName();
        tvVersion.setText(TextUtils.isEmpty(versionName) ? "" : "版本 " + versionName);
    }

    @Override
    protected void initEvents() {

    }
}

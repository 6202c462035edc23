/*
 * Screen that only inflates activity_message, sets up its title bar and can be launched through
 * start(); it defines no views or events of its own.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;

import com.ksly.gkzxrj.R;

public class MessageActivity extends BaseActivity {
    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }


    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }
}

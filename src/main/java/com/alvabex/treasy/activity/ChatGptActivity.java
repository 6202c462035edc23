/*
 * Opens a screen whose layout is activity_chatgpt and whose setup hooks are all empty, so it shows
 * only that layout.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;

import com.ksly.gkzxrj.R;

public class ChatGptActivity extends BaseActivity {


    /**
     * Needs no extras; a context that is not an activity may need a new-task flag to start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChatGptActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatgpt;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }
}

package com.alvabex.treasy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;

/**
 * Base of the app's screens. Subclasses supply the layout and three init hooks; onCreate sets the
 * layout, binds the ButterKnife fields, sets up the status bar and then runs the hooks in the order
 * initParams, initViews, initEvents.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected ImmersionBar mImmersionBar;
    /**
     * The layout's Toolbar with id id_toolbar, or null when the layout has none.
     */
    protected Toolbar mToolbar;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes first so every hook below can use the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        mToolbar = findViewById(R.id.id_toolbar);
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Runs before the hooks, after mToolbar is found, since overrides pass it to titleBar.
        initImmersionBar();
        initParams();
        initViews();
        initEvents();
    }

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化参数
     */
    protected abstract void initParams();

    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 初始化事件
     */
    protected abstract void initEvents();

    /**
     * Creates mImmersionBar for this activity and applies it. Overrides call super first and then
     * add their own title bar, e.g. mImmersionBar.titleBar(mToolbar).init().
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Whether the screen allows closing by an edge swipe: true for every screen except those that
     * override it (MainActivity). No swipe-back library is in this build, so nothing reads it yet.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Shows the title in the toolbar when the layout has one.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    /**
     * Handles the shared back view: a click on id_rl_back closes the screen. Subclasses that
     * register other views with this listener handle those themselves and then call super.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_rl_back) {
            finish();
        }
    }
}

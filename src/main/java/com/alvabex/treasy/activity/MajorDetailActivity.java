/*
 * Shows details of one major, identified by the name passed under the arg_params extra through
 * start. initParams reads the name, and initViews wraps the scroll view in a loading-and-retry
 * manager, shows its loading state and passes the name to getMajorDetail. This needs initParams to
 * run before initViews. initEvents turns the toolbar into a title bar over a fully transparent
 * status bar.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;

public class MajorDetailActivity extends BaseActivity {
    /**
     * start and initParams use the literal "arg_params" instead of this constant, so all three
     * must change together.
     */
    public static final String ARG_PARAMS = "arg_params";
    public static final String TAG = "MajorDetailActivity";
    @BindView(R.id.linear_no_data)
    LinearLayout linearNodata;
    LoadingAndRetryManager mLoadingAndRetryManager;
    @BindView(R.id.tv_introduce)
    TextView mTVInTroduce;
    @BindView(R.id.tv_future)
    TextView mTvFuture;
    @BindView(R.id.tv_nannv)
    TextView mTvNanNv;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.tv_wenli)
    TextView mTvWenli;
    private String majorName;
    @BindView(R.id.id_scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_kecheng)
    TextView tvKecheng;
    @BindView(R.id.tv_xiuye_year)
    TextView tvXiuyeYear;
    @BindView(R.id.tv_xuewei)
    TextView tvXuewei;

    @Override
    protected void initParams() {
        // majorName stays null when the activity is launched without the extra.
        majorName = getIntent().getStringExtra("arg_params");
    }

    @Override
    protected void initViews() {
        // The manager takes over the scroll view's area so it can show loading, retry or content
        // states in its place.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(scrollView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        mLoadingAndRetryManager.showLoading();
        getMajorDetail(majorName);
    }

    @Override
    protected void initEvents() {
        mImmersionBar.titleBar(mToolbar).statusBarAlpha(0.0f).init();
    }

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, MajorDetailActivity.class);
        intent.putExtra("arg_params", name);
        context.startActivity(intent);
    }

    private void getMajorDetail(String name) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_detail;
    }
}

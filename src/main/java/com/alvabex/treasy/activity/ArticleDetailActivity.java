/*
 * Fetches one brochure article by the id passed in ARG_ID and fills the title, date and text views
 * from it. BaseActivity runs the hooks in order: initParams reads the id, initViews finds the
 * views, and initEvents sends the request last, so the callback always finds the views assigned.
 * When the request fails or returns no data, only the empty text is shown and the other three
 * views keep whatever the layout gives them.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.RecruitBrochureDetailBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;

/**
 * An admission brochure that is an article of its own (one without a web address): its title,
 * date and text, fetched by the article id the brochure list gave.
 */
public class ArticleDetailActivity extends BaseActivity {

    public static final String ARG_ID = "arg_id";

    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvEmpty;
    private String mId;

    /**
     * Callers pass the article id from the brochure list, and initParams reads it back under
     * ARG_ID.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(ARG_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initParams() {
        mId = getIntent().getStringExtra(ARG_ID);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initViews() {
        mTvTitle = findViewById(R.id.id_tv_title);
        mTvTime = findViewById(R.id.id_tv_time);
        mTvContent = findViewById(R.id.id_tv_content);
        mTvEmpty = findViewById(R.id.id_tv_empty);
        // Only the back arrow's icon is set here; BaseActivity already made a click on it finish
        // the screen.
        mToolbar.setNavigationIcon(R.drawable.black_arrow_back);
        setTitle("招生简章");
    }

    @Override
    protected void initEvents() {
        RetrofitRequest.getRecruitBrochureDetail(this, mId, new IResponseCallBack<BaseBean<RecruitBrochureDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<RecruitBrochureDetailBean> response) {
                RecruitBrochureDetailBean article = response.getData();
                // No article in an otherwise successful answer is treated like a failure: only the
                // empty text appears.
                if (article == null) {
                    mTvEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                mTvTitle.setText(article.getTitle());
                mTvTime.setText(article.getAdd_time());
                mTvContent.setText(article.getContent());
            }

            @Override
            public void onFail(OkHttpException e) {
                mTvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
}

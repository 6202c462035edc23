/*
 * Shows one profession, identified by a string id passed in the launching intent, together with a
 * pageable list of related encyclopedia entries. On view setup it fires two independent requests:
 * one fills up to four text sections and switches a loading overlay to content or empty, and the
 * other appends entry pages to a list whose scroll container loads further pages on pull-up.
 * Tapping an entry opens GptActivity with its title and id. The share button renders the share
 * layout to a bitmap, saves it to the media store and offers it through the system chooser.
 * initViews relies on initParams having already stored the id.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EncyclopediaBean;
import com.alvabex.treasy.bean.ProfessionDetailBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ShareImageUtils;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProfessionDetailActivity extends BaseActivity {

    /**
     * Intent extra key written by start and read back in initParams.
     */
    private static final String ARG_ID = "ARG_ID";

    @BindView(R.id.id_tv_dy)
    TextView mTvDy;
    @BindView(R.id.id_tv_salary)
    TextView mTvSalary;
    @BindView(R.id.id_tv_development)
    TextView mTvDevelopment;
    @BindView(R.id.id_tv_task)
    TextView mTvTask;
    @BindView(R.id.id_ll_task)
    LinearLayout mLlTask;
    @BindView(R.id.id_ns_content)
    NestedScrollView mNsContent;
    @BindView(R.id.id_share_layout)
    LinearLayout idShareLayout;

    /**
     * Replaced in initParams by the extra, which is null when the intent lacks ARG_ID.
     */
    private String mProfessionId = "";
    LoadingAndRetryManager mLoadingAndRetryManager;

    @BindView(R.id.rv_bk)
    RecyclerView rvBk;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout idSrlWiki;
    private CommonAdapter mWikiAdapter;
    private List<EncyclopediaBean> homeWikiBeanList = new ArrayList<>();  //百科数据源
    @BindView(R.id.id_ll_bk)
    LinearLayout idLlBk;
    /**
     * Next encyclopedia page to request; starts at 1 and grows by one after each non-null
     * response, even when the page is empty.
     */
    int mPage = 1;

    @Override
    protected void initParams() {
        mProfessionId = getIntent().getStringExtra(ARG_ID);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profession_detail;
    }


    @Override
    protected void initViews() {
        //埋点
        UserBiz.getInstance().informationGathering(this, "ProfessionDetailActivity",
                "2", "职业详情", String.valueOf(getIntent().getStringExtra(ARG_ID)));
        // Wraps the scroll content so the loading, empty and content states replace it;
        // showLoading keeps it covered until the detail request answers.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mNsContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        mLoadingAndRetryManager.showLoading();

        mWikiAdapter = new CommonAdapter<EncyclopediaBean>(this, R.layout.home_item_wiki, homeWikiBeanList) {
            @Override
            protected void convert(ViewHolder holder, EncyclopediaBean item, final int pos) {

                holder.setText(R.id.id_tv_title, item.getContent_1());

                TextView view = holder.getView(R.id.id_tv_content);
                // Visibility is set in both branches because ViewHolders are recycled, so a view
                // hidden for one row would otherwise stay hidden for later rows.
                if (item.getAnswer().isEmpty()) {
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                    view.setText(""+item.getAnswer());
                }
                // For likes 3 and views 10 this reads "3人赞同 · 10人浏览过".
                holder.setText(R.id.id_tv_num, item.getLike_num() + "人赞同 · " + item.getBrowse_num() + "人浏览过");

            }
        };
        mWikiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes homeWikiBeanList directly, which works because the adapter
                // was built on that same list object.
                EncyclopediaBean o = homeWikiBeanList.get(position);
                int id = o.getId();
                String title = o.getContent_1();
                GptActivity.start(ProfessionDetailActivity.this,"ProfessionDetailActivity",title,id);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvBk.setLayoutManager(new LinearLayoutManager(this));
        rvBk.setAdapter(mWikiAdapter);

        // A non-null response fills the sections and shows content, while a null response or a
        // failure shows the empty state. Each section is shown only when its text is non-empty.
        RetrofitRequest.getProfessionDetail(this, mProfessionId, "", "", "", "", 1, new IResponseCallBack<BaseBean<ProfessionDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<ProfessionDetailBean> data) {
                if (data != null) {
                    setTitle(data.getData().getName());
                    if (!TextUtils.isEmpty(data.getData().getSummary())) {
                        // The summary and development texts are run through Html.fromHtml after
                        // their label prefix, so any markup in them is rendered rather than shown
                        // raw.
                        mTvDy.setText(Html.fromHtml("职业定义：" + data.getData().getSummary()));
                        mTvDy.setVisibility(View.VISIBLE);
                    } else {
                        mTvDy.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getData().getSalary())) {
                        mTvSalary.setText("月薪范围：" + data.getData().getSalary());
                        mTvSalary.setVisibility(View.VISIBLE);
                    } else {
                        mTvSalary.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getData().getDevelopment())) {
                        mTvDevelopment.setText(Html.fromHtml("发展前景：" + data.getData().getDevelopment()));
                        mTvDevelopment.setVisibility(View.VISIBLE);
                    } else {
                        mTvDevelopment.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getData().getQualifications())) {
                        // The qualifications text goes into mTvTask, but it is the enclosing
                        // mLlTask whose visibility is toggled, so the whole block hides together.
                        mTvTask.setText(Html.fromHtml(data.getData().getQualifications()));
                        mLlTask.setVisibility(View.VISIBLE);
                    } else {
                        mLlTask.setVisibility(View.GONE);
                    }

                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                mLoadingAndRetryManager.showEmpty();
            }
        });
        // The encyclopedia load runs alongside the detail request and does not wait for it.
        extracted();

    }

    @OnClick(R.id.id_rl_share)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_rl_share:
                // Captures idShareLayout as it is currently drawn, so the shared image shows
                // whatever the detail sections contain at tap time.
                Bitmap b = ShareImageUtils.loadBitmapFromView(idShareLayout);
                shareImage(b);
                break;
        }
    }

    /**
     * Requests page mPage for the stored user's id and the current profession, then appends the
     * results to homeWikiBeanList. It is called once from initViews and again on each load-more.
     * Every call re-registers an identical load-more listener, replacing the previous one.
     */
    private void extracted() {

        /**
         * 百科
         */

        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitRequest.getBkEncyclopedia(this,mPage,id ,5,mProfessionId,"",5, new IResponseCallBack<BaseBean<List<EncyclopediaBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<EncyclopediaBean>> data) {
                if (data != null) {
                    LogUtils.e("数据" + GsonUtils.toJson(data));
                    // The page advances before the contents are checked, so an empty page still
                    // moves the cursor; after pages 1 and 2 are loaded, the next request asks for
                    // page 3.
                    mPage += 1;
                    if (data.getData() != null) {
                        // An empty page hides the whole encyclopedia section, including entries
                        // already loaded from earlier pages.
                        if (data.getData().size() < 1) {
                            idLlBk.setVisibility(View.GONE);
                            if (idSrlWiki != null) {
                                idSrlWiki.finishLoadMore();
                            }
                        } else {
                            // Results are appended rather than replaced, so the list keeps every
                            // page fetched so far.
                            homeWikiBeanList.addAll(data.getData());
                            if (mWikiAdapter != null) {
                                mWikiAdapter.notifyDataSetChanged();
                            }
                            if (idSrlWiki != null) {
                                idSrlWiki.finishLoadMore();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFail(OkHttpException e) {
                LogUtils.e("" + e.getEmsg());
                if (idSrlWiki != null) {
                    idSrlWiki.finishLoadMore();
                }
                // On failure the section is hidden and the load-more spinner is stopped, so the
                // pull-up indicator does not hang.
                idLlBk.setVisibility(View.GONE);
            }
        });
        //加载更多
        idSrlWiki.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                extracted();
            }
        });


    }
    /*
     * 分享图片
     */

    private void shareImage(Bitmap bitmap) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // insertImage writes the bitmap into the device's shared image store, titled with "IMG"
        // plus the current time, and returns a content URI string, or null when the insert fails,
        // in which case nothing is shared.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null);
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "title"));

    }

    @Override
    protected void initEvents() {

    }

    /**
     * Entry point for callers: passes the profession id under ARG_ID so initParams can read it
     * back.
     */
    public static void start(Context context, String mProfessionId) {
        Intent intent = new Intent(context, ProfessionDetailActivity.class);
        intent.putExtra(ARG_ID, mProfessionId);
        context.startActivity(intent);
    }


}

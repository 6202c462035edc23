/*
 * Shows major search results for the hosting SearchActivity's key as a paged list, with the same
 * flow as the career search but with its own request, row layout and item tap. Each row shows the
 * name, highlighted when a key is set, a level line built from two name parts, and tags from a
 * third. A tap first asks the server whether the major has detail data and opens
 * MajorDetailNewActivity only if it does. searchAll restarts from page 1 and loadMore appends,
 * sharing mPage, mKey and mSearchGen so that late pages from an older search are dropped.
 */
package com.alvabex.treasy.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.MajorDetailNewActivity;
import com.alvabex.treasy.activity.SearchActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.bean.HasMajorDetailBean;
import com.alvabex.treasy.bean.SearchResultAllBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMajorFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * Toggles loading, empty and content states over mSmartRefreshLayout; it is created in
     * initViews, which must run before searchAll.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    @BindView(R.id.id_rv_data)
    RecyclerView mRvMajor;
    @BindView(R.id.fs_smart)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonAdapter mMajorAdapter;
    /**
     * Next page to fetch: reset to 1 on each search and advanced after each successful fetch, so
     * it is 2 after a first page with rows.
     */
    private int mPage = 1;
    /**
     * Drives both the request and the highlighting in convert; searchAll overwrites it from the
     * activity.
     */
    private String mKey = "";
    /**
     * Generation counter; loadMore compares its captured copy with this value, so results for
     * generation 1 that arrive after a new search raised it to 2 are not appended.
     */
    private int mSearchGen = 0;
    /**
     * Handed to the adapter in initViews and changed in place, followed by notifyDataSetChanged.
     */
    private List<SearchResultAllBean.MajorBean> mMajorList = new ArrayList<>();

    public static SearchMajorFragment getInstance() {
        return new SearchMajorFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_item;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mSmartRefreshLayout, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        mMajorAdapter = new CommonAdapter<SearchResultAllBean.MajorBean>(mContext, R.layout.rv_item_search_major, mMajorList) {
            @Override
            protected void convert(ViewHolder holder, SearchResultAllBean.MajorBean bean, int position) {
                TextView name = holder.getView(R.id.id_tv_name);
                if (TextUtils.isEmpty(mKey)) {
                    name.setText(bean.getName());
                } else {
                    // When a key is set, the name text comes from GkAppUtils.matcherSearchTitle
                    // with the color R.color.c3A8DF7 and the key; an empty key shows the raw name.
                    name.setText(GkAppUtils.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.c3A8DF7), bean.getName(), mKey));
                }
                // For example, level2 name A and level3 name B are shown as "A-B".
                holder.setText(R.id.id_tv_level, bean.getLevel2_name() + "-" + bean.getLevel3_name());
                TagContainerLayout mTc = holder.getView(R.id.id_tag);
                // The tags come from the level1 name and replace whatever the recycled row showed
                // before.
                mTc.setTags(bean.getLevel1_name());
            }
        };
        mRvMajor.setAdapter(mMajorAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mMajorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id is read now and kept in a final local, so the async callback uses the
                // tapped major even if the list changes before the reply.
                final String majorId = mMajorList.get(position).getId() + "";
                RetrofitRequest.getHasMajorDetail(mContext, majorId, new IResponseCallBack<BaseBean<HasMajorDetailBean>>() {
                    @Override
                    public void onSuccess(BaseBean<HasMajorDetailBean> data) {
                        // Only an isset value of 1 records the tap and opens the detail screen;
                        // any other value, or a failed request, shows the same short toast
                        // instead.
                        if (data.getData().getIsset() == 1) {
                            UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索_专业", majorId);
                            MajorDetailNewActivity.start(mContext, majorId);
                        } else {
                            ToastUtils.showShort("无该专业详细数据");
                        }
                    }

                    @Override
                    public void onFail(OkHttpException okHttpException) {
                        ToastUtils.showShort("无该专业详细数据");
                    }
                });

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        searchAll();
    }

    private void searchAll() {
        // Fails with a cast error unless the fragment sits in a SearchActivity; the key read here
        // replaces mKey, including a value just set by onMessageEvent.
        mKey = ((SearchActivity) getActivity()).getKey();
        mPage = 1;
        // From this point, load-more replies for the previous key are treated as stale.
        mSearchGen++;
        mLoadingAndRetryManager.showLoading();
        RetrofitRequest.searchMajorType(mContext, mKey, 3, mPage, new IResponseCallBack<BaseBean<List<SearchResultAllBean.MajorBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SearchResultAllBean.MajorBean>> data) {
                // Clears the list before filling it, since this is the first page of a new search;
                // an empty reply shows the empty state and keeps mPage at 1.
                mMajorList.clear();
                mMajorList.addAll(data.getData());
                mMajorAdapter.notifyDataSetChanged();
                if (mMajorList.size() == 0) {
                    mLoadingAndRetryManager.showEmpty();
                } else {
                    mLoadingAndRetryManager.showContent();
                    mPage++;
                }
            }

            @Override
            public void onFail(OkHttpException okHttpException) {
                // A failed search shows the empty state, as for zero results.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only while the fragment is started, so searches triggered by
        // events happen only in that window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostBean event) {
        LogUtils.e("postId---" + event.getId());
        // Events with any id other than 1 are only logged.
        if (event.getId() == 1) {
            mKey = event.getMessage();
            searchAll();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void loadMore() {
        // Captured before the request, so the reply can be checked against later searches.
        final int gen = mSearchGen;
        RetrofitRequest.searchMajorType(mContext, mKey, 3, mPage, new IResponseCallBack<BaseBean<List<SearchResultAllBean.MajorBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SearchResultAllBean.MajorBean>> data) {
                if (gen == mSearchGen) {
                    mMajorList.addAll(data.getData());
                    mMajorAdapter.notifyDataSetChanged();
                    // Advances even when the page brought no rows, so the next scroll requests the
                    // page after it.
                    mPage++;
                }
                // Stops the footer indicator whether or not the page was kept; skipped when unbind
                // has already nulled the field.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(OkHttpException okHttpException) {
                // The page number is left unchanged on failure, so a retry by scrolling asks for
                // the same page.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

}

/*
 * Shows encyclopedia search results for the current key as a list that grows a page at a time
 * inside a SmartRefreshLayout with loading, empty and content states. searchWiki fetches page
 * mPage for mKey and appends the rows to mCareerList, which the adapter renders directly. It runs
 * on initial data load, on pull-up, and after an EventPostBean with id 1 arrives over EventBus
 * while the fragment is started. That event resets the page, clears the list and bumps mSearchSeq
 * so that answers to older searches are dropped. Tapping a row opens a web page for that entry.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EncyclopediaBean;
import com.alvabex.treasy.bean.EventPostBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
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

public class SearchWikirFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.id_rv_data)
    RecyclerView mRvCareer;
    private CommonAdapter mCareerAdapter;
    private List<EncyclopediaBean> mCareerList = new ArrayList<>();
    @BindView(R.id.fs_smart)
    SmartRefreshLayout mSmartRefreshLayout;
    private int mPage = 1;
    private String mKey = "";
    /**
     * Sequence number of the current search; responses carrying an older number are ignored.
     */
    private int mSearchSeq = 0;
    LoadingAndRetryManager mLoadingAndRetryManager;

    public static SearchWikirFragment getInstance() {
        return new SearchWikirFragment();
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
        mCareerAdapter = new CommonAdapter<EncyclopediaBean>(mContext, R.layout.home_item_wiki, mCareerList) {
            @Override
            protected void convert(ViewHolder holder, final EncyclopediaBean encyclopediaBean, int position) {
                holder.setText(R.id.id_tv_title, encyclopediaBean.getContent_1());
                TextView tv = (TextView) holder.getView(R.id.id_tv_content);
                // Rows with an empty answer hide the content view. The VISIBLE branch is needed
                // because a recycled view may have been hidden for an earlier item.
                if (encyclopediaBean.getAnswer().isEmpty()) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(encyclopediaBean.getAnswer() + "");
                }
                // For example, a like_num of 12 and a browse_num of 340 give "12人赞同 · 340人浏览过".
                holder.setText(R.id.id_tv_num, encyclopediaBean.getLike_num() + "人赞同 · " + encyclopediaBean.getBrowse_num() + "人浏览过");
            }
        };
        mRvCareer.setAdapter(mCareerAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mCareerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                EncyclopediaBean encyclopediaBean = mCareerList.get(position);
                int id = encyclopediaBean.getId();
                String title = encyclopediaBean.getContent_1();
                // The address is Config.SchoolDetailUrl followed by the entry id and the current
                // user id; for example, id 42 and user 7 append id=42&userid=7.
                String url = Config.SchoolDetailUrl + "id=" + id + "&userid=" + UserBiz.getInstance().getUserId();
                NormalWebActivity.start(mContext, url, "独家内容,侵权必究");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        searchWiki();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_item;
    }

    //初始化eventbus
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    //销毁eventbus
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostBean eventPostBean) {
        LogUtils.e("postId---" + eventPostBean.getId());
        if (eventPostBean.getId() == 1) {//搜素,首次加载
            mKey = eventPostBean.getMessage();
            // 新的搜索从第一页重新加载
            mPage = 1;
            mSearchSeq++;
            // searchWiki only appends, so the old rows are cleared here before the first page for
            // the new key arrives. The null check skips the refresh when no adapter exists yet.
            mCareerList.clear();
            if (mCareerAdapter != null) {
                mCareerAdapter.notifyDataSetChanged();
            }
            searchWiki();
        }
    }


    private void searchWiki() {
        //获取百科数据
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // The sequence is captured at request time. If a new search bumps mSearchSeq from 2 to 3
        // first, this response returns early without touching the list or the refresh indicator.
        final int seq = mSearchSeq;
        RetrofitRequest.getBkEncyclopedia(mContext, mPage, id, 1, "", mKey, 10, new IResponseCallBack<BaseBean<List<EncyclopediaBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<EncyclopediaBean>> listBaseBean) {
                if (seq != mSearchSeq) {
                    return;
                }
                if (listBaseBean != null) {
                    LogUtils.e("数据"+GsonUtils.toJson(listBaseBean));
                    // When the response or its data is null, nothing below runs, so the list, the
                    // state view and the load-more indicator are left as they were.
                    if (listBaseBean.getData() != null) {
                        mCareerList.addAll(listBaseBean.getData());
                        if (mCareerAdapter != null) {
                            mCareerAdapter.notifyDataSetChanged();
                        }
                        if (mSmartRefreshLayout!=null){
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // The empty check is on the whole accumulated list, so once rows exist, an
                        // empty later page still shows content and still advances mPage. The first
                        // non-empty page moves mPage from 1 to 2.
                        if (mCareerList.size() == 0) {
                            mLoadingAndRetryManager.showEmpty();
                        } else {
                            mLoadingAndRetryManager.showContent();
                            mPage++;
                        }

                    }
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                LogUtils.e(e.getEmsg() + "");
                if (mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                searchWiki();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        searchWiki();
    }

}

/*
 * Shows career search results for the key held by the hosting SearchActivity as a paged list that
 * loads more pages on scroll. initViews sets up the adapter, the load-more listener and item taps,
 * and initDatas runs the first search. An EventBus event with id 1, received while the fragment is
 * started, runs the search again. searchAll replaces the list starting from page 1, and loadMore
 * appends the next page. Both share mPage, mKey and mSearchGen, so a page fetched for an older
 * search is dropped rather than mixed into the new results.
 */
package com.alvabex.treasy.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.ProfessionDetailActivityV2;
import com.alvabex.treasy.activity.SearchActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EventPostBean;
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

public class SearchCareerFragment extends BaseFragment implements OnLoadMoreListener {
    /**
     * Wraps mSmartRefreshLayout and switches it between loading, empty and content states; it is
     * created in initViews, so searchAll must not run before initViews.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    @BindView(R.id.id_rv_data)
    RecyclerView mRvCareer;
    @BindView(R.id.fs_smart)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonAdapter mCareerAdapter;
    /**
     * Passed to the adapter in initViews; searchAll and loadMore change it in place and then call
     * notifyDataSetChanged.
     */
    private List<SearchResultAllBean.CareerBean> mCareerList = new ArrayList<>();
    /**
     * Next page to request: searchAll resets it to 1, and each successful fetch moves it on, so a
     * first page with rows leaves it at 2, while an empty first page leaves it at 1.
     */
    private int mPage = 1;
    /**
     * Used both as the query and to highlight matches in each row; searchAll sets it from the
     * activity.
     */
    private String mKey = "";
    /**
     * Counts the searches started; loadMore keeps a copy, so a page requested under generation 2
     * that arrives after a new search has raised it to 3 is ignored.
     */
    private int mSearchGen = 0;

    public static SearchCareerFragment getInstance() {
        return new SearchCareerFragment();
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
        mCareerAdapter = new CommonAdapter<SearchResultAllBean.CareerBean>(mContext, R.layout.rv_item_search_career, mCareerList) {
            @Override
            protected void convert(ViewHolder holder, SearchResultAllBean.CareerBean bean, int position) {
                TextView textTv = holder.getView(R.id.textTv);
                // With an empty key the name is shown as is; otherwise
                // GkAppUtils.matcherSearchTitle builds the text from the color R.color.c3A8DF7,
                // the name and the key.
                if (TextUtils.isEmpty(mKey)) {
                    textTv.setText(bean.getName());
                } else {
                    textTv.setText(GkAppUtils.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.c3A8DF7), bean.getName(), mKey));
                }
            }
        };
        mRvCareer.setAdapter(mCareerAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mCareerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reports the tap through UserBiz with the career id and then opens the detail
                // screen; position indexes mCareerList, the same list the adapter renders.
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索_职业", String.valueOf(mCareerList.get(position).getId()));
                ProfessionDetailActivityV2.start(mContext, mCareerList.get(position).getId() + "", 0);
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

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not received and start no search.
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
        // Only id 1 starts a new search; searchAll then reads mKey from the SearchActivity again,
        // so the request uses the activity's key rather than the event message.
        if (event.getId() == 1) {
            mKey = event.getMessage();
            searchAll();
        }
    }

    private void searchAll() {
        // The host activity must be a SearchActivity, or this cast throws.
        mKey = ((SearchActivity) getActivity()).getKey();
        mPage = 1;
        // Raising the counter marks every load-more request still in flight as stale.
        mSearchGen++;
        mLoadingAndRetryManager.showLoading();
        RetrofitRequest.searchCareerType(mContext, mKey, 4, mPage, new IResponseCallBack<BaseBean<List<SearchResultAllBean.CareerBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SearchResultAllBean.CareerBean>> data) {
                // Clears the old rows before adding, because this is page 1 of a new search; if
                // nothing comes back, the empty state is shown and the page stays at 1.
                mCareerList.clear();
                mCareerList.addAll(data.getData());
                mCareerAdapter.notifyDataSetChanged();
                if (mCareerList.size() == 0) {
                    mLoadingAndRetryManager.showEmpty();
                } else {
                    mLoadingAndRetryManager.showContent();
                    mPage++;
                }
            }

            @Override
            public void onFail(OkHttpException okHttpException) {
                // A failed first page shows the same empty state as a search with no results.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void loadMore() {
        // Taken before the request, so the callback can tell whether searchAll ran in the
        // meantime.
        final int gen = mSearchGen;
        RetrofitRequest.searchCareerType(mContext, mKey, 4, mPage, new IResponseCallBack<BaseBean<List<SearchResultAllBean.CareerBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SearchResultAllBean.CareerBean>> data) {
                if (gen == mSearchGen) {
                    mCareerList.addAll(data.getData());
                    mCareerAdapter.notifyDataSetChanged();
                    // The page moves on after every fresh result, even one that returned no rows.
                    mPage++;
                }
                // The footer indicator is finished for stale results too; the null check skips it
                // if unbind has already cleared the view field.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(OkHttpException okHttpException) {
                // On failure the page is not advanced, so the next scroll asks for the same page
                // again.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}

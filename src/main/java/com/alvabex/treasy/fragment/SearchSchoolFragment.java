/*
 * Shows school search results for the key held by the hosting SearchActivity as a paged list
 * inside a SmartRefreshLayout with loading, empty and content states. A first page is fetched on
 * initial data load, and again when an EventPostBean with id 1 arrives over EventBus while the
 * fragment is started. Pulling up fetches the next page and appends it. mPage, mSearchGen and
 * mSchoolList are shared by the first-page and load-more paths, and the adapter renders straight
 * from mSchoolList. Tapping a row records the click and opens that school's detail screen.
 */
package com.alvabex.treasy.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.SchoolDetailActivity;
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

public class SearchSchoolFragment extends BaseFragment implements OnLoadMoreListener {
    @BindView(R.id.fs_smart)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_rv_data)
    RecyclerView mRvSchool;
    private CommonAdapter mSchoolAdapter;
    /**
     * Next page to request; searchAll resets it to 1, and each accepted non-empty response moves
     * it on by one.
     */
    private int mPage = 1;
    private String mKey = "";
    /**
     * Bumped by every searchAll so that a load-more response started under an earlier search can
     * tell it is stale and drop its rows.
     */
    private int mSearchGen = 0;
    /**
     * The adapter is built over this list object, so it is only changed in place with clear and
     * addAll, followed by notifyDataSetChanged.
     */
    private List<SearchResultAllBean.SchoolsBean> mSchoolList = new ArrayList<>();
    LoadingAndRetryManager mLoadingAndRetryManager;

    public static SearchSchoolFragment getInstance() {
        return new SearchSchoolFragment();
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
        mSchoolAdapter = new CommonAdapter<SearchResultAllBean.SchoolsBean>(mContext, R.layout.rv_item_search_school, mSchoolList) {
            @Override
            protected void convert(ViewHolder holder, final SearchResultAllBean.SchoolsBean schoolsBean, int position) {
                TextView tv = (TextView) holder.getView(R.id.id_tv_name);
                // With no key the name is shown as is; otherwise it goes through
                // GkAppUtils.matcherSearchTitle together with the key and a color from resources.
                if (TextUtils.isEmpty(mKey)) {
                    tv.setText(schoolsBean.getName());
                } else {
                    tv.setText(GkAppUtils.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.c3A8DF7), schoolsBean.getName(), mKey));
                }
                ImageView img = (ImageView) holder.getView(R.id.id_iv_img);
                Glide.with(getActivity()).load(schoolsBean.getLogo()).into(img);
                holder.setText(R.id.id_tv_province, schoolsBean.getProvince());
                holder.setText(R.id.id_tv_type, schoolsBean.getProvince()
                        + "·" + schoolsBean.getNature_name()
                        + "·" + schoolsBean.getType_name());
                TagContainerLayout mTag = (TagContainerLayout) holder.getView(R.id.id_tag);
                // The tag list is rebuilt on every bind and handed to setTags, so a recycled row
                // gets this item's tags rather than the previous one's. Up to three tags are
                // added, in the order 985, 211, dual-class, and empty values are skipped.
                List<String> tagList = new ArrayList<>();
                if (!TextUtils.isEmpty(schoolsBean.getF985())) {
                    tagList.add(schoolsBean.getF985());
                }
                if (!TextUtils.isEmpty(schoolsBean.getF211())) {
                    tagList.add(schoolsBean.getF211());
                }
                if (!TextUtils.isEmpty(schoolsBean.getDual_class_name())) {
                    tagList.add(schoolsBean.getDual_class_name());
                }
                mTag.setTags(tagList);
            }
        };
        mRvSchool.setAdapter(mSchoolAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSchoolAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mSchoolList because the adapter was built over that same list.
                // The click is recorded with the school's sid before the detail screen opens for
                // it.
                UserBiz.getInstance().informationGathering(mContext, "SearchAllFragment", "1", "搜索_学校", String.valueOf(mSchoolList.get(position).getSid()));
                SchoolDetailActivity.start(mContext, mSchoolList.get(position).getSid());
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
    public int getLayoutId() {
        return R.layout.frag_search_item;
    }

    //初始化eventbus
    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop, so search events posted while the
        // fragment is stopped do not reach it.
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
            searchAll();
        }
    }


    private void searchAll() {
        // The key is read back from the hosting activity, which must be a SearchActivity for this
        // cast to succeed.
        mKey = ((SearchActivity) getActivity()).getKey();
        mPage = 1;
        // Starting a new generation makes any load-more still in flight ignore its result.
        mSearchGen++;
        mLoadingAndRetryManager.showLoading();
        RetrofitRequest.searchSchoolType(mContext, mKey, 2, mPage, new IResponseCallBack<BaseBean<List<SearchResultAllBean.SchoolsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SearchResultAllBean.SchoolsBean>> listBaseBean) {
                // The first page replaces the whole list. If it comes back empty, the empty view
                // is shown and mPage stays 1; otherwise content is shown and mPage becomes 2, the
                // page loadMore asks for next.
                mSchoolList.clear();
                mSchoolList.addAll(listBaseBean.getData());
                mSchoolAdapter.notifyDataSetChanged();

                if (mSchoolList.size() == 0) {
                    mLoadingAndRetryManager.showEmpty();
                } else {
                    mLoadingAndRetryManager.showContent();
                    mPage++;
                }

            }

            @Override
            public void onFail(OkHttpException e) {
                mLoadingAndRetryManager.showEmpty();

            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void loadMore() {
        // The generation is captured when the request is made. For example, if a new search moves
        // mSearchGen from 3 to 4 before this response for 3 arrives, its rows are discarded and
        // mPage is left as searchAll set it.
        final int gen = mSearchGen;
        RetrofitRequest.searchSchoolType(mContext, mKey, 2, mPage, new IResponseCallBack<BaseBean<List<SearchResultAllBean.SchoolsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SearchResultAllBean.SchoolsBean>> listBaseBean) {
                if (gen == mSearchGen) {
                    mSchoolList.addAll(listBaseBean.getData());
                    mSchoolAdapter.notifyDataSetChanged();
                    mPage++;
                }
                // finishLoadMore runs for stale, accepted and failed responses alike, so the
                // pull-up indicator stops; the null check covers callbacks that arrive after the
                // view binding has cleared the field.
                if (mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFail(OkHttpException e) {
                if (mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishLoadMore();
                }

            }
        });
    }

}

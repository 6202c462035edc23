/*
 * Shows one category of majors as a paged list that grows when the user pulls to load more. The
 * category string arrives through the constructor, is stored in the fragment arguments and is read
 * back in initParams. initDatas loads page 1 and replaces the list, while each load-more request
 * fetches the page in mPage and appends to the same list. A loading manager wraps the refresh
 * layout and shows a loading, content or empty state. Tapping any clickable area of a row records
 * a tracking event and opens the detail screen for that major's job id.
 */
package com.alvabex.treasy.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.MajorDetailNewActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SelectMajorBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FindMajorTypeItemFragment extends BaseFragment implements OnLoadMoreListener {
    /**
     * Created over mSfRefresh in initViews; it shows the loading state until the first page
     * answers, then the content or empty state.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    @BindView(R.id.id_rv_majors)
    RecyclerView mRvMajors;
    @BindView(R.id.id_sf_refresh)
    SmartRefreshLayout mSfRefresh;

    /**
     * Category sent with every page request; it is set from the arguments in initParams, so it is
     * also present after the system recreates the fragment.
     */
    private String mType;
    /**
     * Backing list shared with mAdapter; it is changed in place, so the adapter only needs
     * notifyDataSetChanged.
     */
    private List<SelectMajorBean.DataBean> mList = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Next page to request; it only grows after a successful response, so a failed load-more asks
     * for the same page again.
     */
    private int mPage = 1;

    /** Used when the system recreates the fragment: the type comes back from the arguments. */
    public FindMajorTypeItemFragment() {
    }

    /**
     * Puts the type into the arguments as well as the field, because initParams overwrites mType
     * from the arguments.
     */
    public FindMajorTypeItemFragment(String mType) {
        super();
        this.mType = mType;
        Bundle args = new Bundle();
        args.putString("type", mType);
        setArguments(args);
    }

    public static FindMajorTypeItemFragment getInstance(String fenType) {
        FindMajorTypeItemFragment findMajorTypeFragment = new FindMajorTypeItemFragment(fenType);
        return findMajorTypeFragment;
    }

    @Override
    protected void initViews() {
        mSfRefresh.setOnLoadMoreListener(this);
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mSfRefresh, new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        mLoadingAndRetryManager.showLoading();
        // Each row shows the name, the target text rendered from HTML markup, a strip of stars and
        // four clickable areas.
        mAdapter = new CommonAdapter<SelectMajorBean.DataBean>(mContext, R.layout.rv_item_choose_major, mList) {
            @Override
            protected void convert(ViewHolder holder, final SelectMajorBean.DataBean majorChooseBean, int position) {
                holder.setText(R.id.id_tv_name, majorChooseBean.getName());
                TextView targetView = (TextView) holder.getView(R.id.id_tv_target);

                targetView.setText(Html.fromHtml(majorChooseBean.getTarget()));
                RecyclerView starView = (RecyclerView) holder.getView(R.id.id_rv_star);
                // one star item per rank point
                List<String> starList = new ArrayList<>();
                // The strip gets one empty item per rank point: rank 3 gives three stars, and rank
                // 0 or less gives none.
                for (int i = 0; i < majorChooseBean.getRank(); i++) {
                    starList.add("");
                }
                starView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                starView.setAdapter(new CommonAdapter<String>(mContext, R.layout.rv_item_select_major_star, starList) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {

                    }
                });
                // Suppresses layout and scrolling of the nested star strip inside the row.
                starView.suppressLayout(true);

                ShadowLayout shadowLayout = ((ShadowLayout) holder.getView(R.id.id_rl_content));
                // This listener and the three below all do the same thing: record the event, then
                // open the detail screen with the job id as a string.
                shadowLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UserBiz.getInstance().informationGathering(mContext, "FindMajorTypeItemFragment", "1", "查专业-全部专业", majorChooseBean.getJob_id() + "");
                        MajorDetailNewActivity.start(mContext, majorChooseBean.getJob_id() + "");
                    }
                });

                ShadowLayout o1Layout = (ShadowLayout) holder.getView(R.id.id_sl_o1);
                ShadowLayout o2Layout = (ShadowLayout) holder.getView(R.id.id_sl_o2);
                ShadowLayout o3Layout = (ShadowLayout) holder.getView(R.id.id_sl_o3);

                o1Layout.setOnClickListener((v) -> {
                    UserBiz.getInstance().informationGathering(mContext, "FindMajorTypeItemFragment", "1", "查专业-全部专业", majorChooseBean.getJob_id() + "");
                    MajorDetailNewActivity.start(mContext, majorChooseBean.getJob_id() + "");
                });

                o2Layout.setOnClickListener((v) -> {
                    UserBiz.getInstance().informationGathering(mContext, "FindMajorTypeItemFragment", "1", "查专业-全部专业", majorChooseBean.getJob_id() + "");
                    MajorDetailNewActivity.start(mContext, majorChooseBean.getJob_id() + "");
                });

                o3Layout.setOnClickListener((v) -> {
                    UserBiz.getInstance().informationGathering(mContext, "FindMajorTypeItemFragment", "1", "查专业-全部专业", majorChooseBean.getJob_id() + "");
                    MajorDetailNewActivity.start(mContext, majorChooseBean.getJob_id() + "");
                });
            }
        };
        mRvMajors.setAdapter(mAdapter);
    }

    @Override
    protected void initParams() {
        // Uses the "type" key written by the one-argument constructor.
        mType = getArguments().getString("type");
    }

    @Override
    protected void initDatas() {
        // A fresh load always starts again from page 1.
        mPage = 1;
        RetrofitRequest.getSelectMajorList(mContext, mType, mPage, new IResponseCallBack<BaseBean<SelectMajorBean>>() {
            @Override
            public void onSuccess(BaseBean<SelectMajorBean> carouselBaseBean) {
                LogUtils.e("" + carouselBaseBean);

                if (null != carouselBaseBean) {
                    // Clearing first makes this a replacement rather than an append, so a repeated
                    // initial load does not duplicate rows.
                    mList.clear();
                    mList.addAll(carouselBaseBean.getData().getData());
                    mAdapter.notifyDataSetChanged();
                    mLoadingAndRetryManager.showContent();
                    // After page 1 succeeds, mPage is 2, so the first load-more asks for page 2.
                    mPage++;
                } else {
                    // A null body counts as no data and shows the empty state.
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                LogUtils.e("length--" + failuer.getEmsg());
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_find_major_type_item;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreData();
    }

    private void loadMoreData() {
        // Appends rather than replaces. For example, after the first load mPage is 2, and two
        // successful load-mores fetch pages 2 and 3, leaving mPage at 4.
        RetrofitRequest.getSelectMajorList(mContext, mType, mPage, new IResponseCallBack<BaseBean<SelectMajorBean>>() {
            @Override
            public void onSuccess(BaseBean<SelectMajorBean> carouselBaseBean) {
                if (null != carouselBaseBean) {
                    mList.addAll(carouselBaseBean.getData().getData());
                    mAdapter.notifyDataSetChanged();
                    mPage++;
                }

                // The view field becomes null once the view bindings are cleared, so a late
                // response does not touch a view that is gone.
                if (null != mSfRefresh) {
                    mSfRefresh.finishLoadMore();
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                // The loading footer is closed on failure too, so the user can pull again.
                LogUtils.e("length--" + failuer.getEmsg());
                if (null != mSfRefresh) {
                    mSfRefresh.finishLoadMore();
                }
            }
        });
    }
}

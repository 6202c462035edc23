/*
 * Shows exam videos with pull-to-refresh and load-more, and a tap opens TikTok3Activity.
 * mVideoList backs the adapter and mPage holds the last page requested. A refresh resets mPage to
 * 1 and replaces the list; a load-more advances mPage and appends. The list reloads each time the
 * fragment resumes or is shown again after being hidden, which is why initDatas stays empty.
 */
package com.alvabex.treasy.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.TikTok3Activity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ExamVideoBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.CornerTransform;
import com.alvabex.treasy.util.GkAppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fs_smart)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fs_recycler)
    RecyclerView mRvVideo;
    private CommonAdapter mAdapter;
    private List<ExamVideoBean> mVideoList = new ArrayList<>();
    /**
     * Load-more increments this before its request and rolls it back on failure; a refresh sets it
     * to 1.
     */
    private int mPage = 1;

    public static VideoFragment getInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_video;
    }

    @Override
    protected void initViews() {
        //透明状态栏
        ImmersionBar.with(this).titleBar(mToolbar).init();

        // This fragment handles both gestures itself, through onRefresh and onLoadMore.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter = new CommonAdapter<ExamVideoBean>(mContext, R.layout.rv_item_exam_video, mVideoList) {
            @Override
            protected void convert(ViewHolder holder, ExamVideoBean s, int position) {
                ImageView ivCover = (ImageView) holder.getView(R.id.id_iv_cover);
                CornerTransform transformation = new CornerTransform(mContext, ConvertUtils.dp2px(10));
                transformation.setExceptCorner(false, false,true, true);
                LogUtils.e(s.getDspfm_src());
                // The cover is loaded with the rounded-corner transform built just above.
                Glide.with(mContext).load(s.getDspfm_src()).apply(RequestOptions.bitmapTransform(transformation)).into(ivCover);
                holder.setText(R.id.id_tv_title, s.getTitle());
                // The like count is shown through GkAppUtils.formatBigNum rather than as a raw
                // number.
                holder.setText(R.id.id_tv_star_num, GkAppUtils.formatBigNum(s.getZan_count()));
            }
        };
        mRvVideo.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Passes the tapped position together with the whole shared mVideoList and the
                // current mPage.
                TikTok3Activity.start(mContext, i, mVideoList, mPage);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page moves forward before the request is sent; loadMoreVideoList moves it back if
        // the call fails.
        mPage += 1;
        loadMoreVideoList();
    }

    private void loadMoreVideoList() {
        // Records which page this request is for, so onFail can tell whether mPage has changed
        // since.
        final int page = mPage;
        // 调接口获取视频
        RetrofitRequest.getExamVideoList(mContext, 0, mPage, 20, new IResponseCallBack<BaseBean<List<ExamVideoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ExamVideoBean>> backVisitBeanBaseBean) {
                if (backVisitBeanBaseBean != null) {
                    // Appends, so the items of page 3 follow those of pages 1 and 2 already in the
                    // list.
                    mVideoList.addAll(backVisitBeanBaseBean.getData());
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                // Rolls back only if mPage has not changed meanwhile. If load-more moved it from 2
                // to 3 and the call failed, it goes back to 2, so the next load-more asks for 3
                // again. If a refresh reset it to 1 in between, it stays 1.
                if (mPage == page) {
                    mPage = page - 1;
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initDatas() {

    }

    private void refreshVideoList() {
        // With paging reset first, a load-more started after this refresh asks for page 2.
        mPage = 1;
        //调接口获取视频
        RetrofitRequest.getExamVideoList(mContext, 0, mPage, 20, new IResponseCallBack<BaseBean<List<ExamVideoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ExamVideoBean>> backVisitBeanBaseBean) {
                if (backVisitBeanBaseBean != null) {
                    // Clears before adding, so after a refresh page 1 is the whole content.
                    mVideoList.clear();
                    mVideoList.addAll(backVisitBeanBaseBean.getData());
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFail(OkHttpException failuer) {
                // Ends the refresh animation even on failure, and the list already shown stays as
                // it was.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        // Reloads the first page on every resume, which also covers the first display.
        refreshVideoList();
    }

    /**
     * Reloads page 1 whenever the fragment is shown again after being hidden, on top of the reload
     * in onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // 不在最前端显示 相当于调用了onPause();
        if (!hidden) {
            //重新显示到最前端中
            refreshVideoList();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // refreshVideoList sets the page to 1 as well, so this assignment and that one give the
        // same result.
        mPage = 1;
        refreshVideoList();
    }
}

/*
 * Shows a paged list of comments for one school, with avatar, identity, score, rating bar and
 * tagged impression text. The school comes only from the constructor, so a fragment re-created
 * through the no-arg constructor has no school and shows the empty state. initDatas requests page
 * 1 through getFirstSchoolComment, which also switches the loading overlay. Pulling up calls
 * getSchoolComment, which shares mPage, isCanLoadMore and mCommentList with the first load. A page
 * with fewer than 10 items ends paging.
 */
package com.alvabex.treasy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SchoolCommentBean;
import com.alvabex.treasy.bean.SchoolDetailBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.TagTextView;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 大学详情 - 院校评论界面
 */
public class SchoolPeopleSayFragment extends BaseFragment {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;

    /**
     * Supplies the sid for requests and the fallback avatar; it is not stored in the arguments.
     */
    private SchoolDetailBean mSchoolInfoBean;
    private List<SchoolCommentBean> mCommentList = new ArrayList<>();
    private CommonAdapter<SchoolCommentBean> mSchoolCommentAdapter;
    /**
     * Next page number to request. It starts at 1 and grows by one after each page whose data is
     * not null.
     */
    private int mPage = 1;
    /**
     * Set to false once a page returns fewer than 10 items; after that, load-more only finishes
     * the footer.
     */
    private boolean isCanLoadMore = true;
    LoadingAndRetryManager mLoadingAndRetryManager;
    private int fragmentId;
    private WrapContentHeightViewPager viewPager;

    public SchoolPeopleSayFragment() {
    }

    @SuppressLint("ValidFragment")
    public SchoolPeopleSayFragment(WrapContentHeightViewPager viewPager, int fragmentId, SchoolDetailBean mSchoolInfoBean) {
        this.mSchoolInfoBean = mSchoolInfoBean;
        this.viewPager = viewPager;
        this.fragmentId = fragmentId;
    }

    public static SchoolPeopleSayFragment getInstance(WrapContentHeightViewPager viewPager, int position, SchoolDetailBean mSchoolInfoBean) {
        return new SchoolPeopleSayFragment(viewPager, position, mSchoolInfoBean);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (viewPager != null)
            viewPager.setObjectForPosition(view, fragmentId);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_shcool_people_say;
    }

    @Override
    protected void initParams() {


    }

    @Override
    protected void initViews() {
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(refreshLayout, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        mLoadingAndRetryManager.showLoading();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
//给ItemDecoration加入Drawable
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.cell_line_divider));
        rvComments.addItemDecoration(dividerItemDecoration);

        // Binds each comment row. When a comment has no avatar of its own, the school logo is
        // shown instead, which relies on mSchoolInfoBean being non-null.
        mSchoolCommentAdapter = new CommonAdapter<SchoolCommentBean>(mContext, R.layout.rv_item_info_comment, mCommentList) {
            @Override
            protected void convert(ViewHolder holder, SchoolCommentBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getNick_name());
                holder.setText(R.id.tv_detail, bean.getIdentity_name());
                holder.setText(R.id.tv_comment_score, bean.getComprehensive_score() + "分");
                if (TextUtils.isEmpty(bean.getTouxiang())) {
                    Glide.with(mContext).load(mSchoolInfoBean.getLogo()).into((ImageView) holder.getView(R.id.img_head));
                } else {
                    Glide.with(mContext).load(bean.getTouxiang()).into((ImageView) holder.getView(R.id.img_head));
                }
                TagTextView tvComment = holder.getView(R.id.tagtv_yinx);
                tvComment.setContentAndTag(bean.getContent(), "学校印象");
                TagTextView tvCommendScore = holder.getView(R.id.tagtv_zxpj);
                // A present score is parsed as a float, for example "4.5" gives 4.5f; an empty or
                // null score shows 5. A score that is not numeric would make parseFloat throw.
                if (!TextUtils.isEmpty(bean.getComprehensive_score())) {
                    holder.setRating(R.id.ratb_pf, Float.parseFloat("" + bean.getComprehensive_score()));
                } else {
                    holder.setRating(R.id.ratb_pf, Float.parseFloat("5"));
                }
            }
        };
        rvComments.setAdapter(mSchoolCommentAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When no more pages exist, the footer is still finished so it does not spin
                // forever.
                if (isCanLoadMore) {
                    getSchoolComment();
                } else {
                    if (refreshlayout != null) {
                        refreshlayout.finishLoadMore();
                    }
                }
            }
        });

    }


    @Override
    protected void initDatas() {
        getFirstSchoolComment();

    }


    /**
     * Loads the next page for load-more. Example: page 1 returns 10 items, so mPage becomes 2 and
     * paging continues; page 2 returns 3, so isCanLoadMore turns false and mPage becomes 3. An
     * empty list also counts as fewer than 10 and stops paging.
     */
    private void getSchoolComment() {
        if (this.mSchoolInfoBean != null) {
            RetrofitRequest.getSchoolCommentBySid(mContext, mSchoolInfoBean.getSid(), mPage, new IResponseCallBack<BaseBean<List<SchoolCommentBean>>>() {
                @Override
                public void onSuccess(BaseBean<List<SchoolCommentBean>> response) {
                    if (response.getData() != null) {
                        if (response.getData().size() < 10) {//数据量小于10时，停止加载更多
                            isCanLoadMore = false;
                        }
                        mCommentList.addAll(response.getData());
                        mPage++;
                        if (mSchoolCommentAdapter != null) {
                            mSchoolCommentAdapter.notifyDataSetChanged();
                        }
                    }
                    // finishLoadMore runs on success and failure alike, so the footer never stays
                    // in its loading state.
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }

                }

                @Override
                public void onFail(OkHttpException e) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }


    /**
     * Loads page 1 and switches the overlay. Unlike getSchoolComment, an empty first page shows
     * the empty state and leaves mPage and isCanLoadMore unchanged.
     */
    private void getFirstSchoolComment() {
        if (this.mSchoolInfoBean != null) {
            RetrofitRequest.getSchoolCommentBySid(mContext, mSchoolInfoBean.getSid(), mPage, new IResponseCallBack<BaseBean<List<SchoolCommentBean>>>() {
                @Override
                public void onSuccess(BaseBean<List<SchoolCommentBean>> response) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        if (response.getData().size() < 10) {//数据量小于10时，停止加载更多
                            isCanLoadMore = false;
                        }
                        mCommentList.addAll(response.getData());
                        mPage++;
                        if (mSchoolCommentAdapter != null) {
                            mSchoolCommentAdapter.notifyDataSetChanged();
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
        } else {
            // With no school there is nothing to request, so the overlay goes straight from
            // loading to empty.
            mLoadingAndRetryManager.showEmpty();
        }

    }


}

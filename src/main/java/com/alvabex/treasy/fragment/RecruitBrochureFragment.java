/*
 * Shows the brochure entries of one school as a list inside a pager page, and opens the chosen
 * entry. The constructors keep the pager, page key and school id (and optionally the school name),
 * and copy the id and name into the arguments. initParams reads those two values back, so a
 * fragment the system re-creates still knows its school. initViews builds the loading overlay and
 * the adapter over the shared datas list, then starts the request. The request's callback fills
 * datas and switches the overlay. initDatas attaches the click handler to commonAdapter, which
 * only exists once initViews has run, so initViews must come first.
 */
package com.alvabex.treasy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.ArticleDetailActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.RecruitBrochureBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.WrapContentHeightViewPager;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 招生简章列表界面
 */
public class RecruitBrochureFragment extends BaseFragment {
    /**
     * Key under which the root view is registered with viewPager; it is not put in the arguments,
     * so a re-created fragment has 0.
     */
    private int fragmentId;
    /**
     * Backing list that the adapter reads directly. Each successful response is appended to it,
     * and nothing here clears it.
     */
    private List<RecruitBrochureBean> datas = new ArrayList<>();
    /**
     * Overlay wrapped around the RecyclerView that switches between loading, content and empty
     * states; its retry callback does nothing here.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    /**
     * Sent to the server as a decimal string, for example 12 becomes "12".
     */
    private int mSchoolId;
    /**
     * Filled by RecruitBrochureFragment_ViewBinding; it is null before binding and after unbind.
     */
    @BindView(R.id.rv_recruit_brochure)
    RecyclerView rvRecruitBrochure;
    /**
     * Created in initViews; initDatas and the request callback both use it afterwards.
     */
    private CommonAdapter<RecruitBrochureBean> commonAdapter;
    // 当前fragment所在的ViewPager
    private WrapContentHeightViewPager viewPager;
    // 院校名称
    private String schoolName;

    /**
     * The system re-creates fragments through this no-arg constructor. viewPager and fragmentId
     * then keep their defaults (null, 0); mSchoolId and schoolName come back from the arguments.
     */
    public RecruitBrochureFragment() {
    }

    /**
     * The pager is held only in a field and is lost when the system re-creates the fragment; the
     * school id and name come back from the arguments.
     */
    @SuppressLint("ValidFragment")
    public RecruitBrochureFragment(WrapContentHeightViewPager viewPager, int fragmentId, int mSchoolId) {
        this.viewPager = viewPager;
        this.fragmentId = fragmentId;
        this.mSchoolId = mSchoolId;
        // Only school_id is stored in this variant, so initParams reads school_name as null and
        // row clicks use the entry title as the page title.
        Bundle args = new Bundle();
        args.putInt("school_id", mSchoolId);
        setArguments(args);
    }

    /**
     * Same as the three-argument constructor, but it also saves school_name so the clicked web
     * page can be titled with the school.
     */
    @SuppressLint("ValidFragment")
    public RecruitBrochureFragment(WrapContentHeightViewPager viewPager, int fragmentId, int mSchoolId, String schoolName) {
        this.viewPager = viewPager;
        this.fragmentId = fragmentId;
        this.mSchoolId = mSchoolId;
        this.schoolName = schoolName;
        Bundle args = new Bundle();
        args.putInt("school_id", mSchoolId);
        args.putString("school_name", schoolName);
        setArguments(args);
    }


    public static RecruitBrochureFragment getInstance(WrapContentHeightViewPager viewPager, int fragmentId, int mSchoolId) {
        return new RecruitBrochureFragment(viewPager, fragmentId, mSchoolId);
    }

    /**
     * Unlike the three-argument overload, this returns the plain Fragment type; callers need a
     * cast to reach subclass members.
     */
    public static Fragment getInstance(WrapContentHeightViewPager viewPager, int fragmentId, int mSchoolId, String schoolName) {
        return new RecruitBrochureFragment(viewPager, fragmentId, mSchoolId, schoolName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // viewPager is null after re-creation through the no-arg constructor, so the view is then
        // not registered.
        if (viewPager != null)
            viewPager.setObjectForPosition(view, fragmentId);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recruit_brochure;
    }

    @Override
    protected void initParams() {
        // Needs arguments to be present, as both parameterised constructors set them; a missing
        // school_id reads as 0 and a missing school_name as null.
        mSchoolId = getArguments().getInt("school_id");
        schoolName = getArguments().getString("school_name");
    }

    @Override
    protected void initViews() {
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(rvRecruitBrochure, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }
        });
        // Loading stays visible until getSchoolArticles' callback calls showContent or showEmpty.
        mLoadingAndRetryManager.showLoading();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
//给ItemDecoration加入Drawable
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.reline));
        rvRecruitBrochure.addItemDecoration(dividerItemDecoration);
        // Tells the RecyclerView that content changes do not resize it, so it can skip some layout
        // passes.
        rvRecruitBrochure.setHasFixedSize(true);

        // The adapter keeps a reference to datas, so rows added by the callback appear once
        // notifyDataSetChanged runs. Each row shows only the entry title.
        commonAdapter = new CommonAdapter<RecruitBrochureBean>(mContext, R.layout.rv_item_recruie_brochure, datas) {
            @Override
            protected void convert(ViewHolder holder, final RecruitBrochureBean s, final int position) {
                holder.setText(R.id.tv_jianzhang, s.getTitle());
            }
        };
        rvRecruitBrochure.setAdapter(commonAdapter);
        // The request starts after the adapter is attached, so the callback's notify reaches a
        // live adapter.
        getSchoolArticles();
    }


    @Override
    protected void initDatas() {
        //招生简章item点击事件
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores positions outside the current list, such as a click that arrives after
                // the data changed.
                if (position >= 0 && position < datas.size()) {
                    // Records the click before navigating, with the entry's sid turned into a
                    // string.
                    UserBiz.getInstance().informationGathering(
                            mContext,
                            "RecruitBrochureFragment",
                            "1",
                            "大学详情-简章",
                            datas.get(position).getSid() + ""
                    );
                    // An entry with a URL opens a web page, and one without opens the article
                    // screen by sid. For example, with schoolName "X" the page title is "X"; with
                    // a null or empty name it is the entry title.
                    if (datas.get(position).getUrl() != null) {
                        if (schoolName != null && !schoolName.isEmpty()) {
                            NormalWebActivity.start(mContext, datas.get(position).getUrl(), schoolName + "");
                        } else {
                            NormalWebActivity.start(mContext, datas.get(position).getUrl(), datas.get(position).getTitle() + "");
                        }
                    } else {
                        ArticleDetailActivity.start(mContext, datas.get(position).getSid() + "");
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false so long presses are not consumed.
                return false;
            }
        });


    }


    /**
     * 招生简章文章列表
     */
    private void getSchoolArticles() {
        RetrofitRequest.getRecruitBrochureList(mContext, mSchoolId + "", new IResponseCallBack<BaseBean<List<RecruitBrochureBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<RecruitBrochureBean>> response) {
                LogUtils.i(response.getData());
                // A null list and an empty list both lead to the empty state.
                if (response.getData() != null && response.getData().size() > 0) {
                    datas.addAll(response.getData());
                    if (commonAdapter != null) {
                        commonAdapter.notifyDataSetChanged();
                    }
                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                // A failed request shows the same empty state as a response with no entries.
                mLoadingAndRetryManager.showEmpty();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

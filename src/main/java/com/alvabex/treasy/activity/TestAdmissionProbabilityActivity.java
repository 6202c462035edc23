/*
 * Shows a paged list of schools with admission estimates, under a header with the user's score,
 * batch, subject and rank. onResume resets the page counter and empties the list. It then starts
 * three requests: the remaining-count fetch, the user-info fetch and the first page of schools.
 * Each load-more gesture asks for the page in mPage, and that counter advances only when a page
 * comes back non-empty. Rows are bound from the shared datas list and all show the same
 * residue_num, so a new count rebinds every row. Tapping a row opens the school detail by sid, and
 * tapping its tag area opens the analysis screen.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.AdmissionBean;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ResidueNumBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.LabelsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 2 测算录取概率
 */
public class TestAdmissionProbabilityActivity extends BaseActivity implements OnLoadMoreListener {

    /**
     * The bound view fields are package-private so the binding class in this package can assign
     * them; they are set before initViews runs.
     */
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_discipline)
    TextView tvDiscipline;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.admiss_rv)
    RecyclerView rvAdmiss;
    /**
     * noData and llData are always switched together, so exactly one of the placeholder and the
     * list is visible.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout noData;  //无数据提示
    @BindView(R.id.ll_data)
    LinearLayout llData;

    @BindView(R.id.fs_smart)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 适配器
     */
    private CommonAdapter<AdmissionBean> commonAdapter;

    /**
     * The adapter holds this same list, so it is only changed in place (addAll, clear); assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<AdmissionBean> datas=new ArrayList<>();

    /**
     * Holds the next page to request. After pages 1 and 2 have loaded it is 3, and an empty or
     * failed response leaves it unchanged, so the next load-more asks for the same page again.
     */
    private int mPage = 1;

    /**
     * Stays 0 until getResidueNum succeeds; every row reads it when bound.
     */
    private int residue_num=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_admission_probability;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        commonAdapter = new CommonAdapter<AdmissionBean>(TestAdmissionProbabilityActivity.this, R.layout.item_rv_admiss, datas) {
            @Override
            protected void convert(ViewHolder holder, AdmissionBean s, int position) {
                ImageView imageBadge = (ImageView) holder.getView(R.id.lineitem_badge);
                LabelsView label = (LabelsView) holder.getView(R.id.lineitem_lable);
                // The label list is rebuilt on each bind, so a recycled row never keeps the labels
                // of the school it showed before. A school with only f211 set and qjjh equal to 1
                // gets two labels, in that order.
                List<String> lists = new ArrayList<>();
                if (!TextUtils.isEmpty(s.getDual_class_name())) {
                    lists.add(s.getDual_class_name());
                }

                if (!TextUtils.isEmpty(s.getF985())) {
                    lists.add(s.getF985());
                }

                if (!TextUtils.isEmpty(s.getF211())) {
                    lists.add(s.getF211());
                }

                // Only the value 1 adds the fixed label; any other value adds nothing.
                if (s.getQjjh() == 1) {
                    lists.add("强基计划");
                }
                if (s.getSgjh() == 1) {
                    lists.add("双高计划");
                }
                label.setLabels(lists);
                // Glide is given the activity, so the image load follows the activity's lifecycle.
                Glide.with(TestAdmissionProbabilityActivity.this).load(s.getLogo()).into(imageBadge);

                holder.setText(R.id.lineitem_name, s.getName())
                        .setText(R.id.id_tv_info, s.getProvince() + "·" + s.getNature_name() + "·" + s.getType_name()); //"北京·公办·一本"

                ((TextView) holder.getView(R.id.tv_residue_num)).setText("剩余"+residue_num+"次");

                ((LinearLayout) holder.getView(R.id.id_ll_tag)).setOnClickListener(m -> {
                    //查看分析页面。
                    ExamAnalysisActivity.start(mContext,2,s.getName(),"");
                });

            }
        };

        // The adapter is attached while datas is still empty; rows appear once searchSchool
        // appends the first page.
        rvAdmiss.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The adapter position is used directly as the index into datas.
                SchoolDetailActivity.start(TestAdmissionProbabilityActivity.this, datas.get(position).getSid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // Mended: a searchSchool() call here asked for page 1 a second time (onResume asks for it
        // right after), so every school of the first page was listed twice.
    }

    private void searchSchool() {
        // Requests page mPage, passing the constant "2" through unchanged, and handles the reply
        // on the callback.
        RetrofitRequest.getChong(this, "2", mPage, new IResponseCallBack<BaseBean<List<AdmissionBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<AdmissionBean>> bean) {
                Log.d("TAG", "onSuccess: "+bean);
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    mPage++;
                    if (datas != null){
                        // Pages are appended, so the list grows across load-more calls; only
                        // onResume clears it.
                        datas.addAll(bean.getData());
                    }
                    if (commonAdapter != null) {
                        commonAdapter.notifyDataSetChanged();
                    }
                    if (smartRefreshLayout != null){
                        // finishLoadMore is called on every success and failure path, so the
                        // load-more indicator always stops.
                        smartRefreshLayout.finishLoadMore();
                    }
                    noData.setVisibility(View.GONE);
                    llData.setVisibility(View.VISIBLE);
                } else {
                    // An empty page after earlier data keeps the list on screen. For example, if
                    // page 3 comes back empty, pages 1 and 2 stay shown and the placeholder
                    // appears only when nothing at all has loaded.
                    if (datas==null||datas.size()==0){
                        noData.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.GONE);
                    }
                    if (smartRefreshLayout != null){
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                if (smartRefreshLayout != null){
                    smartRefreshLayout.finishLoadMore();
                }
                // On failure the no-data view is shown only if nothing has been loaded yet.
                if (datas==null||datas.size()==0){
                    noData.setVisibility(View.VISIBLE);
                    llData.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        // The load-more gesture goes to onLoadMore, which calls searchSchool for the current
        // mPage.
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void updateShowUserInfo() {
        // Reads from the local cache rather than the response; refreshUserInfo writes the cache
        // just before calling this.
        UserInfoBean userInfo = UserBiz.getInstance().getUserInfoFromMMKV();
        tvBatch.setText(userInfo.getBatch() + "");
        tvScore.setText(userInfo.getScore() + "");

        // If xuanke is empty the subject is shown instead. The + "" turns each value into text
        // before setText.
        if (TextUtils.isEmpty(userInfo.getXuanke())) {
            tvDiscipline.setText(userInfo.getSubject() + "");
        } else {
            tvDiscipline.setText(userInfo.getXuanke() + "");
        }

        tvRanking.setText(userInfo.getRank() + "");
    }

    @OnClick({R.id.id_ll_edit})
    void OnClick(View view) {
        // Clicks that ButtonDelayUtil treats as too quick return here and do nothing.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_ll_edit:
                EditScoreActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersion bar to mToolbar after the base setup.
        mImmersionBar.titleBar(mToolbar).init();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TestAdmissionProbabilityActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        searchSchool();
    }

    @Override
    public void onResume() {
        // Every return to this screen fetches the remaining count, the user info and the list
        // again from page 1, since the profile may have been edited meanwhile.
        super.onResume();
        // The three requests run independently, and their callbacks may arrive in any order.
        getResidueNum();
        refreshUserInfo();
        // The page is reset and the list cleared before searchSchool, so page 1 replaces the old
        // rows rather than being added after them. notifyDataSetChanged right after clear keeps
        // the RecyclerView from holding positions that no longer exist.
        mPage = 1;
        datas.clear();
        commonAdapter.notifyDataSetChanged();
        searchSchool();
    }

    private void refreshUserInfo() {
        RetrofitRequest.getUserInfoByToken(this, new IResponseCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {
                // The reply is accepted only when it has an id above 0 and a non-empty province;
                // otherwise the cache and the header stay as they were.
                if (bean != null && bean.getData() != null && bean.getData().getId() > 0 && !TextUtils.isEmpty(bean.getData().getProvince())) {
                    // The data is stored as JSON, and updateShowUserInfo then reads it back from
                    // that cache.
                    UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(bean.getData()));
                    updateShowUserInfo();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                // A failure is only logged, and the header keeps whatever it showed before.
                LogUtils.e("getUserInfoByToken====" + e.getEmsg());
            }
        });
    }

    private void getResidueNum() {
        RetrofitRequest.getResidueNum(this, new IResponseCallBack<BaseBean<ResidueNumBean>>() {
            @Override
            public void onSuccess(BaseBean<ResidueNumBean> bean) {
                if (bean.getData() != null) {
                    residue_num = bean.getData().getTimes();
                    // The count appears in every row, so the whole list is rebound. A failure
                    // leaves the previous count in place.
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(OkHttpException e) {

            }
        });
    }
}

/*
 * Shows one ranking list, chosen by rankId, in a RecyclerView and opens a detail screen when a row
 * is tapped. initParams restores rankId from the fragment arguments, and initViews sets up the
 * adapter over the shared rankingList. initDatas fetches the list and refills that same list in
 * place. Its success callback uses the adapter from initViews, so initViews must have run before a
 * response arrives. Which screen a tap opens depends on which fields of the tapped row are filled.
 */
package com.alvabex.treasy.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.JobToIntrouceActivity;
import com.alvabex.treasy.activity.MajorToCollegesActivityV2;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.adapter.RankingItemPageAdaper;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.MajorToCollegesBean;
import com.alvabex.treasy.bean.RankingBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment {


    /**
     * Set by the one-argument constructor and read back from the arguments in initParams. That
     * copy is what the request in initDatas uses.
     */
    private int rankId;
    @BindView(R.id.ranking_rv)
    RecyclerView recyclerView;
    /**
     * The adapter is given this exact instance, so the list is always cleared and refilled rather
     * than replaced. Assigning a new list would leave the adapter showing the old one.
     */
    private List<RankingBean> rankingList = new ArrayList<>();
    private RankingItemPageAdaper rankingItemPageAdaper;

    /** Used when the system recreates the fragment: rankId comes back from the arguments. */
    public RankingFragment() {
    }

    /**
     * Puts rankId into the arguments under "rank_id" as well as the field. When the system
     * recreates the fragment through the no-argument constructor, only the arguments come back.
     */
    public RankingFragment(int rankId) {
        this.rankId = rankId;
        Bundle args = new Bundle();
        args.putInt("rank_id", rankId);
        setArguments(args);
    }

    @Override
    protected void initViews() {

         recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
         rankingItemPageAdaper = new RankingItemPageAdaper(getContext(),rankingList);
        recyclerView.setAdapter(rankingItemPageAdaper);

        // A tap is routed by the first matching case. If school_id is non-empty, it opens the
        // school detail with zgjyzx_id parsed as an int. Otherwise, if sp_code is non-empty, it
        // fetches that major's details first. Otherwise, if id is non-zero, it opens the job
        // screen. A row matching none of these does nothing.
        rankingItemPageAdaper.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if(!rankingList.get(position).getSchool_id().isEmpty()){
                    String zgjyzx_id = rankingList.get(position).getZgjyzx_id();
                    SchoolDetailActivity.start(getContext(),Integer.parseInt(zgjyzx_id));
                }else if(!rankingList.get(position).getSp_code().isEmpty()){

                    MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false);

                   String spcode =  rankingList.get(position).getSp_code();

                    RetrofitRequest.getMajorContext(getContext(), 1, spcode, new IResponseCallBack<BaseBean<MajorToCollegesBean>>() {
                        @Override
                        public void onSuccess(BaseBean<MajorToCollegesBean> majorToCollegesBeanBaseBean) {
                            // The major counts as having no introduction when is_what equals one
                            // of the two placeholder texts or is empty. A toast is shown and
                            // nothing is opened.
                            if(majorToCollegesBeanBaseBean.getData().getSpecial().getIs_what().equals("暂无介绍") || majorToCollegesBeanBaseBean.getData().getSpecial().getIs_what().equals("暂无数据") || majorToCollegesBeanBaseBean.getData().getSpecial().getIs_what().equals("")){
                                    ToastUtils.showShort("暂无介绍");
                                    return;
                                }

                                // A null recommend list is passed on as a count of 0, so the
                                // activity always gets a size.
                                List<MajorToCollegesBean.RecommendBean> recommend = majorToCollegesBeanBaseBean.getData().getRecommend();
                                int size = 0;
                                if(recommend !=null){
                                    size = recommend.size();
                                }

                                MajorToCollegesActivityV2.start(getContext(),spcode,size);

                        }

                        @Override
                        public void onFail(OkHttpException e) {
                            // A failed request shows the same toast as a major with no
                            // introduction, so the user cannot tell the two cases apart.
                            ToastUtils.showShort("暂无介绍");
                        }
                    });


                }else if( rankingList.get(position).getId() !=0){
                    int id = rankingList.get(position).getId();
                    JobToIntrouceActivity.start(getContext(),id);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    @Override
    protected void initDatas() {

        // On success the whole list is replaced: it is cleared, all returned rows are added, and
        // the adapter is told the full data set changed. On failure the previous rows stay on
        // screen and a toast is shown.
        RetrofitRequest.getRankingList(getContext(), rankId, new IResponseCallBack<BaseBean<List<RankingBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<RankingBean>> listBaseBean) {
                Log.d("cwd", "onSuccess: "+listBaseBean.getData().size());
                rankingList.clear();
                rankingList.addAll(listBaseBean.getData());
                rankingItemPageAdaper.notifyDataSetChanged();

            }

            @Override
            public void onFail(OkHttpException e) {
                Log.d("cwd", "onFail: "+e.getEmsg());
                ToastUtils.showShort("网络数据加载失败");
            }
        });
    }

    @Override
    protected void initParams() {
        // Reads rankId for both ways of creating the fragment. If the arguments exist but lack the
        // key, Bundle.getInt returns 0.
        rankId = getArguments().getInt("rank_id");
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

}

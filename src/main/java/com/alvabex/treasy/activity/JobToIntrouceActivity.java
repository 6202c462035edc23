/*
 * Shows one occupation's details and the majors linked to it, and opens a tapped major's page only
 * when it has content. initParams reads the id from the intent, and initViews sends it in the
 * placement request. On success the four text views are filled and the majors are appended to the
 * adapter's list. On failure a message is shown and the screen closes. A tap requests that major's
 * content and opens MajorToCollegesActivityV2 only when a description is present, passing the
 * recommendation count.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.JobToIntrouceBean;
import com.alvabex.treasy.bean.MajorToCollegesBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.MyLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobToIntrouceActivity extends BaseActivity {
    private List<JobToIntrouceBean.MajorBean> major = new ArrayList<>();
    private CommonAdapter jobToIntrouceAdapter;
    private int id;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void initParams() {
        // Falls back to 0 when the extra is absent; start always sets it.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initViews() {
        jobToIntrouceAdapter = new CommonAdapter<JobToIntrouceBean.MajorBean>(this, R.layout.item_job_to_intriuce, major) {
            @Override
            protected void convert(ViewHolder holder, JobToIntrouceBean.MajorBean bean, int position) {
                holder.setText(R.id.tv, bean.getCate3());
            }
        };
        // Auto-measure lets the list take the height of its items instead of a fixed size.
        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(myLayoutManager);
        rv.setAdapter(jobToIntrouceAdapter);
        // The id is sent as a decimal string, so 12 becomes "12".
        RetrofitRequest.getPlacement(this, id + "", new IResponseCallBack<BaseBean<JobToIntrouceBean>>() {
            @Override
            public void onSuccess(BaseBean<JobToIntrouceBean> jobToIntrouceBeanBaseBean) {
                Log.d("cwd", "onSuccess: ");
                tv1.setText(jobToIntrouceBeanBaseBean.getData().getOccupation_data().getJob_name());
                tv2.setText(jobToIntrouceBeanBaseBean.getData().getOccupation_data().getDescription());
                // The content is HTML. Html.fromHtml parses it into styled text, and
                // String.valueOf turns that into plain text without the styling.
                tv3.setText(String.valueOf(Html.fromHtml(jobToIntrouceBeanBaseBean.getData().getOccupation_data().getContent())));
                // Shows how many majors came back, so five majors display as "5".
                tv4.setText(jobToIntrouceBeanBaseBean.getData().getMajor().size() + "");
                major.addAll(jobToIntrouceBeanBaseBean.getData().getMajor());
                jobToIntrouceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(OkHttpException failuer) {
                Log.d("cwd", "onFail: " + failuer.getEmsg());
                ToastUtils.showShort("暂无相关介绍");
                // Closes the screen, since there is nothing to show.
                JobToIntrouceActivity.this.finish();
            }
        });

    }

    @Override
    protected void initEvents() {

        jobToIntrouceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String spCode = major.get(position).getSpcode();
                RetrofitRequest.getMajorContext(JobToIntrouceActivity.this, 1, spCode, new IResponseCallBack<BaseBean<MajorToCollegesBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MajorToCollegesBean> majorToCollegesBeanBaseBean) {
                        // The major counts as having no description when is_what equals either of
                        // two fixed placeholder texts or is empty. In that case only a short toast
                        // appears and no screen opens.
                        if (majorToCollegesBeanBaseBean.getData().getSpecial().getIs_what().equals("暂无介绍")
                                || majorToCollegesBeanBaseBean.getData().getSpecial().getIs_what().equals("暂无数据")
                                || majorToCollegesBeanBaseBean.getData().getSpecial().getIs_what().equals("")) {
                            ToastUtils.showShort("暂无介绍");
                        } else {
                            // A missing recommend list counts as zero, so null gives 0 and a list
                            // of three gives 3.
                            int num = 0;
                            List<MajorToCollegesBean.RecommendBean> recommendList = majorToCollegesBeanBaseBean.getData().getRecommend();
                            if (recommendList != null) {
                                num = recommendList.size();
                            }
                            MajorToCollegesActivityV2.start(JobToIntrouceActivity.this, spCode, num);
                        }
                    }

                    @Override
                    public void onFail(OkHttpException failuer) {
                        // A failed request shows the same toast as an empty description, and this
                        // screen stays open.
                        ToastUtils.showShort("暂无介绍");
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, JobToIntrouceActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_to_introuce;
    }
}

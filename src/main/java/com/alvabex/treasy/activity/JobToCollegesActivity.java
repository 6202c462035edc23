/*
 * Shows occupations in a three-column grid and opens the detail screen for the one tapped.
 * initViews builds the adapter over data1 and starts the request. The success callback appends to
 * that same list and notifies the adapter, so the grid fills in when the data arrives. initEvents
 * uses jobToColAdapter, which initViews creates, so initViews must run first. Click positions
 * index data1 directly, which matches the adapter's rows.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.JobToCollegesBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobToCollegesActivity extends BaseActivity {
    /**
     * The adapter holds this list by reference, so change it in place and then notify the adapter;
     * assigning a new list would not reach the grid.
     */
    private List<JobToCollegesBean> data1 = new ArrayList<>();
    private CommonAdapter jobToColAdapter;
    @BindView(R.id.rv_job_classification)
    RecyclerView recyclerView1;

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        // Three columns per row, so item 4 starts the second row.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 3));
        jobToColAdapter = new CommonAdapter<JobToCollegesBean>(this, R.layout.item_job_to_colleges, data1) {
            @Override
            protected void convert(ViewHolder holder, JobToCollegesBean bean, int position) {
                holder.setText(R.id.tv, bean.getJob_name());
            }
        };
        recyclerView1.setAdapter(jobToColAdapter);
        // The request is asynchronous, and the grid stays empty until onSuccess runs.
        RetrofitRequest.getOccupationList(this, new IResponseCallBack<BaseBean<List<JobToCollegesBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<JobToCollegesBean>> listBaseBean) {
                Log.d("cwd", "onSuccess: ");
                // Appends to any rows already present, then redraws the whole grid.
                data1.addAll(listBaseBean.getData());
                jobToColAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(OkHttpException failuer) {
                // A failure is logged and its message is shown to the user.
                Log.d("cwd", "onFail: " + failuer.getEmsg());
                Toast.makeText(JobToCollegesActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initEvents() {
        jobToColAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the tapped item's id as an int extra, which the detail screen reads under
                // the key "id".
                JobToIntrouceActivity.start(JobToCollegesActivity.this, data1.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs the base setup first, then applies the immersion bar with mToolbar as its title
        // bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * The screen needs no extras, so a plain intent is enough.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JobToCollegesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_to_colleges;
    }
}

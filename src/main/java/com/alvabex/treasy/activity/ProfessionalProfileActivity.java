/*
 * Shows the profile of one major. start puts the major code into the arg_params extra, and
 * initParams reads it back. initViews then requests that major's details and copies each returned
 * field into its own text view. The views show only their layout defaults until the request
 * succeeds.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.MajorDetailsBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.blankj.utilcode.util.ToastUtils;

public class ProfessionalProfileActivity extends BaseActivity {

    /**
     * Major code taken from the arg_params extra and sent unchanged to getMajorDetails.
     */
    private String spcode;

    @BindView(R.id.pp_content)
    TextView ppContent;
    @BindView(R.id.pp_name_z)
    TextView ppNameZ;
    @BindView(R.id.pp_degree)
    TextView ppDegree;
    @BindView(R.id.pp_spcode)
    TextView ppSpcode;
    @BindView(R.id.pp_limit_year)
    TextView ppLimitYear;
    @BindView(R.id.pp_is_what)
    TextView ppIsWhat;
    @BindView(R.id.pp_learn_what)
    TextView ppLearnWhat;
    @BindView(R.id.pp_do_what)
    TextView ppDoWhat;
    @BindView(R.id.pp_name)
    TextView ppName;
    @BindView(R.id.batch_name)
    TextView batchName;
    @BindView(R.id.level1_name)
    TextView level1Name;
    @BindView(R.id.level2_name)
    TextView level2Name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professional_profile;
    }

    @Override
    protected void initParams() {
        // Must run before initViews, which sends this value in the request.
        spcode = getIntent().getStringExtra("arg_params");
    }

    @Override
    protected void initViews() {
        RetrofitRequest.getMajorDetails(this, spcode, new IResponseCallBack<BaseBean<MajorDetailsBean>>() {
            @Override
            public void onSuccess(BaseBean<MajorDetailsBean> response) {
                // The level-3 name fills both ppName and ppNameZ.
                ppName.setText(response.getData().getLevel3_name());
                // Html.fromHtml parses the markup and String.valueOf keeps only the text, so tags
                // and styling are dropped before display.
                String s = String.valueOf(Html.fromHtml(response.getData().getContent()));
                ppContent.setText(s);
                ppNameZ.setText(response.getData().getLevel3_name());
                ppDegree.setText(response.getData().getDegree());
                ppSpcode.setText(response.getData().getSpcode());
                ppLimitYear.setText(response.getData().getLimit_year());
                batchName.setText(response.getData().getBatch_name());
                level1Name.setText(response.getData().getLevel1_name());
                level2Name.setText(response.getData().getLevel2_name());
                ppIsWhat.setText(response.getData().getIs_what());
                ppLearnWhat.setText(response.getData().getLearn_what());
                ppDoWhat.setText(response.getData().getDo_what());

            }

            @Override
            public void onFail(OkHttpException error) {
                // A failure is logged and reported to the user; every field keeps its layout default.
                Log.d("cwd", "onFail: " + error);
                ToastUtils.showShort(error.getEmsg());
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the base class's toolbar as the title bar, so the immersion bar pads it for the
        // status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ProfessionalProfileActivity.class);
        // This key must match the one read in initParams.
        intent.putExtra("arg_params", id);
        context.startActivity(intent);
    }
}

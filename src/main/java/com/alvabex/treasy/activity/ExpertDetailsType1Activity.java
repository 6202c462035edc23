/*
 * Shows one order's details with its volunteer list, built from the order number passed in the
 * intent and the user's province config. initViews sets up an outer adapter over mList, where each
 * row is one DataBean with its own inner list of majors, then calls initdata. initdata requests
 * the order detail with type 1. On success it fills the two header text views, parses the zyb JSON
 * string into a VolunteerFormItemBean, appends its entries to mList and notifies the adapter. Row
 * titles follow the province config's volunteer_type, and row backgrounds follow each entry's
 * schoolProType.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.OrderDetailBean;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailsType1Activity extends BaseActivity {
    @BindView(R.id.id_rv)
    RecyclerView recyclerView;
    @BindView(R.id.id_tv_user_info)
    TextView idTvUserInfo;
    @BindView(R.id.id_tv_zj_pinyu)
    TextView idTvZjPinyu;
    /**
     * Built over mList itself, so rows appended to mList later show up after notifyDataSetChanged.
     */
    CommonAdapter mAdapter;
    private List<VolunteerFormItemBean.DataBean> mList = new ArrayList<>();
    /**
     * Filled from the "order_noStr" extra written by start(); while it is empty, initdata sends no
     * request.
     */
    private String m_order_noStr = "";
    private String mProvince = "";
    /**
     * Read by convert for every row, so it must be set before any row binds.
     */
    private ProvinceConfigBean provinceConfigBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exp_det_type1;
    }

    @Override
    protected void initParams() {
        m_order_noStr = getIntent().getStringExtra("order_noStr");
        mProvince = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
        provinceConfigBean = UserBiz.getInstance().getProvinceConfig(mProvince);
    }

    @Override
    protected void initViews() {
        mAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean>(this, R.layout.item_layout_exp_det_type1, mList) {
            @Override
            protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean dataBean, int position) {
                // A new list on every bind, so the inner adapter never shares majors with the
                // entry a recycled row showed before.
                List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = new ArrayList<>();
                RecyclerView majortRv = holder.getView(R.id.id_rv_yes_major);
                majortRv.setLayoutManager(new LinearLayoutManager(mContext));
                TextView idTvZyTitle = holder.getView(R.id.id_tv_zy_title);
                TextView idTvCong = holder.getView(R.id.id_tv_cong);
                TextView idTvSchoolName = holder.getView(R.id.id_tv_school_name);
                TextView idTvZyCode = holder.getView(R.id.id_tv_zy_code);
                RelativeLayout proBgRl = holder.getView(R.id.id_rl_yes_pro_bg);
                idTvCong.setText(dataBean.getProbability() + "");
                idTvSchoolName.setText(dataBean.getSchoolName() + "");
                idTvZyCode.setText(dataBean.getSchoolCode() + "");
                idTvZyCode.setText("招生代码" + dataBean.getZs_code() + "   " + "专业服从调剂");
                // The title format depends on volunteer_type, and the zero-based index gets 1
                // added, so index 0 with type 2 reads "志愿1". A value outside 1 to 3 matches no
                // case, so the title keeps whatever text the recycled view last had.
                switch (provinceConfigBean.getVolunteer_type()) {
                    case 1:
                        idTvZyTitle.setText("院校\n志愿" + (dataBean.getIndex() + 1));
                        break;
                    case 2:
                        idTvZyTitle.setText("志愿" + (dataBean.getIndex() + 1));
                        break;
                    case 3:
                        idTvZyTitle.setText("院校\n专业组" + (dataBean.getIndex() + 1));
                        break;
                }
                // schoolProType 0, 1 and 2 pick the red, yellow and green backgrounds. Any other
                // value leaves the recycled view's previous background in place.
                switch (dataBean.getSchoolProType()) {
                    case 0:
                        proBgRl.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_red);
                        break;
                    case 1:
                        proBgRl.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_yellow);
                        break;
                    case 2:
                        proBgRl.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_green);
                        break;
                }

                majorsBeans.addAll(dataBean.getMajors());
                majortRv.setAdapter(new CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean>(mContext, R.layout.item_layout_exp_det_type1_rv_major, majorsBeans) {
                    @Override
                    protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean.MajorsBean majorsBean, int position) {
                        TextView idTvIndex = holder.getView(R.id.id_tv_index);
                        TextView idTvContent = holder.getView(R.id.id_tv_content);
                        // Numbers the majors from 1 by their position in the inner list.
                        idTvIndex.setText((position + 1) + "");
                        // Empty covers both null and "". Then the bracketed zy_id prefix is left
                        // out; otherwise zy_id 12 yields "[12]" followed by the major name and
                        // sp_detail.
                        if (TextUtils.isEmpty(majorsBean.getTb_sp_code())) {
                            idTvContent.setText(majorsBean.getMajorName() + majorsBean.getSp_detail());
                        } else {
                            idTvContent.setText("[" + majorsBean.getZy_id() + "]" + majorsBean.getMajorName() + majorsBean.getSp_detail());
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The request starts only after the adapter is attached, so the notify in onSuccess
        // reaches the list on screen.
        initdata();
    }

    @Override
    protected void initEvents() {

    }

    private void initdata() {
        if (m_order_noStr.isEmpty()) {
            return;
        }
        // The third argument is 1 here; ExpertDetailsType2Activity passes 3 for its own detail
        // layout.
        RetrofitRequest.getOrderDetail(this, m_order_noStr, 1, new IResponseCallBack<BaseBean<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderDetailBean> responseObj) {
                // A null response or null data leaves the screen as it was.
                if (responseObj != null) {
                    if (responseObj.getData() == null) {
                        return;
                    }
                    LogUtils.e("数据" + GsonUtils.toJson(responseObj));
                    OrderDetailBean.UserBean user = responseObj.getData().getUser();
                    OrderDetailBean.AnalysisBean analysis = responseObj.getData().getAnalysis();
                    // Joins name, province, subject, xuanke and score with " · " between them.
                    idTvUserInfo.setText(user.getName() + " · " + user.getProvince() + " · " + user.getSubject() + " · " + user.getXuanke() + " · " + user.getScore());
                    idTvZjPinyu.setText(analysis.getPinyu() + "");

                    String zyb = responseObj.getData().getZyb();
                    // zyb carries the volunteer table as a JSON string inside the response; when
                    // it is empty, nothing is parsed and the list stays empty.
                    if (!zyb.isEmpty()) {
                        VolunteerFormItemBean volunteerFormItemBean = GsonUtils.fromJson(zyb, VolunteerFormItemBean.class);
                        LogUtils.e("志愿报信息" + GsonUtils.toJson(volunteerFormItemBean));
                        // Appends to what mList already holds, so every successful response adds
                        // its rows on top of earlier ones.
                        mList.addAll(volunteerFormItemBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                // A failure is only logged; the header and list stay blank.
                LogUtils.e("错误" + e.getEmsg());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Puts the order number under the same key that initParams reads.
     */
    public static void start(Context context, String orderNoStr) {
        Intent intent = new Intent(context, ExpertDetailsType1Activity.class);
        intent.putExtra("order_noStr", orderNoStr);
        context.startActivity(intent);
    }
}

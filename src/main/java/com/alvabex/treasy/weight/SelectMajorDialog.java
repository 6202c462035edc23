/*
 * Shows a bottom-anchored, full-width dialog where the user browses one school's major groups and
 * adds majors to, or removes them from, a stored volunteer form. The horizontal list (mAdapter2)
 * draws the groups from mList. Binding the selected group copies that group's majors into the
 * shared mZYList, which the vertical list (mAdapter) draws. Tapping a group updates
 * mClickKmPosition and zyz, refills mZYList and refreshes both lists. Each major row checks the
 * stored form from VolunteerHelper and the province quotas from UserBiz, then reports an add (type
 * 2) or a removal (type 1) to the listener, and reZYBNum refreshes the form count.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.ExamAnalysisActivity;
import com.alvabex.treasy.activity.NormalWebActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.SchoolCCBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.VolunteerHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectMajorDialog extends Dialog {
    /**
     * Host activity. It supplies the display size, drawables, colours and the context for starting
     * activities and network calls, so the dialog must be built with an Activity, not a bare
     * Context.
     */
    private Activity mContext;
    /**
     * The school this dialog describes. Its name identifies the school's entry in the stored form,
     * and its group list is indexed by zyz during the quota checks.
     */
    private SchoolCCBean mSchoolCCBean;
    private List<SchoolCCBean.ZyGroupsBean> mList;
    /**
     * Index of the highlighted group tab. It starts at 0, so the first group's majors are shown
     * when the dialog opens, and both adapters read it while binding.
     */
    private int mClickKmPosition = 0;
    /**
     * Backing list of mAdapter. It is changed in place with clear and addAll because the adapter
     * keeps this same reference; assigning a new list would leave the adapter drawing the old one.
     */
    private List<SchoolCCBean.ZyGroupsBean.ZyListBean> mZYList = new ArrayList<>();
    private boolean flag = false;
    /**
     * Adapter for the horizontal group tabs, built over mList in onCreate.
     */
    private CommonAdapter<SchoolCCBean.ZyGroupsBean> mAdapter2;
    /**
     * Adapter for the vertical major rows, built over mZYList. The group tab click handler calls
     * notifyDataSetChanged on it.
     */
    private CommonAdapter<SchoolCCBean.ZyGroupsBean.ZyListBean> mAdapter;
    private IOnSelectProvinceListener mIOnSelectProvinceListener;
    @BindView(R.id.rv_sel_zydm)
    RecyclerView rvSelZydm;
    @BindView(R.id.rv_sel_major)
    RecyclerView rvSelMajor;
    @BindView(R.id.id_tv_zyb_num)
    TextView idTvZybNum;
    @BindView(R.id.rv_open_vip)
    TextView rvOpenVip;
    @BindView(R.id.id_tv_major_dia_d)
    TextView idTvMajorDiaD;
    @BindView(R.id.id_zy_title)
    TextView idZyTitle;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    /**
     * Admission tier passed by the caller: 2, 1 and 0 select the green, yellow and red styles. Any
     * other value leaves the group tags unstyled and gives the red risk card on each major row.
     */
    private int mcwbType;
    private String probability;
    /**
     * Index of the last tapped group, starting at 0. It is passed to the listener as selectIndex,
     * and the quota checks use it to read the current group's sg_name from mSchoolCCBean.
     */
    private int zyz = 0;
    /**
     * School type copied from the bean. A value of 2 hides every group tab layout.
     */
    private int mType;
    /**
     * Shown in each major row's exam-analysis button. It is read only from the constructor
     * argument, so the label does not change while the dialog is open.
     */
    private int residue_num; //考情分析剩余次数
    /**
     * Snapshot of the stored volunteer form. Each major row bind fetches it again, so between
     * binds it can lag behind changes made by the listener.
     */
    private VolunteerFormItemBean userVolunteerInfoBean;
    /**
     * Replaced on every major row bind, so this field only ever holds the adapter of the most
     * recently bound row.
     */
    private CommonAdapter<SchoolCCBean.SchoolsLastBean> mAreaPopupTimeAdapter;

    /**
     * Needs a non-null schoolCCBean, because its group list and type are read at once. The
     * volunteer form is read here once and read again for each row later.
     */
    public SelectMajorDialog(Activity context, SchoolCCBean schoolCCBean, int cwbType, int residue_num) {
        super(context);
        this.mContext = context;
        this.mSchoolCCBean = schoolCCBean;
        this.mList = schoolCCBean.getZy_groups();
        this.mType = schoolCCBean.getType();
        this.mcwbType = cwbType;
        this.residue_num = residue_num;
        userVolunteerInfoBean = VolunteerHelper.getInstance(mContext)
                .getUserVolunteerInfoBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_major);
        ButterKnife.bind(this);
        // A transparent window background lets the layout's own drawable show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        Display d = mContext.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Only the width is set, to the width of the host's default display. The height keeps
        // whatever the window attributes already had.
        p.width = (int) (d.getWidth());    //宽度设置为全屏
        window.setAttributes(p);     //设置生效
        // Must run after ButterKnife.bind, because it attaches the back handler to the bound
        // ivBack view.
        onclick();
        // The title reads as single majors for tier 2 and for the five listed provinces, and as
        // major groups otherwise. The province from the stored user info must be non-null, because
        // equals is called on it.
        if (mcwbType == 2) {
            idZyTitle.setText("可报专业");
        } else {
            String province = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
            if (province.equals("河北") || province.equals("山东") || province.equals("浙江") || province.equals("重庆") || province.equals("辽宁")) {
                idZyTitle.setText("可报专业");
            } else {
                idZyTitle.setText("可报专业组");
            }
        }
        UserInfoBean userInfoFromMMKV = UserBiz.getInstance().getUserInfoFromMMKV();
        // The filter note names the stored selected-subjects value when it is present, and
        // otherwise falls back to the user's subject field.
        if (TextUtils.isEmpty(UserBiz.getInstance().getUserInfoFromMMKV().getXuanke())) {
            idTvMajorDiaD.setText("已根据选科“" + userInfoFromMMKV.getSubject() + "”过滤，专业组录取概率等于组内最低分专业概率，需服从专业组内调剂");
        } else {
            idTvMajorDiaD.setText("已根据选科“" + userInfoFromMMKV.getXuanke() + "”过滤，专业组录取概率等于组内最低分专业概率，需服从专业组内调剂");
        }

        // Binds one group tab. Besides styling, binding the selected index is what first fills
        // mZYList, because that list starts empty and this step does not notify mAdapter.
        mAdapter2 = new CommonAdapter<SchoolCCBean.ZyGroupsBean>(getContext(), R.layout.rv_item_sel_zydm_school, mList) {
            @Override
            protected void convert(ViewHolder holder, SchoolCCBean.ZyGroupsBean bean, int position) {
                LinearLayout llLayout = (LinearLayout) holder.getView(R.id.id_ll_layout);
                TextView name = (TextView) holder.getView(R.id.id_tv_zyz_name);
                TextView bfb = (TextView) holder.getView(R.id.id_tv_zyz_bfb);
                if (bean.getSg_name() != "") {
                    name.setText(bean.getSg_name() + "");
                }

                // Keeps mZYList in step with the selected group whenever that tab is bound, so a
                // rebind of the tabs reloads the selected group's majors.
                if (mClickKmPosition == position) {
                    mZYList.clear();
                    mZYList.addAll(bean.getZy_list());
                }
                // For a school of type 2 the tab is hidden and the bind stops here, so these tabs
                // get neither styling nor a click handler.
                if (mType == 2) {
                    llLayout.setVisibility(View.GONE);
                    return;
                }
                // In the five listed provinces the tab is hidden, but the bind goes on, so the
                // hidden view still gets its styling and click handler.
                String province = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
                if (province.equals("河北") || province.equals("山东") || province.equals("浙江") || province.equals("重庆") || province.equals("辽宁")) {
                    llLayout.setVisibility(View.GONE);
                }
                // Maps the tier to the selected-background drawable, tag text and accent colour: 2
                // gives green "90%保", 1 gives yellow "60%稳" and 0 gives red "20%冲". The first
                // matching condition in the chain wins.
                if (mcwbType == 2) {
                    setZYZItemUI(mClickKmPosition == position, bean, llLayout, name, bfb, R.drawable.green_action_bfb, "90%保",
                            R.drawable.shool_tab_bfb_green_bg, R.color.FF3FBA43);
                } else if (mcwbType == 1) {
                    setZYZItemUI(mClickKmPosition == position, bean, llLayout, name, bfb, R.drawable.yellow_action_bfb, "60%稳",
                            R.drawable.shool_tab_bfb_yellow_bg, R.color.FFFF8B0A);
                } else if (mcwbType == 0) {
                    setZYZItemUI(mClickKmPosition == position, bean, llLayout, name, bfb, R.drawable.red_action_bfb, "20%冲",
                            R.drawable.shool_tab_bfb_red_bg, R.color.FFFF5758);
                } else if (mcwbType == 2) {
                    setZYZItemUI(mClickKmPosition == position, bean, llLayout, name, bfb, R.drawable.gray_action_bfb, "90%保",
                            R.drawable.shool_tab_bfb_green_bg, R.color.FF3FBA43);
                } else if (mcwbType == 1) {
                    setZYZItemUI(mClickKmPosition == position, bean, llLayout, name, bfb, R.drawable.gray_action_bfb, "60%稳",
                            R.drawable.shool_tab_bfb_yellow_bg, R.color.FFFF8B0A);
                } else if (mcwbType == 0) {
                    setZYZItemUI(mClickKmPosition == position, bean, llLayout, name, bfb, R.drawable.gray_action_bfb, "20%冲",
                            R.drawable.shool_tab_bfb_red_bg, R.color.FFFF5758);
                }
                // With a single group there is nothing to switch to, so no click handler is
                // attached.
                if (mList.size() > 1) {
                    llLayout.setOnClickListener(view -> {
                        // Records the tap, with the group name, through UserBiz before the switch.
                        UserBiz.getInstance().informationGathering(scanForActivity(mContext), "SelectMajorDialog",
                                "1", "推荐-可报专业-组", mList.get(position).getSg_name() + "");
                        // Order matters here: the indices are updated, mZYList is refilled from
                        // the tapped group, and only then are both adapters notified. The major
                        // list then redraws the new group, and the tabs rebind to move the
                        // highlight.
                        zyz = position;
                        mClickKmPosition = position;
                        mZYList.clear();
                        mZYList.addAll(mList.get(position).getZy_list());
                        mAdapter.notifyDataSetChanged();
                        mAdapter2.notifyDataSetChanged();
                    });
                }
            }
        };

        rvSelZydm.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSelZydm.setAdapter(mAdapter2);
        // Binds one major row. The row shows details, a history table, an exam-analysis button, a
        // risk card, a detail-page tap and an add/remove button whose label text also serves as
        // its state.
        mAdapter = new CommonAdapter<SchoolCCBean.ZyGroupsBean.ZyListBean>(getContext(), R.layout.rv_item_sel_zy_school, mZYList) {
            @Override
            protected void convert(ViewHolder holder, SchoolCCBean.ZyGroupsBean.ZyListBean s, int position) {

                TextView sg_infos = (TextView) holder.getView(R.id.id_zy_sg_infos);
                TextView zydm = (TextView) holder.getView(R.id.id_zy_zydm);
                TextView jh = (TextView) holder.getView(R.id.id_zy_jh);
                TextView min = (TextView) holder.getView(R.id.id_zy_min);
                TextView xzxf = (TextView) holder.getView(R.id.id_zy_xzxf);
                TextView xkyq = (TextView) holder.getView(R.id.id_zy_xkyq);
                TextView min_wc = (TextView) holder.getView(R.id.id_zy_min_wc);
                LinearLayout addLayout = (LinearLayout) holder.getView(R.id.id_ll_add_zy);
                TextView add_no = (TextView) holder.getView(R.id.id_zy_add_no);
                ImageView add_img = (ImageView) holder.getView(R.id.id_zy_add_img);
                LinearLayout zyLayout = (LinearLayout) holder.getView(R.id.id_ll_zy);
                TextView zynum = (TextView) holder.getView(R.id.id_tv_major_num);
                //剩余次数
                TextView residueNum = (TextView) holder.getView(R.id.tv_residue_num);
                // Shows the remaining exam-analysis count given to the constructor, for example
                // "考情分析(剩余3次)" when residue_num is 3.
                residueNum.setText("考情分析(剩余"+residue_num+"次)");
                //考情分析按钮
                LinearLayout llExamAnalysis = (LinearLayout)holder.getView(R.id.ll_exam_analysis);
                //跳转考情分析页面
                llExamAnalysis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("参数==="+mSchoolCCBean.getName());
                        // Opens the analysis page with mode 3, the school name and this major's
                        // name.
                        ExamAnalysisActivity.start(mContext,3,mSchoolCCBean.getName(),s.getSpname());
                    }
                });
                RecyclerView rv_item_sel_zy_school_time = (RecyclerView) holder.getView(R.id.rv_item_sel_zy_school_time);
                LinearLayout ll_fsx_title = (LinearLayout) holder.getView(R.id.id_ll_fsx_title);
                rv_item_sel_zy_school_time.setLayoutManager(new LinearLayoutManager(mContext));
                // Each row builds a fresh inner adapter over the major's history entries in
                // s.getLasts(), laid out vertically inside the row.
                mAreaPopupTimeAdapter = new CommonAdapter<SchoolCCBean.SchoolsLastBean>(mContext, R.layout.rv_item_sel_school_time, s.getLasts()) {
                    @Override
                    protected void convert(ViewHolder holder, SchoolCCBean.SchoolsLastBean schoolsFsxBean, int position) {
                        // The first history entry hides the top connector, shows the estimate tag
                        // only when its type is "1", and is drawn bold in the highlight colour.
                        // Later entries show the connector and hide the tag.
                        if (position == 0) {
                            holder.setVisible(R.id.view_top, false);
                            if (schoolsFsxBean.getType().equals("1")) {
                                holder.setVisible(R.id.id_time_tv_estimate, true);
                            } else {
                                holder.setVisible(R.id.id_time_tv_estimate, false);
                            }
                            holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD),
                                    R.id.id_tv_year, R.id.id_tv_family, R.id.id_tv_admission, R.id.id_tv_minimum, R.id.id_tv_lowest_order);
                            holder.setTextColor(R.id.id_tv_year, mContext.getResources().getColor(R.color.FFF9565C))
                                    .setTextColor(R.id.id_tv_family, mContext.getResources().getColor(R.color.FFF9565C))
                                    .setTextColor(R.id.id_tv_admission, mContext.getResources().getColor(R.color.FFF9565C))
                                    .setTextColor(R.id.id_tv_minimum, mContext.getResources().getColor(R.color.FFF9565C))
                                    .setTextColor(R.id.id_tv_lowest_order, mContext.getResources().getColor(R.color.FFF9565C));
                        } else {
                            holder.setVisible(R.id.view_top, true);
                            holder.setVisible(R.id.id_time_tv_estimate, false);
                        }
                        // Every entry fills the year, count, subject, minimum score and minimum
                        // rank columns, whether or not it is the first.
                        holder.setText(R.id.id_tv_year, schoolsFsxBean.getYear())
                                .setText(R.id.id_tv_family, schoolsFsxBean.getNum())
                                .setText(R.id.id_tv_admission, schoolsFsxBean.getKemu())
                                .setText(R.id.id_tv_minimum, schoolsFsxBean.getMin())
                                .setText(R.id.id_tv_lowest_order, schoolsFsxBean.getMin_section());

                    }
                };
                rv_item_sel_zy_school_time.setAdapter(mAreaPopupTimeAdapter);
                // s.getLasts() must be non-null here. An empty list hides both the history table
                // and its title row.
                if (s.getLasts().size() > 0) {
                    rv_item_sel_zy_school_time.setVisibility(View.VISIBLE);
                    ll_fsx_title.setVisibility(View.VISIBLE);
                } else {
                    rv_item_sel_zy_school_time.setVisibility(View.GONE);
                    ll_fsx_title.setVisibility(View.GONE);
                }

                // Reads the stored form again on every bind, so each row's initial button state
                // reflects the latest saved entries.
                userVolunteerInfoBean = VolunteerHelper.getInstance(mContext)
                        .getUserVolunteerInfoBean();
                // With no stored form entries, the button is reset to its not-added state. Each
                // tap re-parses the stored JSON.
                if (userVolunteerInfoBean.getData() == null || userVolunteerInfoBean.getData().isEmpty()) {
                    // Effectively final alias, so the lambda below can capture the label.
                    TextView finalAdd_no = add_no;
                    addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_bg));
                    add_no.setText("加入志愿表");
                    add_img.setImageResource(R.drawable.add_ic);
                    addLayout.setOnClickListener(view -> {
                        // If the stored JSON parses to null, there is no form at all, so the major
                        // is added straight away, with no quota checks, and reported as type 2.
                        VolunteerFormItemBean userVolunteerInfoBean = GsonUtils.fromJson(VolunteerHelper.getInstance(mContext)
                                .getUserVolunteerInfo(), VolunteerFormItemBean.class);
                        if (userVolunteerInfoBean == null) {
                            addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_action_bg));
                            finalAdd_no.setText("已加入志愿");
                            add_img.setImageResource(R.drawable.chose_ic);
                            mIOnSelectProvinceListener.selectProvince(s, 2, zyz, mcwbType);
                        } else {
                            // The label text decides the action: the not-added label runs the
                            // quota checks and then adds; any other text removes.
                            if (finalAdd_no.getText().equals("加入志愿表")) {
                                // The province config's volunteer_type picks the quota rule: 2 is
                                // a per-batch school count, 3 is a batch count with a same-group
                                // exception, and anything else is a per-school major cap followed
                                // by a batch count.
                                ProvinceConfigBean provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
                                // z counts the form entries in this major's batch, and m is that
                                // batch's capacity from the config. For example, a capacity of 6
                                // with 6 entries already in the batch blocks the add.
                                if (provinceConfig.getVolunteer_type() == 2) {//按照批次录
                                    VolunteerFormItemBean volunteerFormItemBean = VolunteerHelper.getInstance(mContext)
                                            .getUserVolunteerInfoBean();
                                    int z = 0;
                                    for (int i = 0; i < volunteerFormItemBean.getData().size(); i++) {
                                        if (volunteerFormItemBean.getData().get(i).getBatch_name().equals(s.getLocal_batch_name())) {
                                            z = z + 1;
                                        }
                                    }
                                    // m keeps the num of the last batch whose name matches, and
                                    // stays 0 if none matches, in which case z >= m is always true
                                    // and the add is blocked.
                                    int m = 0;
                                    for (int i = 0; i < provinceConfig.getBatch().size(); i++) {
                                        ProvinceConfigBean.BatchBean batchBean = provinceConfig.getBatch().get(i);
                                        if (batchBean.getBatch_name().equals(s.getLocal_batch_name())) {
                                            m = batchBean.getNum();
                                        }
                                    }
                                    if (z >= m) {
                                        ToastUtils.showShort("该批次院校已填满");
                                        return;
                                    }

                                } else if (provinceConfig.getVolunteer_type() == 3) {
                                    // When the batch is full, an add is still allowed if the
                                    // school already has an entry holding a major from the current
                                    // group (zyz). Such a major joins an existing slot rather than
                                    // taking a new one.
                                    VolunteerFormItemBean volunteerFormItemBean = VolunteerHelper.getInstance(mContext)
                                            .getUserVolunteerInfoBean();
                                    int z = 0;
                                    for (int i = 0; i < volunteerFormItemBean.getData().size(); i++) {
                                        if (volunteerFormItemBean.getData().get(i).getBatch_name().equals(s.getLocal_batch_name())) {
                                            z = z + 1;
                                        }
                                    }
                                    int m = 0;
                                    for (int i = 0; i < provinceConfig.getBatch().size(); i++) {

                                        ProvinceConfigBean.BatchBean batchBean = provinceConfig.getBatch().get(i);
                                        if (batchBean.getBatch_name().equals(s.getLocal_batch_name())) {
                                            m = batchBean.getNum();
                                        }
                                    }
                                    if (z >= m) {
                                        List<VolunteerFormItemBean.DataBean> data1 = userVolunteerInfoBean.getData();
                                        boolean b = true;
                                        // The loop stops once b turns false. For a matching
                                        // school, b ends false if some major's sg_name equals the
                                        // current group's, or if the entry has no majors. A
                                        // non-matching school, or a matching one with no
                                        // same-group major, sets b true and the scan goes on.
                                        // Example: the batch is full and the school holds groups
                                        // "01" and "02" while group "02" is selected, so b is
                                        // false and the add goes ahead.
                                        for (int i = 0; i < data1.size() && b; i++) {
                                            VolunteerFormItemBean.DataBean dataBean = data1.get(i);
                                            //如果该院校已存在，查找是否存在
                                            if (dataBean.getSchoolName().equals(mSchoolCCBean.getName())) {
                                                b = false;
                                                for (int j = 0; j < dataBean.getMajors().size(); j++) {
                                                    VolunteerFormItemBean.DataBean.MajorsBean majorsBean = dataBean.getMajors().get(j);
                                                    String sg_name = majorsBean.getSg_name();
                                                    if (sg_name.equals(mSchoolCCBean.getZy_groups().get(zyz).getSg_name())) {
                                                        b = false;
                                                        break;
                                                    }
                                                    b = true;
                                                }
                                            } else {
                                                b = true;
                                            }
                                        }
                                        if (b) {
                                            ToastUtils.showShort("该批次院校已填满");
                                            return;
                                        }
                                    }
                                } else {
                                    //专业
                                    int specialty_num = provinceConfig.getMajor_count();
                                    // z is the major count of the last form entry whose school
                                    // name matches. For example, a major cap of 6 with 6 majors
                                    // already listed for this school blocks the add with the
                                    // school-full message.
                                    int z = 0;
                                    for (int i = 0; i < userVolunteerInfoBean.getData().size(); i++) {
                                        if (userVolunteerInfoBean.getData().get(i).getSchoolName().equals(mSchoolCCBean.getName())) {
                                            z = userVolunteerInfoBean.getData().get(i).getMajors().size();
                                        }
                                    }
                                    if (z >= specialty_num){
                                        ToastUtils.showShort("该院校专业已填满");
                                        return;
                                    }
                                    VolunteerFormItemBean volunteerFormItemBean = VolunteerHelper.getInstance(mContext)
                                            .getUserVolunteerInfoBean();
                                    int b = 0;
                                    for (int i = 0; i < volunteerFormItemBean.getData().size(); i++) {
                                        if (volunteerFormItemBean.getData().get(i).getBatch_name().equals(s.getLocal_batch_name())) {
                                            b = b + 1;
                                        }
                                    }
                                    int m = 0;
                                    for (int i = 0; i < provinceConfig.getBatch().size(); i++) {
                                        ProvinceConfigBean.BatchBean batchBean = provinceConfig.getBatch().get(i);
                                        if (batchBean.getBatch_name().equals(s.getLocal_batch_name())) {
                                            m = batchBean.getNum();
                                        }
                                    }
                                    // When the batch is full, an add is allowed only if this
                                    // school already appears in the form, because another major
                                    // for a listed school takes no new batch slot.
                                    if (b >= m) {
                                        List<VolunteerFormItemBean.DataBean> data1 = VolunteerHelper.getInstance(mContext)
                                                .getUserVolunteerInfoBean().getData();
                                        boolean b1 = true;
                                        for (int i = 0; i < data1.size(); i++) {
                                            VolunteerFormItemBean.DataBean dataBean = data1.get(i);
                                            if (dataBean.getSchoolName().equals(mSchoolCCBean.getName())) {
                                                b1 = false;
                                            }
                                        }
                                        if (b1) {
                                            ToastUtils.showShort("该批次院校已填满");
                                            return;
                                        }
                                    }
                                }
                                // Success path: the button switches to the added style and label,
                                // and the listener receives the major with type 2, the current
                                // group index and the tier. The listener must already be set, as
                                // it is called without a null check.
                                addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_action_bg));
                                finalAdd_no.setText("已加入志愿");
                                add_img.setImageResource(R.drawable.chose_ic);
                                mIOnSelectProvinceListener.selectProvince(s, 2, zyz, mcwbType);
                            } else {
                                // Removal needs no quota check. The button returns to the
                                // not-added style, and the listener receives type 1.
                                addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_bg));
                                finalAdd_no.setText("加入志愿表");
                                add_img.setImageResource(R.drawable.add_ic);
                                mIOnSelectProvinceListener.selectProvince(s, 1, zyz, mcwbType);
                            }
                        }
                        // Refreshes the form count after an add or removal. Paths that return
                        // early with a toast skip it.
                        reZYBNum();
                    });
                } else {
                    // The form has entries. A major counts as added when an entry for this school
                    // holds a major with the same name, the same code (stored as zy_id) and the
                    // same group name, with a null group name treated as an empty string.
                    ImageView finalAdd_img = add_img;
                    boolean ordinary_flag = false;
                    // The styling and the click handler sit inside this loop, so they are
                    // reapplied once per form entry and the last pass sets the final state.
                    // Because ordinary_flag is not reset, one match keeps the button in the added
                    // state for the rest of the loop.
                    for (int j = 0; j < userVolunteerInfoBean.getData().size(); j++) {
                        VolunteerFormItemBean.DataBean dataBean = userVolunteerInfoBean.getData().get(j);
                        if (dataBean.getSchoolName() != null && dataBean.getSchoolName().equals(mSchoolCCBean.getName())) {
                            for (int i = 0; i < dataBean.getMajors().size(); i++) {
                                VolunteerFormItemBean.DataBean.MajorsBean majorsBean = dataBean.getMajors().get(i);
                                String majorName = majorsBean.getMajorName();
                                String sgName = majorsBean.getZy_id();
                                String sgInfoGroupName = "";
                                if (majorsBean.getSg_name() != null) {
                                    sgInfoGroupName = majorsBean.getSg_name();
                                }
                                String spname1 = s.getSpname();
                                String spcode1 = s.getSpcode();
                                String sg_name1 = s.getSg_name();
                                if (majorName.equals(spname1) && sgName.equals(spcode1) && sgInfoGroupName.equals(sg_name1)) {
                                    ordinary_flag = true;
                                    break;
                                }
                            }
                        }
                        if (ordinary_flag) {
                            addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_action_bg));
                            add_no.setText("已加入志愿");
                            add_img.setImageResource(R.drawable.chose_ic);
                        } else {
                            addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_bg));
                            add_no.setText("加入志愿表");
                            add_img.setImageResource(R.drawable.add_ic);
                        }
                        TextView finalAdd_no1 = add_no;
                        // Same add/remove toggle as in the no-entries case, except that type 3
                        // also applies a per-group major cap after its batch check.
                        addLayout.setOnClickListener(view -> {
                            if (finalAdd_no1.getText().equals("加入志愿表")) {
                                ProvinceConfigBean provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
                                // Type 2 only compares the number of form entries in this batch
                                // with the batch capacity. There is no per-school major cap in
                                // this branch.
                                if (provinceConfig.getVolunteer_type() == 2) {//按照批次录
                                    VolunteerFormItemBean volunteerFormItemBean = VolunteerHelper.getInstance(mContext)
                                            .getUserVolunteerInfoBean();
                                    int z = 0;
                                    for (int k = 0; k < volunteerFormItemBean.getData().size(); k++) {
                                        if (volunteerFormItemBean.getData().get(k).getBatch_name().equals(s.getLocal_batch_name())) {
                                            z = z + 1;
                                        }
                                    }
                                    int m = 0;
                                    for (int k = 0; k < provinceConfig.getBatch().size(); k++) {
                                        ProvinceConfigBean.BatchBean batchBean = provinceConfig.getBatch().get(k);
                                        if (batchBean.getBatch_name().equals(s.getLocal_batch_name())) {
                                            m = batchBean.getNum();
                                        }
                                    }
                                    if (z >= m) {
                                        ToastUtils.showShort("该批次院校已填满");
                                        return;
                                    }

                                } else if (provinceConfig.getVolunteer_type() == 3) {
                                    // Type 3 first applies the batch rule with the same-group
                                    // exception, reading a fresh copy of the form's entries for
                                    // the scan.
                                    VolunteerFormItemBean volunteerFormItemBean = VolunteerHelper.getInstance(mContext)
                                            .getUserVolunteerInfoBean();
                                    int z = 0;
                                    for (int k = 0; k < volunteerFormItemBean.getData().size(); k++) {
                                        if (volunteerFormItemBean.getData().get(k).getBatch_name().equals(s.getLocal_batch_name())) {
                                            z = z + 1;
                                        }
                                    }
                                    int m = 0;
                                    for (int k = 0; k < provinceConfig.getBatch().size(); k++) {
                                        ProvinceConfigBean.BatchBean batchBean = provinceConfig.getBatch().get(k);
                                        if (batchBean.getBatch_name().equals(s.getLocal_batch_name())) {
                                            m = batchBean.getNum();
                                        }
                                    }
                                    if (z >= m) {
                                        List<VolunteerFormItemBean.DataBean> data1 = VolunteerHelper.getInstance(mContext)
                                                .getUserVolunteerInfoBean().getData();
                                        boolean b = true;
                                        for (int k = 0; k < data1.size() && b; k++) {
                                            VolunteerFormItemBean.DataBean dataBean1 = data1.get(k);
                                            //如果该院校已存在，查找是否存在
                                            if (dataBean1.getSchoolName().equals(mSchoolCCBean.getName())) {
                                                b = false;
                                                for (int j1 = 0; j1 < dataBean1.getMajors().size(); j1++) {
                                                    VolunteerFormItemBean.DataBean.MajorsBean majorsBean1 = dataBean1.getMajors().get(j1);
                                                    String sg_name = majorsBean1.getSg_name();
                                                    if (sg_name.equals(mSchoolCCBean.getZy_groups().get(zyz).getSg_name())) {
                                                        b = false;
                                                        break;
                                                    }
                                                    b = true;
                                                }
                                            } else {
                                                b = true;
                                            }
                                        }
                                        if (b) {
                                            ToastUtils.showShort("该批次院校已填满");
                                            return;
                                        }
                                    }
                                    //专业
                                    int specialty_num = provinceConfig.getMajor_count();
                                    // This parses the stored JSON and expects a non-null result
                                    // with data, which holds here because this branch runs only
                                    // when the form has entries. z2 takes the major count of the
                                    // last entry for this school whose first major belongs to the
                                    // current group, so every such entry needs at least one major.
                                    VolunteerFormItemBean volunteerFormItemBean1 = GsonUtils.fromJson(VolunteerHelper.getInstance(mContext).getUserVolunteerInfo(), VolunteerFormItemBean.class);
                                    int z2 = 0;
                                    for (int k = 0; k < volunteerFormItemBean1.getData().size(); k++) {
                                        if (volunteerFormItemBean1.getData().get(k).getSchoolName().equals(mSchoolCCBean.getName())
                                                && (volunteerFormItemBean1.getData().get(k).getMajors().get(0)).getSg_name().equals(mSchoolCCBean.getZy_groups().get(zyz).getSg_name())) {
                                            z2 = volunteerFormItemBean1.getData().get(k).getMajors().size();
                                        }
                                    }
                                    // Example: a cap of 6 majors and a same-group entry already
                                    // listing 6 blocks the add, even when the batch check passed.
                                    if (z2 >= specialty_num) {
                                        ToastUtils.showShort("该院校专业已填满");
                                        return;
                                    }

                                } else {
                                    //专业
                                    int specialty_num = provinceConfig.getMajor_count();
                                    // Other types use the per-school major cap on a freshly parsed
                                    // form, then the batch count, where a school already in the
                                    // form is exempt.
                                    VolunteerFormItemBean volunteerFormItemBean = GsonUtils.fromJson(VolunteerHelper.getInstance(mContext)
                                            .getUserVolunteerInfo(), VolunteerFormItemBean.class);
                                    int z = 0;
                                    for (int k = 0; k < volunteerFormItemBean.getData().size(); k++) {
                                        if (volunteerFormItemBean.getData().get(k).getSchoolName().equals(mSchoolCCBean.getName())) {
                                            z = volunteerFormItemBean.getData().get(k).getMajors().size();
                                        }
                                    }
                                    if (z >= specialty_num) {
                                        ToastUtils.showShort("该院校专业已填满");
                                        return;
                                    }
                                    VolunteerFormItemBean userVolunteerInfoBean = VolunteerHelper.getInstance(mContext)
                                            .getUserVolunteerInfoBean();
                                    int b = 0;
                                    for (int k = 0; k < userVolunteerInfoBean.getData().size(); k++) {
                                        if (userVolunteerInfoBean.getData().get(k).getBatch_name().equals(s.getLocal_batch_name())) {
                                            b = b + 1;
                                        }
                                    }
                                    int m = 0;
                                    for (int k = 0; k < provinceConfig.getBatch().size(); k++) {
                                        ProvinceConfigBean.BatchBean batchBean = provinceConfig.getBatch().get(k);
                                        if (batchBean.getBatch_name().equals(s.getLocal_batch_name())) {
                                            m = batchBean.getNum();
                                        }
                                    }
                                    if (b >= m) {
                                        List<VolunteerFormItemBean.DataBean> data1 = VolunteerHelper.getInstance(mContext)
                                                .getUserVolunteerInfoBean().getData();
                                        boolean b1 = true;
                                        for (int k = 0; k < data1.size(); k++) {
                                            VolunteerFormItemBean.DataBean dataBean1 = data1.get(k);
                                            if (dataBean1.getSchoolName().equals(mSchoolCCBean.getName())) {
                                                b1 = false;
                                            }
                                        }
                                        if (b1) {
                                            ToastUtils.showShort("该批次院校已填满");
                                            return;
                                        }
                                    }
                                }
                                // Success path matching the one above: added style and label, then
                                // the listener with type 2, the current group index and the tier.
                                addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_action_bg));
                                finalAdd_no1.setText("已加入志愿");
                                finalAdd_img.setImageResource(R.drawable.chose_ic);
                                mIOnSelectProvinceListener.selectProvince(s, 2, zyz, mcwbType);
                            } else {
                                // Removal resets the button to the not-added state and reports
                                // type 1 without any quota check.
                                addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_bg));
                                finalAdd_no1.setText("加入志愿表");
                                finalAdd_img.setImageResource(R.drawable.add_ic);
                                mIOnSelectProvinceListener.selectProvince(s, 1, zyz, mcwbType);
                            }
                            // Updates the "我的志愿" count once the listener has been told, skipped
                            // when a quota toast returned early.
                            reZYBNum();
                        });
                    }
                }

                // A null subject-requirement field is shown as "不限". The other fields are turned
                // into text through string concatenation, so a null value shows as the text
                // "null".
                String info = s.getSg_infos() != null ? s.getSg_infos() : "不限";
                zynum.setText(s.getYear() + "年计划");
                sg_infos.setText(s.getSpname() + "");
                zydm.setText(s.getSpcode() + "");
                // Shows duration and tuition joined by a slash with the currency suffix, for
                // example "4/5000元" for a length of 4 and a tuition of 5000.
                xzxf.setText(s.getLength() + "/" + s.getTuition() + "元");
                jh.setText(s.getNum() + "");
                xkyq.setText(info + "");
                min.setText(s.getMin() + "");
                min_wc.setText(s.getMin_section() + "");
                LinearLayout id_c_ll = (LinearLayout) holder.getView(R.id.id_c_ll);
                TextView id_c_bfb = (TextView) holder.getView(R.id.id_c_bfb);
                TextView id_c_txt = (TextView) holder.getView(R.id.id_c_txt);

                // The risk card follows the tier: 2 is green with low risk, 1 is yellow with
                // medium risk, and any other value is red with high risk. The matching probability
                // text is stored on each bind.
                if (mcwbType == 2) {
                    id_c_ll.setBackground(mContext.getDrawable(R.drawable.green_card_bg));
                    id_c_bfb.setText("风险");
                    id_c_txt.setText("较小");
                    probability = "90%";
                } else if (mcwbType == 1) {
                    id_c_ll.setBackground(mContext.getDrawable(R.drawable.yellow_card_bg));
                    id_c_bfb.setText("风险");
                    id_c_txt.setText("适中");
                    probability = "60%";
                } else {
                    id_c_ll.setBackground(mContext.getDrawable(R.drawable.red_card_bg));
                    id_c_bfb.setText("风险");
                    id_c_txt.setText("较大");
                    probability = "20%";
                }
                zyLayout.setOnClickListener(view -> {
                    // Opening the major detail page first fetches an H5 code. If that request
                    // fails, a short message is shown, and a null data field opens nothing.
                    RetrofitRequest.getH5Code(scanForActivity(mContext), new IResponseCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            if (baseBean.getData() != null) {
                                String data = (String) baseBean.getData();
                                // Records the tap with the major's job id before the detail page
                                // opens.
                                UserBiz.getInstance().informationGathering(scanForActivity(mContext), "SelectMajorDialog",
                                        "1", "推荐-可报专业-专业", s.getJob_id() + "");
                                String province = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
                                // The detail URL appends the school id, the URL-encoded major
                                // name, the fetched code and the user's province to the base
                                // address in Config. Only the major name is encoded.
                                String webUrl = Config.TJMajorUrl + "?sid=" + s.getSid() + "&spname=" + Uri.encode(s.getSpname()) + "&code=" + data + "&province=" + province;
                                NormalWebActivity.start(mContext, webUrl, "专业详情");
                            }
                        }

                        @Override
                        public void onFail(OkHttpException e) {
                            ToastUtils.showShort(e.getEmsg());
                        }
                    });
                });
            }

            // A standalone form of the add/remove toggle for a given major and its button views.
            // It skips the per-school major cap for volunteer type 2, checks batch capacity when
            // the school is not yet in the form (count 0), and for type 3 allows a full batch only
            // when the school's scanned entry already holds a major from the current group.
            private void extracted(SchoolCCBean.ZyGroupsBean.ZyListBean bean, LinearLayout addLayout, TextView add_no, ImageView add_img) {
                //加入志愿表按钮
                if (add_no.getText().equals("加入志愿表")) {
                    VolunteerFormItemBean userVolunteerInfoBean = GsonUtils.fromJson(VolunteerHelper.getInstance(mContext).getUserVolunteerInfo(), VolunteerFormItemBean.class);
                    int count = 0;
                    for (int i = 0; i < userVolunteerInfoBean.getData().size(); i++) {
                        if (userVolunteerInfoBean.getData().get(i).getSchoolName().equals(mSchoolCCBean.getName())) {
                            count = userVolunteerInfoBean.getData().get(i).getMajors().size();
                        }
                    }
                    ProvinceConfigBean provinceConfig = UserBiz.getInstance().getProvinceConfig(UserBiz.getInstance().getUserInfoFromMMKV().getProvince());
                    int specialtyNum = provinceConfig.getMajor_count();
                    if (provinceConfig.getVolunteer_type() != 2) {
                        if (count >= specialtyNum) {
                            ToastUtils.showShort("该院校专业已填满");
                            return;
                        }
                    }

                    String batchName = bean.getLocal_batch_name();
                    VolunteerFormItemBean volunteerFormItemBean = VolunteerHelper.getInstance(mContext)
                            .getUserVolunteerInfoBean();
                    int z = 0;
                    for (int j = 0; j < volunteerFormItemBean.getData().size(); j++) {
                        if (volunteerFormItemBean.getData().get(j).getBatch_name().equals(batchName)) {
                            z = z + 1;
                        }
                    }
                    int m = 0;
                    for (int j = 0; j < provinceConfig.getBatch().size(); j++) {
                        ProvinceConfigBean.BatchBean batchBean = provinceConfig.getBatch().get(j);
                        if (batchBean.getBatch_name().equals(batchName)) {
                            m = batchBean.getNum();
                        }
                    }
                    // count is 0 when no entry for this school has majors, so adding would take a
                    // new batch slot and the batch must have room.
                    if (count == 0) {//没有承载专业说明这个院校没有被填入志愿表
                        //需要判断该批次是否已填满
                        if (z >= m) {
                            ToastUtils.showShort("该批次院校已填满");
                            return;
                        }
                    } else {//说明院校存在于志愿表中
                        boolean b;
                        // Unlike the inline type 3 check, this scan does not stop once b is false,
                        // so a later entry for another school sets b back to true. The outcome
                        // follows the last entry scanned.
                        if (provinceConfig.getVolunteer_type() == 3) {
                            b = true;
                            List<VolunteerFormItemBean.DataBean> data1 = userVolunteerInfoBean.getData();
                            for (int i = 0; i < data1.size(); i++) {
                                VolunteerFormItemBean.DataBean dataBean = data1.get(i);
                                //如果该院校已存在，查找是否存在
                                if (dataBean.getSchoolName().equals(mSchoolCCBean.getName())) {
                                    b = false;
                                    for (int j = 0; j < dataBean.getMajors().size(); j++) {
                                        VolunteerFormItemBean.DataBean.MajorsBean majorsBean = dataBean.getMajors().get(j);
                                        String sg_name = majorsBean.getSg_name();
                                        if (sg_name.equals(mSchoolCCBean.getZy_groups().get(zyz).getSg_name())) {
                                            b = false;
                                            break;
                                        }
                                        b = true;
                                    }
                                } else {
                                    b = true;
                                }
                            }
                        } else {
                            b = true;
                        }
                        if (provinceConfig.getVolunteer_type() != 3) {
                            if (z >= m) {
                                ToastUtils.showShort("该批次院校已填满");
                                return;
                            }
                        } else if (b) {
                            ToastUtils.showShort("该批次院校已填满");
                            return;
                        }
                    }
                    addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_action_bg));
                    add_no.setText("已加入志愿");
                    add_img.setImageResource(R.drawable.chose_ic);
                    mIOnSelectProvinceListener.selectProvince(bean, 2, zyz, mcwbType);
                } else {
                    addLayout.setBackground(mContext.getDrawable(R.drawable.shool_tab_zy_bg));
                    add_no.setText("加入志愿表");
                    add_img.setImageResource(R.drawable.add_ic);
                    mIOnSelectProvinceListener.selectProvince(bean, 1, zyz, mcwbType);
                }
            }
        };
        rvSelMajor.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelMajor.setAdapter(mAdapter);

    }

    /**
     * Always sets the group name and the tier tag text and background. Only the selected tab gets
     * the tier's background drawable and accent name colour; other tabs get the grey background
     * and dark text, which overrides the colour set just before.
     */
    private void setZYZItemUI(boolean isYes, SchoolCCBean.ZyGroupsBean item, LinearLayout id_ll_layout, TextView id_tv_zyz_name, TextView id_tv_zyz_bfb, int drawableId, String text, int drawableId2, int textColor) {
        id_tv_zyz_name.setText(item.getSg_name() + "");
        id_tv_zyz_bfb.setText(text);
        id_tv_zyz_bfb.setBackground(mContext.getDrawable(drawableId2));
        id_tv_zyz_name.setTextColor(mContext.getResources().getColor(textColor));
        if (isYes) {
            id_tv_zyz_name.setTextColor(mContext.getResources().getColor(textColor));
            id_ll_layout.setBackground(mContext.getDrawable(drawableId));
        } else {
            id_tv_zyz_name.setTextColor(mContext.getResources().getColor(R.color.FF333333));
            id_ll_layout.setBackground(mContext.getDrawable(R.drawable.grey_action_no));
        }
    }

    private void onclick() {
        // The back control only dismisses the dialog and reports nothing to the listener.
        ivBack.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Must be called before the user taps any add or remove button, because every toggle path
     * calls the listener directly.
     */
    public void setIOnSelectProvinceListener(IOnSelectProvinceListener mIOnSelectProvinceListener) {
        this.mIOnSelectProvinceListener = mIOnSelectProvinceListener;
    }

    /**
     * selectProvince receives the major, the action (2 for add, 1 for remove), the index of the
     * group that was current, and the dialog's tier.
     */
    public interface IOnSelectProvinceListener {
        void selectProvince(SchoolCCBean.ZyGroupsBean.ZyListBean zyListBean, int type, int selectIndex, int mcwbType_key);

        void selectMajorProvince(String type);
    }

    /**
     * Walks down the ContextWrapper base-context chain until it finds an Activity. It returns null
     * for a null context or a chain with no Activity. mContext is already an Activity, so the
     * first check returns it.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) return null;
        else if (context instanceof Activity) return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /**
     * Counts entries in the stored form, not individual majors, with null data treated as 0. For
     * example, three stored school entries give "我的志愿(3)".
     */
    private void reZYBNum() {
        int size = 0;
        if (VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean().getData() != null) {
            size = VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean().getData().size();
        }
        idTvZybNum.setText("我的志愿(" + size + ")");
    }
}

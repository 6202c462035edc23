/*
 * Shows and edits the user's saved application form for their province, with one horizontal tab
 * per admission batch from the province config and, under the selected tab, a fixed number of
 * slots that are either blank placeholders or saved school entries. onResume reloads the config
 * and either builds blank slots, when VolunteerHelper holds nothing, or first fetches the form
 * from the server and caches it in MMKV under "spf_volunteer". The tab click, setTab, the delete
 * confirmation and the major dialog's dismissal share one rebuild pattern: refresh mTitles, refill
 * mVolunteerFormItemList for the selected batch, merge saved entries in by index, then recount the
 * three totals in getProTypeData. Row buttons reorder entries through sortVolunteerForm, and both
 * adapters hold the same list objects that these steps clear and refill in place.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.bean.SchoolCCBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.bean.VolunteerTitleBean;
import com.alvabex.treasy.bean.VoluteerBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.util.VolunteerHelper;
import com.alvabex.treasy.weight.ConversationDialog;
import com.alvabex.treasy.weight.RationalityAnalysisDialog;
import com.alvabex.treasy.weight.SelectMajorDialog;
import com.alvabex.treasy.weight.SelectVolunteerIndexDialog;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VolunteerActivity extends BaseActivity {

    @BindView(R.id.id_tv_zyb_name)
    TextView idTvZybName;
    @BindView(R.id.id_tv_province)
    TextView idTvProvince;
    @BindView(R.id.id_tv_subject)
    TextView idTvSubject;
    @BindView(R.id.id_tv_score)
    TextView idTvScore;
    @BindView(R.id.id_tv_pc)
    TextView idTvPc;
    @BindView(R.id.id_rv_title)
    RecyclerView idRvTitle;
    @BindView(R.id.id_rv_content_list)
    RecyclerView idRvContentList;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_ll_share_form)
    LinearLayoutCompat idLlShareForm;
    @BindView(R.id.id_iv_zj)
    ImageView idIvZj;
    @BindView(R.id.id_tv_cc)
    TextView idTvCc;
    @BindView(R.id.id_tv_wt)
    TextView idTvWt;
    @BindView(R.id.id_tv_bd)
    TextView idTvBd;
    /**
     * One title per entry of provinceConfigBean.getBatch(), in the same order, so selectTitle
     * indexes both this list and the batch list.
     */
    private List<VolunteerTitleBean> mTitles = new ArrayList<>();

    /**
     * Slots of the selected batch, with size equal to that batch's getNum(); slot i holds either a
     * blank DataBean with index i or the saved entry whose getIndex() is i. mSchoolAdapter keeps
     * this exact list, so it is cleared and refilled rather than reassigned.
     */
    private List<VolunteerFormItemBean.DataBean> mVolunteerFormItemList = new ArrayList<>();

    /**
     * Both adapters are created in initViews, and every rebuild path calls notifyDataSetChanged on
     * them, so they must exist before onResume first runs.
     */
    private CommonAdapter mTitleAdapter;
    private CommonAdapter mSchoolAdapter;

    /**
     * Overwritten from the user's stored info in initParams and again on each full onResume;
     * besides loading the config, it picks the major padding size.
     */
    private String mProvince = "北京";//考生所在省份
    /**
     * Batch whose saved entries getProTypeData counts and whose entries sortVolunteerForm
     * renumbers; it is set to the selected tab's title on every rebuild.
     */
    private String mCurrentBatchName = "本科批";//当前汇总的批次名字
    /**
     * Holds the selected tab's title; it is passed to SchoolTabActivity and to addSchool, so a
     * school chosen from this screen is filed under the batch on display.
     */
    private String zyb_pc = "";
    private ProvinceConfigBean provinceConfigBean;
    /**
     * Index of the selected tab, starting at 0, and it is kept across resumes;
     * batch.get(selectTitle) throws if the province config has fewer batches than this index.
     */
    private int selectTitle = 0;
    /**
     * Set from a row's probability text just before getRecDetail: "90%" gives 2, "60%" gives 1,
     * "20%" gives 0, and any other text keeps the previous value. It is also handed to
     * SelectMajorDialog.
     */
    private int probabilityLevel = 1;
    private boolean itemSchoolFlag = true;

    /**
     * Read once in initParams; the title rebuilds add tabs only when it is non-null, while
     * onResume reads fresh user info for the header texts.
     */
    private UserInfoBean userInfoBean;
    /**
     * Cleared by the major dialog's selectMajorProvince callback; the next onResume still updates
     * the expert icon, then restores the flag and returns without reloading, so exactly one resume
     * skips the rebuild.
     */
    private boolean isReData = true;

    /**
     * Dereferences the stored user info and its province config directly, so both must already be
     * saved before this screen opens.
     */
    @Override
    protected void initParams() {
        userInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();
        mProvince = userInfoBean.getProvince();
        provinceConfigBean = UserBiz.getInstance().getProvinceConfig(mProvince);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volunteer;
    }

    /**
     * Builds the toolbar inset, the expert button, the tab adapter and the slot adapter; nothing
     * is loaded here, because the data is filled in later by onResume.
     */
    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(mToolbar).init();
        idIvZj.setVisibility(View.VISIBLE);
        idIvZj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the one channel whose VOL_CHANNEL meta value matches the listed string, the
                // expert page opens only when the SPF_IS_LOGIN flag is true and the login flow
                // starts otherwise; every other channel opens the page directly.
                if (GkAppUtils.getMetaValue("VOL_CHANNEL").equals("3273")) {
                    if (MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                        NormalWebZJActivity.start(VolunteerActivity.this, Config.URL_ZJ_1V1, "专家1对1", 1);
                    } else {
                        UserBiz.getInstance().userLogin(VolunteerActivity.this);
                    }
                } else {
                    NormalWebZJActivity.start(VolunteerActivity.this, Config.URL_ZJ_1V1, "专家1对1", 1);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // Binds each batch title with a count text built from the saved-entry count and the slot
        // count.
        mTitleAdapter = new CommonAdapter<VolunteerTitleBean>(this, R.layout.rv_item_volunteer_title, mTitles) {
            @Override
            protected void convert(ViewHolder holder, final VolunteerTitleBean bean, final int position) {
                // Only the first tab gets the background with a rounded top-left corner, so it
                // lines up with the container's corner.
                if (position == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.selector_left_top_cornerwhite_bg);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.selector_white_bg);
                }
                TextView title = holder.getView(R.id.id_tv_undergraduate_name);
                TextView num = holder.getView(R.id.id_tv_undergraduate_num);
                ImageView iv = holder.getView(R.id.id_iv_undergraduate_indicator);
                title.setText(bean.getTitle());
                // For example, a batch with 45 slots and 2 saved entries shows "（2/45）", where
                // getNum comes from getBatchVolunteerNum at build time.
                num.setText("（" + bean.getNum() + "/" + bean.getMaxNum() + "）");
                // The selected tab shows its indicator and the highlight colour, and every other
                // tab hides the indicator and uses grey, so flipping setSelect and notifying is
                // enough to move the highlight.
                if (bean.isSelect()) {
                    iv.setVisibility(View.VISIBLE);
                    title.setTextColor(ContextCompat.getColor(VolunteerActivity.this, R.color.c1495ff));
                    num.setTextColor(ContextCompat.getColor(VolunteerActivity.this, R.color.c1495ff));
                } else {
                    iv.setVisibility(View.GONE);
                    title.setTextColor(ContextCompat.getColor(VolunteerActivity.this, R.color.c979797));
                    num.setTextColor(ContextCompat.getColor(VolunteerActivity.this, R.color.c979797));
                }
            }
        };
        idRvTitle.setLayoutManager(manager);
        idRvTitle.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Marks only the tapped title as selected and records its index and title before
                // the slots are rebuilt, because the rebuild below reads selectTitle.
                for (int i = 0; i < mTitles.size(); i++) {
                    if (position == i) {
                        selectTitle = position;
                        mTitles.get(i).setSelect(true);
                        zyb_pc = mTitles.get(i).getTitle();
                    } else {
                        mTitles.get(i).setSelect(false);
                    }
                }
                mCurrentBatchName = mTitles.get(position).getTitle();
                mTitleAdapter.notifyDataSetChanged();
                mVolunteerFormItemList.clear();

                // Creates getNum() blank slots numbered from 0; for example, a batch with num 3
                // gets slots with indexes 0, 1 and 2, so every saved index from 0 to 2 has a place
                // to land.
                List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
                for (int i = 0; i < batch.get(selectTitle).getNum(); i++) {
                    VolunteerFormItemBean.DataBean itemBean;
                    itemBean = new VolunteerFormItemBean.DataBean();
                    itemBean.setIndex(i);
                    mVolunteerFormItemList.add(itemBean);
                    mCurrentBatchName = mTitles.get(selectTitle).getTitle();
                }
                // Saved entries of the selected batch replace blank slots by their stored index;
                // an index at or above the slot count makes set throw IndexOutOfBoundsException.
                VolunteerFormItemBean userVolunteerInfoBean = VolunteerHelper.getInstance(VolunteerActivity.this).getUserVolunteerInfoBean();
                if (userVolunteerInfoBean.getData() != null) {
                    List<VolunteerFormItemBean.DataBean> data = userVolunteerInfoBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {
                            VolunteerFormItemBean.DataBean dataBean = data.get(i);
                            // For volunteer types other than 2, the majors list is padded with
                            // empty MajorsBean items up to majorSize: 6 by default, 4 or 5 for the
                            // two named provinces. The outer check compares against 6, so for
                            // example a 5-item list in a province capped at 4 passes that check,
                            // but the loop then adds nothing; lists are never trimmed. The padding
                            // changes the saved entry's own list.
                            if (provinceConfigBean.getVolunteer_type() != 2) {
                                if (dataBean.getMajors().size() < 6) {
                                    List<VolunteerFormItemBean.DataBean.MajorsBean> majors = dataBean.getMajors();
                                    int majorSize = 6;
                                    if (mProvince.equals("上海")) {
                                        majorSize = 4;
                                    } else if (mProvince.equals("河南")) {
                                        majorSize = 5;
                                    }
                                    for (int j = majors.size(); j < majorSize; j++) {
                                        majors.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                                    }
                                }
                            }
                            mVolunteerFormItemList.set(dataBean.getIndex(), dataBean);
                        }
                    }
                }
                // The slot list is refreshed before the totals, and getProTypeData reads
                // mCurrentBatchName, which was just set to the tapped title.
                mSchoolAdapter.notifyDataSetChanged();
                getProTypeData();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        idRvTitle.setLayoutManager(manager);

        // Binds one slot: a blank slot, meaning an empty school name, shows a numbered placeholder
        // that opens the school picker for that slot position and batch; a filled slot shows the
        // school card with its actions and its majors list.
        mSchoolAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean>(this, R.layout.rv_item_volunteer_form, mVolunteerFormItemList) {

            @Override
            protected void convert(ViewHolder holder, final VolunteerFormItemBean.DataBean dataBean, final int position) {
                RelativeLayout rl_no_volunteer = holder.getView(R.id.id_rl_no_volunteer);
                LinearLayoutCompat ll_yes_volunteer = holder.getView(R.id.id_ll_yes_volunteer);
                RelativeLayout rl_onclick = holder.getView(R.id.id_rl_school_onclick);
                // An empty listener still makes this area clickable, so taps on it are consumed
                // there and do not reach the views beneath.
                rl_onclick.setOnClickListener(onclick -> {
                });
                if (TextUtils.isEmpty(dataBean.getSchoolName())) {
                    rl_no_volunteer.setVisibility(View.VISIBLE);
                    ll_yes_volunteer.setVisibility(View.GONE);
                    // The placeholder numbers from the adapter position, while filled cards below
                    // number from the entry's stored index; the two agree as long as entries sit
                    // at their index.
                    holder.setText(R.id.id_tv_no_index, "院校志愿" + (position + 1));
                    rl_no_volunteer.setOnClickListener(onclick -> {
                        SchoolTabActivity.start(VolunteerActivity.this, position, zyb_pc);
                    });
                } else {
                    rl_no_volunteer.setVisibility(View.GONE);
                    ll_yes_volunteer.setVisibility(View.VISIBLE);
                    LinearLayoutCompat ll_sort = holder.getView(R.id.id_ll_yes_sort);
                    LinearLayoutCompat ll_delete = holder.getView(R.id.id_ll_yes_delete);
                    LinearLayoutCompat ll_up = holder.getView(R.id.id_ll_yes_up);
                    LinearLayoutCompat ll_down = holder.getView(R.id.id_ll_yes_down);
                    TextView tv_school_name = holder.getView(R.id.id_tv_yes_school_name);
                    TextView tv_sgName = holder.getView(R.id.tv_sgname);
                    TextView tv_zs_code = holder.getView(R.id.id_tv_yes_zscode);
                    TextView tv_volunteer_index = holder.getView(R.id.id_tv_yes_index);
                    RelativeLayout rl_pro_bg = holder.getView(R.id.id_rl_yes_pro_bg);
                    RecyclerView rv_major = holder.getView(R.id.id_rv_yes_major);


                    // The label depends on the province's volunteer type (1, 2 or 3), and any
                    // other type leaves whatever text the recycled view already held.
                    switch (provinceConfigBean.getVolunteer_type()) { //志愿表样式  1传统院校  2院校专业  3院校专业组
                        case 1: {
                            tv_volunteer_index.setText("院校\n志愿" + (dataBean.getIndex() + 1));
                            break;
                        }
                        case 2: {
                            tv_volunteer_index.setText("志愿" + (dataBean.getIndex() + 1));
                            break;
                        }
                        case 3: {
                            tv_volunteer_index.setText("院校\n专业组" + (dataBean.getIndex() + 1));
                            break;
                        }
                    }
                    holder.setText(R.id.id_tv_pro, dataBean.getProbability());
                    tv_school_name.setText(dataBean.getSchoolName());
                    // Filled rows need at least one major, because get(0) is read here. An empty
                    // group name clears the text.
                    if (!TextUtils.isEmpty(dataBean.getMajors().get(0).getSg_name())) {
                        tv_sgName.setText("" + dataBean.getMajors().get(0).getSg_name());
                    } else {
                        tv_sgName.setText("");
                    }
                    tv_zs_code.setText("招生代码" + dataBean.getZs_code() + "   专业服从调剂");
                    // Probability type 0, 1 and 2 select the red, yellow and green backgrounds;
                    // these are the same three codes that getProTypeData counts into its three
                    // totals.
                    switch (dataBean.getSchoolProType()) {
                        case 0: {
                            rl_pro_bg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_red);
                            break;
                        }
                        case 1: {
                            rl_pro_bg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_yellow);
                            break;
                        }
                        case 2: {
                            rl_pro_bg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_green);
                            break;
                        }
                    }
                    // Each action first calls ButtonDelayUtil.isFastClick(1000) and ignores the
                    // tap when it returns false. Sorting offers one target per slot, and picking
                    // the row's own position is ignored.
                    ll_sort.setOnClickListener(onclick -> {
                        if (!ButtonDelayUtil.isFastClick(1000)) {
                            return;
                        }
                        SelectVolunteerIndexDialog selectVolunteerIndexDialog = new SelectVolunteerIndexDialog(VolunteerActivity.this, mVolunteerFormItemList.size());
                        selectVolunteerIndexDialog.show();
                        selectVolunteerIndexDialog.setOnSelectIndexListener(selectIndex -> {
                            if (position == selectIndex) return;
                            sortVolunteerForm(position, selectIndex);
                        });
                    });
                    // The deletion happens only from the confirm dialog's right button; the left
                    // button just closes it.
                    ll_delete.setOnClickListener(onclick -> {
                        if (!ButtonDelayUtil.isFastClick(1000)) {
                            return;
                        }
                        final ConversationDialog conversationDialog = new ConversationDialog(VolunteerActivity.this).builder();
                        conversationDialog.setBtnText(R.string.delete);
                        conversationDialog.setGravity(Gravity.CENTER);
                        conversationDialog.settitlemessage(getResources().getString(R.string.delete_info));
                        conversationDialog.setOnClickListener(new ConversationDialog.OnClickListener() {
                            @Override
                            public void clickRightBtn() {
                                // Removes the entry from the saved store, then blanks the slot in
                                // place, so the slot count stays equal to the batch's getNum().
                                VolunteerHelper.getInstance(VolunteerActivity.this).delSchool(mVolunteerFormItemList.get(position));
                                mVolunteerFormItemList.set(position, new VolunteerFormItemBean.DataBean());
                                mSchoolAdapter.notifyDataSetChanged();
                                // Titles are rebuilt so the "(saved/max)" count of the current tab
                                // drops by one, and the selection stays at selectTitle.
                                mTitles.clear();
                                List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
                                if (userInfoBean != null) {
                                    for (int i = 0; i < batch.size(); i++) {
                                        ProvinceConfigBean.BatchBean batchBean = batch.get(i);
                                        if (i == selectTitle) {
                                            mTitles.add(new VolunteerTitleBean(batchBean.getBatch_name(), getBatchVolunteerNum(batchBean.getBatch_name()), batchBean.getNum(), true));
                                            zyb_pc = batchBean.getBatch_name();
                                        } else {
                                            mTitles.add(new VolunteerTitleBean(batchBean.getBatch_name(), getBatchVolunteerNum(batchBean.getBatch_name()), batchBean.getNum(), false));
                                        }
                                    }
                                }
                                mTitleAdapter.notifyDataSetChanged();
                                getProTypeData();
                                conversationDialog.dismiss();
                            }

                            @Override
                            public void clickLeftBtn() {
                                conversationDialog.dismiss();
                            }
                        });
                        conversationDialog.show();
                    });
                    ll_up.setOnClickListener(onclick -> {
                        if (!ButtonDelayUtil.isFastClick(1000)) {
                            return;
                        }
                        // The first slot has nothing above it, so an up tap there does nothing;
                        // the down button below likewise ignores the last slot.
                        if (position == 0) {
                            return;
                        }
                        sortVolunteerForm(position, position - 1);
                    });
                    ll_down.setOnClickListener(onclick -> {
                        if (!ButtonDelayUtil.isFastClick(1000)) {
                            return;
                        }
                        if (position >= mVolunteerFormItemList.size() - 1) {
                            return;
                        }
                        sortVolunteerForm(position, position + 1);
                    });
                    CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean> commonAdapter = null;
                    // A new adapter over this entry's majors list is built on every bind, so any
                    // padding done during a rebuild appears here as extra rows.
                    commonAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean>(VolunteerActivity.this, R.layout.rv_item_add_volunteer_major, dataBean.getMajors()) {
                        @Override
                        protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean.MajorsBean bean, int position) {
                            TextView index = holder.getView(R.id.id_tv_index);
                            TextView content = holder.getView(R.id.id_tv_content);
                            // Majors are numbered from 1 by their position within this entry.
                            index.setText(position + 1 + "");
                            // A null major name marks a padding row, which shows the add prompt in
                            // the accent colour. With a non-empty tb_sp_code, the zy_id is put in
                            // brackets before the name; for example, zy_id 01 and name N with an
                            // empty detail give "[01]N".
                            if (bean.getMajorName() != null) {
                                if (TextUtils.isEmpty(bean.getTb_sp_code())) {
                                    content.setText(bean.getMajorName() + bean.getSp_detail());
                                } else {
                                    content.setText("[" + bean.getZy_id() + "]" + bean.getMajorName() + bean.getSp_detail());
                                }
                                content.setTextColor(ContextCompat.getColor(VolunteerActivity.this, R.color.text_33));
                            } else {
                                content.setText("点击添加");
                                content.setTextColor(ContextCompat.getColor(VolunteerActivity.this, R.color.c008CFF));
                            }
                        }
                    };
                    rv_major.setAdapter(commonAdapter);
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            if (!ButtonDelayUtil.isFastClick(1000)) {
                                return;
                            }
                            // The probability text picks the level; for example, "60%" sets 1, and
                            // the request below then sends 2.
                            if (dataBean.getProbability().equals("90%")) {
                                probabilityLevel = 2;
                            } else if (dataBean.getProbability().equals("60%")) {
                                probabilityLevel = 1;
                            } else if (dataBean.getProbability().equals("20%")) {
                                probabilityLevel = 0;
                            }
                            // This flag blocks a second getRecDetail request from taps that arrive
                            // while one is still in flight. It is cleared before the request and
                            // set back in onSuccess, after the dialog has been shown, or in onFail.
                            if (itemSchoolFlag) {
                                itemSchoolFlag = false;

                                // The request sends the level plus one, the row's school code and
                                // a fixed 1.
                                RetrofitRequest.getRecDetail(VolunteerActivity.this, probabilityLevel + 1, dataBean.getSchoolCode(), 1, new IResponseCallBack<BaseBean<List<SchoolCCBean>>>() {
                                    @Override
                                    public void onSuccess(BaseBean<List<SchoolCCBean>> data) {
                                        // The dialog is built from the first element of the
                                        // response list, so a success response must carry at least
                                        // one SchoolCCBean.
                                        SelectMajorDialog selectMajorDialog = new SelectMajorDialog(VolunteerActivity.this, data.getData().get(0), probabilityLevel, 0);
                                        selectMajorDialog.show();
                                        selectMajorDialog.setIOnSelectProvinceListener(new SelectMajorDialog.IOnSelectProvinceListener() {
                                            @Override
                                            public void selectProvince(SchoolCCBean.ZyGroupsBean.ZyListBean zyListBean, int select, int selectMajor, int zygPos) {
                                                // select 1 removes the chosen major from the saved
                                                // store; any other value adds it with this row's
                                                // probability, the chosen major index, -1, the
                                                // current batch and the group position.
                                                if (select == 1) {
                                                    VolunteerHelper.getInstance(VolunteerActivity.this).delSchool(data.getData().get(0), zyListBean);
                                                } else {
                                                    VolunteerHelper.getInstance(VolunteerActivity.this).addSchool(data.getData().get(0), zyListBean, dataBean.getProbability(), selectMajor, -1, zyb_pc, zygPos);
                                                }
                                            }

                                            @Override
                                            public void selectMajorProvince(String gz) {
                                                // Clearing isReData makes the next onResume keep the
                                                // current screen instead of reloading it.
                                                isReData = false;
                                            }
                                        });
                                        // On dismissal, the titles, the slots and the padding
                                        // merge are rebuilt in the same order as a tab click, so
                                        // additions and removals made in the dialog show in
                                        // counts, slots and totals.
                                        selectMajorDialog.setOnDismissListener(dialogInterface -> {
                                            mTitles.clear();
                                            mVolunteerFormItemList.clear();
                                            List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
                                            if (userInfoBean != null) {
                                                for (int i = 0; i < batch.size(); i++) {
                                                    ProvinceConfigBean.BatchBean batchBean = batch.get(i);
                                                    if (i == selectTitle) {
                                                        mTitles.add(new VolunteerTitleBean(batchBean.getBatch_name(), getBatchVolunteerNum(batchBean.getBatch_name()), batchBean.getNum(), true));
                                                        zyb_pc = batchBean.getBatch_name();
                                                    } else {
                                                        mTitles.add(new VolunteerTitleBean(batchBean.getBatch_name(), getBatchVolunteerNum(batchBean.getBatch_name()), batchBean.getNum(), false));
                                                    }
                                                }
                                            }
                                            mTitleAdapter.notifyDataSetChanged();
                                            for (int i = 0; i < batch.get(selectTitle).getNum(); i++) {
                                                VolunteerFormItemBean.DataBean itemBean;
                                                itemBean = new VolunteerFormItemBean.DataBean();
                                                itemBean.setIndex(i);
                                                mVolunteerFormItemList.add(itemBean);
                                                mCurrentBatchName = mTitles.get(selectTitle).getTitle();
                                            }
                                            VolunteerFormItemBean userVolunteerInfoBean = VolunteerHelper.getInstance(VolunteerActivity.this).getUserVolunteerInfoBean();
                                            if (userVolunteerInfoBean.getData() != null) {
                                                List<VolunteerFormItemBean.DataBean> volunteerData = userVolunteerInfoBean.getData();
                                                for (int i = 0; i < volunteerData.size(); i++) {
                                                    if (volunteerData.get(i).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {
                                                        VolunteerFormItemBean.DataBean dataBean = volunteerData.get(i);
                                                        if (provinceConfigBean.getVolunteer_type() != 2) {
                                                            if (dataBean.getMajors().size() < 6) {
                                                                List<VolunteerFormItemBean.DataBean.MajorsBean> majors = dataBean.getMajors();
                                                                int majorSize = 6;
                                                                if (mProvince.equals("上海")) {
                                                                    majorSize = 4;
                                                                } else if (mProvince.equals("河南")) {
                                                                    majorSize = 5;
                                                                }
                                                                for (int j = majors.size(); j < majorSize; j++) {
                                                                    majors.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                                                                }
                                                            }
                                                        }
                                                        mVolunteerFormItemList.set(dataBean.getIndex(), dataBean);
                                                    }
                                                }
                                                mSchoolAdapter.notifyDataSetChanged();
                                            }
                                            getProTypeData();

                                        });

                                        // Runs as soon as the dialog is shown, not when it closes,
                                        // so another major tap can start a new request while this
                                        // dialog is open.
                                        itemSchoolFlag = true;
                                    }

                                    @Override
                                    public void onFail(OkHttpException failuer) {
                                        itemSchoolFlag = true;
                                        // On failure the flag is reset first, so a retry tap is
                                        // accepted, and the server's error message is shown.
                                        ToastUtils.showShort(failuer.getEmsg());
                                    }
                                });
                            }

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                }
            }
        };
        idRvContentList.setLayoutManager(new LinearLayoutManager(this));
        idRvContentList.setAdapter(mSchoolAdapter);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Runs on every return to the screen, so the form reflects changes made in the picker or
     * preview screens unless isReData asks for a skip.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // A volunteer value of 0 in Config.ZJMODEL hides the expert button and any other value
            // shows it; a JSONException is printed and leaves the button as it was.
            if (Config.ZJMODEL.getInt("volunteer") == 0) {
                idIvZj.setVisibility(View.GONE);
            } else {
                idIvZj.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The expert icon is updated before this check, so even a skipped resume applies the
        // config.
        if (!isReData) {
            isReData = true;
            return;
        }
        // Province and config are read again, so a province changed in the stored user info takes
        // effect on each full resume.
        mProvince = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
        provinceConfigBean = UserBiz.getInstance().getProvinceConfig(mProvince);
        List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
        // With nothing saved, the header comes from the local user info and every slot of the
        // selected batch is blank, so no merge step is needed.
        if (VolunteerHelper.getInstance(VolunteerActivity.this).getUserVolunteerInfo().isEmpty()) {
            UserInfoBean userInfoFromMMKV = UserBiz.getInstance().getUserInfoFromMMKV();
            idTvZybName.setText("志愿表");
            idTvProvince.setText(userInfoFromMMKV.getProvince() + "");
            idTvSubject.setText(userInfoFromMMKV.getSubject() + "");
            idTvScore.setText(userInfoFromMMKV.getScore() + "");
            idTvPc.setText(userInfoFromMMKV.getBatch() + "");
            mTitles.clear();
            if (userInfoBean != null) {
                for (int i = 0; i < batch.size(); i++) {
                    ProvinceConfigBean.BatchBean batchBean = batch.get(i);
                    if (i == selectTitle) {
                        mTitles.add(new VolunteerTitleBean(batchBean.getBatch_name(), getBatchVolunteerNum(batchBean.getBatch_name()), batchBean.getNum(), true));
                        zyb_pc = batchBean.getBatch_name();
                    } else {
                        mTitles.add(new VolunteerTitleBean(batchBean.getBatch_name(), getBatchVolunteerNum(batchBean.getBatch_name()), batchBean.getNum(), false));
                    }
                }
            }
            mTitleAdapter.notifyDataSetChanged();
            mVolunteerFormItemList.clear();
            for (int i = 0; i < batch.get(selectTitle).getNum(); i++) {
                VolunteerFormItemBean.DataBean itemBean;
                itemBean = new VolunteerFormItemBean.DataBean();
                itemBean.setIndex(i);
                mVolunteerFormItemList.add(itemBean);
                mCurrentBatchName = mTitles.get(selectTitle).getTitle();
            }
            mSchoolAdapter.notifyDataSetChanged();
            getProTypeData();
        } else {
            // Otherwise the server copy is fetched, its zyb_data string is stored under
            // "spf_volunteer", and the header comes from the server's user fields.
            RetrofitRequest.getVolunteer(this, new IResponseCallBack<BaseBean<VoluteerBean>>() {
                @Override
                public void onSuccess(BaseBean<VoluteerBean> data) {
                    String zyb_data = data.getData().getZyb_data();
                    MMKV.defaultMMKV().encode("spf_volunteer", zyb_data);
                    idTvZybName.setText("志愿表");
                    idTvProvince.setText(data.getData().getUser().getProvince() + "");
                    idTvSubject.setText(data.getData().getUser().getSubject() + "");
                    idTvScore.setText(data.getData().getUser().getScore() + "");
                    idTvPc.setText(data.getData().getUser().getBatch() + "");
                    mTitles.clear();
                    mVolunteerFormItemList.clear();

                    List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
                    if (userInfoBean != null) {
                        for (int i = 0; i < batch.size(); i++) {
                            ProvinceConfigBean.BatchBean batchBean = batch.get(i);
                            if (i == selectTitle) {
                                mTitles.add(new VolunteerTitleBean(batchBean.getBatch_name(), getBatchVolunteerNum(batchBean.getBatch_name()), batchBean.getNum(), true));
                                zyb_pc = batchBean.getBatch_name();
                            } else {
                                mTitles.add(new VolunteerTitleBean(batchBean.getBatch_name(), getBatchVolunteerNum(batchBean.getBatch_name()), batchBean.getNum(), false));
                            }
                        }
                    }
                    mTitleAdapter.notifyDataSetChanged();
                    for (int i = 0; i < batch.get(selectTitle).getNum(); i++) {
                        VolunteerFormItemBean.DataBean itemBean;
                        itemBean = new VolunteerFormItemBean.DataBean();
                        itemBean.setIndex(i);
                        mVolunteerFormItemList.add(itemBean);
                        mCurrentBatchName = mTitles.get(selectTitle).getTitle();
                    }
                    // The merge reads VolunteerHelper only after the MMKV write above has been
                    // made.
                    VolunteerFormItemBean userVolunteerInfoBean = VolunteerHelper.getInstance(VolunteerActivity.this).getUserVolunteerInfoBean();
                    if (userVolunteerInfoBean.getData() != null) {
                        List<VolunteerFormItemBean.DataBean> formMain = userVolunteerInfoBean.getData();
                        for (int i = 0; i < formMain.size(); i++) {
                            if (formMain.get(i).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {
                                VolunteerFormItemBean.DataBean dataBean = formMain.get(i);
                                if (provinceConfigBean.getVolunteer_type() != 2) {
                                    if (dataBean.getMajors().size() < 6) {
                                        List<VolunteerFormItemBean.DataBean.MajorsBean> majors = dataBean.getMajors();
                                        int majorSize = 6;
                                        if (mProvince.equals("上海")) {
                                            majorSize = 4;
                                        } else if (mProvince.equals("河南")) {
                                            majorSize = 5;
                                        }
                                        for (int j = majors.size(); j < majorSize; j++) {
                                            majors.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                                        }
                                    }
                                }
                                mVolunteerFormItemList.set(dataBean.getIndex(), dataBean);
                            }
                        }
                        mSchoolAdapter.notifyDataSetChanged();
                    }
                    getProTypeData();
                    // After loading, the view switches to the first tab with at least one saved
                    // entry; if no tab has one, the current selection stays.
                    for (int i = 0; i < mTitles.size(); i++) {
                        if (mTitles.get(i).getNum() > 0) {
                            setTab(i);
                            break;
                        }
                    }

                }

                // On failure nothing changes, so the screen keeps whatever it showed before this
                // resume.
                @Override
                public void onFail(OkHttpException failuer) {

                }
            });
        }
    }

    /**
     * Selects tab i from code with the same steps as a tab click; i must be a valid index into
     * mTitles and into the batch list.
     */
    public void setTab(int i) {
        for (int j = 0; j < mTitles.size(); j++) {
            if (i == j) {
                selectTitle = i;
                mTitles.get(j).setSelect(true);
                zyb_pc = mTitles.get(j).getTitle();
            } else {
                mTitles.get(j).setSelect(false);
            }
        }
        mCurrentBatchName = mTitles.get(i).getTitle();
        mTitleAdapter.notifyDataSetChanged();
        mVolunteerFormItemList.clear();

        List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
        for (int j = 0; j < batch.get(selectTitle).getNum(); j++) {
            VolunteerFormItemBean.DataBean itemBean;
            itemBean = new VolunteerFormItemBean.DataBean();
            itemBean.setIndex(j);
            mVolunteerFormItemList.add(itemBean);
            mCurrentBatchName = mTitles.get(selectTitle).getTitle();
        }
        VolunteerFormItemBean userVolunteerInfoBean = VolunteerHelper.getInstance(VolunteerActivity.this).getUserVolunteerInfoBean();
        if (userVolunteerInfoBean.getData() != null) {
            List<VolunteerFormItemBean.DataBean> data = userVolunteerInfoBean.getData();
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {
                    VolunteerFormItemBean.DataBean dataBean = data.get(j);
                    if (provinceConfigBean.getVolunteer_type() != 2) {
                        if (dataBean.getMajors().size() < 6) {
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majors = dataBean.getMajors();
                            int majorSize = 6;
                            if (mProvince.equals("上海")) {
                                majorSize = 4;
                            } else if (mProvince.equals("河南")) {
                                majorSize = 5;
                            }
                            for (int k = majors.size(); k < majorSize; k++) {
                                majors.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                            }
                        }
                    }
                    mVolunteerFormItemList.set(dataBean.getIndex(), dataBean);
                }
            }
        }
        mSchoolAdapter.notifyDataSetChanged();
        getProTypeData();
    }

    // Lists the ids its _ViewBinding wires to this method; it named id_tv_submit_zyb, which no
    // binding or layout has, in place of the bound id_ll_share_form (mended).
    @OnClick({
            R.id.id_ll_analyze,
            R.id.id_tv_export_form,
            R.id.id_ll_share_form})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_ll_analyze: {
                if (VolunteerHelper.getInstance(VolunteerActivity.this).getUserVolunteerInfo().isEmpty()) {
                    ToastUtils.showShort("志愿报不能为空");
                    return;
                }
                if (UserBiz.getInstance().getUserVipState()) {
                    if (!MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                        LoginActivity.start(this, 1);
                    } else {
                        RationalityAnalysisDialog dialog = new RationalityAnalysisDialog(this);
                        dialog.show();
                    }
                } else {
                    VipActivity.start(this);
                }
                break;
            }
            // Export opens the preview screen only when the saved form is non-empty, with no VIP
            // or login check.
            case R.id.id_tv_export_form: {
                if (VolunteerHelper.getInstance(VolunteerActivity.this).getUserVolunteerInfo().isEmpty()) {
                    ToastUtils.showShort("志愿报不能为空");
                    return;
                }
                VolunteerFormPreviewActivity.start(VolunteerActivity.this);
                break;
            }
        }
    }

    /**
     * Counts the saved entries of mCurrentBatchName by probability type; for example, types 0, 1,
     * 1, 2 and 5 give totals of 1, 2 and 1, and the 5 is not counted anywhere.
     */
    private void getProTypeData() {
        List<VolunteerFormItemBean.DataBean> volunteerFormListBtBatchName = VolunteerHelper.getInstance(VolunteerActivity.this).getVolunteerFormListBtBatchName(mCurrentBatchName);
        int cc = 0, wt = 0, bd = 0;
        for (int i = 0; i < volunteerFormListBtBatchName.size(); i++) {
            int schoolProType = volunteerFormListBtBatchName.get(i).getSchoolProType();
            switch (schoolProType) {
                case 0: {
                    cc++;
                    break;
                }
                case 1: {
                    wt++;
                    break;
                }
                case 2: {
                    bd++;
                    break;
                }
            }
        }
        idTvCc.setText("冲刺(" + cc + "所)");
        idTvWt.setText("稳妥(" + wt + "所)");
        idTvBd.setText("保底(" + bd + "所)");
    }

    /**
     * Swaps two slots both on screen and in storage. The beans exchange their index fields and
     * positions in the slot list, then the saved entries of the current batch that match each bean
     * get the matching new index, and the whole list is written back.
     */
    private void sortVolunteerForm(int position, int selectIndex) {
        VolunteerFormItemBean.DataBean dataBean = mVolunteerFormItemList.get(position);
        VolunteerFormItemBean.DataBean selectDataBean = mVolunteerFormItemList.get(selectIndex);
        dataBean.setIndex(selectIndex);
        selectDataBean.setIndex(position);
        //更新volunteerFormItemList
        mVolunteerFormItemList.set(selectIndex, dataBean);
        mVolunteerFormItemList.set(position, selectDataBean);
        //更新保存的志愿数据
        VolunteerFormItemBean userVolunteerInfoBean = VolunteerHelper.getInstance(VolunteerActivity.this).getUserVolunteerInfoBean();
        List<VolunteerFormItemBean.DataBean> data = userVolunteerInfoBean.getData();
        for (int i = 0; i < data.size(); i++) {
            // Only entries of the batch on display are renumbered, so entries of other batches
            // keep their indexes.
            if (!data.get(i).getBatch_name().equals(mCurrentBatchName)) {
                continue;
            }
            // Types 2 and 3 match a saved entry by school code plus first major name, because one
            // school can fill several slots there; other types match by school code alone. Every
            // saved entry in the batch needs at least one major for the get(0) calls.
            switch (provinceConfigBean.getVolunteer_type()) {
                case 2: {
                    if (!dataBean.getSchoolCode().isEmpty() && data.get(i).getSchoolCode().equals(dataBean.getSchoolCode()) && data.get(i).getMajors().get(0).getMajorName().equals(dataBean.getMajors().get(0).getMajorName())) {
                        data.get(i).setIndex(selectIndex);
                        Log.d("TAG", "sortVolunteerForm: " + selectIndex);
                    }
                    if (!dataBean.getSchoolCode().isEmpty() && data.get(i).getSchoolCode().equals(selectDataBean.getSchoolCode()) && data.get(i).getMajors().get(0).getMajorName().equals(selectDataBean.getMajors().get(0).getMajorName())) {
                        data.get(i).setIndex(position);
                        Log.d("TAG", "sortVolunteerForm: " + position);
                    }
                    break;
                }
                case 3: {
                    if (!dataBean.getSchoolCode().isEmpty() && data.get(i).getSchoolCode().equals(dataBean.getSchoolCode()) && data.get(i).getMajors().get(0).getMajorName().equals(dataBean.getMajors().get(0).getMajorName())) {
                        data.get(i).setIndex(selectIndex);
                    }
                    if (!dataBean.getSchoolCode().isEmpty() && data.get(i).getSchoolCode().equals(selectDataBean.getSchoolCode()) && data.get(i).getMajors().get(0).getMajorName().equals(selectDataBean.getMajors().get(0).getMajorName())) {
                        data.get(i).setIndex(position);
                    }
                    break;
                }
                default: {
                    // For example, swapping positions 0 and 2 that hold schools A and B sets A's
                    // saved index to 2 and B's to 0. The two checks run in order, so an entry
                    // matching both beans ends with position.
                    if (!dataBean.getSchoolCode().isEmpty() && data.get(i).getSchoolCode().equals(dataBean.getSchoolCode())) {
                        data.get(i).setIndex(selectIndex);
                    }
                    if (!dataBean.getSchoolCode().isEmpty() && data.get(i).getSchoolCode().equals(selectDataBean.getSchoolCode())) {
                        data.get(i).setIndex(position);
                    }
                    break;
                }
            }
        }
        // Writes the renumbered list back through VolunteerHelper, and only then redraws the
        // slots.
        VolunteerHelper.getInstance(VolunteerActivity.this).replaceVolunteerForm(data);
        if (mSchoolAdapter != null) mSchoolAdapter.notifyDataSetChanged();
    }

    /**
     * Gives the number of saved entries in a batch, which becomes the first figure in that tab's
     * count text.
     */
    private int getBatchVolunteerNum(String batch_name) {
        List<VolunteerFormItemBean.DataBean> volunteerFormListBtBatchName = VolunteerHelper.getInstance(VolunteerActivity.this).getVolunteerFormListBtBatchName(batch_name);
        return volunteerFormListBtBatchName.size();
    }

    /**
     * Starts the screen with no extras, because all of its data comes from MMKV, UserBiz and
     * VolunteerHelper.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VolunteerActivity.class);
        context.startActivity(intent);
    }
}

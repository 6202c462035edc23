/*
 * Shows the user's volunteer form as a row of batch tabs, taken from the province config, over a
 * fixed-length list of numbered slots for the selected batch. Each slot is either empty, and then
 * opens the school picker, or holds a stored school entry with its majors and up, down, sort and
 * delete actions. Every refresh follows the same path: clear mTitles and mVolunteerFormItemList,
 * rebuild one title per batch, create getNum() empty slots, drop each stored entry of the selected
 * batch into the slot named by its getIndex(), then recount the three chance categories in
 * getProTypeData. The adapters created in redata are bound to these two shared lists, so redata
 * has to run before extracted, setTab or any callback calls notifyDataSetChanged on them.
 * selectTitle, zyb_pc, mCurrentBatchName and the isReData and itemSchoolFlag flags are shared
 * across the click handlers, the network callbacks and onResume.
 */
package com.alvabex.treasy.fragment;

import android.app.Activity;
import android.content.DialogInterface;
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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.LoginActivity;
import com.alvabex.treasy.activity.NormalWebZJActivity;
import com.alvabex.treasy.activity.SchoolTabActivity;
import com.alvabex.treasy.activity.VipActivity;
import com.alvabex.treasy.activity.VolunteerFormPreviewActivity;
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
import com.alvabex.treasy.weight.LoadingDialog;
import com.alvabex.treasy.weight.RationalityAnalysisDialog;
import com.alvabex.treasy.weight.SelectMajorDialog;
import com.alvabex.treasy.weight.SelectVolunteerIndexDialog;
import com.alvabex.treasy.weight.VolunteerFormShareDialog;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Fragment screen for the volunteer form. All entry data is read from and written to
 * VolunteerHelper. The fragment only keeps the lists shown on screen for the selected batch.
 */
public class VolunteerFragment extends BaseFragment {


    /**
     * Expert button in the toolbar. onResume shows or hides it from Config.ZJMODEL, and initViews
     * sets its click handler.
     */
    @BindView(R.id.id_iv_zj)
    ImageView idIvZj;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Header title. Both refresh branches of extracted set it to "志愿表".
     */
    @BindView(R.id.id_tv_zyb_name)
    TextView idTvZybName;
    /**
     * Header batch text. It comes from the stored user info when there is no form, and from the
     * server's user block otherwise.
     */
    @BindView(R.id.id_tv_pc)
    TextView idTvPc;
    @BindView(R.id.id_tv_score)
    TextView idTvScore;
    @BindView(R.id.id_tv_subject)
    TextView idTvSubject;
    @BindView(R.id.id_tv_province)
    TextView idTvProvince;
    /**
     * Horizontal tab row with one item per batch in provinceConfigBean.getBatch().
     */
    @BindView(R.id.id_rv_title)
    RecyclerView idRvTitle;
    /**
     * Vertical slot list for the selected batch. It holds exactly getNum() rows after each
     * rebuild.
     */
    @BindView(R.id.id_rv_content_list)
    RecyclerView idRvContentList;

    /**
     * The three counters (冲刺, 稳妥, 保底) are written only by getProTypeData, from the stored entries
     * of mCurrentBatchName.
     */
    @BindView(R.id.id_tv_cc)
    TextView idTvCc;
    @BindView(R.id.id_tv_wt)
    TextView idTvWt;
    @BindView(R.id.id_tv_bd)
    TextView idTvBd;
    /**
     * Two-page banner. Page 0 and page 1 load different drawables and open the expert page under
     * different titles.
     */
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Recreated by redata and redata1 around mTitles. Callers change mTitles in place and then
     * notify this adapter.
     */
    private CommonAdapter mTitleAdapter;
    /**
     * Recreated by redata and redata1 around mVolunteerFormItemList. sortVolunteerForm checks it
     * for null before notifying.
     */
    private CommonAdapter mSchoolAdapter;

    /**
     * One VolunteerTitleBean per batch, in batch order, so a tab position is also an index into
     * provinceConfigBean.getBatch().
     */
    private List<VolunteerTitleBean> mTitles = new ArrayList<>();
    /**
     * Slot list for the selected batch. Slot i holds either an empty DataBean with index i or the
     * stored entry whose getIndex() is i.
     */
    private List<VolunteerFormItemBean.DataBean> mVolunteerFormItemList = new ArrayList<>();
    /**
     * Index of the selected tab and batch. extracted resets it to 0 when the current province has
     * fewer batches.
     */
    private int selectTitle = 0;
    /**
     * Replaced by the constructor and by every extracted call. Comparing it with "上海" and "河南"
     * decides how many major rows a filled entry is padded to.
     */
    private String mProvince = "北京";
    private String probability = "";
    /**
     * Batch whose stored entries getProTypeData counts. It is assigned inside the slot-building
     * loops, so a batch with zero slots leaves the previous name in place.
     */
    private String mCurrentBatchName = "本科批";
    /**
     * Name of the selected batch. It is passed to SchoolTabActivity for empty slots and to
     * addSchool when a major is added.
     */
    private String zyb_pc = "";
    /**
     * Chance level of the tapped entry: 2 for "90%", 1 for "60%", 0 for "20%". Any other string
     * keeps the last value. The request sends it plus one.
     */
    private int probabilityLevel = 1;
    private ProvinceConfigBean provinceConfigBean;
    private List<String> bannerList = new ArrayList<>();
    /**
     * True while no getRecDetail request is pending. It is cleared before the request and set
     * again in both onSuccess and onFail, so taps during a request are ignored.
     */
    private boolean itemSchoolFlag = true;
    /**
     * Set to false by the major dialog so that the next onResume skips extracted once. onResume
     * sets it back to true.
     */
    private boolean isReData = true;
    /**
     * Created on first use by the one-click fill and shown before requestZybList. Both callbacks
     * of that request dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read once when the fragment is built. Field initializers run before the constructor body, so
     * the constructor can already read its province. Later null checks on it only decide whether
     * titles are rebuilt.
     */
    private UserInfoBean userInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();
    @BindView(R.id.id_ll_share_form)
    LinearLayoutCompat idLlShareForm;

    /**
     * Returns a new fragment each time, with no arguments. The stored user info is read in the
     * constructor.
     */
    public static VolunteerFragment getInstance() {
        return new VolunteerFragment();
    }

    /**
     * Needs stored user info at construction to pick the province and its config. extracted reads
     * both again on each refresh, so later province changes are picked up.
     */
    public VolunteerFragment() {
        mProvince = userInfoBean.getProvince();
        provinceConfigBean = UserBiz.getInstance().getProvinceConfig(mProvince);
    }

    @Override
    protected void initParams() {

    }

    /**
     * Sets up the toolbar, the expert button and the banner, then calls redata so the adapters
     * exist before any refresh reaches them.
     */
    @Override
    protected void initViews() {
        // ImmersionBar pads the toolbar so the content sits below the status bar.
        ImmersionBar.with(this).titleBar(mToolbar).init();
        idIvZj.setVisibility(View.VISIBLE);
        idIvZj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the "VOL_CHANNEL" meta value is "3273", the expert page opens only if the
                // MMKV flag "SPF_IS_LOGIN" is true, and otherwise the login flow starts. Every
                // other channel opens the page directly.
                if (GkAppUtils.getMetaValue("VOL_CHANNEL").equals("3273")) {
                    if (MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                        NormalWebZJActivity.start(mContext, Config.URL_ZJ_1V1, "专家1对1", 1);
                    } else
                        UserBiz.getInstance().userLogin(mContext);
                } else
                    NormalWebZJActivity.start(mContext, Config.URL_ZJ_1V1, "专家1对1", 1);
            }
        });


        // The two strings are never read by onBindView. Only the list size (two pages) and the
        // position decide which drawable is loaded.
        bannerList.add("aa");
        bannerList.add("aa");
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter<String>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                if (position == 0) {
                    // RoundedCorners takes its radius in pixels, so the corner size here is 30 px
                    // on every screen density.
                    Glide.with(holder.itemView)
                            .load(R.drawable.volunteer_top_banner)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                } else {
                    Glide.with(holder.itemView)
                            .load(R.drawable.voluntter_btn_banner)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                }
            }
        };
        // The lifecycle observer ties the banner to the fragment's lifecycle, and the circle
        // indicator draws one dot per page.
        banner.setAdapter(bannerImageAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mContext));
        // Both pages open the same URL. Only the title passed to NormalWebZJActivity differs
        // between page 0 and page 1.
        bannerImageAdapter.setOnBannerListener((o, position) -> {
            if (position == 0) {
                NormalWebZJActivity.start(mContext, Config.URL_ZJ_1V1, "专家帮填");
            } else {
                NormalWebZJActivity.start(mContext, Config.URL_ZJ_1V1, "专家分析");
            }
        });

        // Only builds the adapters. The lists stay empty until onResume calls extracted.
        redata();
    }

    /**
     * Creates the tab adapter and the slot adapter over the shared lists and attaches them. It
     * fills no data, and the nested listeners close over the row position and entry that were
     * current at bind time.
     */
    private void redata() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

        mTitleAdapter = new CommonAdapter<VolunteerTitleBean>(mContext, R.layout.rv_item_volunteer_title, mTitles) {
            @Override
            protected void convert(ViewHolder holder, VolunteerTitleBean titleBean, int position) {
                // Only the first tab gets the background with the rounded top-left corner. Every
                // other tab gets the plain white selector.
                if (position == 0)
                    holder.itemView.setBackgroundResource(R.drawable.selector_left_top_cornerwhite_bg);
                else
                    holder.itemView.setBackgroundResource(R.drawable.selector_white_bg);
                TextView mTvUndergraduateName = holder.getView(R.id.id_tv_undergraduate_name);
                TextView mTvUndergraduateNum = holder.getView(R.id.id_tv_undergraduate_num);
                ImageView mIvUndergraduateIndicator = holder.getView(R.id.id_iv_undergraduate_indicator);

                mTvUndergraduateName.setText(titleBean.getTitle());
                // Shows stored count over slot count. For example, 3 stored entries in a 45-slot
                // batch read "（3/45）". The count is fixed when the title bean is built, so it
                // changes only when titles are rebuilt.
                mTvUndergraduateNum.setText("（" + titleBean.getNum() + "/" + titleBean.getMaxNum() + "）");

                // The selected tab shows its indicator and blue text. All others hide the
                // indicator and use gray, and this has to be reset on each bind because rows are
                // recycled.
                if (titleBean.isSelect()) {
                    mIvUndergraduateIndicator.setVisibility(View.VISIBLE);
                    mTvUndergraduateName.setTextColor(ContextCompat.getColor(mContext, R.color.c1495ff));
                    mTvUndergraduateNum.setTextColor(ContextCompat.getColor(mContext, R.color.c1495ff));

                } else {
                    mIvUndergraduateIndicator.setVisibility(View.GONE);
                    mTvUndergraduateName.setTextColor(ContextCompat.getColor(mContext, R.color.c979797));
                    mTvUndergraduateNum.setTextColor(ContextCompat.getColor(mContext, R.color.c979797));
                }
            }
        };
        idRvTitle.setLayoutManager(linearLayoutManager);
        idRvTitle.setAdapter(mTitleAdapter);

        // A tap on a tab goes through setTab, which reselects the tab and rebuilds the slot list
        // for that batch.
        mTitleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                setTab(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        idRvTitle.setLayoutManager(linearLayoutManager);


        // Renders one slot. An entry with an empty school name is drawn as an empty slot, and any
        // other entry is drawn as a filled card with its majors.
        mSchoolAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean>(mContext, R.layout.rv_item_volunteer_form, mVolunteerFormItemList) {
            @Override
            protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean schoolItem, int position) {
                RelativeLayout mRlNoVolunteer = holder.getView(R.id.id_rl_no_volunteer);
                LinearLayoutCompat mLlYesVolunteer = holder.getView(R.id.id_ll_yes_volunteer);

                RelativeLayout mRlSchoolOnclick = holder.getView(R.id.id_rl_school_onclick);
                // An empty listener still makes the row clickable, so taps on this area are
                // consumed and do nothing.
                mRlSchoolOnclick.setOnClickListener(v -> {

                });

                // TextUtils.isEmpty is true for both null and "", so freshly created DataBeans and
                // entries reset by delete both render as empty slots.
                if (TextUtils.isEmpty(schoolItem.getSchoolName())) {
                    mRlNoVolunteer.setVisibility(View.VISIBLE);
                    mLlYesVolunteer.setVisibility(View.GONE);

                    // The label uses the row position plus one. Row 0 reads "院校志愿1".
                    holder.setText(R.id.id_tv_no_index, "院校志愿" + (position + 1));

                    // Opens the school picker with this slot's position and the selected batch
                    // name, so the chosen school can be placed into this slot.
                    mRlNoVolunteer.setOnClickListener(v -> {
                        SchoolTabActivity.start(mContext, position, zyb_pc);
                    });

                } else {
                    mRlNoVolunteer.setVisibility(View.GONE);
                    mLlYesVolunteer.setVisibility(View.VISIBLE);

                    LinearLayoutCompat mLlYesSort = holder.getView(R.id.id_ll_yes_sort);
                    LinearLayoutCompat mLlYesDelete = holder.getView(R.id.id_ll_yes_delete);
                    LinearLayoutCompat mLlYesUp = holder.getView(R.id.id_ll_yes_up);
                    LinearLayoutCompat mLlYesDown = holder.getView(R.id.id_ll_yes_down);
                    TextView mIDTvYesSchoolName = holder.getView(R.id.id_tv_yes_school_name);
                    TextView mtvsgname = holder.getView(R.id.tv_sgname);
                    TextView mIDTvYesZsCode = holder.getView(R.id.id_tv_yes_zscode);
                    TextView mIDTvYesIndex = holder.getView(R.id.id_tv_yes_index);
                    RelativeLayout mRLYesProBg = holder.getView(R.id.id_rl_yes_pro_bg);
                    RecyclerView mRvYesMajor = holder.getView(R.id.id_rv_yes_major);

                    //判断志愿类型 设置不同表头
                    int volunteerType = provinceConfigBean.getVolunteer_type();
                    // The label follows the province's volunteer type, using getIndex() plus one.
                    // Index 0 gives "院校\n志愿1" for type 1, "志愿1" for type 2 and "院校\n专业组1" for type
                    // 3. Any other type leaves whatever text the recycled view held.
                    switch (volunteerType) {
                        case 1:
                            mIDTvYesIndex.setText("院校\n" + "志愿" + (schoolItem.getIndex() + 1));
                            break;
                        case 2:
                            mIDTvYesIndex.setText("志愿" + (schoolItem.getIndex() + 1));
                            break;
                        case 3:
                            mIDTvYesIndex.setText("院校\n" + "专业组" + (schoolItem.getIndex() + 1));
                            break;
                    }

                    // The probability string is shown as stored. The major click handler maps the
                    // same string to probabilityLevel.
                    holder.setText(R.id.id_tv_pro, schoolItem.getProbability());
                    mIDTvYesSchoolName.setText(schoolItem.getSchoolName());
                    // A filled entry must have at least one major, because get(0) is read without
                    // a size check. An empty group name clears the text.
                    if (!TextUtils.isEmpty(schoolItem.getMajors().get(0).getSg_name())) {
                        mtvsgname.setText("" + schoolItem.getMajors().get(0).getSg_name());
                    } else {
                        mtvsgname.setText("");
                    }
                    // Always appends the fixed note "专业服从调剂" after the admission code.
                    mIDTvYesZsCode.setText("招生代码" + schoolItem.getZs_code() + "   " + "专业服从调剂");

                    // Chance type 0, 1 and 2 pick the red, yellow and green band. These are the
                    // same three values getProTypeData counts as 冲刺, 稳妥 and 保底. Other values keep
                    // the recycled background.
                    switch (schoolItem.getSchoolProType()) {
                        case 0:
                            mRLYesProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_red);
                            break;
                        case 1:

                            mRLYesProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_yellow);
                            break;
                        case 2:

                            mRLYesProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_green);
                            break;
                    }

                    // This action and every other entry action run only when
                    // ButtonDelayUtil.isFastClick(1000) returns true. Otherwise the tap is
                    // dropped.
                    mLlYesSort.setOnClickListener(v -> {
                        if (!ButtonDelayUtil.isFastClick(1000))
                            return;
                        // The index dialog is sized to the slot count, so any slot of the current
                        // batch can be chosen as the target.
                        SelectVolunteerIndexDialog selectVolunteerIndexDialog = new SelectVolunteerIndexDialog(mContext, mVolunteerFormItemList.size());
                        selectVolunteerIndexDialog.show();
                        selectVolunteerIndexDialog.setOnSelectIndexListener(volunteerIndex -> {

                            // Choosing the entry's own position does nothing. Any other index is
                            // swapped with it through sortVolunteerForm.
                            if (position != volunteerIndex) {
                                sortVolunteerForm(position, volunteerIndex);
                            }
                        });
                    });

                    // Deleting asks for confirmation first. Only the right-hand button changes
                    // data, and the left-hand button just closes the dialog.
                    mLlYesDelete.setOnClickListener(v -> {
                        if (!ButtonDelayUtil.isFastClick(1000))
                            return;

                        ConversationDialog cd = new ConversationDialog((Activity) mContext).builder();
                        cd.setBtnText(R.string.delete);
                        cd.setGravity(Gravity.CENTER);
                        cd.settitlemessage(getResources().getString(R.string.delete_info));
                        cd.setOnClickListener(new ConversationDialog.OnClickListener() {
                            @Override
                            public void clickRightBtn() {
                                // Removes the stored entry, then puts a new empty DataBean into
                                // the same slot so the list keeps its length and the row renders
                                // as empty.
                                VolunteerHelper.getInstance(mContext).delSchool(mVolunteerFormItemList.get(position));

                                mVolunteerFormItemList.set(position, new VolunteerFormItemBean.DataBean());
                                mSchoolAdapter.notifyDataSetChanged();
                                // Recounts the chance categories for the current batch, then
                                // rebuilds the titles so the tab count drops by one. selectTitle
                                // keeps the same tab selected.
                                getProTypeData();
                                mTitles.clear();
                                List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
                                // The titles are rebuilt only when the user info from construction
                                // exists. Otherwise mTitles is left empty after the clear above.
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
                                cd.dismiss();
                            }

                            @Override
                            public void clickLeftBtn() {

                                cd.dismiss();

                            }
                        });
                        cd.show();
                    });

                    // Moves the entry one slot up by swapping it with position minus one. The
                    // first slot ignores the tap.
                    mLlYesUp.setOnClickListener(v -> {
                        if (!ButtonDelayUtil.isFastClick(1000))
                            return;
                        if (position != 0)
                            sortVolunteerForm(position, position - 1);
                    });

                    // Moves the entry one slot down. For example, position 4 in a 45-slot batch
                    // swaps with 5, and the last slot, 44, ignores the tap.
                    mLlYesDown.setOnClickListener(v -> {
                        if (!ButtonDelayUtil.isFastClick(1000))
                            return;
                        if (position < mVolunteerFormItemList.size() - 1)
                            sortVolunteerForm(position, position + 1);
                    });


                    // Lists the entry's majors straight from schoolItem.getMajors(). Padding rows
                    // appended to that same list during a rebuild therefore appear as extra rows.
                    CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean> majorAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean>(mContext, R.layout.rv_item_add_volunteer_major, schoolItem.getMajors()) {
                        @Override
                        protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean.MajorsBean majorsBean, int position) {
                            TextView mTvIndex = holder.getView(R.id.id_tv_index);
                            TextView mTvContent = holder.getView(R.id.id_tv_content);
                            // Major rows are numbered from 1.
                            mTvIndex.setText("" + (position + 1));
                            // A major with a null name is a padding row and shows "点击添加" in the
                            // accent color. A named major with an empty tb_sp_code shows name plus
                            // detail, and otherwise it is prefixed with "[zy_id]".
                            if (majorsBean.getMajorName() != null) {
                                if (TextUtils.isEmpty(majorsBean.getTb_sp_code())) {
                                    mTvContent.setText(majorsBean.getMajorName() + majorsBean.getSp_detail());
                                } else
                                    mTvContent.setText("[" + majorsBean.getZy_id() + "]" + majorsBean.getMajorName() + majorsBean.getSp_detail());
                                mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_33));
                            } else {
                                mTvContent.setText("点击添加");
                                mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.c008CFF));

                            }
                        }
                    };

                    mRvYesMajor.setAdapter(majorAdapter);
                    // A tap on any major row, named or padding, opens the major picker for this
                    // entry's school.
                    majorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                            if (!ButtonDelayUtil.isFastClick(1000))
                                return;

                            // Maps the stored probability to a level. For example, "60%" gives 1,
                            // and the request below then sends 2.
                            if (schoolItem.getProbability().equals("90%")) {
                                probabilityLevel = 2;
                            } else if (schoolItem.getProbability().equals("60%")) {
                                probabilityLevel = 1;
                            } else if (schoolItem.getProbability().equals("20%")) {
                                probabilityLevel = 0;
                            }

                            // Starts a detail request only when none is pending, so rapid taps on
                            // different rows open at most one picker.
                            if (itemSchoolFlag) {
                                itemSchoolFlag = false;
                                RetrofitRequest.getRecDetail(mContext, probabilityLevel + 1, schoolItem.getSchoolCode(), 1, new IResponseCallBack<BaseBean<List<SchoolCCBean>>>() {
                                    @Override
                                    public void onSuccess(BaseBean<List<SchoolCCBean>> listBaseBean) {
                                        // The picker is built from the first school in the
                                        // response, so the response data must hold at least one
                                        // element. The current probabilityLevel is passed along.
                                        SelectMajorDialog dialog = new SelectMajorDialog(getActivity(), listBaseBean.getData().get(0), probabilityLevel, 0);
                                        dialog.show();
                                        dialog.setIOnSelectProvinceListener(new SelectMajorDialog.IOnSelectProvinceListener() {
                                            @Override
                                            public void selectProvince(SchoolCCBean.ZyGroupsBean.ZyListBean s, int commandNum, int zyGroupNum, int zyNum) {
                                                //0：加入 1：删除
                                                if (commandNum == 1) {
                                                    // commandNum 1 removes the chosen major from the
                                                    // stored form. Any other value adds it under the
                                                    // same school with this entry's probability, the
                                                    // group and major numbers from the dialog, and the
                                                    // selected batch name zyb_pc.
                                                    VolunteerHelper.getInstance(mContext).delSchool(listBaseBean.getData().get(0), s);
                                                } else
                                                    VolunteerHelper.getInstance(mContext).addSchool(listBaseBean.getData().get(0), s, schoolItem.getProbability(), zyGroupNum, -1, zyb_pc, zyNum);
                                            }

                                            @Override
                                            public void selectMajorProvince(String s) {

                                                // Makes the next onResume return before extracted,
                                                // so that list state is not refreshed from the
                                                // server right after the picker.
                                                isReData = false;
                                            }
                                        });
                                        // When the picker closes, everything is rebuilt from
                                        // VolunteerHelper storage, so adds and removes made in the
                                        // dialog show on screen without a network request.
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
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

                                                // Creates getNum() empty slots, each carrying its
                                                // own index, before stored entries are dropped in.
                                                for (int i = 0; i < batch.get(selectTitle).getNum(); i++) {
                                                    VolunteerFormItemBean.DataBean schoolItem = new VolunteerFormItemBean.DataBean();
                                                    schoolItem.setIndex(i);
                                                    mVolunteerFormItemList.add(schoolItem);

                                                    mCurrentBatchName = mTitles.get(selectTitle).getTitle();
                                                }

                                                // Only stored entries whose batch name equals the
                                                // selected title are placed. Each one goes to the
                                                // slot given by its getIndex(), which has to be
                                                // below the slot count.
                                                VolunteerFormItemBean userVolunteerInfo = VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean();
                                                if (userVolunteerInfo.getData() != null) {
                                                    List<VolunteerFormItemBean.DataBean> schoolItemList = userVolunteerInfo.getData();
                                                    for (int i = 0; i < schoolItemList.size(); i++) {
                                                        if (schoolItemList.get(i).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {

                                                            VolunteerFormItemBean.DataBean item = schoolItemList.get(i);
                                                            // For every volunteer type except 2, entries with
                                                            // fewer than 6 majors are padded with empty
                                                            // MajorsBeans up to 4 for "上海", 5 for "河南" and 6
                                                            // otherwise. For example, 2 majors in "河南" get 3
                                                            // padding rows, while 5 majors in "上海" get none,
                                                            // because the loop starts at 5 and stops at 4.
                                                            if (provinceConfigBean.getVolunteer_type() != 2) {

                                                                if (item.getMajors().size() < 6) {
                                                                    List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = item.getMajors();
                                                                    int msize = 6;
                                                                    if (mProvince.equals("上海"))
                                                                        msize = 4;
                                                                    else if (mProvince.equals("河南"))
                                                                        msize = 5;
                                                                    for (int j = majorsBeans.size(); j < msize; j++) {
                                                                        majorsBeans.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                                                                    }
                                                                }
                                                            }


                                                            // Replaces the empty slot with the stored entry. Any
                                                            // entry sharing an index with an earlier one
                                                            // overwrites it.
                                                            mVolunteerFormItemList.set(item.getIndex(), item);
                                                        }
                                                    }
                                                    mSchoolAdapter.notifyDataSetChanged();

                                                }
                                                getProTypeData();

                                            }
                                        });
                                        // Cleared only after the dialog is built and shown, so a
                                        // throw while building it would leave further requests
                                        // blocked.
                                        itemSchoolFlag = true;
                                    }

                                    @Override
                                    public void onFail(OkHttpException okHttpException) {

                                        // Shows the server's error text and allows the next tap to
                                        // retry.
                                        ToastUtils.showShort(okHttpException.getEmsg());
                                        itemSchoolFlag = true;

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

        idRvContentList.setLayoutManager(new LinearLayoutManager(mContext));
        idRvContentList.setAdapter(mSchoolAdapter);
    }

    /**
     * Builds the same two adapters as redata and then calls extracted immediately, so the lists
     * are filled without waiting for onResume.
     */
    private void redata1() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

        mTitleAdapter = new CommonAdapter<VolunteerTitleBean>(mContext, R.layout.rv_item_volunteer_title, mTitles) {
            @Override
            protected void convert(ViewHolder holder, VolunteerTitleBean titleBean, int position) {
                if (position == 0)
                    holder.itemView.setBackgroundResource(R.drawable.selector_left_top_cornerwhite_bg);
                else
                    holder.itemView.setBackgroundResource(R.drawable.selector_white_bg);
                TextView mTvUndergraduateName = holder.getView(R.id.id_tv_undergraduate_name);
                TextView mTvUndergraduateNum = holder.getView(R.id.id_tv_undergraduate_num);
                ImageView mIvUndergraduateIndicator = holder.getView(R.id.id_iv_undergraduate_indicator);

                mTvUndergraduateName.setText(titleBean.getTitle());
                mTvUndergraduateNum.setText("（" + titleBean.getNum() + "/" + titleBean.getMaxNum() + "）");

                if (titleBean.isSelect()) {
                    mIvUndergraduateIndicator.setVisibility(View.VISIBLE);
                    mTvUndergraduateName.setTextColor(ContextCompat.getColor(mContext, R.color.c1495ff));
                    mTvUndergraduateNum.setTextColor(ContextCompat.getColor(mContext, R.color.c1495ff));

                } else {
                    mIvUndergraduateIndicator.setVisibility(View.GONE);
                    mTvUndergraduateName.setTextColor(ContextCompat.getColor(mContext, R.color.c979797));
                    mTvUndergraduateNum.setTextColor(ContextCompat.getColor(mContext, R.color.c979797));
                }
            }
        };
        idRvTitle.setLayoutManager(linearLayoutManager);
        idRvTitle.setAdapter(mTitleAdapter);

        mTitleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                setTab(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        idRvTitle.setLayoutManager(linearLayoutManager);


        // Same slot rendering as in redata. A filled entry's first major supplies the group name,
        // so it needs at least one major.
        mSchoolAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean>(mContext, R.layout.rv_item_volunteer_form, mVolunteerFormItemList) {
            @Override
            protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean schoolItem, int position) {
                RelativeLayout mRlNoVolunteer = holder.getView(R.id.id_rl_no_volunteer);
                LinearLayoutCompat mLlYesVolunteer = holder.getView(R.id.id_ll_yes_volunteer);

                RelativeLayout mRlSchoolOnclick = holder.getView(R.id.id_rl_school_onclick);
                mRlSchoolOnclick.setOnClickListener(v -> {

                });

                if (TextUtils.isEmpty(schoolItem.getSchoolName())) {
                    mRlNoVolunteer.setVisibility(View.VISIBLE);
                    mLlYesVolunteer.setVisibility(View.GONE);

                    holder.setText(R.id.id_tv_no_index, "院校志愿" + (position + 1));

                    mRlNoVolunteer.setOnClickListener(v -> {
                        SchoolTabActivity.start(mContext, position, zyb_pc);
                    });

                } else {
                    mRlNoVolunteer.setVisibility(View.GONE);
                    mLlYesVolunteer.setVisibility(View.VISIBLE);

                    LinearLayoutCompat mLlYesSort = holder.getView(R.id.id_ll_yes_sort);
                    LinearLayoutCompat mLlYesDelete = holder.getView(R.id.id_ll_yes_delete);
                    LinearLayoutCompat mLlYesUp = holder.getView(R.id.id_ll_yes_up);
                    LinearLayoutCompat mLlYesDown = holder.getView(R.id.id_ll_yes_down);
                    TextView mIDTvYesSchoolName = holder.getView(R.id.id_tv_yes_school_name);
                    TextView mtvsgname = holder.getView(R.id.tv_sgname);
                    TextView mIDTvYesZsCode = holder.getView(R.id.id_tv_yes_zscode);
                    TextView mIDTvYesIndex = holder.getView(R.id.id_tv_yes_index);
                    RelativeLayout mRLYesProBg = holder.getView(R.id.id_rl_yes_pro_bg);
                    RecyclerView mRvYesMajor = holder.getView(R.id.id_rv_yes_major);

                    //判断志愿类型 设置不同表头
                    int volunteerType = provinceConfigBean.getVolunteer_type();
                    switch (volunteerType) {
                        case 1:
                            mIDTvYesIndex.setText("院校\n" + "志愿" + (schoolItem.getIndex() + 1));
                            break;
                        case 2:
                            mIDTvYesIndex.setText("志愿" + (schoolItem.getIndex() + 1));
                            break;
                        case 3:
                            mIDTvYesIndex.setText("院校\n" + "专业组" + (schoolItem.getIndex() + 1));
                            break;
                    }

                    holder.setText(R.id.id_tv_pro, schoolItem.getProbability());
                    mIDTvYesSchoolName.setText(schoolItem.getSchoolName());
                    // As in redata, get(0) is read without a size check, so a filled entry must
                    // carry at least one major.
                    if (!TextUtils.isEmpty(schoolItem.getMajors().get(0).getSg_name())) {
                        mtvsgname.setText("" + schoolItem.getMajors().get(0).getSg_name());
                    } else {
                        mtvsgname.setText("");
                    }
                    mIDTvYesZsCode.setText("招生代码" + schoolItem.getZs_code() + "   " + "专业服从调剂");

                    switch (schoolItem.getSchoolProType()) {
                        case 0:
                            mRLYesProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_red);
                            break;
                        case 1:

                            mRLYesProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_yellow);
                            break;
                        case 2:

                            mRLYesProBg.setBackgroundResource(R.drawable.icon_volunteer_pro_bottom_green);
                            break;
                    }

                    mLlYesSort.setOnClickListener(v -> {
                        if (!ButtonDelayUtil.isFastClick(1000))
                            return;
                        SelectVolunteerIndexDialog selectVolunteerIndexDialog = new SelectVolunteerIndexDialog(mContext, mVolunteerFormItemList.size());
                        selectVolunteerIndexDialog.show();
                        selectVolunteerIndexDialog.setOnSelectIndexListener(volunteerIndex -> {

                            if (position != volunteerIndex) {
                                sortVolunteerForm(position, volunteerIndex);
                            }
                        });
                    });

                    mLlYesDelete.setOnClickListener(v -> {
                        if (!ButtonDelayUtil.isFastClick(1000))
                            return;

                        ConversationDialog cd = new ConversationDialog((Activity) mContext).builder();
                        cd.setBtnText(R.string.delete);
                        cd.setGravity(Gravity.CENTER);
                        cd.settitlemessage(getResources().getString(R.string.delete_info));
                        cd.setOnClickListener(new ConversationDialog.OnClickListener() {
                            @Override
                            public void clickRightBtn() {
                                VolunteerHelper.getInstance(mContext).delSchool(mVolunteerFormItemList.get(position));

                                mVolunteerFormItemList.set(position, new VolunteerFormItemBean.DataBean());
                                mSchoolAdapter.notifyDataSetChanged();
                                getProTypeData();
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
                                cd.dismiss();
                            }

                            @Override
                            public void clickLeftBtn() {

                                cd.dismiss();

                            }
                        });
                        cd.show();
                    });

                    mLlYesUp.setOnClickListener(v -> {
                        if (!ButtonDelayUtil.isFastClick(1000))
                            return;
                        if (position != 0)
                            sortVolunteerForm(position, position - 1);
                    });

                    mLlYesDown.setOnClickListener(v -> {
                        if (!ButtonDelayUtil.isFastClick(1000))
                            return;
                        if (position < mVolunteerFormItemList.size() - 1)
                            sortVolunteerForm(position, position + 1);
                    });


                    CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean> majorAdapter = new CommonAdapter<VolunteerFormItemBean.DataBean.MajorsBean>(mContext, R.layout.rv_item_add_volunteer_major, schoolItem.getMajors()) {
                        @Override
                        protected void convert(ViewHolder holder, VolunteerFormItemBean.DataBean.MajorsBean majorsBean, int position) {
                            TextView mTvIndex = holder.getView(R.id.id_tv_index);
                            TextView mTvContent = holder.getView(R.id.id_tv_content);
                            mTvIndex.setText("" + (position + 1));
                            if (majorsBean.getMajorName() != null) {
                                if (TextUtils.isEmpty(majorsBean.getTb_sp_code())) {
                                    mTvContent.setText(majorsBean.getMajorName() + majorsBean.getSp_detail());
                                } else
                                    mTvContent.setText("[" + majorsBean.getZy_id() + "]" + majorsBean.getMajorName() + majorsBean.getSp_detail());
                                mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.text_33));
                            } else {
                                mTvContent.setText("点击添加");
                                mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.c008CFF));

                            }
                        }
                    };

                    mRvYesMajor.setAdapter(majorAdapter);
                    majorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                            if (!ButtonDelayUtil.isFastClick(1000))
                                return;

                            // Same mapping as in redata. An unknown probability string keeps the
                            // level from the previous tap.
                            if (schoolItem.getProbability().equals("90%")) {
                                probabilityLevel = 2;
                            } else if (schoolItem.getProbability().equals("60%")) {
                                probabilityLevel = 1;
                            } else if (schoolItem.getProbability().equals("20%")) {
                                probabilityLevel = 0;
                            }

                            if (itemSchoolFlag) {
                                itemSchoolFlag = false;
                                RetrofitRequest.getRecDetail(mContext, probabilityLevel + 1, schoolItem.getSchoolCode(), 1, new IResponseCallBack<BaseBean<List<SchoolCCBean>>>() {
                                    @Override
                                    public void onSuccess(BaseBean<List<SchoolCCBean>> listBaseBean) {
                                        SelectMajorDialog dialog = new SelectMajorDialog(getActivity(), listBaseBean.getData().get(0), probabilityLevel, 0);
                                        dialog.show();
                                        dialog.setIOnSelectProvinceListener(new SelectMajorDialog.IOnSelectProvinceListener() {
                                            @Override
                                            public void selectProvince(SchoolCCBean.ZyGroupsBean.ZyListBean s, int commandNum, int zyGroupNum, int zyNum) {
                                                //0：加入 1：删除
                                                if (commandNum == 1) {
                                                    VolunteerHelper.getInstance(mContext).delSchool(listBaseBean.getData().get(0), s);
                                                } else
                                                    VolunteerHelper.getInstance(mContext).addSchool(listBaseBean.getData().get(0), s, schoolItem.getProbability(), zyGroupNum, -1, zyb_pc, zyNum);
                                            }

                                            @Override
                                            public void selectMajorProvince(String s) {

                                                isReData = false;
                                            }
                                        });
                                        // Rebuilds titles, slots and counts from storage exactly
                                        // as redata's dismiss handler does.
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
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
                                                    VolunteerFormItemBean.DataBean schoolItem = new VolunteerFormItemBean.DataBean();
                                                    schoolItem.setIndex(i);
                                                    mVolunteerFormItemList.add(schoolItem);

                                                    mCurrentBatchName = mTitles.get(selectTitle).getTitle();
                                                }

                                                VolunteerFormItemBean userVolunteerInfo = VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean();
                                                if (userVolunteerInfo.getData() != null) {
                                                    List<VolunteerFormItemBean.DataBean> schoolItemList = userVolunteerInfo.getData();
                                                    for (int i = 0; i < schoolItemList.size(); i++) {
                                                        if (schoolItemList.get(i).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {

                                                            VolunteerFormItemBean.DataBean item = schoolItemList.get(i);
                                                            if (provinceConfigBean.getVolunteer_type() != 2) {

                                                                if (item.getMajors().size() < 6) {
                                                                    List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = item.getMajors();
                                                                    int msize = 6;
                                                                    if (mProvince.equals("上海"))
                                                                        msize = 4;
                                                                    else if (mProvince.equals("河南"))
                                                                        msize = 5;
                                                                    for (int j = majorsBeans.size(); j < msize; j++) {
                                                                        majorsBeans.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                                                                    }
                                                                }
                                                            }


                                                            mVolunteerFormItemList.set(item.getIndex(), item);
                                                        }
                                                    }
                                                    mSchoolAdapter.notifyDataSetChanged();

                                                }
                                                getProTypeData();

                                            }
                                        });
                                        itemSchoolFlag = true;
                                    }

                                    @Override
                                    public void onFail(OkHttpException okHttpException) {

                                        ToastUtils.showShort(okHttpException.getEmsg());
                                        itemSchoolFlag = true;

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

        idRvContentList.setLayoutManager(new LinearLayoutManager(mContext));
        idRvContentList.setAdapter(mSchoolAdapter);
        // Runs after both adapters are attached, so its notifyDataSetChanged calls reach the
        // adapters created just above.
        extracted();
    }

    /**
     * Selects tab index and rebuilds the slot list from stored entries. index must be a valid
     * position in mTitles, and mTitles must line up with the current batch list, because both are
     * read with selectTitle.
     */
    public void setTab(int index) {
        // Marks only the chosen tab as selected and records its batch name in zyb_pc. The stored
        // counts on the titles are not recomputed here.
        for (int i = 0; i < mTitles.size(); i++) {
            if (index == i) {
                selectTitle = index;
                mTitles.get(i).setSelect(true);
                zyb_pc = mTitles.get(i).getTitle();
            } else {

                mTitles.get(i).setSelect(false);
            }
        }
        mCurrentBatchName = mTitles.get(index).getTitle();
        mTitleAdapter.notifyDataSetChanged();


        // Clears the slots and refills them with getNum() empty entries for the new batch, then
        // overlays its stored entries by index.
        mVolunteerFormItemList.clear();
        List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
        for (int i = 0; i < batch.get(selectTitle).getNum(); i++) {
            VolunteerFormItemBean.DataBean schoolItem = new VolunteerFormItemBean.DataBean();
            schoolItem.setIndex(i);
            mVolunteerFormItemList.add(schoolItem);

            mCurrentBatchName = mTitles.get(selectTitle).getTitle();
        }

        // Reads the stored form through VolunteerHelper. A null data list leaves every slot empty.
        VolunteerFormItemBean userVolunteerInfo = VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean();
        if (userVolunteerInfo.getData() != null) {
            List<VolunteerFormItemBean.DataBean> schoolItemList = userVolunteerInfo.getData();
            for (int i = 0; i < schoolItemList.size(); i++) {
                if (schoolItemList.get(i).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {

                    VolunteerFormItemBean.DataBean item = schoolItemList.get(i);
                    // Pads majors with the same rule as the other rebuilds: every type but 2, to
                    // 4, 5 or 6 rows depending on the province.
                    if (provinceConfigBean.getVolunteer_type() != 2) {

                        if (item.getMajors().size() < 6) {
                            List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = item.getMajors();
                            int msize = 6;
                            if (mProvince.equals("上海"))
                                msize = 4;
                            else if (mProvince.equals("河南"))
                                msize = 5;
                            for (int j = majorsBeans.size(); j < msize; j++) {
                                majorsBeans.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                            }
                        }
                    }
                    mVolunteerFormItemList.set(item.getIndex(), item);
                }
            }
        }
        // Notifies after the whole list is rebuilt, then recounts the chance categories for
        // mCurrentBatchName, which was set while the slots were built.
        mSchoolAdapter.notifyDataSetChanged();
        getProTypeData();
    }


    /**
     * Refreshes the expert button's visibility and then, unless the major picker asked to skip
     * once, reloads the whole form through extracted.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // A "volunteer" value of 0 hides the expert button, and any other value shows it. If
            // the key is missing or not an int, getInt throws JSONException and the visibility is
            // left as it was.
            if (Config.ZJMODEL.getInt("volunteer") == 0)
                idIvZj.setVisibility(View.GONE);
            else
                idIvZj.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Consumes the skip request set by the major picker. The next resume refreshes as usual.
        if (!isReData) {
            isReData = true;
            return;
        }
        extracted();
    }




    /**
     * Reloads province and config, then fills the screen. With no stored form it builds empty
     * slots from local user info. Otherwise it fetches the form from the server and rebuilds from
     * storage.
     */
    private void extracted() {
        mProvince = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
        provinceConfigBean = UserBiz.getInstance().getProvinceConfig(mProvince);
        List<ProvinceConfigBean.BatchBean> batch = provinceConfigBean.getBatch();
        // Keeps the selected tab in range after a province change. For example, selectTitle 3 with
        // a 2-batch province becomes 0.
        if (selectTitle >= batch.size())
            selectTitle = 0;

        // The branch depends on whether VolunteerHelper reports a stored form. The empty branch
        // makes no network call and notifies the adapters at once.
        if (VolunteerHelper.getInstance(mContext).getUserVolunteerInfo().isEmpty()) {
            // This local copy is read fresh for the header, while the null check below still uses
            // the field captured at construction.
            UserInfoBean userInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();
            idTvZybName.setText("志愿表");
            idTvProvince.setText("" + userInfoBean.getProvince());
            idTvSubject.setText("" + userInfoBean.getSubject());
            idTvScore.setText("" + userInfoBean.getScore());
            idTvPc.setText("" + userInfoBean.getBatch());

            mTitles.clear();
            if (this.userInfoBean != null) {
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
            // Creates one empty slot per seat in the selected batch. Nothing is overlaid, because
            // no form is stored.
            for (int i = 0; i < batch.get(selectTitle).getNum(); i++) {
                VolunteerFormItemBean.DataBean schoolItem = new VolunteerFormItemBean.DataBean();
                schoolItem.setIndex(i);
                mVolunteerFormItemList.add(schoolItem);

                mCurrentBatchName = mTitles.get(selectTitle).getTitle();

            }
            mSchoolAdapter.notifyDataSetChanged();
            getProTypeData();
        } else {
            // The server response is written to MMKV before the rebuild. If the request fails, the
            // lists keep their previous contents.
            RetrofitRequest.getVolunteer(mContext, new IResponseCallBack<BaseBean<VoluteerBean>>() {
                @Override
                public void onSuccess(BaseBean<VoluteerBean> listBaseBean) {
                    String zyb_data = listBaseBean.getData().getZyb_data();
                    // Saves the raw zyb_data string under "spf_volunteer" before anything else in
                    // the success path runs.
                    MMKV.defaultMMKV().encode("spf_volunteer", zyb_data);

                    idTvZybName.setText("志愿表");
                    // The header is taken from the user block of the server response, not from
                    // local user info.
                    idTvProvince.setText("" + listBaseBean.getData().getUser().getProvince());
                    idTvSubject.setText("" + listBaseBean.getData().getUser().getSubject());
                    idTvScore.setText("" + listBaseBean.getData().getUser().getScore());
                    idTvPc.setText("" + listBaseBean.getData().getUser().getBatch());

                    mTitles.clear();
                    mVolunteerFormItemList.clear();
                    // Uses the config loaded at the top of extracted, so the batches match the
                    // freshly read province.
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
                        VolunteerFormItemBean.DataBean schoolItem = new VolunteerFormItemBean.DataBean();
                        schoolItem.setIndex(i);
                        mVolunteerFormItemList.add(schoolItem);

                        mCurrentBatchName = mTitles.get(selectTitle).getTitle();
                    }

                    // Stored entries of the selected batch are overlaid by index, and majors are
                    // padded the same way as in setTab.
                    VolunteerFormItemBean userVolunteerInfo = VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean();
                    if (userVolunteerInfo.getData() != null) {
                        List<VolunteerFormItemBean.DataBean> schoolItemList = userVolunteerInfo.getData();
                        for (int i = 0; i < schoolItemList.size(); i++) {
                            if (schoolItemList.get(i).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {

                                VolunteerFormItemBean.DataBean item = schoolItemList.get(i);
                                if (provinceConfigBean.getVolunteer_type() != 2) {

                                    if (item.getMajors().size() < 6) {
                                        List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = item.getMajors();
                                        int msize = 6;
                                        if (mProvince.equals("上海"))
                                            msize = 4;
                                        else if (mProvince.equals("河南"))
                                            msize = 5;
                                        for (int j = majorsBeans.size(); j < msize; j++) {
                                            majorsBeans.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                                        }
                                    }
                                }
                                mVolunteerFormItemList.set(item.getIndex(), item);
                            }
                        }
                        mSchoolAdapter.notifyDataSetChanged();

                    }
                    // Runs even when the stored data list is null, so the counters are reset to
                    // the stored state of mCurrentBatchName.
                    getProTypeData();

                }

                // Failures are ignored. The header, tabs and slots keep what they showed before
                // the request.
                @Override
                public void onFail(OkHttpException okHttpException) {

                }
            });
        }

    }

    /**
     * Selects the first tab whose stored count is above zero. For example, counts [0, 3, 0] lead
     * to setTab(1). If every count is zero, the selection and slots are left unchanged.
     */
    public void sel() {
        for (int i = 0; i < mTitles.size(); i++) {
            if (mTitles.get(i).getNum() > 0) {
                setTab(i);
                return;
            }
        }
    }

    /**
     * Swaps two slots of the current batch, updates their index fields, then updates the index of
     * the matching stored entries and saves the whole stored list. For example, oldIndex 2 and
     * newIndex 0 put the entry from slot 2 into slot 0 with index 0, and the entry from slot 0
     * into slot 2 with index 2.
     */
    private void sortVolunteerForm(int oldIndex, int newIndex) {
        VolunteerFormItemBean.DataBean oldSchool = mVolunteerFormItemList.get(oldIndex);
        VolunteerFormItemBean.DataBean newSchool = mVolunteerFormItemList.get(newIndex);
        // Both indexes are updated before the list positions are swapped, so each entry's
        // getIndex() equals its slot position after the swap.
        oldSchool.setIndex(newIndex);
        newSchool.setIndex(oldIndex);

        mVolunteerFormItemList.set(newIndex, oldSchool);
        mVolunteerFormItemList.set(oldIndex, newSchool);

        // Works on the list returned by VolunteerHelper and writes it back through
        // replaceVolunteerForm below.
        VolunteerFormItemBean volunteerInfoBean = VolunteerHelper.getInstance(mContext).getUserVolunteerInfoBean();
        List<VolunteerFormItemBean.DataBean> schoolItemList = volunteerInfoBean.getData();

        // Stored entries of the moved entry's batch are matched by school code. For types 2 and
        // 3, the first major name must also match, because one school can appear in several
        // entries. Nothing is rewritten when the moved entry has an empty school code.
        for (int i = 0; i < schoolItemList.size(); i++) {
            // Entries of other batches are skipped, so equal school codes in two batches do not
            // affect each other.
            if (!schoolItemList.get(i).getBatch_name().equals(oldSchool.getBatch_name()))
                continue;
            int type = provinceConfigBean.getVolunteer_type();
            // For any type other than 2 and 3, a stored entry matches on school code alone.
            if (type != 2 && type != 3) {
                if (!oldSchool.getSchoolCode().isEmpty() && schoolItemList.get(i).getSchoolCode().equals(oldSchool.getSchoolCode())) {
                    schoolItemList.get(i).setIndex(newIndex);
                }

                if (!oldSchool.getSchoolCode().isEmpty() && schoolItemList.get(i).getSchoolCode().equals(newSchool.getSchoolCode())) {
                    schoolItemList.get(i).setIndex(oldIndex);
                }
            } else if (type == 2) {
                if (!oldSchool.getSchoolCode().isEmpty() && schoolItemList.get(i).getSchoolCode().equals(oldSchool.getSchoolCode()) &&
                        schoolItemList.get(i).getMajors().get(0).getMajorName().equals(oldSchool.getMajors().get(0).getMajorName())) {
                    schoolItemList.get(i).setIndex(newIndex);
                    // Type 2 matches on school code and first major name, and logs each new index
                    // under the tag "TAG".
                    Log.d("TAG", "sortVolunteerForm: " + newIndex);
                }

                if (!oldSchool.getSchoolCode().isEmpty() && schoolItemList.get(i).getSchoolCode().equals(newSchool.getSchoolCode()) &&
                        schoolItemList.get(i).getMajors().get(0).getMajorName().equals(newSchool.getMajors().get(0).getMajorName())) {
                    schoolItemList.get(i).setIndex(oldIndex);
                    Log.d("TAG", "sortVolunteerForm: " + oldIndex);
                }
            } else if (type == 3) {
                // Type 3 uses the same match as type 2, without logging.
                if (!oldSchool.getSchoolCode().isEmpty() && schoolItemList.get(i).getSchoolCode().equals(oldSchool.getSchoolCode()) &&
                        schoolItemList.get(i).getMajors().get(0).getMajorName().equals(oldSchool.getMajors().get(0).getMajorName())) {
                    schoolItemList.get(i).setIndex(newIndex);
                }


                if (!oldSchool.getSchoolCode().isEmpty() && schoolItemList.get(i).getSchoolCode().equals(newSchool.getSchoolCode()) &&
                        schoolItemList.get(i).getMajors().get(0).getMajorName().equals(newSchool.getMajors().get(0).getMajorName())) {
                    schoolItemList.get(i).setIndex(oldIndex);
                }
            }
        }
        // Saves the updated stored list and then redraws the slots, which already hold the swapped
        // entries.
        VolunteerHelper.getInstance(mContext).replaceVolunteerForm(schoolItemList);
        if (mSchoolAdapter != null)
            mSchoolAdapter.notifyDataSetChanged();
    }

    /**
     * ButterKnife routes clicks on these six views to this method, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.id_ll_oneclick_fill, R.id.id_tv_export_form, R.id.id_ll_tweclick_fill,R.id.id_tv_zyb_name,R.id.id_ll_analyze,R.id.id_ll_share_form})
    void OnClick(View v) {

        switch (v.getId()) {
            // One-click fill. A VIP user can always run it. A non-VIP user can run it once:
            // "is_yjtb" defaults to true and is set to false on first use, after which the VIP
            // page opens.
            case R.id.id_ll_oneclick_fill:

                if (UserBiz.getInstance().getUserVipState()){
                    if (loadingDialog == null)
                        loadingDialog = new LoadingDialog(mContext, "加载中");
                    loadingDialog.show();
                    // Both lists are cleared here because requestZybList only appends titles and
                    // slots and never clears them itself.
                    mTitles.clear();
                    mVolunteerFormItemList.clear();
                    requestZybList();
                }else {
                    if (MMKV.defaultMMKV().decodeBool("is_yjtb", true)) {
                        MMKV.defaultMMKV().encode("is_yjtb",false);
                        if (loadingDialog == null)
                            loadingDialog = new LoadingDialog(mContext, "加载中");
                        loadingDialog.show();
                        mTitles.clear();
                        mVolunteerFormItemList.clear();
                        requestZybList();
                    } else {
                        VipActivity.start(getContext());
                    }
                }
                break;
            // Same login and channel rule as the toolbar expert button.
            case R.id.id_ll_tweclick_fill:
                if (GkAppUtils.getMetaValue("VOL_CHANNEL").equals("3273")) {
                    if (MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                        NormalWebZJActivity.start(mContext, Config.URL_ZJ_1V1, "专家1对1", 1);
                    } else
                        UserBiz.getInstance().userLogin(mContext);
                } else
                    NormalWebZJActivity.start(mContext, Config.URL_ZJ_1V1, "专家1对1", 1);
                break;
            // Records the export action, then opens the preview only when a form is stored.
            // Otherwise it shows "志愿报不能为空".
            case R.id.id_tv_export_form:
                UserBiz.getInstance().informationGathering(mContext, "VolunteerFragment", "1", "首页志愿报-导出", "");
                if (!VolunteerHelper.getInstance(mContext).getUserVolunteerInfo().isEmpty()) {
                    VolunteerFormPreviewActivity.start(mContext);
                } else {
                    ToastUtils.showShort("志愿报不能为空");
                }
                break;
            // Tapping the form name selects the second tab, which requires the province config to
            // have at least two batches.
            case R.id.id_tv_zyb_name:
                setTab(1);
                break;
            // Analysis needs a stored form, then VIP state, then login. A missing login opens
            // LoginActivity with 1, and a non-VIP user goes to the VIP page.
            case R.id.id_ll_analyze:
                if (!VolunteerHelper.getInstance(mContext).getUserVolunteerInfo().isEmpty()) {
                    if (UserBiz.getInstance().getUserVipState()){
                        if (MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {

                            RationalityAnalysisDialog rationalityAnalysisDialog = new RationalityAnalysisDialog(mContext);
                            rationalityAnalysisDialog.show();
                        } else {
                            LoginActivity.start(mContext,1);
                        }
                    } else {
                    VipActivity.start(mContext);
               }
                }
                else
                {
                    ToastUtils.showShort("志愿报不能为空");
                }
               break;
            // Opens the share dialog on the host activity.
            case R.id.id_ll_share_form:
                new VolunteerFormShareDialog(getActivity()).show();
                break;
        }
    }

    /**
     * Fetches a generated form, replaces the stored form with it, and rebuilds tabs and slots from
     * the response. It then switches to the first batch that has entries.
     */
    private void requestZybList() {

        RetrofitRequest.getZybList(mContext, new IResponseCallBack<BaseBean<VolunteerFormItemBean>>() {
            @Override
            public void onSuccess(BaseBean<VolunteerFormItemBean> bean) {
                // Clears the stored form before saving, so the new form replaces the old one
                // instead of merging with it.
                VolunteerHelper.getInstance(mContext).clearUserVolunteer();
                // Logs the whole response serialized as JSON.
                LogUtils.e("" + GsonUtils.toJson(bean));
                VolunteerHelper.getInstance(mContext).saveUserVolunteer(mContext, bean.getData());


                // Titles are appended to mTitles, which the caller cleared, using the current
                // selectTitle. The tab counts are read after the save above, so they reflect the
                // new form.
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

                // Slots are built for the selected batch, and stored entries are overlaid from the
                // response object rather than read back from storage.
                for (int i = 0; i < batch.get(selectTitle).getNum(); i++) {
                    VolunteerFormItemBean.DataBean schoolItem = new VolunteerFormItemBean.DataBean();
                    schoolItem.setIndex(i);
                    mVolunteerFormItemList.add(schoolItem);

                    mCurrentBatchName = mTitles.get(selectTitle).getTitle();
                }


                VolunteerFormItemBean userVolunteerInfo = bean.getData();
                if (userVolunteerInfo.getData() != null) {
                    List<VolunteerFormItemBean.DataBean> schoolItemList = userVolunteerInfo.getData();
                    for (int i = 0; i < schoolItemList.size(); i++) {
                        if (schoolItemList.get(i).getBatch_name().equals(mTitles.get(selectTitle).getTitle())) {

                            VolunteerFormItemBean.DataBean item = schoolItemList.get(i);
                            if (provinceConfigBean.getVolunteer_type() != 2) {

                                // Pads majors only for volunteer types other than 2, using the
                                // same province-based target of 4, 5 or 6 rows.
                                if (item.getMajors().size() < 6) {
                                    List<VolunteerFormItemBean.DataBean.MajorsBean> majorsBeans = item.getMajors();
                                    int msize = 6;
                                    if (mProvince.equals("上海"))
                                        msize = 4;
                                    else if (mProvince.equals("河南"))
                                        msize = 5;
                                    for (int j = majorsBeans.size(); j < msize; j++) {
                                        majorsBeans.add(new VolunteerFormItemBean.DataBean.MajorsBean());
                                    }
                                }
                            }


                            mVolunteerFormItemList.set(item.getIndex(), item);
                        }

                    }
                    mSchoolAdapter.notifyDataSetChanged();

                }

                // The dialog is dismissed before sel, and sel may rebuild the slots again from
                // storage through setTab.
                loadingDialog.dismiss();
                sel();

            }

            @Override
            public void onFail(OkHttpException e) {
                // On failure the error is logged and the loading dialog closed. The lists stay as
                // the caller left them after clearing.
                LogUtils.e("" + e);
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * Counts the stored entries of mCurrentBatchName by chance type. Types other than 0, 1 and 2
     * are not counted. For example, types [0, 1, 1, 2, 5] give 冲刺(1所), 稳妥(2所) and 保底(1所).
     */
    private void getProTypeData() {


        List<VolunteerFormItemBean.DataBean> volunteerFormListBtBatchName = VolunteerHelper.getInstance(mContext).getVolunteerFormListBtBatchName(mCurrentBatchName);

        int proRiskChance = 0;
        int proSafeChance = 0;
        int proSafe100Chance = 0;

        for (int j = 0; j < volunteerFormListBtBatchName.size(); j++) {
            switch (volunteerFormListBtBatchName.get(j).getSchoolProType()) {
                case 0:
                    proRiskChance++;
                    break;
                case 1:
                    proSafeChance++;
                    break;
                case 2:
                    proSafe100Chance++;
                    break;
            }
        }
        idTvCc.setText("冲刺" + "(" + proRiskChance + "所)");
        idTvWt.setText("稳妥" + "(" + proSafeChance + "所)");
        idTvBd.setText("保底" + "(" + proSafe100Chance + "所)");
    }

    /**
     * Number of stored entries in the named batch. It is used as the numerator of each tab's
     * "(n/max)" label.
     */
    private int getBatchVolunteerNum(String batchName) {
        return VolunteerHelper.getInstance(mContext).getVolunteerFormListBtBatchName(batchName).size();
    }

    /**
     * Layout inflated for this fragment, which holds every view bound above.
     */
    @Override
    public int getLayoutId() {

        return R.layout.frag_volunteer;
    }

    @Override
    protected void initDatas() {
    }

}

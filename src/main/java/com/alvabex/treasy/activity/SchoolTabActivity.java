package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SchoolCCBean;
import com.alvabex.treasy.bean.ScreenBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.bean.VolunteerFormItemBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.VolunteerHelper;
import com.alvabex.treasy.weight.CityAndIntentionDialog;
import com.alvabex.treasy.weight.CommonPopupWindow;
import com.alvabex.treasy.weight.SelectMajorDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Recommended schools for the user's score or rank in three bands, 冲刺 / 稳妥 / 保底 (tabs),
 * listed by school, by major category or by career field (院校优先 / 专业优先 / 职业优先), sorted
 * and filtered by province and school screens. Tapping a school opens SelectMajorDialog, whose
 * choices go into the volunteer form; when the screen was opened from an empty form slot, a new
 * school takes that slot of that batch.
 */
public class SchoolTabActivity extends BaseActivity {

    /** Popup types of CommonPopupWindow: sort labels, major categories, career fields. */
    private static final int POPUP_SORT = 1;
    private static final int POPUP_MAJOR = 4;
    private static final int POPUP_CAREER = 6;
    private static final String SORT_DEFAULT = "默认排序";
    private static final int PAGE_SIZE = 10;

    ImageView id_iv_back;
    TabLayout tlSelect;
    LinearLayout idLlSort;
    LinearLayout idLlThing;
    TextView idLlThingTv;
    TextView idLlSortTxt;
    RecyclerView idRvSchoolList;
    SmartRefreshLayout fsSmart;
    LinearLayout idNoLl;
    ImageView idNoImg;
    TextView idNoTxt;
    TextView idNoBtn;
    LinearLayout idNoDataLl;
    TextView idTvZyPici;
    TextView idTvZyFenshu;
    TextView idTvZyWeici;
    LinearLayout myZy;
    TextView idTvTuijianYx;
    TextView idTvTuijianZhuany;
    TextView idTvTuijianZhiy;
    LinearLayout idContentLayout;
    FrameLayout idFlTuijianYx;
    FrameLayout idFlTuijianZhuany;
    FrameLayout idFlTuijianZhiy;
    TextView idTvZybNum;
    View viewBotYx;
    View viewBotZhuany;
    View viewBotZhiy;
    LinearLayout llSelectLeft;
    LinearLayout llSelectRight;
    TextView tv_triangle_left;
    TextView tv_triangle_right;
    ImageView iv_triangle_left;
    ImageView iv_triangle_right;
    TextView tv_blue_top;
    TextView tv_blue_bottom;
    LinearLayout idTopTxtClick;

    /**
     * What the "全部" row of the major-category and career-field popups sends back: no category,
     * no field, i.e. every major and every career.
     */
    public String mMajor = "";
    public String mCareer = "";

    /** Form slot and batch this screen fills; -1 and "" when it was not opened from a slot (-1 also once filled). */
    private int mPosition = -1;
    private String mBatchName = "";
    /** Band tab: 0 冲刺, 1 稳妥, 2 保底. */
    private int mTab = 0;
    /** 1 by score, 2 by rank. */
    private int mRecType = 1;
    /** tab_type: 1 院校优先, 2 专业优先, 3 职业优先. */
    private int mType = 1;
    private int mPage = 1;
    private String mSort = SORT_DEFAULT;
    private String mSelectMajor = "";
    private String mSelectCareer = "";
    /** Band totals handed over by the home page; -1 when not known. */
    private final int[] mCounts = {-1, -1, -1};

    private final List<SchoolCCBean> mSchools = new ArrayList<>();
    private CommonAdapter<SchoolCCBean> mAdapter;
    private CommonPopupWindow mSortPopup;
    private CommonPopupWindow mMajorPopup;
    private CommonPopupWindow mCareerPopup;
    /** Number of the request whose answer is awaited; older answers are dropped. */
    private int mRequestNo = 0;

    /** From the form page or an exam analysis page: the 冲刺 list by score. */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SchoolTabActivity.class));
    }

    /** From an empty slot of the form: a school added here takes slot position of batchName. */
    public static void start(Context context, int position, String batchName) {
        Intent intent = new Intent(context, SchoolTabActivity.class);
        intent.putExtra("arg_position", position);
        intent.putExtra("arg_batch_name", batchName);
        context.startActivity(intent);
    }

    /**
     * From the home page's 冲/稳/保 cards: the three totals shown on the tabs, the tab to open
     * (0 冲刺, 1 稳妥, 2 保底), recType (1 by score, 2 by rank) and the listing (0 院校优先,
     * 1 专业优先, 2 职业优先).
     */
    public static void start(Context context, int rush, int stable, int safe, int tab, int recType, int type) {
        Intent intent = new Intent(context, SchoolTabActivity.class);
        intent.putExtra("arg_rush", rush);
        intent.putExtra("arg_stable", stable);
        intent.putExtra("arg_safe", safe);
        intent.putExtra("arg_tab", tab);
        intent.putExtra("arg_rec_type", recType);
        intent.putExtra("arg_type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_tab;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        mPosition = intent.getIntExtra("arg_position", -1);
        String batchName = intent.getStringExtra("arg_batch_name");
        mBatchName = batchName == null ? "" : batchName;
        mTab = intent.getIntExtra("arg_tab", 0);
        mRecType = intent.getIntExtra("arg_rec_type", 1);
        mType = intent.getIntExtra("arg_type", 0) + 1;
        if (intent.hasExtra("arg_rush")) {
            mCounts[0] = intent.getIntExtra("arg_rush", 0);
            mCounts[1] = intent.getIntExtra("arg_stable", 0);
            mCounts[2] = intent.getIntExtra("arg_safe", 0);
        }
    }

    @Override
    protected void initViews() {
        UserInfoBean user = UserBiz.getInstance().getUserInfoFromMMKV();
        idTvZyPici.setText("" + user.getBatch());
        idTvZyFenshu.setText(user.getScore() + "分");
        idTvZyWeici.setText("位次" + user.getRank());
        // The top line links to the page named by the app config, when there is one.
        idTopTxtClick.setVisibility(TextUtils.isEmpty(Config.TOP_TXT_CLICK) ? View.GONE : View.VISIBLE);

        String[] bands = {"冲刺", "稳妥", "保底"};
        for (int i = 0; i < bands.length; i++) {
            String text = mCounts[i] >= 0 ? bands[i] + "(" + mCounts[i] + ")" : bands[i];
            tlSelect.addTab(tlSelect.newTab().setText(text), i == mTab);
        }

        mAdapter = new CommonAdapter<SchoolCCBean>(this, R.layout.rv_item_school_tab, mSchools) {
            @Override
            protected void convert(ViewHolder holder, SchoolCCBean school, int position) {
                holder.setText(R.id.id_tv_school_name, school.getName());
                holder.setText(R.id.id_tv_school_info, school.getProvince() + "  招生代码" + school.getCode());
                int majors = 0;
                int min = Integer.MAX_VALUE;
                int minSection = 0;
                String batch = "";
                for (SchoolCCBean.ZyGroupsBean group : school.getZy_groups()) {
                    for (SchoolCCBean.ZyGroupsBean.ZyListBean major : group.getZy_list()) {
                        majors++;
                        batch = major.getLocal_batch_name();
                        if (major.getMin() < min) {
                            min = major.getMin();
                            minSection = major.getMin_section();
                        }
                    }
                }
                holder.setText(R.id.id_tv_school_batch, batch + "  可报专业" + majors + "个");
                holder.setText(R.id.id_tv_school_min, majors == 0 ? "" : "最低分" + min + "  最低位次" + minSection);
                TextView band = holder.getView(R.id.id_tv_school_band);
                switch (school.getType()) {
                    case 0:
                        band.setText("20%\n冲");
                        band.setBackgroundColor(ContextCompat.getColor(mContext, R.color.FFFF5758));
                        break;
                    case 1:
                        band.setText("60%\n稳");
                        band.setBackgroundColor(ContextCompat.getColor(mContext, R.color.FFFF8B0A));
                        break;
                    default:
                        band.setText("90%\n保");
                        band.setBackgroundColor(ContextCompat.getColor(mContext, R.color.FF3FBA43));
                        break;
                }
            }
        };
        idRvSchoolList.setLayoutManager(new LinearLayoutManager(this));
        idRvSchoolList.setAdapter(mAdapter);
        fsSmart.setEnableRefresh(false);

        showType();
        showRecType();
        loadData(1);
    }

    @Override
    protected void initEvents() {
        tlSelect.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTab = tab.getPosition();
                loadData(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Further pages only for VIP users; the others see the first page and the VIP panel.
        fsSmart.setOnLoadMoreListener(refreshLayout -> loadData(mPage + 1));
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position >= 0 && position < mSchools.size() && ButtonDelayUtil.isFastClick(1000)) {
                    showMajors(mSchools.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the form or the screen pages: the form may have changed meanwhile.
        reZybNum();
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_ll_sort:
                if (mSortPopup == null) {
                    mSortPopup = (CommonPopupWindow) new XPopup.Builder(this).atView(idLlSort)
                            .asCustom(new CommonPopupWindow(this, POPUP_SORT,
                                    Arrays.asList(SORT_DEFAULT, "按招生人数降序", "按招生人数升序")));
                }
                mSortPopup.show();
                break;
            case R.id.id_ll_thing:
                if (mType == 2) {
                    if (mMajorPopup == null) {
                        mMajorPopup = (CommonPopupWindow) new XPopup.Builder(this).atView(idLlThing)
                                .asCustom(new CommonPopupWindow(this, POPUP_MAJOR,
                                        Arrays.asList(getResources().getStringArray(R.array.volunteer_major_filters))));
                    }
                    mMajorPopup.show();
                } else if (mType == 3) {
                    if (mCareerPopup == null) {
                        mCareerPopup = (CommonPopupWindow) new XPopup.Builder(this).atView(idLlThing)
                                .asCustom(new CommonPopupWindow(this, POPUP_CAREER,
                                        Arrays.asList(getResources().getStringArray(R.array.volunteer_career_filters))));
                    }
                    mCareerPopup.show();
                } else {
                    CityAndIntentionDialog dialog = new CityAndIntentionDialog(this);
                    dialog.setIOnSelectProvinceListener(() -> loadData(1));
                    dialog.show();
                }
                break;
            case R.id.id_no_ll:
                VipActivity.start(mContext);
                break;
            case R.id.my_zy:
            case R.id.id_tv_zyb_num:
                MainActivity.start(mContext, 1);
                finish();
                break;
            case R.id.id_fl_tuijian_yx:
                setType(1);
                break;
            case R.id.id_fl_tuijian_zhuany:
                setType(2);
                break;
            case R.id.id_fl_tuijian_zhiy:
                setType(3);
                break;
            case R.id.id_ll_select_left:
                setRecType(1);
                break;
            case R.id.id_ll_select_right:
                setRecType(2);
                break;
            case R.id.id_top_txt_click:
                NormalWebActivity.start(mContext, Config.TOP_TXT_CLICK, getString(R.string.volunteer_top_txt));
                break;
        }
    }

    /**
     * A row chosen in one of the popups: a sort label (type 1), a major category (type 4) or a
     * career field (type 6); "" stands for all. The list reloads from its first page.
     */
    public void getYxlxData(String value, int type) {
        switch (type) {
            case POPUP_SORT:
                mSort = value;
                idLlSortTxt.setText(value);
                break;
            case POPUP_MAJOR:
                mSelectMajor = value;
                idLlThingTv.setText(TextUtils.isEmpty(value) ? "全部专业" : value);
                break;
            case POPUP_CAREER:
                mSelectCareer = value;
                idLlThingTv.setText(TextUtils.isEmpty(value) ? "全部职业" : value);
                break;
            default:
                return;
        }
        loadData(1);
    }

    private void setType(int type) {
        if (mType == type) {
            return;
        }
        mType = type;
        showType();
        loadData(1);
    }

    private void setRecType(int recType) {
        if (mRecType == recType) {
            return;
        }
        mRecType = recType;
        showRecType();
        loadData(1);
    }

    /** Highlights the listing tab and names what the filter button filters. */
    private void showType() {
        int on = ContextCompat.getColor(this, R.color.c1495ff);
        int off = ContextCompat.getColor(this, R.color.c979797);
        idTvTuijianYx.setTextColor(mType == 1 ? on : off);
        idTvTuijianZhuany.setTextColor(mType == 2 ? on : off);
        idTvTuijianZhiy.setTextColor(mType == 3 ? on : off);
        viewBotYx.setVisibility(mType == 1 ? View.VISIBLE : View.INVISIBLE);
        viewBotZhuany.setVisibility(mType == 2 ? View.VISIBLE : View.INVISIBLE);
        viewBotZhiy.setVisibility(mType == 3 ? View.VISIBLE : View.INVISIBLE);
        if (mType == 2) {
            idLlThingTv.setText(TextUtils.isEmpty(mSelectMajor) ? "全部专业" : mSelectMajor);
        } else if (mType == 3) {
            idLlThingTv.setText(TextUtils.isEmpty(mSelectCareer) ? "全部职业" : mSelectCareer);
        } else {
            idLlThingTv.setText("筛选");
        }
    }

    /** Marks the score or rank switch and says what the bands compare. */
    private void showRecType() {
        UserInfoBean user = UserBiz.getInstance().getUserInfoFromMMKV();
        boolean byScore = mRecType == 1;
        int on = ContextCompat.getColor(this, R.color.c1495ff);
        int off = ContextCompat.getColor(this, R.color.c979797);
        tv_triangle_left.setTextColor(byScore ? on : off);
        tv_triangle_right.setTextColor(byScore ? off : on);
        iv_triangle_left.setVisibility(byScore ? View.VISIBLE : View.INVISIBLE);
        iv_triangle_right.setVisibility(byScore ? View.INVISIBLE : View.VISIBLE);
        tv_blue_top.setText(byScore ? "按分数" + user.getScore() + "推荐" : "按位次" + user.getRank() + "推荐");
        tv_blue_bottom.setText(byScore ? "对比院校往年最低分" : "对比院校往年最低位次");
    }

    /** Loads page of the selected band with the current listing, sort and screens. */
    private void loadData(int page) {
        final int requestNo = ++mRequestNo;
        IResponseCallBack<BaseBean<List<SchoolCCBean>>> callBack = new IResponseCallBack<BaseBean<List<SchoolCCBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SchoolCCBean>> bean) {
                if (requestNo != mRequestNo) {
                    return;
                }
                List<SchoolCCBean> data = bean.getData() == null ? new ArrayList<>() : bean.getData();
                mPage = page;
                if (page == 1) {
                    mSchools.clear();
                }
                mSchools.addAll(data);
                mAdapter.notifyDataSetChanged();
                fsSmart.finishLoadMore();
                boolean vip = UserBiz.getInstance().getUserVipState();
                fsSmart.setEnableLoadMore(vip && data.size() >= PAGE_SIZE);
                idNoDataLl.setVisibility(mSchools.isEmpty() ? View.VISIBLE : View.GONE);
                idNoLl.setVisibility(!vip && !mSchools.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(OkHttpException e) {
                if (requestNo != mRequestNo) {
                    return;
                }
                fsSmart.finishLoadMore();
                ToastUtils.showShort(e.getEmsg());
            }
        };
        String province = SPUtils.getInstance().getString("sel_province_flag");
        switch (mTab) {
            case 0:
                RetrofitRequest.schoolCC(this, page, mSort, province, mType, mRecType, mSelectMajor, mSelectCareer,
                        getScreenNames("sel_screen_flag3"), 0, callBack);
                break;
            case 1:
                RetrofitRequest.schoolWT(this, page, mSort, province, mType, mRecType, callBack);
                break;
            default:
                RetrofitRequest.schoolBD(this, page, mSort, province, mType, mRecType, callBack);
                break;
        }
    }

    /** The selected names of a saved screen list, comma-joined ("" when none). */
    private static String getScreenNames(String key) {
        String saved = SPUtils.getInstance().getString(key);
        if (saved.isEmpty()) {
            return "";
        }
        List<ScreenBean> list = GsonUtils.fromJson(saved, new TypeToken<List<ScreenBean>>() {
        }.getType());
        StringBuilder names = new StringBuilder();
        for (ScreenBean screen : list) {
            if (screen.isScrrenFlag()) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(screen.getScreenName());
            }
        }
        return names.toString();
    }

    /**
     * The school's groups and majors; adding one puts it in the form (in this screen's slot
     * when the school is new to the form and of this screen's batch), removing takes it out.
     */
    private void showMajors(SchoolCCBean school) {
        int cwbType = school.getType();
        String probability = cwbType == 0 ? "20%" : cwbType == 1 ? "60%" : "90%";
        SelectMajorDialog dialog = new SelectMajorDialog(this, school, cwbType, 0);
        dialog.show();
        dialog.setIOnSelectProvinceListener(new SelectMajorDialog.IOnSelectProvinceListener() {
            @Override
            public void selectProvince(SchoolCCBean.ZyGroupsBean.ZyListBean major, int type, int selectIndex, int mcwbType_key) {
                // 2 adds, 1 removes.
                if (type == 1) {
                    VolunteerHelper.getInstance(mContext).delSchool(school, major);
                } else {
                    VolunteerHelper.getInstance(mContext).addSchool(school, major, probability, selectIndex,
                            mPosition, mBatchName, mcwbType_key);
                    // The slot takes one new school; once it holds one, later new ones find their own slot.
                    for (VolunteerFormItemBean.DataBean entry : VolunteerHelper.getInstance(mContext).getVolunteerFormListBtBatchName(mBatchName)) {
                        if (entry.getIndex() == mPosition) {
                            mPosition = -1;
                        }
                    }
                }
                reZybNum();
            }

            @Override
            public void selectMajorProvince(String type) {
            }
        });
    }

    /** "我的志愿(n)": entries in the stored form. */
    private void reZybNum() {
        List<?> data = VolunteerHelper.getInstance(this).getUserVolunteerInfoBean().getData();
        idTvZybNum.setText("我的志愿(" + (data == null ? 0 : data.size()) + ")");
    }
}

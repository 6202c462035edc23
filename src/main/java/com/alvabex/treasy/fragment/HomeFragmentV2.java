/*
 * Drives the home tab in three phases. initViews builds four list adapters over fragment-owned
 * lists, and initDatas starts the requests that do not depend on the profile. Each onResume
 * repaints the header from the stored profile and, through refreshUserInfo, asks the server for
 * the profile and starts the four profile-dependent requests together. Every reply callback first
 * checks a bound view for null and otherwise does nothing; it then refills its list in place and
 * notifies the adapter, or sets texts. rushCount, stableCount and safeCount are written by the
 * count reply and read by OnClick, which routes each debounced click to a screen, mostly logging
 * an event first.
 */
package com.alvabex.treasy.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.BatchActivity;
import com.alvabex.treasy.activity.EditScoreActivity;
import com.alvabex.treasy.activity.ExamAnalysisActivity;
import com.alvabex.treasy.activity.FindMajorActivity;
import com.alvabex.treasy.activity.FindSchoolTypeActivity;
import com.alvabex.treasy.activity.GptActivity;
import com.alvabex.treasy.activity.HomeScoreLineActivity;
import com.alvabex.treasy.activity.JobToCollegesActivity;
import com.alvabex.treasy.activity.MajorToDisciplineActivity;
import com.alvabex.treasy.activity.MessageActivity;
import com.alvabex.treasy.activity.NormalWebZJActivity;
import com.alvabex.treasy.activity.ProfessionActivity;
import com.alvabex.treasy.activity.QueryPrecedenceActivity;
import com.alvabex.treasy.activity.SchoolDetailActivity;
import com.alvabex.treasy.activity.SchoolTabActivity;
import com.alvabex.treasy.activity.SearchActivity;
import com.alvabex.treasy.activity.SelectExpertActivity;
import com.alvabex.treasy.activity.SpecialSchoolListActivity;
import com.alvabex.treasy.activity.StudentInformationActivity;
import com.alvabex.treasy.activity.TestAdmissionProbabilityActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EncyclopediaBean;
import com.alvabex.treasy.bean.EnrPlanBean;
import com.alvabex.treasy.bean.HomeUpdataTimeBean;
import com.alvabex.treasy.bean.IndexDoubleBean;
import com.alvabex.treasy.bean.RecommendSchoolNumBean;
import com.alvabex.treasy.bean.TjCopyBean;
import com.alvabex.treasy.bean.ToScorTimeBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.GkAppUtils;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 0 of MainActivity, the newer home page (layout frag_home_v2). Header with the stored score
 * profile, the rush/stable/safe counts for that score, the score-release countdown, the
 * recommendation and analysis copy texts, the data-update counters, this year's plan and major
 * score-line lists for the user's province, the vocational-school strip and the guide (Q&A) list;
 * its menu opens the tools. Fields and click targets are those of HomeFragmentV2_ViewBinding; the
 * targets shared with the older HomeFragment open what they open there.
 */
public class HomeFragmentV2 extends BaseFragment {

    /**
     * Bound from the layout by HomeFragmentV2_ViewBinding. The reply callbacks test one of these
     * for null and return early, so a reply that arrives while they are unbound changes nothing.
     */
    LinearLayout llTopSearch;
    LinearLayout llLoc;
    LinearLayout idLlTopSearch;
    TextView tvScore;
    TextView tvBatch;
    TextView tvDiscipline;
    TextView tvRanking;
    LinearLayout idLlSelSchoolCc;
    LinearLayout idLlSelSchoolWt;
    LinearLayout idLlSelSchoolBd;
    ImageView idIv1v1;
    TextView idTvCcNum;
    TextView idTvWtNum;
    TextView idTvBdNum;
    TextView tvLoc;
    CardView zj1v1Cv;
    RecyclerView midRvGuide;
    RecyclerView midRvPlan;
    RecyclerView mIdRvProfessionalScore;
    TextView updataNum1;
    TextView updataNum2;
    LinearLayoutCompat idLlZsjh;
    LinearLayoutCompat idLlZyLine;
    FrameLayout mFlMajorSelect;
    LinearLayoutCompat mLlJobSelect;
    LinearLayoutCompat mLJobRanking;
    TextView mDescribe;
    TextView idTvPTxt1;
    TextView idTvPTxt2;
    TextView idTvPTxt3;
    TextView idTvPTv1;
    TextView idTvPTv2;
    TextView idTvTjyxTxt;
    TextView idTvKqfxTxt;
    RecyclerView idRvYxZk;
    LinearLayoutCompat idLlExpertEnter;

    /**
     * Counts of the last count answer, passed on to the school list; 0 until it arrives.
     */
    private int rushCount = 0;
    private int stableCount = 0;
    private int safeCount = 0;
    /**
     * 1 = recommend by score (this page has no switch to 2, by rank).
     */
    private int rec_type = 1;

    /**
     * Data behind the four lists. Each is final and handed to its adapter once in initViews, so
     * replies clear and refill the same instance and then notify; assigning a new list would leave
     * the adapter showing the old one.
     */
    private final List<EncyclopediaBean> mGuideList = new ArrayList<>();
    private final List<EnrPlanBean.ListBean> mPlanList = new ArrayList<>();
    private final List<EnrPlanBean.ListBean> mScoreList = new ArrayList<>();
    private final List<IndexDoubleBean.ArrBean> mZkList = new ArrayList<>();
    /**
     * Created in initViews and used by the reply callbacks, which call notifyDataSetChanged on
     * them; a reply handled before initViews would find them null.
     */
    private CommonAdapter<EncyclopediaBean> mGuideAdapter;
    private CommonAdapter<EnrPlanBean.ListBean> mPlanAdapter;
    private CommonAdapter<EnrPlanBean.ListBean> mScoreAdapter;
    private CommonAdapter<IndexDoubleBean.ArrBean> mZkAdapter;

    /**
     * Returns a fresh fragment with no arguments; all of its state comes from MMKV and the
     * requests.
     */
    public static HomeFragmentV2 getInstance() {
        return new HomeFragmentV2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home_v2;
    }

    /**
     * There are no arguments to read, since getInstance passes none.
     */
    @Override
    protected void initParams() {

    }

    /**
     * Builds and attaches the four adapters. Each RecyclerView has nested scrolling turned off, so
     * the lists scroll with the page instead of on their own.
     */
    @Override
    protected void initViews() {
        // The top bar (province, search, messages) sits under the status bar.
        ImmersionBar.with(this).titleBar(llTopSearch).init();

        mGuideAdapter = new CommonAdapter<EncyclopediaBean>(mContext, R.layout.home_item_wiki, mGuideList) {
            @Override
            protected void convert(ViewHolder holder, EncyclopediaBean item, int position) {
                // content_1 is the title line and answer is the body below it.
                holder.setText(R.id.id_tv_title, item.getContent_1());
                TextView tvContent = holder.getView(R.id.id_tv_content);
                // An empty or null answer hides the body. The VISIBLE branch is needed because
                // rows are recycled: without it, a row that hid an empty answer would stay hidden
                // for the next item.
                if (TextUtils.isEmpty(item.getAnswer())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.getAnswer());
                }
                // Two counts on one line; for example, like_num 12 and browse_num 340 give 12人赞同 ·
                // 340人浏览过.
                holder.setText(R.id.id_tv_num, item.getLike_num() + "人赞同 · " + item.getBrowse_num() + "人浏览过");
            }
        };
        mGuideAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mGuideList directly because the adapter was built over this
                // same list.
                EncyclopediaBean item = mGuideList.get(position);
                // Logs the click with this page's name, the label and the item's id before the
                // item is opened.
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-百科子项", "" + item.getId());
                openGuide(item);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
        midRvGuide.setNestedScrollingEnabled(false);
        midRvGuide.setAdapter(mGuideAdapter);

        // Plan rows show the school name, then year and batch_name joined by a dot, then the major
        // count; for example, num 15 shows 15个专业招生.
        mPlanAdapter = new CommonAdapter<EnrPlanBean.ListBean>(mContext, R.layout.rv_item_home_plan, mPlanList) {
            @Override
            protected void convert(ViewHolder holder, EnrPlanBean.ListBean item, int position) {
                holder.setText(R.id.id_tv_name, item.getName());
                holder.setText(R.id.id_tv_info, item.getYear() + " · " + item.getBatch_name());
                holder.setText(R.id.id_tv_num, item.getNum() + "个专业招生");
            }
        };
        // Plan rows and score rows share one click factory, each given the list its own adapter
        // shows.
        mPlanAdapter.setOnItemClickListener(schoolClick(mPlanList));
        midRvPlan.setNestedScrollingEnabled(false);
        midRvPlan.setAdapter(mPlanAdapter);

        // Score-line rows reuse the plan row layout but fill it with major and the minimum score;
        // for example, min 612 gives 612分.
        mScoreAdapter = new CommonAdapter<EnrPlanBean.ListBean>(mContext, R.layout.rv_item_home_plan, mScoreList) {
            @Override
            protected void convert(ViewHolder holder, EnrPlanBean.ListBean item, int position) {
                holder.setText(R.id.id_tv_name, item.getName());
                holder.setText(R.id.id_tv_info, item.getYear() + " · " + item.getMajor());
                holder.setText(R.id.id_tv_num, item.getMin() + "分");
            }
        };
        mScoreAdapter.setOnItemClickListener(schoolClick(mScoreList));
        mIdRvProfessionalScore.setNestedScrollingEnabled(false);
        mIdRvProfessionalScore.setAdapter(mScoreAdapter);

        mZkAdapter = new CommonAdapter<IndexDoubleBean.ArrBean>(mContext, R.layout.rv_item_home_school_zk_info, mZkList) {
            @Override
            protected void convert(ViewHolder holder, IndexDoubleBean.ArrBean arrBean, int position) {
                // The shown index is 1-based, so position 0 reads 1.
                holder.setText(R.id.id_tv_index, (position + 1) + "");
                holder.setText(R.id.id_tv_name, arrBean.getName());
                holder.setText(R.id.id_tv_level, arrBean.getDangci());
                holder.setText(R.id.id_tv_zy, arrBean.getZhuanye());
                holder.setText(R.id.id_tv_province, arrBean.getProvince());
            }
        };
        mZkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-专科院校", "");
                // Any row opens the list screen with argument 2, the same target as menu10; the
                // clicked row's school is not passed on.
                SpecialSchoolListActivity.start(mContext, 2);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        idRvYxZk.setNestedScrollingEnabled(false);
        idRvYxZk.setAdapter(mZkAdapter);
    }

    /**
     * A plan or score-line row opens its school.
     */
    private MultiItemTypeAdapter.OnItemClickListener schoolClick(List<EnrPlanBean.ListBean> list) {
        // The list is captured, so each click reads the sid of the row at that position in the
        // list the adapter shows.
        return new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SchoolDetailActivity.start(mContext, list.get(position).getSid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        };
    }

    /**
     * Opens the question page with the item's content_1 and id; menu11 opens the same page with
     * empty text and id 0.
     */
    private void openGuide(EncyclopediaBean item) {
        GptActivity.start(mContext, "HomeFragmentV2", item.getContent_1(), item.getId());
    }

    @Override
    protected void initDatas() {
        // Loaded once per view: what does not depend on the score profile.
        getVersionText();
        // These three requests run in parallel, and their callbacks can arrive in any order.
        getIndexDouble();
        getGuideList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile may have been edited elsewhere: what depends on it is reloaded on every resume.
        updateShowUserInfo();
        // Paints from the stored copy first so the header is filled at once, then refreshes from
        // the server, which repaints on success.
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Shown again by the tab bar (no onResume): only the status bar is reset, as on the
            // older home page.
            ImmersionBar.with(this).statusBarAlpha(0f).init();
        }
        // super runs after the status bar is reset.
        super.onHiddenChanged(hidden);
    }

    /**
     * Single click entry for the bound views. Work happens only when ButtonDelayUtil.isFastClick()
     * returns true; a false return drops the click before any event is logged.
     */
    void OnClick(View view) {
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_ll_top_search:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-搜索", "");
                SearchActivity.start(mContext);
                break;
            case R.id.id_iv_d:
                MessageActivity.start(mContext);
                break;
            case R.id.ll_loc:
            // Three views lead to the score editor; whatever is saved there reaches this page
            // through onResume, which repaints and refetches.
            case R.id.id_ll_edit:
            case R.id.id_tv_p_txt3:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-编辑分数", "");
                EditScoreActivity.start(mContext);
                break;
            case R.id.id_ll_sel_school_cc:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-冲刺", rec_type + "");
                // All three counts go along so each tab can show its total; tab 0/1/2 = 冲/稳/保.
                SchoolTabActivity.start(mContext, rushCount, stableCount, safeCount, 0, rec_type, 0);
                break;
            case R.id.id_ll_sel_school_wt:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-稳妥", rec_type + "");
                SchoolTabActivity.start(mContext, rushCount, stableCount, safeCount, 1, rec_type, 0);
                break;
            case R.id.id_ll_sel_school_bd:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-保底", rec_type + "");
                SchoolTabActivity.start(mContext, rushCount, stableCount, safeCount, 2, rec_type, 0);
                break;
            case R.id.id_iv_1v1:
            case R.id.zj_1v1_cv:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-专家1对1", "");
                // As on the volunteer tab: only channel 3273 asks for a login before the expert page.
                if (GkAppUtils.getMetaValue("VOL_CHANNEL").equals("3273")
                        && !MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                    // On that channel without a stored login flag, the login flow opens instead of
                    // the expert page.
                    UserBiz.getInstance().userLogin(mContext);
                } else {
                    // URL_ZJ_1V1 is read at click time, so a value rebuilt by AppConfigLoader from
                    // a loaded ZjUrl is the one that opens.
                    NormalWebZJActivity.start(mContext, Config.URL_ZJ_1V1, "专家1对1", 1);
                }
                break;
            case R.id.id_ll_expert_enter:
                SelectExpertActivity.start(mContext);
                break;
            case R.id.id_dddd:
                StudentInformationActivity.start(mContext, 1);
                break;
            case R.id.id_ll_home_menu1:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-找大学", "");
                // menu1 and menu8 open the same screen; only the logged label differs.
                FindSchoolTypeActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu2:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-查专业", "");
                FindMajorActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu3:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-查位次", "");
                QueryPrecedenceActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu4:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-省批次线", "");
                BatchActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu5:
            // The menu item and the test text share one target.
            case R.id.id_tv_test:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-录取概率", "");
                TestAdmissionProbabilityActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu6:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-职业库", "");
                ProfessionActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu7:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-分数线", "");
                HomeScoreLineActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu8:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-招生计划", "");
                FindSchoolTypeActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu9:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-中央更多", "");
                // menu9, menu10 and ll_job_ranking open the same list screen with arguments 1, 2
                // and 0; the vocational rows also pass 2.
                SpecialSchoolListActivity.start(mContext, 1);
                break;
            case R.id.id_ll_home_menu10:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-明星更多", "");
                SpecialSchoolListActivity.start(mContext, 2);
                break;
            case R.id.id_ll_home_menu11:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-高考问答", "");
                // The question page without a question: the user types one.
                GptActivity.start(mContext, "HomeFragmentV2", "", 0);
                break;
            case R.id.fl_major_select:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-专业选学校", "");
                MajorToDisciplineActivity.start(mContext);
                break;
            case R.id.ll_job_select:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-就业选学校", "");
                JobToCollegesActivity.start(mContext);
                break;
            case R.id.ll_job_ranking:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-院校榜单", "");
                SpecialSchoolListActivity.start(mContext, 0);
                break;
            case R.id.id_ct_talk:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "1", "首页-考情分析", "");
                ExamAnalysisActivity.start(mContext, 1, "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the profile and, without waiting for that answer, starts the four
     * requests that depend on it. The header is repainted only when the profile answer passes the
     * check below.
     */
    private void refreshUserInfo() {
        RetrofitRequest.getUserInfoByToken(mContext, new IResponseCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> responseObj) {
                // Stored and shown only with a positive id and a province, as on the other screens.
                if (responseObj != null && responseObj.getData() != null && responseObj.getData().getId() > 0
                        && !TextUtils.isEmpty(responseObj.getData().getProvince())) {
                    // Saves the answer as JSON and repaints the header from the stored copy, so
                    // what is shown is what the next resume will read.
                    UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(responseObj.getData()));
                    updateShowUserInfo();
                }
            }

            @Override
            public void onFail(OkHttpException eObj) {
                // A failure only logs, and the header keeps the stored values.
                LogUtils.e("getUserInfoByToken====" + eObj.getEmsg());
            }
        });
        // These use the stored profile; the server reads the same profile by the token.
        getRecommendSchoolNum();
        getTjCopy();
        getEnrollment();
        getToScorTime();
    }

    /**
     * Fills the header from the stored profile. It returns early when the views are not bound,
     * since both onResume and the profile reply call it.
     */
    private void updateShowUserInfo() {
        if (tvLoc == null) {
            return;
        }
        UserInfoBean userInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();
        // An empty or null province shows the placeholder string instead.
        if (TextUtils.isEmpty(userInfoBean.getProvince())) {
            tvLoc.setText(R.string.home_loc_none);
        } else {
            tvLoc.setText(userInfoBean.getProvince());
        }
        // Numbers get a unit suffix; for example, score 580 and rank 12000 show 580分 and 12000名,
        // and an absent score or rank reads 0.
        tvScore.setText(userInfoBean.getScore() + "分");
        // The elective combination when there is one, else the subject (理科/文科/物理/历史…).
        if (TextUtils.isEmpty(userInfoBean.getXuanke())) {
            tvDiscipline.setText(userInfoBean.getSubject());
        } else {
            tvDiscipline.setText(userInfoBean.getXuanke());
        }
        tvBatch.setText(userInfoBean.getBatch());
        tvRanking.setText(userInfoBean.getRank() + "名");
    }

    /**
     * Sends the stored user id as text, rec_type and 1; the answer sets the three counts used by
     * the rush, stable and safe clicks.
     */
    private void getRecommendSchoolNum() {
        RetrofitRequest.getRecommendSchoolNum(mContext, UserBiz.getInstance().getUserInfoFromMMKV().getId() + "", rec_type, 1, new IResponseCallBack<BaseBean<RecommendSchoolNumBean>>() {
            @Override
            public void onSuccess(BaseBean<RecommendSchoolNumBean> responseObj) {
                // An empty reply or unbound views leave the previous counts in place.
                if (responseObj == null || responseObj.getData() == null || idTvCcNum == null) {
                    return;
                }
                // The fields are set before the texts, so the clicks pass on the same numbers that
                // are shown.
                rushCount = responseObj.getData().getChongci();
                stableCount = responseObj.getData().getWentuo();
                safeCount = responseObj.getData().getBaodi();
                idTvCcNum.setText(rushCount + "所");
                idTvWtNum.setText(stableCount + "所");
                idTvBdNum.setText(safeCount + "所");
                // Any count under 5 logs an event with "2" where click events pass "1", carrying
                // all three counts in one string; for example, 3, 8 and 10 give 冲_3稳_8保_10.
                if (rushCount < 5 || stableCount < 5 || safeCount < 5) {
                    UserBiz.getInstance().informationGathering(mContext, "HomeFragmentV2", "2", "首页推荐数量5所以下", "冲_" + rushCount + "稳_" + stableCount + "保_" + safeCount);
                }
            }

            @Override
            public void onFail(OkHttpException eObj) {
                LogUtils.e(eObj.getEmsg() + "");
            }
        });
    }

    /**
     * Fills the two copy texts; a failure leaves whatever they showed before.
     */
    private void getTjCopy() {
        RetrofitRequest.getTjCopy(mContext, new IResponseCallBack<BaseBean<TjCopyBean>>() {
            @Override
            public void onSuccess(BaseBean<TjCopyBean> responseObj) {
                if (responseObj == null || responseObj.getData() == null || idTvTjyxTxt == null) {
                    return;
                }
                idTvTjyxTxt.setText(responseObj.getData().getTjyx());
                idTvKqfxTxt.setText(responseObj.getData().getKqfx());
            }

            @Override
            public void onFail(OkHttpException eObj) {
                LogUtils.e(eObj.getEmsg() + "");
            }
        });
    }

    /**
     * Fills the data counters once per view; for example, school_num 2900 shows 院校 2900 所, and the
     * update time follows 数据更新于.
     */
    private void getVersionText() {
        RetrofitRequest.getVersionText(mContext, new IResponseCallBack<BaseBean<HomeUpdataTimeBean>>() {
            @Override
            public void onSuccess(BaseBean<HomeUpdataTimeBean> responseObj) {
                if (responseObj == null || responseObj.getData() == null || updataNum1 == null) {
                    return;
                }
                HomeUpdataTimeBean data = responseObj.getData();
                updataNum1.setText("院校 " + data.getSchool_num() + " 所");
                updataNum2.setText("录取数据 " + data.getLine_num() + " 条");
                mDescribe.setText("数据更新于 " + data.getUpdate_time());
            }

            @Override
            public void onFail(OkHttpException eObj) {
                LogUtils.e(eObj.getEmsg() + "");
            }
        });
    }

    private void getToScorTime() {
        RetrofitRequest.getToScorTime(mContext, new IResponseCallBack<BaseBean<ToScorTimeBean>>() {
            @Override
            public void onSuccess(BaseBean<ToScorTimeBean> responseObj) {
                if (responseObj == null || responseObj.getData() == null || idTvPTxt1 == null) {
                    return;
                }
                ToScorTimeBean data = responseObj.getData();
                // Before the release day: "距…出分还有 N 天"; from that day on only the title.
                idTvPTxt1.setText(data.getTitle());
                // A day above 0 shows the number and 天 after the title; 0 or less hides both. For
                // example, day 12 shows 12 天 and the button reads 估分, while day 0 shows only the
                // title and 填成绩.
                if (data.getDay() > 0) {
                    idTvPTv1.setText(data.getDay() + "");
                    idTvPTxt2.setText("天");
                    idTvPTv1.setVisibility(View.VISIBLE);
                    idTvPTxt2.setVisibility(View.VISIBLE);
                } else {
                    idTvPTv1.setVisibility(View.GONE);
                    idTvPTxt2.setVisibility(View.GONE);
                }
                // The date is shown in both cases.
                idTvPTv2.setText(data.getDate());
                idTvPTxt3.setText(data.getDay() > 0 ? "估分" : "填成绩");
            }

            @Override
            public void onFail(OkHttpException eObj) {
                LogUtils.e(eObj.getEmsg() + "");
            }
        });
    }

    /**
     * The plan and score-line requests run independently. A failure hides only its own section,
     * and a success shows the section only when it has rows.
     */
    private void getEnrollment() {
        RetrofitRequest.getEnrollmentPlan(mContext, new IResponseCallBack<BaseBean<EnrPlanBean>>() {
            @Override
            public void onSuccess(BaseBean<EnrPlanBean> responseObj) {
                // Fills mPlanList and shows or hides idLlZsjh.
                showList(responseObj, mPlanList, mPlanAdapter, idLlZsjh);
            }

            @Override
            public void onFail(OkHttpException eObj) {
                if (idLlZsjh != null) {
                    // A failure hides the section even if an earlier reply had filled it.
                    idLlZsjh.setVisibility(View.GONE);
                }
            }
        });
        RetrofitRequest.getEnrollmentScore(mContext, new IResponseCallBack<BaseBean<EnrPlanBean>>() {
            @Override
            public void onSuccess(BaseBean<EnrPlanBean> responseObj) {
                // Fills mScoreList and shows or hides idLlZyLine.
                showList(responseObj, mScoreList, mScoreAdapter, idLlZyLine);
            }

            @Override
            public void onFail(OkHttpException eObj) {
                if (idLlZyLine != null) {
                    idLlZyLine.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces the rows of one plan list; the section shows only when there are rows.
     */
    private void showList(BaseBean<EnrPlanBean> responseObj, List<EnrPlanBean.ListBean> list,
                          CommonAdapter<EnrPlanBean.ListBean> adapter, View section) {
        // When the views are unbound, nothing changes, not even the list, so the adapter's list is
        // never altered without a notify.
        if (section == null) {
            return;
        }
        // Cleared before the null checks, so a reply without a list empties the section and hides
        // it.
        list.clear();
        if (responseObj != null && responseObj.getData() != null && responseObj.getData().getList() != null) {
            list.addAll(responseObj.getData().getList());
        }
        // The adapter shares this list, so it is told once the list has changed.
        adapter.notifyDataSetChanged();
        section.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void getIndexDouble() {
        RetrofitRequest.getIndexDouble(mContext, new IResponseCallBack<BaseBean<List<IndexDoubleBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<IndexDoubleBean>> responseObj) {
                // An empty or missing answer leaves the current rows as they are.
                if (responseObj == null || responseObj.getData() == null || responseObj.getData().isEmpty()
                        || idRvYxZk == null) {
                    return;
                }
                // The first group only, as on the older home page.
                mZkList.clear();
                // A null arr in the first group leaves the strip empty after the clear.
                if (responseObj.getData().get(0).getArr() != null) {
                    mZkList.addAll(responseObj.getData().get(0).getArr());
                }
                mZkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(OkHttpException eObj) {
                LogUtils.e(eObj.getEmsg() + "");
            }
        });
    }

    private void getGuideList() {
        // Reads the stored id when initDatas runs; a later login does not reload the guide list
        // until initDatas runs again.
        int userId = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        // Wire: page 1, user_id, type 2 (home guide), no other_id, no keyword, limit 5.
        RetrofitRequest.getBkEncyclopedia(mContext, 1, userId, 2, "", "", 5, new IResponseCallBack<BaseBean<List<EncyclopediaBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<EncyclopediaBean>> responseObj) {
                if (responseObj == null || responseObj.getData() == null || midRvGuide == null) {
                    return;
                }
                mGuideList.clear();
                // Replaces the rows wholesale; at most five are asked for.
                mGuideList.addAll(responseObj.getData());
                mGuideAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(OkHttpException eObj) {
                // A failure only logs and keeps any rows already shown.
                LogUtils.e(eObj.getEmsg() + "");
            }
        });
    }
}

/*
 * Builds the home screen and sends its taps to other screens. initViews creates three adapters
 * over the member lists: horizontal school groups, each holding its own nested school list; a
 * numbered school list; and a paged list of wiki entries. Network callbacks later clear and refill
 * those lists and notify the adapters. initDatas starts the school and wiki loads once, while
 * onResume re-fetches the user profile and the recommendation counts on every resume. rec_type is
 * shared state: the two recommend tabs write it, and both getRecommendSchoolNum and the three
 * recommendation cards read it. The counts from the last successful response are cached for
 * SchoolTabActivity.
 */
package com.alvabex.treasy.fragment;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.BatchActivity;
import com.alvabex.treasy.activity.EditScoreActivity;
import com.alvabex.treasy.activity.FindMajorActivity;
import com.alvabex.treasy.activity.FindSchoolTypeActivity;
import com.alvabex.treasy.activity.GptActivity;
import com.alvabex.treasy.activity.HomeScoreLineActivity;
import com.alvabex.treasy.activity.MessageActivity;
import com.alvabex.treasy.activity.ProfessionActivity;
import com.alvabex.treasy.activity.QueryPrecedenceActivity;
import com.alvabex.treasy.activity.SchoolTabActivity;
import com.alvabex.treasy.activity.SearchActivity;
import com.alvabex.treasy.activity.SelectExpertActivity;
import com.alvabex.treasy.activity.SpecialSchoolListActivity;
import com.alvabex.treasy.activity.StudentInformationActivity;
import com.alvabex.treasy.activity.SynopsisActivity;
import com.alvabex.treasy.activity.TestAdmissionProbabilityActivity;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EncyclopediaBean;
import com.alvabex.treasy.bean.IndexCenterBean;
import com.alvabex.treasy.bean.IndexDoubleBean;
import com.alvabex.treasy.bean.RecommendSchoolNumBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.ClickLayoutUtils;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.id_ll_wiki_more)
    LinearLayout idLlWikiMore;
    @BindView(R.id.id_ll_zj_1v1)
    LinearLayout idLlZj1v1;
    @BindView(R.id.id_ll_zj_2)
    LinearLayout idLlZj2;
    @BindView(R.id.id_ll_zj_3)
    LinearLayout idLlZj3;
    @BindView(R.id.id_rv_wiki)
    RecyclerView idRvWiki;
    @BindView(R.id.id_srl_wiki)
    SmartRefreshLayout idSrlWiki;
    @BindView(R.id.id_rl_top)
    NestedScrollView mRlTop;
    @BindView(R.id.id_iv_message)
    ImageView mIvMessage;
    @BindView(R.id.id_iv_nav1)
    ImageView mIvNAV1;
    @BindView(R.id.id_iv_nav2)
    ImageView mIvNAV2;
    @BindView(R.id.id_iv_nav3)
    ImageView mIvNAV3;
    @BindView(R.id.id_iv_nav4)
    ImageView mIvNAV4;
    @BindView(R.id.id_iv_nav5)
    ImageView mIvNAV5;
    @BindView(R.id.id_iv_nav8)
    ImageView mIvNAV8;
    @BindView(R.id.id_iv_zk_more)
    ImageView mIvZkMore;
    @BindView(R.id.id_iv_zy_more)
    ImageView mIvZyMore;
    @BindView(R.id.id_ll_home_menu1)
    LinearLayout mLlHomeMenu1;
    @BindView(R.id.id_ll_home_menu2)
    LinearLayout mLlHomeMenu2;
    @BindView(R.id.id_ll_home_menu3)
    LinearLayout mLlHomeMenu3;
    @BindView(R.id.id_ll_home_menu4)
    LinearLayout mLlHomeMenu4;
    @BindView(R.id.rl_zhaosheng)
    LinearLayout mLlHomeMenu5;
    @BindView(R.id.id_rl_test_probability)
    LinearLayout mLlHomeMenu6;
    @BindView(R.id.id_ll_zk)
    LinearLayout mLlZk;
    @BindView(R.id.id_rl_bd)
    RelativeLayout mRlBd;
    @BindView(R.id.id_rl_cc)
    RelativeLayout mRlCc;
    @BindView(R.id.id_rl_wt)
    RelativeLayout mRlWt;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_ll_zy_more)
    LinearLayout mLlZyMore;
    @BindView(R.id.id_ll_zk_more)
    LinearLayout mLlZkMore;
    @BindView(R.id.id_tv_all)
    TextView mTvAll;
    @BindView(R.id.id_tv_bao_num)
    TextView mTvBaoNum;
    @BindView(R.id.id_tv_batch)
    TextView mTvBatch;
    @BindView(R.id.id_tv_chong_num)
    TextView mTvChongNum;
    @BindView(R.id.id_tv_home_zk_desc)
    TextView mTvHomeZkDesc;
    @BindView(R.id.id_tv_home_zk_name)
    TextView mTvHomeZkName;
    @BindView(R.id.id_tv_position)
    TextView mTvPosition;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_score)
    TextView mTvScore;
    @BindView(R.id.id_tv_wen_num)
    TextView mTvWenNum;
    @BindView(R.id.id_tv_zk_more)
    TextView mTvZkMore;
    @BindView(R.id.id_tv_zy_more)
    TextView mTvZyMore;
    @BindView(R.id.id_rv_zy_school)
    RecyclerView mRvZySchool;
    @BindView(R.id.id_rv_zk_school)
    RecyclerView mRvZkSchool;
    @BindView(R.id.id_rl_gkbk)
    RelativeLayout idRlGkbk;
    /**
     * Created in initViews and held so the network callbacks can call notifyDataSetChanged after
     * refilling the lists the adapters were built over.
     */
    private CommonAdapter mZySchoolAdapter;
    private CommonAdapter mZkSchoolAdapter;
    private CommonAdapter mWikiAdapter;
    @BindView(R.id.left_btn_view)
    View leftBtnView;
    @BindView(R.id.right_btn_view)
    View rightBtnView;
    @BindView(R.id.tuijian_left)
    LinearLayout tuijianLeft;
    @BindView(R.id.tuijian_right)
    LinearLayout tuijianRight;
    @BindView(R.id.id_tv_recommend_score)
    TextView mTvRecommendScore;
    @BindView(R.id.id_tv_recommend_grade)
    TextView mTvRecommendGrade;

    /**
     * Counts from the last successful recommendation response. They stay 0 until one arrives and
     * are passed unchanged to SchoolTabActivity by the three recommendation cards.
     */
    private int rushCount = 0;
    private int stableCount = 0;
    private int safeCount = 0;
    /**
     * Recommendation mode: 1 while the left (score) tab is selected, 2 for the right (rank) tab.
     * The default of 1 matches the left tab being the initial choice, and the value is sent with
     * every recommendation request.
     */
    private int rec_type = 1;
    /**
     * The adapters are constructed over these exact list instances, so callbacks clear and addAll
     * in place; assigning a new list here would leave the adapters showing the old one.
     */
    private List<IndexCenterBean> mIndexCenterBeanList = new ArrayList<>();
    private List<IndexDoubleBean.ArrBean> mDoubleSchoolInfoList = new ArrayList<>();
    private List<EncyclopediaBean> homeWikiBeanList = new ArrayList<>();

    /**
     * Plain factory with no arguments or bundle; all data is loaded later by the fragment itself.
     */
    public static HomeFragment getInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        // Lets ImmersionBar treat the toolbar as the title bar so the toolbar sits correctly under
        // the status bar.
        ImmersionBar.with(this).titleBar(mToolbar).init();

        LinearLayoutManager zyLinearLayoutManager = new LinearLayoutManager(mContext);
        // The school groups scroll sideways, one card per IndexCenterBean.
        zyLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvZySchool.setLayoutManager(zyLinearLayoutManager);
        // Nested scrolling is turned off so vertical drags go to the enclosing scroll container
        // instead of this list.
        mRvZySchool.setNestedScrollingEnabled(false);
        mZySchoolAdapter = new CommonAdapter<IndexCenterBean>(mContext, R.layout.rv_item_home_school_type, mIndexCenterBeanList) {
            @Override
            protected void convert(ViewHolder holder, IndexCenterBean indexCenterBean, int position) {
                RecyclerView rvships = holder.getView(R.id.id_rv_school_info);
                ShadowLayout shadowLayout = holder.getView(R.id.id_sl_bg);
                // Card backgrounds alternate two gradient pairs: positions 0 and 2 use one pair, 1
                // and 3 the other. Position 4 or higher gets no call, so a recycled holder keeps
                // whichever gradient it last had.
                if (position == 0) {
                    shadowLayout.setGradientColor(270, ContextCompat.getColor(mContext, R.color.cE4F1FF), ContextCompat.getColor(mContext, R.color.cF5F9FC));
                } else if (position == 1) {
                    shadowLayout.setGradientColor(270, ContextCompat.getColor(mContext, R.color.cFFF8ED), ContextCompat.getColor(mContext, R.color.cFFFAF8));
                } else if (position == 2) {
                    shadowLayout.setGradientColor(270, ContextCompat.getColor(mContext, R.color.cE4F1FF), ContextCompat.getColor(mContext, R.color.cF5F9FC));
                } else if (position == 3) {
                    shadowLayout.setGradientColor(270, ContextCompat.getColor(mContext, R.color.cFFF8ED), ContextCompat.getColor(mContext, R.color.cFFFAF8));
                }
                // Forces the card height to wrap its content so each card grows with its nested
                // list.
                holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;


                holder.setText(R.id.id_tv_title, indexCenterBean.getName());
                holder.setText(R.id.id_tv_desc, indexCenterBean.getDesc());
                // A fresh inner adapter is built on every bind over this group's getArr() list, so
                // rebinding a recycled card always shows the current group's schools.
                CommonAdapter rvShipsAdapter = new CommonAdapter<IndexCenterBean.ArrBean>(mContext, R.layout.rv_item_home_school_info, indexCenterBean.getArr()) {
                    @Override
                    protected void convert(ViewHolder holder, IndexCenterBean.ArrBean arrBean, int position) {
                        holder.setText(R.id.id_tv_name, arrBean.getName());
                        // Joins three fields with a middle dot; province P, nature N and type T
                        // show as "P·N·T".
                        holder.setText(R.id.id_tv_info, arrBean.getProvince() + "·" + arrBean.getNature_name() + "·" + arrBean.getType_name());
                        holder.setText(R.id.id_tv_city, arrBean.getCity());
                        CircleImageView imageView = holder.getView(R.id.id_ci_img);
                        Glide.with(mContext).load(arrBean.getLogo()).into(imageView);
                    }
                };
                rvships.setAdapter(rvShipsAdapter);
                rvships.setNestedScrollingEnabled(false);
                // Tapping any school inside a card opens the same list (type 1) as tapping the
                // card itself, so the position is not used.
                rvShipsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        SpecialSchoolListActivity.start(mContext, 1);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                });
            }
        };
        mRvZySchool.setAdapter(mZySchoolAdapter);
        mZySchoolAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SpecialSchoolListActivity.start(mContext, 1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

        mZkSchoolAdapter = new CommonAdapter<IndexDoubleBean.ArrBean>(mContext, R.layout.rv_item_home_school_zk_info, mDoubleSchoolInfoList) {
            @Override
            protected void convert(ViewHolder holder, IndexDoubleBean.ArrBean arrBean, int position) {
                // The shown index is 1-based: position 0 displays "1" and position 4 displays "5".
                holder.setText(R.id.id_tv_index, (position + 1) + "");
                holder.setText(R.id.id_tv_name, arrBean.getName());
                holder.setText(R.id.id_tv_level, arrBean.getDangci());
                holder.setText(R.id.id_tv_zy, arrBean.getZhuanye());
                holder.setText(R.id.id_tv_province, arrBean.getProvince());

            }
        };
        mRvZkSchool.setAdapter(mZkSchoolAdapter);
        // Logs the same label as the "more" button for this section, then opens list type 2, so a
        // row tap and "more" lead to the same screen.
        mZkSchoolAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-明星更多", "");
                SpecialSchoolListActivity.start(mContext, 2);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

        mWikiAdapter = new CommonAdapter<EncyclopediaBean>(mContext, R.layout.home_item_wiki, homeWikiBeanList) {
            @Override
            protected void convert(ViewHolder holder, EncyclopediaBean item, int position) {

                holder.setText(R.id.id_tv_title, item.getContent_1());

                TextView tvZy = holder.getView(R.id.id_tv_content);

                // getAnswer() is called without a null check, so each entry must carry a non-null
                // answer. An empty answer hides the content view so no blank line is left.
                if (item.getAnswer().isEmpty()) {
                    tvZy.setVisibility(View.GONE);
                } else {
                    tvZy.setVisibility(View.VISIBLE);
                    tvZy.setText("" + item.getAnswer());
                }

                // Builds the stats line from two counts; 12 likes and 300 views give "12人赞同 ·
                // 300人浏览过".
                holder.setText(R.id.id_tv_num, item.getLike_num() + "人赞同 · " + item.getBrowse_num() + "人浏览过");
            }
        };
        mWikiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes homeWikiBeanList directly, which is valid because that list
                // is the adapter's own data list.
                EncyclopediaBean item = homeWikiBeanList.get(position);
                int id = item.getId();
                // The entry id is sent as the extra value of the tracking call, then passed with
                // the title to GptActivity.
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-百科子项", "" + id);
                String title = item.getContent_1();
                GptActivity.start(mContext, "HomeFragment", title, id);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // A default LinearLayoutManager gives a vertical list for the wiki entries.
        idRvWiki.setLayoutManager(new LinearLayoutManager(mContext));

        idRvWiki.setAdapter(mWikiAdapter);

        // Applied to each tappable menu entry, card and the message icon.
        ClickLayoutUtils.clickLayoutAlpha(mLlHomeMenu1);
        ClickLayoutUtils.clickLayoutAlpha(mLlHomeMenu2);
        ClickLayoutUtils.clickLayoutAlpha(mLlHomeMenu3);
        ClickLayoutUtils.clickLayoutAlpha(mLlHomeMenu4);
        ClickLayoutUtils.clickLayoutAlpha(mLlHomeMenu5);
        ClickLayoutUtils.clickLayoutAlpha(mLlHomeMenu6);
        ClickLayoutUtils.clickLayoutAlpha(mLlZyMore);
        ClickLayoutUtils.clickLayoutAlpha(mLlZkMore);
        ClickLayoutUtils.clickLayoutAlpha(mRlCc);
        ClickLayoutUtils.clickLayoutAlpha(mRlWt);
        ClickLayoutUtils.clickLayoutAlpha(mRlBd);
        ClickLayoutUtils.clickLayoutAlpha(mIvMessage);


    }

    /**
     * ButterKnife routes every listed view id to this one method, which branches on the tapped
     * view's id.
     */
    @OnClick({R.id.id_et_search_key, R.id.id_iv_message, R.id.id_iv_score_edit,
            R.id.id_iv_province_edit, 2131231384, R.id.id_ll_score_line,
            R.id.id_ll_home_menu1, R.id.id_ll_profession, R.id.id_ll_home_menu2, R.id.id_ll_home_menu3, R.id.id_ll_mx_more,
            R.id.id_ll_home_menu4, R.id.id_ll_zy_more, R.id.id_ll_wiki_more, R.id.id_ll_zk_more, R.id.id_ll_zj_1v1,
            R.id.id_ll_zj_2, R.id.id_ll_zj_3, R.id.id_rl_wt, R.id.id_rl_bd, R.id.id_rl_cc,
            R.id.tuijian_left, R.id.tuijian_right, R.id.rl_zhaosheng, R.id.id_rl_test_probability})
    void OnClick(View view) {
        // When isFastClick() returns false, the tap is dropped before any tracking call or
        // navigation happens.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_et_search_key:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-搜索", "");
                SearchActivity.start(mContext);
                break;
            case R.id.id_iv_message:
                MessageActivity.start(mContext);
                break;
            // The province edit and score edit icons share one branch and both open
            // EditScoreActivity.
            case R.id.id_iv_province_edit:
            case R.id.id_iv_score_edit:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-编辑分数", "");
                EditScoreActivity.start(mContext);
                break;
            case R.id.id_ll_wiki_more:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-百科更多", "");
                SearchActivity.start(mContext);
                break;
            case R.id.id_ll_zy_more:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-中央更多", "");
                SpecialSchoolListActivity.start(mContext, 1);
                break;
            case R.id.id_ll_zk_more:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-明星更多", "");
                SpecialSchoolListActivity.start(mContext, 2);
                break;
            case R.id.id_ll_zj_1v1:
                SelectExpertActivity.start(mContext);
                break;
            case R.id.id_ll_zj_2:
                StudentInformationActivity.start(mContext, 1);
                break;
            case R.id.id_ll_zj_3:
                StudentInformationActivity.start(mContext, 2);

                break;
            // The three cards pass the same cached counts and rec_type and differ only in the tab
            // index: 0, 1 or 2. For example, the 稳妥 card in rank mode starts SchoolTabActivity
            // with tab 1 and rec_type 2.
            case R.id.id_rl_cc:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-冲刺", rec_type + "");
                SchoolTabActivity.start(mContext, rushCount, stableCount, safeCount, 0, rec_type, 0);
                break;
            case R.id.id_rl_wt:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-稳妥", rec_type + "");
                SchoolTabActivity.start(mContext, rushCount, stableCount, safeCount, 1, rec_type, 0);
                break;
            case R.id.id_rl_bd:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-保底", rec_type + "");
                SchoolTabActivity.start(mContext, rushCount, stableCount, safeCount, 2, rec_type, 0);
                break;
            // rec_type is set before getRecommendSchoolNum runs because that request reads it. The
            // background, underline and text colours then mark the left tab as selected.
            case R.id.tuijian_left:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-考分推荐", "");
                rec_type = 1;
                tuijianLeft.setBackground(getResources().getDrawable(R.drawable.home_left_sel));
                tuijianRight.setBackground(getResources().getDrawable(R.color.trans));
                leftBtnView.setVisibility(View.VISIBLE);
                rightBtnView.setVisibility(View.GONE);
                mTvRecommendScore.setTextColor(getResources().getColor(R.color.c226FFE));
                mTvRecommendGrade.setTextColor(getResources().getColor(R.color.c595959));

                getRecommendSchoolNum();
                break;
            // Mirrors the left-tab branch with rec_type 2, swapping which tab gets the selected
            // drawable, underline and blue text.
            case R.id.tuijian_right:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-位次推荐", "");
                rec_type = 2;
                tuijianRight.setBackground(getResources().getDrawable(R.drawable.home_right_sel));
                tuijianLeft.setBackground(getResources().getDrawable(R.color.trans));
                rightBtnView.setVisibility(View.VISIBLE);
                leftBtnView.setVisibility(View.GONE);
                mTvRecommendGrade.setTextColor(getResources().getColor(R.color.c226FFE));
                mTvRecommendScore.setTextColor(getResources().getColor(R.color.c595959));

                getRecommendSchoolNum();
                break;
            case R.id.id_ll_score_line:
                HomeScoreLineActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu1:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-找大学", "");
                FindSchoolTypeActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu2:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-查专业", "");
                FindMajorActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu3:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-查位次", "");
                QueryPrecedenceActivity.start(mContext);
                break;
            case R.id.id_ll_home_menu4:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-省批次线", "");
                BatchActivity.start(mContext);
                break;
            // The admissions-plan entry opens the same FindSchoolTypeActivity as menu 1 but logs a
            // different label.
            case R.id.rl_zhaosheng:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-招生计划", "");
                FindSchoolTypeActivity.start(mContext);
                break;
            case R.id.id_ll_profession:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-职业库", "");
                ProfessionActivity.start(mContext);
                break;
            case R.id.id_rl_test_probability:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-录取概率", "");
                TestAdmissionProbabilityActivity.start(mContext);
                break;
            // Shares its target, list type 2, with the "more" link and the row taps of the
            // numbered school list.
            case R.id.id_ll_mx_more:
                UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "1", "首页-明星更多", "");
                SpecialSchoolListActivity.start(mContext, 2);
                break;
            default:
                break;
        }
    }


    /**
     * Runs on every resume, so a score edited elsewhere shows up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the status bar is reset to fully transparent.
        if (!hidden) {
            ImmersionBar.with(this).statusBarAlpha(0f).init();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Loads the section data once, while the user info refresh is left to onResume.
     */
    @Override
    protected void initDatas() {
        getSpecialSchool();

    }

    /**
     * Fetches the profile by token and, without waiting for that reply, starts the recommendation
     * count request. That request therefore uses the user id already stored in MMKV, not the one
     * being fetched.
     */
    private void refreshUserInfo() {
        RetrofitRequest.getUserInfoByToken(mContext, new IResponseCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> responseObj) {
                if (responseObj != null && responseObj.getData() != null) {
                    // A profile is accepted only with a positive id and a non-empty province;
                    // otherwise the stored profile and the header text stay as they were.
                    if (responseObj.getData().getId() > 0 && !TextUtils.isEmpty(responseObj.getData().getProvince())) {
                        // The profile is saved as JSON first because updateShowUserInfo reads it
                        // back from storage rather than from this response.
                        UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(responseObj.getData()));
                        updateShowUserInfo();
                    }
                }
            }

            @Override
            public void onFail(OkHttpException eObj) {
                LogUtils.e("getUserInfoByToken====" + eObj.getEmsg());
            }
        });
        getRecommendSchoolNum();
    }

    /**
     * Fills the header from the stored profile; any field the profile lacks shows as whatever its
     * getter returns.
     */
    private void updateShowUserInfo() {
        UserInfoBean userInfoBean = UserBiz.getInstance().getUserInfoFromMMKV();

        mTvProvince.setText(userInfoBean.getProvince());
        // Prefers the xuanke value and falls back to the subject; score 600 with an empty xuanke
        // and subject S shows "600分 S".
        if (TextUtils.isEmpty(userInfoBean.getXuanke())) {
            mTvScore.setText(userInfoBean.getScore() + "分 " + userInfoBean.getSubject());
        } else {
            mTvScore.setText(userInfoBean.getScore() + "分 " + userInfoBean.getXuanke());
        }
        mTvBatch.setText(userInfoBean.getBatch());
        mTvPosition.setText(userInfoBean.getRank() + "名");

    }

    private void getRecommendSchoolNum() {
        // Sends the stored user id as a string, the current rec_type and a fixed 1.
        RetrofitRequest.getRecommendSchoolNum(mContext, UserBiz.getInstance().getUserInfoFromMMKV().getId() + "", rec_type, 1, new IResponseCallBack<BaseBean<RecommendSchoolNumBean>>() {

            @Override
            public void onSuccess(BaseBean<RecommendSchoolNumBean> responseObj) {
                if (responseObj != null) {
                    mTvChongNum.setText(responseObj.getData().getChongci() + "所");
                    mTvWenNum.setText(responseObj.getData().getWentuo() + "所");
                    mTvBaoNum.setText(responseObj.getData().getBaodi() + "所");
                    // Cached for the three recommendation cards, which pass these numbers on when
                    // tapped.
                    rushCount = responseObj.getData().getChongci();
                    stableCount = responseObj.getData().getWentuo();
                    safeCount = responseObj.getData().getBaodi();
                    // If any one count is under 5, an event of type "2" is logged with all three
                    // counts; 3, 8 and 10 give "冲_3稳_8保_10".
                    if (rushCount < 5 || stableCount < 5 || safeCount < 5) {
                        UserBiz.getInstance().informationGathering(mContext, "HomeFragment", "2", "首页推荐数量5所以下", "冲_" + rushCount + "稳_" + stableCount + "保_" + safeCount);
                    }
                    // Java evaluates + left to right, so the three ints are summed before "所" is
                    // appended; 3, 8 and 10 show "21所", not "3810所".
                    mTvAll.setText(responseObj.getData().getChongci() + responseObj.getData().getWentuo() + responseObj.getData().getBaodi() + "所");
                }

            }

            @Override
            public void onFail(OkHttpException eObj) {
                LogUtils.e(eObj.getEmsg() + "");
            }
        });

    }

    /**
     * Starts two independent requests and then the first wiki page. Nothing orders their
     * callbacks, so each one updates only its own section.
     */
    private void getSpecialSchool() {
        RetrofitRequest.getIndexDouble(mContext, new IResponseCallBack<BaseBean<List<IndexDoubleBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<IndexDoubleBean>> responseObj) {
                // Only the first element of the returned list is used. A null or empty response
                // leaves the section exactly as it was.
                if (responseObj != null && responseObj.getData() != null && !responseObj.getData().isEmpty()) {
                    IndexDoubleBean indexDoubleBean = responseObj.getData().get(0);
                    // A group with schools fills the list and shows the section; an empty group
                    // hides the whole section.
                    if (indexDoubleBean.getArr().size() > 0) {
                        mDoubleSchoolInfoList.clear();
                        mDoubleSchoolInfoList.addAll(indexDoubleBean.getArr());
                        mZkSchoolAdapter.notifyDataSetChanged();
                        mLlZk.setVisibility(View.VISIBLE);

                        mTvHomeZkName.setText(indexDoubleBean.getName());
                        mTvHomeZkDesc.setText(indexDoubleBean.getDesc());
                    } else {
                        mLlZk.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFail(OkHttpException eObj) {
            }
        });

        RetrofitRequest.getIndexCenter(mContext, new IResponseCallBack<BaseBean<List<IndexCenterBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<IndexCenterBean>> responseObj) {
                // The whole list is replaced by the response data, so the horizontal cards always
                // match the last successful reply.
                if (responseObj != null) {
                    mIndexCenterBeanList.clear();
                    mIndexCenterBeanList.addAll(responseObj.getData());
                    mZySchoolAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(OkHttpException eObj) {
            }
        });
        // Requests the first wiki page using the starting value of mPage.
        extracted();
    }

    /**
     * Next wiki page to request. It starts at 1 and is advanced only by successful, non-null
     * replies.
     */
    int mPage = 1;

    /**
     * Requests the page in mPage with the stored user id and fixed filter values, then wires
     * load-more to call this method again for the next page.
     */
    private void extracted() {
        int userId = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        RetrofitRequest.getBkEncyclopedia(mContext, mPage, userId, 2, "", "", 5, new IResponseCallBack<BaseBean<List<EncyclopediaBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<EncyclopediaBean>> responseObj) {
                if (responseObj != null) {
                    LogUtils.e("数据" + GsonUtils.toJson(responseObj));
                    // Advanced before the data is checked, so an empty page also moves mPage
                    // forward.
                    mPage++;
                    if (responseObj.getData() != null) {
                        // An empty page hides the whole wiki section only when nothing has been
                        // shown yet; a later empty page keeps the loaded items and ends load-more.
                        if (responseObj.getData().size() < 1) {
                            if (idSrlWiki != null) {
                                if (homeWikiBeanList.isEmpty()) {
                                    idRlGkbk.setVisibility(View.GONE);
                                    idSrlWiki.setVisibility(View.GONE);
                                }
                                idSrlWiki.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Pages are appended, so after pages 1 and 2 the list holds both in
                            // request order.
                            homeWikiBeanList.addAll(responseObj.getData());

                            if (mWikiAdapter != null) {
                                mWikiAdapter.notifyDataSetChanged();
                            }

                            if (idSrlWiki != null) {
                                // Ends the current load-more state while still allowing further
                                // pages.
                                idSrlWiki.finishLoadMore();
                            }
                        }
                    }
                }


            }

            @Override
            public void onFail(OkHttpException eObj) {
                // The load-more spinner is stopped on failure too, so the user can pull again.
                LogUtils.e("" + eObj.getEmsg());
                if (idSrlWiki != null) {
                    idSrlWiki.finishLoadMore();
                }
                // A failed request hides the section only when no page has been loaded yet.
                if (idSrlWiki != null && homeWikiBeanList.isEmpty()) {
                    idRlGkbk.setVisibility(View.GONE);
                    idSrlWiki.setVisibility(View.GONE);
                }
            }
        });

        // Each load-more gesture calls extracted, which requests the current mPage and
        // re-registers this listener.
        idSrlWiki.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                extracted();

            }
        });
    }

    /**
     * Measures the text with a few HTML tags and entities stripped (<p>, </p>, &ldquo;, &rdquo;,
     * &nbsp;, &mdash;); any other markup is measured literally. The wrap width is the screen width
     * less 24dp, so on a 1080px screen at density 3 it is 1080 - 72 = 1008px.
     */
    private void getLastIndexForLimit(TextView textView, int maxLine, String strTitle, String locatedContent, String strContent) {
        // Uses the TextView's own paint so the measured line breaks match what the view would
        // draw.
        TextPaint textPaint = textView.getPaint();
        String tempStrContent = strContent.replaceAll("<p>", "");
        tempStrContent = tempStrContent.replaceAll("</p>", "");
        tempStrContent = tempStrContent.replaceAll("&ldquo;", "“");
        tempStrContent = tempStrContent.replaceAll("&rdquo;", "”");
        tempStrContent = tempStrContent.replaceAll("&nbsp;", " ");
        tempStrContent = tempStrContent.replaceAll("&mdash;", "—");
        tempStrContent = tempStrContent.trim();
        // Lays out the cleaned text at the computed width with no extra line spacing to count how
        // many lines it would take.
        StaticLayout staticLayout = new StaticLayout(tempStrContent,
                textPaint, ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24), Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        // Only text longer than maxLine lines is replaced by the short form; shorter text is shown
        // in full with no click action.
        if (staticLayout.getLineCount() > maxLine) {
            int locatedIndex = staticLayout.getLineStart(maxLine);

            String clipContent = locatedContent;
            // locatedContent is shown followed by twelve dots. The span colours the last six
            // characters, so "abc" becomes "abc............" with characters 9 to 14 in white.
            String showContent = clipContent + "............";
            SpannableString spannableString = new SpannableString(showContent);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff"))
                    , showContent.length() - 6, showContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setOnClickListener(v -> {
                // The click passes the original strContent, tags included, not the cleaned text
                // that was measured.
                SynopsisActivity.start(mContext, strTitle, strContent);
            });

        } else {
            textView.setText(strContent);
            // Clears any listener left from an earlier long text, so short text opens nothing when
            // tapped.
            textView.setOnClickListener(null);
        }
    }


}

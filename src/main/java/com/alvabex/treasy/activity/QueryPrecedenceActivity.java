/*
 * Shows a score-ranking table for the user's province. It first fetches the years, levels and
 * subjects on offer, picks defaults from the stored user profile, and then fetches ranking rows
 * for that combination. initViews builds both lists and starts getSeatingOption, whose success
 * callback sets mYear, mKM and mLevel and calls getData. After that, a tap on a subject chip or a
 * pick in the year or level dialog changes one of those fields and calls getData again. The
 * loading manager wrapped around rvFRW switches between loading, content and empty states as each
 * response arrives.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.SeatBean;
import com.alvabex.treasy.bean.SeatOptionBean;
import com.alvabex.treasy.bean.UserInfoBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.SelectDefaultDialog;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QueryPrecedenceActivity extends BaseActivity {

    @BindView(R.id.rv_f_r_w)
    RecyclerView rvFRW;
    @BindView(R.id.tv_tf_num)
    TextView tvTfNum;
    @BindView(R.id.tv_wcqj)
    TextView tvWcqj;
    @BindView(R.id.m_cj)
    TextView mCj;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sl_year)
    TextView tvSlYear;
    @BindView(R.id.tv_sl_level)
    TextView tvSlLevel;
    @BindView(R.id.rv_l_h_r_w)
    RecyclerView rvLHRW;
    /**
     * Adapter for the ranking rows in rvFRW, backed by mList.
     */
    private CommonAdapter mQPAdapter;
    /**
     * Adapter for the horizontal subject strip in rvLHRW, backed by mList3.
     */
    private CommonAdapter mKmCommonAdapter;
    /**
     * mList1, mList2 and mList3 hold the years, levels and subjects from the option request. They
     * feed the year dialog, the level dialog and the subject adapter.
     */
    private ArrayList mList1 = new ArrayList<>();
    private ArrayList mList2 = new ArrayList<>();
    private ArrayList mList3 = new ArrayList<>();
    /**
     * Ranking rows now shown; each non-empty getData response clears and refills this list.
     */
    private List<SeatBean.ArrBean> mList = new ArrayList<>();
    /**
     * Current query selections. They stay empty until getSeatingOption fills them, and then the
     * dialogs and subject taps change them.
     */
    private String mYear = "";
    private String mLevel = "";
    private String mKM= "";
    /**
     * mUserID and mFS are read from the stored profile once, when the activity object is created,
     * so later queries do not see a profile change made while the screen is open.
     */
    private String mUserID = String.valueOf(UserBiz.getInstance().
            getUserInfoFromMMKV().getId());
    private String mFS= String.valueOf(UserBiz.getInstance().
            getUserInfoFromMMKV().getScore());
    /**
     * Index of the subject chip the user tapped. -1 means no tap yet, and in that case the
     * highlight follows the profile.
     */
    private int mClickKmPosition = -1;
    LoadingAndRetryManager mLoadingAndRetryManager;

    @Override
    protected void initParams() {
        int score = UserBiz.getInstance().getUserInfoFromMMKV().getScore();
        String saveXuanke = UserBiz.getInstance().getUserInfoFromMMKV().getXuanke();
        String province = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
        String typeOfQuestionOprions = UserBiz.getInstance().getUserInfoFromMMKV().getSubject();
        // The header joins score, subject and xuanke with two spaces each, e.g. 600, "A" and "B"
        // give "600  A  B".
        mCj.setText(score + "  " + typeOfQuestionOprions +"  "+ saveXuanke);
        tvTitle.setText(province + "一分一段");
    }

    @Override
    protected void initViews() {
        // The retry listener is empty, so the retry view triggers no action.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(
                rvFRW, new OnLoadingAndRetryListener() {
                    @Override
                    public void setRetryEvent(View retryView) {
                    }
                });
        mLoadingAndRetryManager.showLoading();//加载中

        rvFRW.setLayoutManager(new LinearLayoutManager(this));
        mQPAdapter = new CommonAdapter<SeatBean.ArrBean>(this, R.layout.item_query_precedence, mList) {
            @Override
            protected void convert(ViewHolder holder, SeatBean.ArrBean bean, int position) {
                TextView total_points = holder.getView(R.id.total_points);
                TextView people_num = holder.getView(R.id.people_num);
                TextView people_all = holder.getView(R.id.people_all);
                total_points.setText(bean.getScore() + "");
                people_num.setText(bean.getNum() + "");
                people_all.setText(bean.getTotal() + "");
                LinearLayout ll_layout = holder.getView(R.id.ll_layout);
                // Odd positions (1, 3, 5…) get the FFF3F7FA background and even positions get
                // white, which stripes the table; both branches set a background because row views
                // are recycled.
                if (position % 2 != 0)
                    ll_layout.setBackground(getDrawable(R.color.FFF3F7FA));
                else
                    ll_layout.setBackground(getDrawable(R.color.white));
            }
        };
        rvFRW.setAdapter(mQPAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLHRW.setLayoutManager(layoutManager);
        mKmCommonAdapter  = new CommonAdapter<String>(this, R.layout.item_query_km, mList3) {
            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                TextView km = holder.getView(R.id.tv_km);
                km.setText(data);
                ShadowLayout sl_down = holder.getView(R.id.id_sl_down);
                if (mClickKmPosition != -1) {//用户点击了某个科目
                    // Once a chip has been tapped, only that position is drawn selected (shadow
                    // visible, blue, bold) and every other chip is reset.
                    if (position == mClickKmPosition){
                        sl_down.setVisibility(View.VISIBLE);
                        km.setTextColor(ContextCompat.getColor(QueryPrecedenceActivity.this,
                                R.color.c1071F5));
                        km.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        sl_down.setVisibility(View.GONE);
                        km.setTextColor(ContextCompat.getColor(QueryPrecedenceActivity.this,
                                R.color.c949494));
                        km.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    // Before any tap, the highlight comes from the profile. For subject "综合", a
                    // chip is selected if its text occurs in the xuanke string, or if the province
                    // is found in the fixed list. For any other subject, only the chip equal to it
                    // is selected.
                    UserInfoBean userInfo = UserBiz.getInstance().getUserInfoFromMMKV();
                    if (userInfo != null) {
                        if (userInfo.getSubject().equals("综合")) {
                            if (userInfo.getXuanke().contains(data)) {
                                sl_down.setVisibility(View.VISIBLE);
                                km.setTextColor(ContextCompat.getColor(QueryPrecedenceActivity.this, R.color.c1071F5));
                                km.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                // contains() tests whether the province name is a substring of
                                // this literal.
                                if ("天津、北京，山东，上海，海南，浙江".contains(userInfo.getProvince())) {
                                    sl_down.setVisibility(View.VISIBLE);
                                    km.setTextColor(ContextCompat.getColor(QueryPrecedenceActivity.this, R.color.c1071F5));
                                    km.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                } else {
                                    sl_down.setVisibility(View.GONE);
                                    km.setTextColor(ContextCompat.getColor(QueryPrecedenceActivity.this, R.color.c949494));
                                    km.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                }

                            }
                        } else {
                            if (userInfo.getSubject().equals(data)) {
                                sl_down.setVisibility(View.VISIBLE);
                                km.setTextColor(ContextCompat.getColor(QueryPrecedenceActivity.this, R.color.c1071F5));
                                km.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                sl_down.setVisibility(View.GONE);
                                km.setTextColor(ContextCompat.getColor(QueryPrecedenceActivity.this, R.color.c949494));
                                km.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                        }
                    }
                }
            }
        };
        rvLHRW.setAdapter(mKmCommonAdapter);
        mKmCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                // A tap makes the chip text the new mKM and refetches the ranking. The full redraw
                // then moves the highlight to pos.
                mKM=mList3.get(pos).toString();
                getData(mUserID,mYear,mKM,mLevel,mFS);
                mClickKmPosition = pos;
                mKmCommonAdapter.notifyDataSetChanged();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // This runs after both adapters exist, because its callback notifies mKmCommonAdapter and
        // writes to the selector labels.
        getSeatingOption();
    }
    @Override
    protected void initEvents() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)   //解决状态栏和布局重叠问题
                .init();

    }

    /**
     * Sends the given values to the ranking request. The informationGathering entry is built from
     * the fields instead, joined by underscores, e.g. mYear "Y", mKM "K", mLevel "L" and mFS "600"
     * give "Y_K_L_600".
     */
    private void getData(String userId, String year, String subject, String batch, String score) {
        UserBiz.getInstance().informationGathering(QueryPrecedenceActivity.this, "QueryPrecedenceActivity", "2", "查位次-详情", mYear + "_" + mKM + "_" + mLevel + "_" + mFS);
        RetrofitRequest.getSeating(this, userId, year, subject, batch, score, new IResponseCallBack<BaseBean<SeatBean>>() {
            @Override
            public void onSuccess(BaseBean<SeatBean> data) {
                // Rows are shown only when the response holds at least one. Otherwise the empty
                // state appears, and mList keeps its earlier rows.
                if (data != null && data.getData().getArr().size() > 0) {
                    mList.clear();
                    // The summary comes from my_seating: even_num with the suffix 人 in tvTfNum,
                    // and seating_sec in tvWcqj.
                    tvTfNum.setText("" + data.getData().getMy_seating().getEven_num() + "人");
                    tvWcqj.setText("" + data.getData().getMy_seating().getSeating_sec());
                    List<SeatBean.ArrBean> arr = data.getData().getArr();
                    mList.addAll(arr);
                    mQPAdapter.notifyDataSetChanged();
                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();//空数据
                }
            }

            @Override
            public void onFail(OkHttpException failure) {
                mLoadingAndRetryManager.showEmpty();//空数据
            }
        });
    }

    @OnClick({R.id.sl_sel_type, R.id.sl_sel_year, R.id.rv_f_r_w})
    void OnClick(View view) {
        // The handler goes on only when ButtonDelayUtil.isFastClick() returns true.
        if (!ButtonDelayUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.sl_sel_year://选年份
                // The dialog lists mList1 with mYear preselected. A pick stores the year,
                // refetches the rows and updates the label. The level branch below does the same
                // with mList2 and mLevel.
                SelectDefaultDialog mDeafultDialogYear = new SelectDefaultDialog(this, "请选择年份", mList1, mYear);
                mDeafultDialogYear.show();
                mDeafultDialogYear.setIOnSelectProvinceListener(select_s -> {
                    mYear = select_s;
                    getData(mUserID,mYear,mKM,mLevel,mFS);
                    tvSlYear.setText("" + select_s);
                });
                break;
            case R.id.sl_sel_type://选批次
                SelectDefaultDialog mDeafultDialogLevel = new SelectDefaultDialog(this, "请选择", mList2, mLevel);
                mDeafultDialogLevel.show();
                mDeafultDialogLevel.setIOnSelectProvinceListener(select_s -> {
                    mLevel = select_s;
                    getData(mUserID,mYear,mKM,mLevel,mFS);
                    tvSlLevel.setText("" + select_s);
                });
                break;
        }
    }
    /**
     * Loads the selectable years, levels and subjects, chooses a starting value for each, and then
     * issues the first ranking request.
     */
    private void getSeatingOption() {
        RetrofitRequest.getSeatingOption(this, new IResponseCallBack<BaseBean<SeatOptionBean>>() {
            @Override
            public void onSuccess(BaseBean<SeatOptionBean> data) {
                if (data != null) {
                    // The lists are appended to rather than replaced, so a second call would add
                    // duplicate options.
                    mList1.addAll(data.getData().getYear());
                    mList2.addAll(data.getData().getLevel());

                    mList3.addAll(data.getData().getKm());
                    // Defaults are the first year and the first subject. When a profile exists,
                    // mKM is then overwritten from it.
                    mYear = data.getData().getYear().get(0);
                    mKM = data.getData().getKm().get(0);
                    // Reset to -1 so the strip takes its highlight from the profile.
                    mClickKmPosition = -1;
                    mKmCommonAdapter.notifyDataSetChanged();

                    UserInfoBean userInfo = UserBiz.getInstance().getUserInfoFromMMKV();
                    if (userInfo != null) {
                        // For subject "综合", a province found in the list gets "综合", and any other
                        // province gets the first comma-separated xuanke entry, e.g. "A,B,C" gives
                        // "A". Any other subject is used as it stands.
                        if (userInfo.getSubject().equals("综合")) {
                            if("天津、北京，山东，上海，海南，浙江".contains(userInfo.getProvince())){
                                mKM="综合";
                            }else{
                                mKM = userInfo.getXuanke().split(",")[0];
                            }
                        } else {
                            mKM = userInfo.getSubject();
                        }
                    }
                    //这些省份按用户的批次选取层次，其余取第一个
                    if (" 北京、上海，天津".contains(userInfo.getProvince())){
                        // For these provinces the loop keeps the last level whose text occurs in
                        // the profile batch, e.g. levels ["L1","L2"] with batch "L2x" give "L2".
                        // With no match, mLevel keeps its value and, if it is still empty, falls
                        // back to the first level.
                        for (int i = 0; i <  data.getData().getLevel().size(); i++) {
                            if (userInfo.getBatch().contains(data.getData().getLevel().get(i))){
                                mLevel = data.getData().getLevel().get(i);
                            }
                        }
                        if (TextUtils.isEmpty(mLevel)){
                            mLevel = data.getData().getLevel().get(0);
                        }
                    } else {
                        // Every other province takes the first level.
                        mLevel = data.getData().getLevel().get(0);
                    }

                    // Once year, subject and level are all set, the rows are fetched and both
                    // selector labels show the chosen values.
                    getData(mUserID,mYear,mKM,mLevel,mFS);
                    tvSlYear.setText(""+ mYear);
                    tvSlLevel.setText(""+ mLevel);

                } else {
                    //空数据
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onFail(OkHttpException failure) {
                // When the option request fails, the empty state is shown and no ranking request
                // follows.
                mLoadingAndRetryManager.showEmpty();
            }
        });
    }

    /**
     * Opens the screen without extras, since everything it queries comes from the stored profile.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QueryPrecedenceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_precedence;
    }

}

/*
 * Shows a job-market profile of one major whose name arrives as an intent extra. initParams reads
 * that name, then initViews builds eight list adapters over list fields held by the activity and
 * calls getMajorDetail. getMajorDetail requests the detail data, fills the text views, parses
 * several JSON-array strings into those lists and refreshes each adapter. It also starts getbk,
 * which loads encyclopedia entries page by page and feeds more pages through the refresh layout's
 * load-more gesture. majorName must already be set by initParams when initViews runs, because
 * initViews passes it straight to the request.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.EncyclopediaBean;
import com.alvabex.treasy.bean.MajorDetailBean;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity showing one major's salary, city, industry, hiring-requirement and encyclopedia
 * sections, filled from two separate requests that can finish in either order.
 */
public class MajorDetailNewActivity extends BaseActivity {

    public static final String TAG = "MajorDetailActivity";

    /**
     * Intent extra key holding the major name; start writes it, and initParams, initViews and
     * getbk each read it back from the intent.
     */
    public static final String ARG_PARAMS = "arg_params";

    @BindView(R.id.rv_work_fenx)
    RecyclerView rvWorksFenx;

    @BindView(R.id.rv_citys)
    RecyclerView rvCitys;


    @BindView(R.id.rv_industrys)
    RecyclerView rvIndustrys;

    @BindView(R.id.rv_wages)
    RecyclerView rvWages;

    @BindView(R.id.rv_experience)
    RecyclerView rvExperience;

    @BindView(R.id.rv_education)
    RecyclerView rvEducation;

    @BindView(R.id.rv_bk)
    RecyclerView rvBk;

    @BindView(R.id.rv_demand_trend)
    RecyclerView rvDemandTrend;

    /**
     * Rows for the salary-per-position list; each row is a JSON array whose index 0 is the
     * position title and index 1 its salary text.
     */
    private CommonAdapter<JSONArray> commonAdapter;

    private CommonAdapter<String> demandTrendAdapter;

    private CommonAdapter<JSONArray> citysAdapter;

    private CommonAdapter<JSONArray> industrysAdapter;

    private CommonAdapter<JSONArray> wagesAdapter;

    private CommonAdapter<JSONArray> experienceAdapter;

    private CommonAdapter<JSONArray> educationAdapter;

    private CommonAdapter<EncyclopediaBean> bkAdapter;

    /**
     * The adapters are built over these same list objects, so rows appear only by adding to these
     * lists and then calling notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<JSONArray> datas = new ArrayList<>();

    private List<String> demandTrends = new ArrayList<>();

    private List<JSONArray> citys = new ArrayList<>();

    private List<JSONArray> industrys = new ArrayList<>();

    private List<JSONArray> wages = new ArrayList<>();

    private List<JSONArray> experiences = new ArrayList<>();

    private List<JSONArray> educations = new ArrayList<>();

    /**
     * Accumulates encyclopedia entries across pages; later pages are appended, never replacing
     * earlier ones.
     */
    private List<EncyclopediaBean> bkList = new ArrayList<>();

    /**
     * Major name sent to the detail request; null when the activity was started without the extra.
     */
    private String majorName;

    /**
     * Switches the scroll view between loading, content and empty states while the detail request
     * runs.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;

    /**
     * Next encyclopedia page to request; starts at 1 and is incremented after each non-null
     * response, including one with an empty page.
     */
    private int mPage = 1;

    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item1_des)
    TextView tvItem1Des;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_city_des)
    TextView tvCityDes;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.tv_hangye_des)
    TextView tvHangyeDes;
    @BindView(R.id.tv_avg_money)
    TextView tvAvgMoney;

    @BindView(R.id.tv_xuqiu_percent)
    TextView tvXuqiuPercent;
    @BindView(R.id.tv_xuqiu_years)
    TextView tvXuqiuYears;

    @BindView(R.id.tv_kecheng)
    TextView tvKecheng;
    @BindView(R.id.tv_xiuye_year)
    TextView tvXiuyeYear;
    @BindView(R.id.tv_xuewei)
    TextView tvXuewei;
    @BindView(R.id.tv_relate_job_des)
    TextView tv_relate_job_des;

    @BindView(R.id.id_scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    @BindView(R.id.id_ll_bk)
    LinearLayout idLlBk;

    @BindView(R.id.linear_jiuye)
    LinearLayout linearJiuye;

    @BindView(R.id.linear_yryq)
    LinearLayout linearYryq;

    @BindView(R.id.linear_no_data)
    LinearLayout linearNodata;

    /**
     * Opens this screen for the given major name, stored under ARG_PARAMS.
     */
    public static void start(Context context, String majorName) {
        Intent starter = new Intent(context, MajorDetailNewActivity.class);
        starter.putExtra(ARG_PARAMS, majorName);
        context.startActivity(starter);
    }




    @Override
    protected void initViews() {

        // Records the visit, passing the raw extra value, which may be null.
        UserBiz.getInstance().informationGathering(this,"MajorDetailNewActivity","2","专业详情",getIntent().getStringExtra(ARG_PARAMS));

        // The retry callback has an empty body, so tapping the retry view does not repeat the
        // request.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(scrollView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        //招聘趋势分析
        commonAdapter = new CommonAdapter<JSONArray>(this, R.layout.rv_item_work_fenx, datas) {
            @Override
            protected void convert(ViewHolder holder, JSONArray jsonArray, int position) {
                try {
                    holder.setText(R.id.tv_zhiwei, jsonArray.getString(0));
                    // Both the full-width and the regular yen sign are removed first. A value with
                    // K or k is scaled to whole units and given a regular yen sign: "12.5K"
                    // becomes 12.5 * 1000 = 12500, shown as "¥12,500". A value without K is shown
                    // stripped of its sign, and one that fails to parse keeps its stripped text
                    // with no sign.
                    String xinzi = jsonArray.getString(1).replace("￥","").replace("¥","");
                    if (xinzi.contains("K") || xinzi.contains("k")) {
                        try {
                            xinzi = "¥" + format2String(Float.valueOf(xinzi.replace("K", "").replace("k", "")) * 1000);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    holder.setText(R.id.tv_xinzi, xinzi);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        rvWorksFenx.setHasFixedSize(true);
        rvWorksFenx.setAdapter(commonAdapter);

        //长势趋势
        demandTrendAdapter = new CommonAdapter<String>(this, R.layout.rv_item_demand_trend, demandTrends) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView textView = holder.getView(R.id.tv_text);
                textView.setText(s);
                // Entries containing 长 get the up icon, entries containing 下 the down icon, and
                // any other entry has its icon cleared by passing resource 0.
                if(s.contains("长")){
                    holder.setImageResource(R.id.img_status,R.drawable.major_up);
                }else if(s.contains("下")){
                    holder.setImageResource(R.id.img_status,R.drawable.major_down);
                }else{
                    holder.setImageResource(R.id.img_status,0);
                }
            }
        };
        rvDemandTrend.setAdapter(demandTrendAdapter);

        //岗位热门城市列表
        citysAdapter = new CommonAdapter<JSONArray>(this, R.layout.rv_item_major_newdetail_table, citys) {
            @Override
            protected void convert(ViewHolder holder, JSONArray jsonArray, int position) {
                // Each row is [name, number, percent text]. The first three positions get the
                // orange rank colour and the rest dark grey; the shown rank is position + 1, so
                // position 0 is labelled "1".
                holder.setTextColor(R.id.tv_no, Color.parseColor(position < 3 ? "#FF7200" : "#323232"));
                holder.setText(R.id.tv_no, (position + 1) + "");
                try {
                    holder.setText(R.id.tv_text, jsonArray.getString(0));
                    holder.setText(R.id.tv_num, jsonArray.getString(1));
                    holder.setText(R.id.tv_ptext, jsonArray.getString(2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // This one divider decoration is added to both the city list and the industry list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_list_divider4));
        rvCitys.addItemDecoration(itemDecoration);
        rvCitys.setHasFixedSize(true);
        rvCitys.setAdapter(citysAdapter);

        //行业分析
        industrysAdapter = new CommonAdapter<JSONArray>(this, R.layout.rv_item_major_newdetail_table, industrys) {
            @Override
            protected void convert(ViewHolder holder, JSONArray jsonArray, int position) {
                // Same ranking layout and colouring as the city rows: positions 0 to 2 orange, and
                // the label is position + 1.
                holder.setTextColor(R.id.tv_no, Color.parseColor(position < 3 ? "#FF7200" : "#323232"));
                holder.setText(R.id.tv_no, (position + 1) + "");
                try {
                    holder.setText(R.id.tv_text, jsonArray.getString(0));
                    holder.setText(R.id.tv_num, jsonArray.getString(1));
                    holder.setText(R.id.tv_ptext, jsonArray.getString(2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        rvIndustrys.addItemDecoration(itemDecoration);
        rvIndustrys.setHasFixedSize(true);
        rvIndustrys.setAdapter(industrysAdapter);

        //用人要求-薪资待遇
        wagesAdapter = new CommonAdapter<JSONArray>(this, R.layout.rv_item_yongren_yaoqiu, wages) {
            @Override
            protected void convert(ViewHolder holder, JSONArray jsonArray, int position) {
                try {
                    holder.setText(R.id.tv_text, jsonArray.getString(0));
                    // The percent text is shown as is and also drives the bar: "35.6%" loses its
                    // sign, parses to 35.6 and the (int) cast truncates it to progress 35.
                    String strPercent = jsonArray.getString(1);
                    holder.setText(R.id.tv_ptext, strPercent);
                    ProgressBar progressBar = holder.getView(R.id.id_progress);
                    progressBar.setProgress((int) Float.valueOf(strPercent.replace("%", "")).floatValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        rvWages.setHasFixedSize(true);
        rvWages.setAdapter(wagesAdapter);

        //用人要求-经验要求
        experienceAdapter = new CommonAdapter<JSONArray>(this, R.layout.rv_item_yongren_yaoqiu, experiences) {
            @Override
            protected void convert(ViewHolder holder, JSONArray jsonArray, int position) {
                ProgressBar progressBar = holder.getView(R.id.id_progress);
                // The drawable is set on every bind, so a recycled row always carries this list's
                // bar style.
                progressBar.setProgressDrawable(ContextCompat.getDrawable(MajorDetailNewActivity.this, R.drawable.shape_experience_progress_drawable));
                try {
                    holder.setText(R.id.tv_text, jsonArray.getString(0));
                    String strPercent = jsonArray.getString(1);
                    holder.setText(R.id.tv_ptext, strPercent);
                    progressBar.setProgress((int) Float.valueOf(strPercent.replace("%", "")).floatValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        rvExperience.setHasFixedSize(true);
        rvExperience.setAdapter(experienceAdapter);

        //用人要求-学历要求
        educationAdapter = new CommonAdapter<JSONArray>(this, R.layout.rv_item_yongren_yaoqiu, educations) {
            @Override
            protected void convert(ViewHolder holder, JSONArray jsonArray, int position) {

                ProgressBar progressBar = holder.getView(R.id.id_progress);
                // Same row layout as the wage and experience lists; only this progress drawable
                // sets the education bars apart.
                progressBar.setProgressDrawable(ContextCompat.getDrawable(MajorDetailNewActivity.this, R.drawable.shape_education_progress_drawable));

                try {
                    holder.setText(R.id.tv_text, jsonArray.getString(0));
                    String strPercent = jsonArray.getString(1);
                    holder.setText(R.id.tv_ptext, strPercent);
                    progressBar.setProgress((int) Float.valueOf(strPercent.replace("%", "")).floatValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        rvEducation.setHasFixedSize(true);
        rvEducation.setAdapter(educationAdapter);


        // Encyclopedia cards: the title comes from content_1, and the answer view is hidden when
        // the answer is empty, so a card can be title-only.
        bkAdapter = new CommonAdapter<EncyclopediaBean>(this, R.layout.home_item_wiki, bkList) {
            @Override
            protected void convert(ViewHolder holder, EncyclopediaBean encyclopediaBean, int position) {
                holder.setText(R.id.id_tv_title, encyclopediaBean.getContent_1());
                TextView textView = holder.getView(R.id.id_tv_content);
                if (encyclopediaBean.getAnswer().isEmpty()) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    holder.setText(R.id.id_tv_content, "" + encyclopediaBean.getAnswer());
                }
                // Footer line built from the like count and the browse count.
                holder.setText(R.id.id_tv_num, encyclopediaBean.getLike_num() + "人赞同 · " + encyclopediaBean.getBrowse_num() + "人浏览过");
            }
        };
        // A tap opens GptActivity with the entry's id and title; a long press is not consumed.
        bkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                EncyclopediaBean encyclopediaBean = bkList.get(position);
                int id = encyclopediaBean.getId();
                String title = encyclopediaBean.getContent_1();
                GptActivity.start(MajorDetailNewActivity.this,"MajorDetailNewActivity", title, id);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvBk.setLayoutManager(new LinearLayoutManager(this));
        rvBk.setAdapter(bkAdapter);

        getMajorDetail(majorName);

    }

    /**
     * Shows the loading state, sends the detail request, then calls getbk at once, so the
     * encyclopedia request runs alongside the detail request without waiting for it.
     */
    private void getMajorDetail(String majorName) {
        mLoadingAndRetryManager.showLoading();
        RetrofitRequest.getMajorDesc(this, majorName, new IResponseCallBack<BaseBean<MajorDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<MajorDetailBean> baseBean) {
                // A response without data goes to the empty state, leaving every list empty.
                if (baseBean.getData() != null) {
                    // Null-checked because the callback can arrive after the view bindings are
                    // gone.
                    if (scrollView != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                    try {
                        tvItem1.setText(baseBean.getData().getPro_rank_item1());
                        tvItem1Des.setText(baseBean.getData().getPro_rank_item1_des());
                        tvCity.setText(baseBean.getData().getPro_rank_item2());
                        tvCityDes.setText(baseBean.getData().getPro_rank_item2_des());
                        tvHangye.setText(baseBean.getData().getPro_rank_item3());
                        tvHangyeDes.setText(baseBean.getData().getPro_rank_item3_des());
                        // Average pay is converted only when non-empty. K scales by 1000 and W by
                        // 10000: "1.2W" becomes 12000, shown as "12,000". Unlike the per-position
                        // salaries, no yen sign is added back, and a value that fails to parse is
                        // shown with its sign removed and its unit kept.
                        if(!TextUtils.isEmpty(baseBean.getData().getJob_money_avg())){
                            String avg = baseBean.getData().getJob_money_avg();
                            avg = avg.replace("￥","").replace("¥","");
                            try {
                                if (avg.contains("K") || avg.contains("k")) {
                                    avg = format2String(Float.valueOf(avg.replace("K", "").replace("k", "")) * 1000);
                                }else if(avg.contains("W") || avg.contains("w")){
                                    avg = format2String(Float.valueOf(avg.replace("W", "").replace("w", "")) * 10000);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            tvAvgMoney.setText(avg);
                        }

                        tvXuqiuPercent.setText(baseBean.getData().getJob_need_growth_name());
                        tvXuqiuYears.setText(baseBean.getData().getJob_need_growth_times());
                        tvKecheng.setText(baseBean.getData().getPro_des_kecheng());
                        tvXiuyeYear.setText(baseBean.getData().getPro_des_nianxian());
                        tvXuewei.setText(baseBean.getData().getPro_des_xuewei());
                        String des = baseBean.getData().getRelate_job_des();
                        // Without a related-job description the whole employment block is hidden,
                        // not just its text.
                        if(!TextUtils.isEmpty(des)){
                            tv_relate_job_des.setText(des);
                        }else{
                            linearJiuye.setVisibility(View.GONE);
                        }

                        //招聘趋势分析
                        try {
                            // Each section is parsed in its own try, so malformed JSON in one
                            // field leaves only that list empty, or holding the rows read before
                            // the failure, and does not stop the sections after it.
                            JSONArray jsonArray = new JSONArray(baseBean.getData().getJob_money_list());
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                datas.add(jsonArray.getJSONArray(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //准招聘长势
                        try {
                            // Unlike the other sections, this field is a flat array of strings,
                            // one per trend line.
                            JSONArray demandTrendArray = new JSONArray(baseBean.getData().getJob_need_year_speed());
                            int length = demandTrendArray.length();
                            for (int i = 0; i < length; i++) {
                                demandTrends.add(demandTrendArray.getString(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //岗位热门城市列表
                        try {
                            JSONArray jsonArray1 = new JSONArray(baseBean.getData().getJob_a());
                            int len1 = jsonArray1.length();
                            for (int i = 0; i < len1; i++) {
                                citys.add(jsonArray1.getJSONArray(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //行业分析
                        try {
                            JSONArray jsonArray2 = new JSONArray(baseBean.getData().getJob_b());
                            int len2 = jsonArray2.length();
                            for (int i = 0; i < len2; i++) {
                                industrys.add(jsonArray2.getJSONArray(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //用人要求-薪资待遇
                        try {
                            JSONArray jsonArray3 = new JSONArray(baseBean.getData().getHr_gongzi());
                            int len3 = jsonArray3.length();
                            for (int i = 0; i < len3; i++) {
                                wages.add(jsonArray3.getJSONArray(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //用人要求-经验要求
                        try {
                            JSONArray jsonArray4 = new JSONArray(baseBean.getData().getHr_jingyan());
                            int len4 = jsonArray4.length();
                            for (int i = 0; i < len4; i++) {
                                experiences.add(jsonArray4.getJSONArray(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //用人要求-学历要求
                        JSONArray jsonArray5 = new JSONArray(baseBean.getData().getHr_xueli());
                        int len5 = jsonArray5.length();
                        for (int i = 0; i < len5; i++) {
                            educations.add(jsonArray5.getJSONArray(i));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The hiring-requirement block is hidden only when the wage, experience and
                    // education lists are all empty; one non-empty list keeps it visible.
                    if(wages.size()==0&&experiences.size()==0&&educations.size()==0){
                        linearYryq.setVisibility(View.GONE);
                    }
                    // The screen title comes from the response's major name, not from the name
                    // passed in.
                    setTitle(baseBean.getData().getPro_name());
                    // Every list is filled before any adapter is notified, so each list redraws
                    // once with its full data.
                    if (commonAdapter != null) {
                        commonAdapter.notifyDataSetChanged();
                    }
                    if (demandTrendAdapter != null){
                        demandTrendAdapter.notifyDataSetChanged();
                    }
                    if (citysAdapter != null) {
                        citysAdapter.notifyDataSetChanged();
                    }
                    if (industrysAdapter != null) {
                        industrysAdapter.notifyDataSetChanged();
                    }
                    if (wagesAdapter != null) {
                        wagesAdapter.notifyDataSetChanged();
                    }
                    if (experienceAdapter != null) {
                        experienceAdapter.notifyDataSetChanged();
                    }
                    if (educationAdapter != null) {
                        educationAdapter.notifyDataSetChanged();
                    }


                    // Content is shown only after all adapters are refreshed.
                    mLoadingAndRetryManager.showContent();
                } else {
                    mLoadingAndRetryManager.showEmpty();
                }

            }

            @Override
            public void onFail(OkHttpException error) {
                // A failed request shows the empty state, and the retry view has no action.
                mLoadingAndRetryManager.showEmpty();
            }
        });

        //获取百科内容
        getbk();
    }

    private void getbk() {


        // The request is tied to the stored user's id.
        int id = UserBiz.getInstance().getUserInfoFromMMKV().getId();
        String keyword = getIntent().getStringExtra(ARG_PARAMS);
        // A missing keyword, or the literal text "null", ends the method before any request is
        // sent and before the load-more listener is registered, so load more never fetches entries
        // in that case.
        if (TextUtils.isEmpty(keyword) || keyword.equals("null")) {
            return;
        }
        // The page number comes from mPage, so each call asks for the page after the last
        // response.
        RetrofitRequest.getBkEncyclopedia(this, mPage, id, 4, keyword, "", 5, new IResponseCallBack<BaseBean<List<EncyclopediaBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<EncyclopediaBean>> listBaseBean) {
                // The load-more footer is finished on success and on failure alike, so the refresh
                // layout never stays in its loading state.
                if (null != srlRefresh) {
                    srlRefresh.finishLoadMore();
                }
                if (listBaseBean != null) {
                    LogUtils.e("数据" + GsonUtils.toJson(listBaseBean));
                    // The page advances even when the returned page is empty.
                    mPage++;
                    if (listBaseBean.getData() != null) {
                        // An empty page hides the whole encyclopedia block only when no earlier
                        // page filled it.
                        if (listBaseBean.getData().size() < 1) {
                            // An empty page hides the block only if nothing is loaded yet; an
                            // empty later page leaves the entries already shown in place.
                            if (bkList.isEmpty()) {
                                idLlBk.setVisibility(View.GONE);
                            }
                        } else {
                            bkList.addAll(listBaseBean.getData());
                            if (null != bkAdapter) {
                                bkAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFail(OkHttpException error) {
                LogUtils.e(error.getEmsg() + "");
                if (null != srlRefresh) {
                    srlRefresh.finishLoadMore();
                }
                // Any failure hides the whole encyclopedia block, even when earlier pages already
                // filled it.
                idLlBk.setVisibility(View.GONE);
            }
        });


        // Registered after the request is sent, on every call; a load-more gesture calls getbk
        // again, which requests the page now held in mPage.
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getbk();
            }
        });
    }


    /**
     * Formats with thousands grouping and no decimal places, using the default locale's separator.
     * 12500f gives "12,500", and DecimalFormat's default half-even rounding turns 1234.5 into
     * "1,234".
     */
    private String format2String(float num) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(num);//format 返回的是字符串
    }


    @Override
    protected void initEvents() {
        // Makes the status bar fully transparent and lets the bar library offset the toolbar
        // beneath it.
        mImmersionBar.titleBar(mToolbar).statusBarAlpha(0.0f).init();
    }

    @Override
    protected void initParams() {
        // Stays null when the activity was started without the extra; initViews then sends null as
        // the major name.
        majorName = getIntent().getStringExtra(ARG_PARAMS);
    }

    @Override
    protected int getLayoutId() {
        // Layout holding every view bound by the fields above.
        return R.layout.activity_new_major_detail;
    }


}

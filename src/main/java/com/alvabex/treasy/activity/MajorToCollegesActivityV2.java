/*
 * Shows one major's description and a paged list of recommended colleges, gated behind login and
 * membership. initParams reads the major code and school count from the intent extras. initViews
 * builds the list adapter over alllist, sets the login/membership overlay and requests page 1.
 * initEvents then registers clicks on that adapter. getMajorSchools is the single loader: the
 * first page also fills the header texts, every page is appended to alllist, onLoadMore advances
 * page and a failure steps it back.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.MajorToCollegesBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.CircleImageView;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.alvabex.treasy.weight.textview.ShowAllSpan;
import com.alvabex.treasy.weight.textview.ShowAllTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业详情
 */

public class MajorToCollegesActivityV2 extends BaseActivity implements OnLoadMoreListener {


    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.major_context_tv)
    ShowAllTextView showTextView;

    @BindView(R.id.class_context_tv)
    TextView textView;

    @BindView(R.id.id_tv_title)
    TextView textView_title;


    @BindView(R.id.tv_open)
    TextView tvOpen;

    @BindView(R.id.tv_open_txt)
    TextView tvOpenTxt;

    @BindView(R.id.linear_mohu)
    LinearLayout linearMohu;
    @BindView(R.id.fs_smart)
    SmartRefreshLayout fsSmart;
    @BindView(R.id.college_duo)
    LinearLayout collegeDuo;
    @BindView(R.id.lin_tuij)
    LinearLayout lintuij;
    @BindView(R.id.rll_tuij)
    RelativeLayout rlltuij;

    /**
     * Created in initViews over alllist. initEvents attaches the item click listener to it, so
     * initEvents depends on initViews having run first.
     */
    private CommonAdapter majorToUniversityAllAdapter;

    /**
     * Major code from the "arg_params" extra. It is sent with every page request and passed on to
     * ProfessionalProfileActivity.
     */
    private String spcode;
    /**
     * Page number of the most recent request, starting at 1. onLoadMore increments it before
     * fetching, and onFail undoes the increment for pages above 1.
     */
    private int page = 1;
    /**
     * Set when tvOpen opens the login screen. onResume refreshes the list once on return and then
     * clears it.
     */
    private boolean isGoLogin = false;
    /**
     * Every recommended college loaded so far, in page order. Pages are only appended, and item
     * clicks index into this list by adapter position.
     */
    private List<MajorToCollegesBean.RecommendBean> alllist = new ArrayList<>();
    /**
     * Value of the "school_size" extra, 0 when absent. It only decides whether the recommendation
     * header views are shown.
     */
    private int schoolSize;

    @Override
    protected void initParams() {
        spcode = getIntent().getStringExtra("arg_params");
        schoolSize = getIntent().getIntExtra("school_size", 0);
    }

    @Override
    protected void initViews() {

        // A count of 0 hides both recommendation header views. Any other value, negative included,
        // shows them.
        if (schoolSize == 0) {
            rlltuij.setVisibility(View.GONE);
            lintuij.setVisibility(View.GONE);
        } else {
            rlltuij.setVisibility(View.VISIBLE);
            lintuij.setVisibility(View.VISIBLE);
        }

        //添加加载支持
        fsSmart.setOnLoadMoreListener(this);
        fsSmart.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given alllist itself. getMajorSchools appends to that list and then calls
        // notifyDataSetChanged, so rows are never handed to the adapter directly.
        majorToUniversityAllAdapter = new CommonAdapter<MajorToCollegesBean.RecommendBean>(this, R.layout.item_mojor_touniversity_all, alllist) {
            @Override
            protected void convert(ViewHolder holder, MajorToCollegesBean.RecommendBean dataBean, int position) {
                holder.setText(R.id.id_tv_name, dataBean.getName());
                // Joins province, level name and type name with a middle dot, giving
                // "province·level·type". A null part is printed as the text "null" by string
                // concatenation.
                holder.setText(R.id.id_tv_info, dataBean.getProvince() + "·" + dataBean.getLevel_name() + "·" + dataBean.getType_name());
                CircleImageView view = holder.getView(R.id.id_ci_img);
                Picasso.get()
                        .load(dataBean.getLogo())
                        .into(view);
                holder.setOnClickListener(R.id.id_tv_city, view1 -> {
                    // isFastClick() returns false when the click comes too soon after the previous
                    // one, and such clicks are ignored.
                    if (!ButtonDelayUtil.isFastClick()) {//防抖动
                        return;
                    }
                    // Fetches a code for the H5 page first. The web page opens only if this
                    // request succeeds and returns non-null data.
                    RetrofitRequest.getH5Code(mContext, new IResponseCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccess(BaseBean data) {
                            if (data.getData() != null) {
                                String s=(String)data.getData();
                                String province = UserBiz.getInstance().getUserInfoFromMMKV().getProvince();
                                // The title view is null once the bindings are cleared, so a
                                // response that arrives after the screen is gone opens nothing.
                                if (textView_title != null) {
                                    String trim = textView_title.getText().toString().trim();
                                    // Builds the URL from Config.TJMajorUrl plus the school sid,
                                    // the on-screen major title, the fetched code and the user's
                                    // stored province. Uri.encode keeps spaces and non-ASCII
                                    // characters in the title intact as query text.
                                    String a=Config.TJMajorUrl+"?sid="+dataBean.getSid()+"&spname="+Uri.encode(trim)+"&code="+s+"&province="+province;
                                    LogUtils.e("a>>>>>"+a);
                                    NormalWebActivity.start(mContext,a,"专业详情");
                                }
                            }

                        }

                        @Override
                        public void onFail(OkHttpException error) {
                            ToastUtils.showShort(error.getEmsg());
                        }
                    });

                });

                ShadowLayout view1 = holder.getView(R.id.id_sl_tag1);
                ShadowLayout view2 = holder.getView(R.id.id_sl_tag2);
                ShadowLayout view3 = holder.getView(R.id.id_sl_tag3);

                //是否显示双一流
                if (TextUtils.isEmpty(dataBean.getDual_class_name())) {
                    view1.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(dataBean.getF985())) {
                    view2.setVisibility(View.GONE);
                } else {
                    view2.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(dataBean.getF211())) {
                    view3.setVisibility(View.GONE);
                } else {
                    view3.setVisibility(View.VISIBLE);
                }


            }
        };
        recyclerView.setAdapter(majorToUniversityAllAdapter);

        // Three states come from the stored login flag and VIP status. Logged out shows the
        // overlay with the login prompt and hides the list. Logged in without VIP shows the
        // overlay with the membership prompt, hides the list and starts the payment flow. VIP
        // hides the overlay and shows the list.
        if (!MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
            linearMohu.setVisibility(View.VISIBLE);
            tvOpen.setText("立即登录");
            fsSmart.setVisibility(View.GONE);
        } else {
            if (!UserBiz.getInstance().getUserVipState()) {
                linearMohu.setVisibility(View.VISIBLE);
                tvOpen.setText("成为会员");
                fsSmart.setVisibility(View.GONE);
                UserBiz.getInstance().startPayProgress("意向专业-调起支付");
            } else {
                linearMohu.setVisibility(View.GONE);
                fsSmart.setVisibility(View.VISIBLE);
            }
        }


        // Page 1 is requested whatever the login state, so the header texts fill in even while the
        // list is hidden.
        page = 1;
        getMajorSchools();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_to_colleges_v2;
    }

    @Override
    protected void initEvents() {

        showTextView.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View v) {
                ProfessionalProfileActivity.start(MajorToCollegesActivityV2.this, spcode);
            }
        });

        // Logged-out users go to WxLoginActivity, and isGoLogin is set so onResume refreshes the
        // list when they return. Logged-in users go to VipActivity.
        tvOpen.setOnClickListener(v -> {
            if (!MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
                startActivity(new Intent(this, WxLoginActivity.class));
                isGoLogin = true;
            } else {
                VipActivity.start(this);
            }
        });


        majorToUniversityAllAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if (!ButtonDelayUtil.isFastClick()) {//防抖动
                    return;
                }
                // The size check covers an empty list. position comes from the adapter built over
                // alllist, so it indexes the same rows.
                if (alllist != null && alllist.size() > 0) {
                    SchoolDetailActivity.start(MajorToCollegesActivityV2.this, alllist.get(position).getSid());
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

        // Refreshes the list once after returning from login, then clears the flag so later
        // resumes skip the refresh.
        if (isGoLogin) {
            isGoLogin = false;
            if (majorToUniversityAllAdapter != null) {
                majorToUniversityAllAdapter.notifyDataSetChanged();
            }
        }


        // Re-checks the same login and VIP state as initViews on every resume. The overlay and
        // prompt text then follow changes made on other screens, such as the login or membership
        // screens started from here.
        if (!MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false)) {
            linearMohu.setVisibility(View.VISIBLE);
            tvOpen.setText("立即登录");
        } else {
            if (!UserBiz.getInstance().getUserVipState()) {
                linearMohu.setVisibility(View.VISIBLE);
                tvOpen.setText("成为会员");
                UserBiz.getInstance().startPayProgress("意向专业-调起支付");
            } else {
                linearMohu.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * These extra keys must match the ones read in initParams. A schoolSize of 0 hides the
     * recommendation headers.
     */
    public static void start(Context context, String spcode, int schoolSize) {
        Intent intent = new Intent(context, MajorToCollegesActivityV2.class);
        intent.putExtra("arg_params", spcode);
        intent.putExtra("school_size", schoolSize);
        context.startActivity(intent);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances page before fetching. If the request fails, onFail steps it back: 2, then a
        // failure, gives 1, so the next pull asks for page 2 again.
        page++;
        getMajorSchools();
    }

    /**
     * fsSmart is null after unbind, so callbacks that finish late do not touch a released view.
     */
    public void fsSmartFinish() {
        if (fsSmart != null) {
            fsSmart.finishLoadMore();
        }
    }

    private void getMajorSchools() {
        RetrofitRequest.getMajorContext(this, page, spcode, new IResponseCallBack<BaseBean<MajorToCollegesBean>>() {
            @Override
            public void onSuccess(BaseBean<MajorToCollegesBean> data) {

                LogUtils.d("data.getData().getRecommend().size()>>>>" + data.getData().getRecommend().size());
                LogUtils.d("page>>>>" + page);

                // Header texts are filled only from the first page. is_what goes to the expandable
                // text view, learn_what to the plain text view, and level3_name to the title that
                // the H5 link later reads.
                if (page == 1) {
                    String majorTitle = data.getData().getSpecial().getIs_what();

                    showTextView.setMyText(majorTitle);

                    String majorContext = data.getData().getSpecial().getLearn_what();
                    textView.setText(majorContext);

                    textView_title.setText(data.getData().getSpecial().getLevel3_name());
                }

                // Each successful page, page 1 included, is appended. Nothing clears alllist, so
                // rows accumulate across pages.
                alllist.addAll(data.getData().getRecommend());
                majorToUniversityAllAdapter.notifyDataSetChanged();
                // Finishing load-more after success, and after failure, keeps the footer from
                // staying in its loading state.
                fsSmartFinish();
            }

            @Override
            public void onFail(OkHttpException error) {
                Log.d("cwd", "onFail: " + error);
                // Only pages above 1 are rolled back, so page never drops below 1.
                if (page > 1) {
                    page--;
                }
                fsSmartFinish();
            }
        });
    }
}

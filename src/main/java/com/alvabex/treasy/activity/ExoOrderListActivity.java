/*
 * Lists the user's orders under four tabs and opens each order's detail page. A tab click, the
 * initial selTab extra or a pull-to-refresh clears mList and calls initData, which marks the
 * chosen tab and requests that tab's orders. The reply is appended to mList for the adapter, and
 * the loading manager shows content or an empty state. status holds the tab in use and decides
 * which page an item click opens. onResume also decides whether the promotional image is shown,
 * using a second request and the Config.ZJMODEL settings.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.IsNoInfoZjOrderBean;
import com.alvabex.treasy.bean.UserOrderBean;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.weight.loadingmanage.LoadingAndRetryManager;
import com.alvabex.treasy.weight.loadingmanage.OnLoadingAndRetryListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ExoOrderListActivity extends BaseActivity {


    @BindView(R.id.id_ll_type1)
    LinearLayout idLlType1;
    @BindView(R.id.id_ll_flag1)
    View idLlFlag1;
    @BindView(R.id.id_ll_type2)
    LinearLayout idLlType2;
    @BindView(R.id.id_ll_flag2)
    View idLlFlag2;
    @BindView(R.id.id_ll_type3)
    LinearLayout idLlType3;
    @BindView(R.id.id_ll_flag3)
    View idLlFlag3;
    @BindView(R.id.id_ll_type4)
    LinearLayout idLlType4;
    @BindView(R.id.id_ll_flag4)
    View idLlFlag4;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    /**
     * Renders mList with item_layout_order; its item click handler reads the same list by
     * position.
     */
    private CommonAdapter<UserOrderBean> mSchoolCommentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exo_order_list;
    }

    /**
     * Wraps idRv so the list area can switch between loading, content and empty states.
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    /**
     * Tab codes in use: 5 for the first tab, then 1, 2 and 3 for the second to fourth. Starts at 5
     * and is replaced by selTab in initParams.
     */
    private int status = 5;

    @Override
    protected void initParams() {
        // Without the extra, as with start(Context), the default 5 opens the first tab.
        selTab = getIntent().getIntExtra("selTab", 5);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .init();
        // The retry callback is empty, so tapping a retry view does not reload.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(idRv, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {

            }
        });
        // Loading stays visible until a reply calls showContent or showEmpty.
        mLoadingAndRetryManager.showLoading();

        mSchoolCommentAdapter = new CommonAdapter<UserOrderBean>(this, R.layout.item_layout_order, mList) {
            @Override
            protected void convert(ViewHolder holder, UserOrderBean t, int position) {
                TextView idTvPayTime = holder.getView(R.id.id_tv_pay_time);
                TextView idTvStatus = holder.getView(R.id.id_tv_status);
                TextView idTvTitle = holder.getView(R.id.id_tv_title);
                TextView etTvType = holder.getView(R.id.id_tv_type);
                TextView idTvPayPrice = holder.getView(R.id.id_tv_pay_price);
                TextView idTvOrderNo = holder.getView(R.id.id_tv_order_no);
                ImageView idIvNext = holder.getView(R.id.id_iv_next);

                // Appending "" turns any value into text so setText gets a CharSequence; a null
                // value shows as the word null.
                idTvPayTime.setText(t.getPay_time() + "");
                idTvStatus.setText(t.getStatus() + "");
                // Orders with no user attached show a fixed placeholder title instead of the
                // user's details.
                if (t.getUser() == null) {
                    idTvTitle.setText("待完事考生信息");
                } else {
                    UserOrderBean.UserBean userB = t.getUser();
                    // Name, province, subject and xuanke are joined with two spaces; a null part
                    // shows as null.
                    idTvTitle.setText(userB.getName() + "  " + userB.getProvince() + "  " + userB.getSubject() + "  " + userB.getXuanke());
                }

                etTvType.setText("1对1服务");
                idTvPayPrice.setText("实付：¥" + t.getOrder_price());
                idTvOrderNo.setText(t.getOrder_no() + "");
            }
        };
        idRv.setLayoutManager(new LinearLayoutManager(this));
        idRv.setAdapter(mSchoolCommentAdapter);


        // Pages by tab: status 1 and 2 open the web page with the same status and one title,
        // status 3 opens ExpertDetailsType2Activity, status 5 opens the web page with the other
        // title. Any other status does nothing.
        mSchoolCommentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // order_demand is passed through only when it is 1 or 2; every other value is sent
                // as 3, e.g. demand 7 on tab status 2 gives startUrl(3, order_no, 2, ...).
                int order_demand = mList.get(position).getOrder_demand();
                if (status == 1) {
                    String order_no = mList.get(position).getOrder_no();
                    if (order_demand == 1) {
                        startUrl(1, order_no, 1, "查看信息");
                    } else if (order_demand == 2) {
                        startUrl(2, order_no, 1, "查看信息");
                    } else {
                        startUrl(3, order_no, 1, "查看信息");
                    }
                }
                if (status == 2) {
                    String order_no = mList.get(position).getOrder_no();
                    if (order_demand == 1) {
                        startUrl(1, order_no, 2, "查看信息");
                    } else if (order_demand == 2) {
                        startUrl(2, order_no, 2, "查看信息");
                    } else {
                        startUrl(3, order_no, 2, "查看信息");
                    }
                }
                if (status == 3) {
                    ExpertDetailsType2Activity.start(ExoOrderListActivity.this, mList.get(position).getOrder_no());
                }
                if (status == 5) {
                    String order_no = mList.get(position).getOrder_no();
                    if (order_demand == 1) {
                        startUrl(1, order_no,5, "信息录入");
                    } else if (order_demand == 2) {
                        startUrl(2, order_no, 5,"信息录入");
                    } else {
                        startUrl(3, order_no, 5,"信息录入");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // Empties the list before the first request, since onSuccess appends instead of replacing.
        mList.clear();
        mSchoolCommentAdapter.notifyDataSetChanged();

        // status must be set before initData so later item clicks and refreshes use this tab.
        status = selTab;
        initData(status);
    }

    /**
     * The first parameter is the order's demand value, not the tab. For demand 2, order A1, type 5
     * the URL ends in stuMess/index?demand=2&order_no=A1&status=5, after Config.ZjUrl.
     */
    private void startUrl(int status, String orderNo, int type, String title) {
        NormalWebZJActivity.start(this, Config.ZjUrl +  "/h5/index.html#/pages/stuMess/index?demand=" + status + "&order_no=" + orderNo + "&status="+type, title);
    }

    /**
     * Shared between the adapter, the click handler and the request callbacks; every change to it
     * is followed by notifyDataSetChanged.
     */
    private List<UserOrderBean> mList = new ArrayList<>();
    private int selTab = 5;
    /**
     * Raised on each initData call so only the newest request's reply is used.
     */
    private int mRequestSeq;

    private void initData(int tab) {

        // Marks the tab for this code; a code other than 5, 1, 2 or 3 leaves every indicator as it
        // was.
        if (tab == 5) {
            setTabUi(R.color.c177DFE, R.color.trans, R.color.trans, R.color.trans);
        }

        if (tab == 1) {
            setTabUi(R.color.trans, R.color.c177DFE, R.color.trans, R.color.trans);
        }
        if (tab == 2) {
            setTabUi(R.color.trans, R.color.trans, R.color.c177DFE, R.color.trans);
        }
        if (tab == 3) {
            setTabUi(R.color.trans, R.color.trans, R.color.trans, R.color.c177DFE);
        }
        // If tab 2 is requested with seq 3 and tab 3 then with seq 4, a late reply for seq 3 fails
        // the check below and is ignored, so tab 3 does not get tab 2's orders.
        final int seq = ++mRequestSeq;
        RetrofitRequest.getZJUserOrderList(this, tab, new IResponseCallBack<BaseBean<List<UserOrderBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<UserOrderBean>> response) {
                // Stale replies return early and also leave the refresh indicator to the newer
                // request.
                if (seq != mRequestSeq) {
                    return;
                }
                // A null response changes neither list nor state, but the refresh indicator is
                // still stopped below.
                if (response != null) {
                    if (response.getData().size() > 0) {
                        // Appends to the list the caller cleared before calling initData.
                        mList.addAll(response.getData());
                        mSchoolCommentAdapter.notifyDataSetChanged();
                        mLoadingAndRetryManager.showContent();
                    } else {
                        mLoadingAndRetryManager.showEmpty();
                    }
                }
                // Stops the pull-to-refresh spinner whether or not the request started from a
                // refresh.
                idSrlOrder.setRefreshing(false);
            }

            @Override
            public void onFail(OkHttpException error) {
                if (seq != mRequestSeq) {
                    return;
                }

                // A failed request shows the empty state, not an error state.
                mLoadingAndRetryManager.showEmpty();
                idSrlOrder.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .init();
    }

    @BindView(R.id.id_iv_1v1_success)
    ImageView idIV1v1Success;
    @BindView(R.id.id_srl_order)
    SwipeRefreshLayout idSrlOrder;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the image's visibility is checked again each time the screen
        // comes back.
        RetrofitRequest.getIsNoInfoZjOrder(this, new IResponseCallBack<BaseBean<IsNoInfoZjOrderBean>>() {
            @Override
            public void onSuccess(BaseBean<IsNoInfoZjOrderBean> response) {
                if (response != null) {
                    // Only an is_volunteer of 0 lets the Config.ZJMODEL settings decide; any other
                    // value hides the image.
                    if (response.getData().getIs_volunteer() == 0) {
                        try {
                            // jlisshow 0 hides the image and any other value shows it.
                            if (Config.ZJMODEL.getInt("jlisshow") == 0) {
                                idIV1v1Success.setVisibility(View.GONE);
                            } else {
                                idIV1v1Success.setVisibility(View.VISIBLE);
                                // An empty jlimg keeps the view visible without loading a new
                                // picture.
                                if (!Config.ZJMODEL.getString("jlimg").isEmpty()) {
                                    Glide.with(ExoOrderListActivity.this).load(Config.ZJMODEL.getString("jlimg"))
                                            .into(idIV1v1Success);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing or mistyped key in Config.ZJMODEL lands here and leaves
                            // the image's visibility as it was.
                            e.printStackTrace();
                        }
                    } else {
                        idIV1v1Success.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(OkHttpException error) {

            }
        });


        // Set on every resume, each time replacing the previous listener; a refresh reloads the
        // tab currently held in status.
        idSrlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mList.clear();
                mSchoolCommentAdapter.notifyDataSetChanged();
                initData(status);
            }
        });
    }

    /**
     * No selTab extra is set, so the screen opens on the first tab (code 5).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExoOrderListActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int selTab) {
        Intent intent = new Intent(context, ExoOrderListActivity.class);
        intent.putExtra("selTab", selTab);
        context.startActivity(intent);
    }

    /**
     * Each tab marks its indicator, clears the list and loads with its code: type1 is 5, type2 is
     * 1, type3 is 2, type4 is 3. Clicks proceed only when ButtonDelayUtil.isFastClick() returns
     * true.
     */
    @OnClick({R.id.id_ll_type1, R.id.id_ll_type2, R.id.id_ll_type3, R.id.id_ll_type4})
    void OnClick(View view) {
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_ll_type1:
                setTabUi(R.color.c177DFE, R.color.trans, R.color.trans, R.color.trans);
                mList.clear();
                mSchoolCommentAdapter.notifyDataSetChanged();
                status = 5;
                initData(status);
                break;
            case R.id.id_ll_type2:
                setTabUi(R.color.trans, R.color.c177DFE, R.color.trans, R.color.trans);
                mList.clear();
                mSchoolCommentAdapter.notifyDataSetChanged();
                status = 1;
                initData(status);
                break;
            case R.id.id_ll_type3:
                setTabUi(R.color.trans, R.color.trans, R.color.c177DFE, R.color.trans);
                mList.clear();
                mSchoolCommentAdapter.notifyDataSetChanged();
                status = 2;
                initData(status);
                break;
            case R.id.id_ll_type4:
                setTabUi(R.color.trans, R.color.trans, R.color.trans, R.color.c177DFE);
                mList.clear();
                mSchoolCommentAdapter.notifyDataSetChanged();
                status = 3;
                initData(status);
                break;
        }
    }

    /**
     * Arguments follow the tab order from first to fourth; callers pass c177DFE for the selected
     * tab and trans for the rest.
     */
    private void setTabUi(int color1, int color2, int color3, int color4) {
        idLlFlag1.setBackground(getResources().getDrawable(color1));
        idLlFlag2.setBackground(getResources().getDrawable(color2));
        idLlFlag3.setBackground(getResources().getDrawable(color3));
        idLlFlag4.setBackground(getResources().getDrawable(color4));
    }

}

/*
 * Shows a type 3 order detail, where the volunteer table arrives as a raw JSON array and is read
 * by key names instead of being mapped to beans. Each element of that array is a school object
 * whose zyObj array holds major objects. The outer adapter renders the schools, and each row
 * builds an inner adapter for its majors. initdata fills the header fields from the user and
 * analysis beans and appends the parsed school objects to mList. The toolbar's navigation button
 * goes through customBack, which shows a Zj1v1Dialog on the first press and finishes the page on
 * the next one.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.OrderDetailBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.alvabex.treasy.weight.Zj1v1Dialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailsType2Activity extends BaseActivity {
    @BindView(R.id.id_tv_zj_info)
    TextView idTvZjInfo;

    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_province)
    TextView idTvProvince;
    @BindView(R.id.id_tv_score)
    TextView idTvScore;
    @BindView(R.id.id_tv_xuanke)
    TextView idTvXuanke;
    @BindView(R.id.id_tv_rank)
    TextView idTvRank;
    @BindView(R.id.id_tv_zj_content)
    TextView idTvZjContent;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    private CommonAdapter<JsonObject> mAdpater;
    /**
     * The adapter is built over this list, so objects added in onSuccess appear after the notify.
     */
    private List<JsonObject> mList = new ArrayList<>();
    private String m_order_noStr = "";
    /**
     * Stays 0 until customBack has shown the dialog once; after that it stays 1.
     */
    private int flag = 0;
    private Zj1v1Dialog zj1v1Dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exp_det_type2;
    }

    @Override
    protected void initParams() {
        m_order_noStr = getIntent().getStringExtra("order_noStr");
    }

    @Override
    protected void initViews() {
        mAdpater = new CommonAdapter<JsonObject>(this, R.layout.item_layout_exp_det_type2, mList) {
            @Override
            protected void convert(ViewHolder holder, JsonObject jsonObject, int position) {
                // Reads each school field by key name; the values are shown as text, as the
                // comment below describes.
                JsonElement schoolName = jsonObject.get("schoolName");
                JsonElement economizeName = jsonObject.get("economizeName");
                JsonElement marketName = jsonObject.get("marketName");
                JsonElement divideName = jsonObject.get("divideName");
                JsonElement positionName = jsonObject.get("positionName");
                JsonElement zyObj = jsonObject.get("zyObj");
                TextView schoolNameTv = holder.getView(R.id.id_tv_school_name);
                TextView schoolProTv = holder.getView(R.id.id_tv_school_pro);
                TextView schoolScoreTv = holder.getView(R.id.id_tv_school_score);
                TextView zyzStrTv = holder.getView(R.id.id_tv_zyz_str);
                // JSON string values keep their quotes in toString(), so strip them
                schoolNameTv.setText("" + schoolName.toString().replace("\"", ""));
                schoolProTv.setText(economizeName.toString().replace("\"", "") + marketName.toString().replace("\"", ""));
                // With divideName "600" and positionName "1234", this shows "最低分/位次:600/1234".
                schoolScoreTv.setText("最低分/位次:" + divideName.toString().replace("\"", "") + "/" + positionName.toString().replace("\"", ""));
                // zyObj has to be a JSON array; Gson's getAsJsonArray throws when the element is
                // any other kind.
                JsonArray zyObjArray = zyObj.getAsJsonArray();
                List<JsonObject> jsonObjectList = new ArrayList<>();
                for (int i = 0; i < zyObjArray.size(); i++) {
                    // The cast requires every element of zyObj to be a JSON object.
                    JsonObject jsonObjectZy = (JsonObject) zyObjArray.get(i);
                    jsonObjectList.add(jsonObjectZy);
                }

                RecyclerView recyclerView = holder.getView(R.id.id_rv_item);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // A new inner adapter is created on each bind, over the list of majors copied
                // above for this school only.
                recyclerView.setAdapter(new CommonAdapter<JsonObject>(mContext, R.layout.item_layout_exp_det_type2_rv_major, jsonObjectList) {
                    @Override
                    protected void convert(ViewHolder holder, JsonObject jsonObject, int position) {
                        JsonElement specialityName = jsonObject.get("specialityName");
                        JsonElement headName = jsonObject.get("headName");
                        JsonElement againName = jsonObject.get("againName");
                        JsonElement beckonNum = jsonObject.get("beckonNum");
                        JsonElement firstName = jsonObject.get("firstName");
                        JsonElement yearName = jsonObject.get("yearName");
                        JsonElement specialityName1 = jsonObject.get("specialityName");
                        TextView zyzStrTv = holder.getView(R.id.id_tv_zyz_str);
                        TextView majorNameTv = holder.getView(R.id.id_tv_major_name);
                        TextView xkTv = holder.getView(R.id.id_tv_xk);
                        TextView zyzTv = holder.getView(R.id.id_tv_zyz);
                        TextView peopleNumTv = holder.getView(R.id.id_tv_people_num);
                        // Sets the label only when the key is present and its text is not empty;
                        // otherwise a recycled view keeps its earlier label.
                        if (null != specialityName1 && !specialityName1.toString().isEmpty()) {
                            zyzStrTv.setText("专业组:" + specialityName1.toString().replace("\"", ""));
                        }
                        majorNameTv.setText("" + specialityName.toString().replace("\"", ""));
                        // With headName A and againName B, this shows "选科A,B".
                        xkTv.setText("选科" + headName.toString().replace("\"", "") + "," + againName.toString().replace("\"", ""));
                        // Shows firstName, a space, then yearName followed by a year suffix.
                        zyzTv.setText("学费学制" + firstName.toString().replace("\"", "") + " " + yearName.toString().replace("\"", "") + "年");
                        peopleNumTv.setText("计划招生" + beckonNum.toString().replace("\"", "") + "人");
                    }
                });
            }
        };
        idRv.setLayoutManager(new LinearLayoutManager(this));
        idRv.setAdapter(mAdpater);
        initdata();
    }

    private void initdata() {
        // Asks for the order detail with type 3, using the number from the intent.
        RetrofitRequest.getOrderDetail(this, m_order_noStr, 3, new IResponseCallBack<BaseBean<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderDetailBean> responseObj) {
                if (responseObj != null) {
                    if (responseObj.getData() == null) {
                        return;
                    }
                    LogUtils.e("数据" + GsonUtils.toJson(responseObj));
                    OrderDetailBean.UserBean user = responseObj.getData().getUser();
                    OrderDetailBean.AnalysisBean analysis = responseObj.getData().getAnalysis();
                    idTvName.setText(user.getName() + "");
                    idTvProvince.setText(user.getProvince() + "");
                    idTvScore.setText(user.getScore() + "");
                    idTvXuanke.setText(user.getSubject() + user.getXuanke());
                    idTvRank.setText(user.getRank() + "");
                    idTvZjInfo.setText(analysis.getName() + "");
                    idTvZjContent.setText(analysis.getPinyu() + "");

                    String zyb = responseObj.getData().getZyb();
                    if (!zyb.isEmpty()) {
                        // The top level of zyb must be a JSON array, and each element must be an
                        // object for the cast below.
                        JsonArray jsonArray = new JsonParser().parse(zyb).getAsJsonArray();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonElement jsonElement = jsonArray.get(i);
                            JsonObject jsonObject = (JsonObject) jsonElement;
                            mList.add(jsonObject);
                        }
                    }
                    // Runs even when zyb was empty, so the header fields above still update while
                    // the list stays as it was.
                    mAdpater.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                LogUtils.e("数据错误" + e.getEmsg());
            }
        });
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar's back arrow through the two-step customBack instead of
                // closing straight away.
                customBack();
            }
        });
    }

    // The first back press shows the 1v1 dialog, the next one closes the page
    private void customBack() {
        if (flag == 0) {
            // Setting the flag before the dialog shows means the next press takes the finish
            // branch.
            flag = 1;
            zj1v1Dialog = new Zj1v1Dialog(this);
            zj1v1Dialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Puts the order number under the "order_noStr" key that initParams reads back.
     */
    public static void start(Context context, String orderNoStr) {
        Intent intent = new Intent(context, ExpertDetailsType2Activity.class);
        intent.putExtra("order_noStr", orderNoStr);
        context.startActivity(intent);
    }
}

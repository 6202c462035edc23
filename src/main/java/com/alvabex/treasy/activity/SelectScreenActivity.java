/*
 * Shows three grids of selectable filter options loaded from the server, lets the user toggle
 * entries, and keeps the choices in SPUtils under the keys sel_screen_flag1, sel_screen_flag2 and
 * sel_screen_flag3. tempList1, tempList2 and tempList3 are the shared state: each backs one
 * adapter, is filled by the request callback, is edited by that adapter's click handler, and is
 * read by getNum and by the confirm button. initViews builds the adapters and then starts the
 * request, and initEvents attaches listeners to those adapters, so it needs initViews to have run
 * first. The confirm button saves every entry with its flag as JSON, the reset button empties all
 * three keys, and both then close the screen.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ScreenBean;
import com.alvabex.treasy.bean.SelctScreenBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectScreenActivity extends BaseActivity {
    @BindView(R.id.id_rv_yxts)
    RecyclerView idRvYxts;
    @BindView(R.id.id_rv_bxxz)
    RecyclerView idRvBxxz;
    @BindView(R.id.id_rv_xxlx)
    RecyclerView idRvXxlx;
    @BindView(R.id.id_tv_sel_num)
    TextView idTvSelNum;
    @BindView(R.id.id_tv_sel_all)
    TextView idTvSelAll;
    @BindView(R.id.id_tv_sel_success)
    TextView idTvSelSuccess;

    private List<String> list;
    private List<String> list1;
    private List<String> list2;

    /**
     * Given to commonAdapter1 when it is built and afterwards only changed in place (add, clear,
     * addAll, set), never reassigned; tempList2 and tempList3 play the same role for
     * commonAdapter2 and commonAdapter3.
     */
    private List<ScreenBean> tempList1 = new ArrayList<>();
    private List<ScreenBean> tempList2 = new ArrayList<>();
    private List<ScreenBean> tempList3 = new ArrayList<>();

    private CommonAdapter commonAdapter1;
    private CommonAdapter commonAdapter2;
    private CommonAdapter commonAdapter3;

    public SelectScreenActivity() {
        this.list = new ArrayList<>();
        this.list1 = new ArrayList<>();
        this.list2 = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_screen;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        // Draws a selected entry (flag true) with the blue rounded background and white text, and
        // an unselected one with the other background and color c323232; the "" + prefix turns a
        // null name into the text "null" instead of throwing.
        commonAdapter1 = new CommonAdapter<ScreenBean>(this, R.layout.item_sel_screen, tempList1) {
            @Override
            protected void convert(ViewHolder holder, ScreenBean data, int position) {
                TextView tv = holder.getView(R.id.id_tv_sel_content);
                tv.setText("" + data.getScreenName());
                if (data.isScrrenFlag()) {
                    tv.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundResource(R.drawable.sel_school_type_g_btn_bg);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                }
            }
        };

        // Three entries per row; the other two grids use the same layout.
        idRvYxts.setLayoutManager(new GridLayoutManager(SelectScreenActivity.this, 3));
        idRvYxts.setAdapter(commonAdapter1);

        commonAdapter2 = new CommonAdapter<ScreenBean>(this, R.layout.item_sel_screen, tempList2) {
            @Override
            protected void convert(ViewHolder holder, ScreenBean data, int position) {
                TextView tv = holder.getView(R.id.id_tv_sel_content);
                tv.setText("" + data.getScreenName());
                if (data.isScrrenFlag()) {
                    tv.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundResource(R.drawable.sel_school_type_g_btn_bg);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                }
            }
        };
        idRvBxxz.setLayoutManager(new GridLayoutManager(SelectScreenActivity.this, 3));
        idRvBxxz.setAdapter(commonAdapter2);

        commonAdapter3 = new CommonAdapter<ScreenBean>(this, R.layout.item_sel_screen, tempList3) {
            @Override
            protected void convert(ViewHolder holder, ScreenBean data, int position) {
                TextView tv = holder.getView(R.id.id_tv_sel_content);
                tv.setText("" + data.getScreenName());
                if (data.isScrrenFlag()) {
                    tv.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundResource(R.drawable.sel_school_type_g_btn_bg);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                }


            }
        };
        idRvXxlx.setLayoutManager(new GridLayoutManager(SelectScreenActivity.this, 3));
        idRvXxlx.setAdapter(commonAdapter3);

        // Runs after all three adapters exist, because the success callback calls
        // notifyDataSetChanged on each of them.
        initdate();
    }

    private void initdate() {

        // On success, each group is first filled from its server list with every flag false; then,
        // for each group that has a non-empty saved JSON, that group's list is replaced wholesale
        // by the saved entries. For example, with 5 server names and a saved list of 4 entries
        // with 2 flagged, the grid shows the 4 saved entries, 2 of them selected.
        RetrofitRequest.getSelectScreenList(this, new IResponseCallBack<BaseBean<SelctScreenBean>>() {
            @Override
            public void onSuccess(BaseBean<SelctScreenBean> bean) {
                LogUtils.e("log-->" + new Gson().toJson(bean));
                List<String> feature_name = bean.getData().getFeature_name();
                List<String> nature_name = bean.getData().getNature_name();
                List<String> type_name = bean.getData().getType_name();

                for (int i = 0; i < feature_name.size(); i++) {
                    tempList1.add(new ScreenBean(feature_name.get(i), false));
                }
                for (int i = 0; i < nature_name.size(); i++) {
                    tempList2.add(new ScreenBean(nature_name.get(i), false));
                }
                for (int i = 0; i < type_name.size(); i++) {
                    tempList3.add(new ScreenBean(type_name.get(i), false));
                }

                // An empty stored value, which is what the reset button writes, means no saved
                // selection, so the freshly built unselected list stays in place.
                String sel_screen_flag1 = SPUtils.getInstance().getString("sel_screen_flag1");
                if(!sel_screen_flag1.isEmpty()){
                    ArrayList<ScreenBean> selscreenflag1 = GsonUtils.fromJson(sel_screen_flag1, new TypeToken<ArrayList<ScreenBean>>() {}.getType());
                    tempList1.clear();
                    tempList1.addAll(selscreenflag1);
                }

                String sel_screen_flag2 = SPUtils.getInstance().getString("sel_screen_flag2");
                if(!sel_screen_flag2.isEmpty()){
                    ArrayList<ScreenBean> selscreenflag2 = GsonUtils.fromJson(sel_screen_flag2, new TypeToken<ArrayList<ScreenBean>>() {}.getType());
                    tempList2.clear();
                    tempList2.addAll(selscreenflag2);
                }

                String sel_screen_flag3 = SPUtils.getInstance().getString("sel_screen_flag3");
                if(!sel_screen_flag3.isEmpty()){
                    ArrayList<ScreenBean> selscreenflag3 = GsonUtils.fromJson(sel_screen_flag3, new TypeToken<ArrayList<ScreenBean>>() {}.getType());
                    tempList3.clear();
                    tempList3.addAll(selscreenflag3);
                }



                // All three grids are refreshed together, since any of the three lists may have
                // changed above.
                commonAdapter1.notifyDataSetChanged();
                commonAdapter2.notifyDataSetChanged();
                commonAdapter3.notifyDataSetChanged();
            }

            @Override
            public void onFail(OkHttpException e) {
                // On failure the error is only logged and the grids stay empty.
                LogUtils.e("log_err-->" + e.getEmsg());
            }
        });
    }

    @Override
    protected void initEvents() {
        // Reset writes empty strings to all three keys, so the next time the screen opens every
        // group starts unselected from the server lists; toggles made on this visit are discarded.
        idTvSelAll.setOnClickListener(v -> {

            SPUtils.getInstance().put("sel_screen_flag1", "");
            SPUtils.getInstance().put("sel_screen_flag2", "");
            SPUtils.getInstance().put("sel_screen_flag3", "");

            finish();
        });

        // Confirm stores each whole list as JSON, unselected entries included, so the saved order
        // and names replace the server lists the next time the screen loads.
        idTvSelSuccess.setOnClickListener(v -> {
            String json1 = GsonUtils.toJson(tempList1);
            String json2 = GsonUtils.toJson(tempList2);
            String json3 = GsonUtils.toJson(tempList3);

            SPUtils.getInstance().put("sel_screen_flag1", json1);
            SPUtils.getInstance().put("sel_screen_flag2", json2);
            SPUtils.getInstance().put("sel_screen_flag3", json3);



            finish();
        });
        commonAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped entry is replaced by a new ScreenBean with the same name and the
                // opposite flag. The total is then recounted across all three groups: with 2
                // selected in the first group and 1 in the third, selecting an entry in the second
                // shows 4. The count label is refreshed only in these three click handlers.
                tempList1.set(position, new ScreenBean(tempList1.get(position).getScreenName(), !tempList1.get(position).isScrrenFlag()));
                idTvSelNum.setText("" + getNum());
                commonAdapter1.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed; the same holds in the other two
                // handlers.
                return false;
            }
        });

        commonAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                tempList2.set(position, new ScreenBean(tempList2.get(position).getScreenName(), !tempList2.get(position).isScrrenFlag()));
                idTvSelNum.setText("" + getNum());

                commonAdapter2.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        commonAdapter3.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                tempList3.set(position, new ScreenBean(tempList3.get(position).getScreenName(), !tempList3.get(position).isScrrenFlag()));
                idTvSelNum.setText("" + getNum());

                commonAdapter3.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Counts flagged entries in all three lists; empty lists add nothing, so the result is 0
     * before any data has loaded.
     */
    private int getNum() {
        int num = 0;
        for (int i = 0; i < tempList1.size(); i++) {
            if (tempList1.get(i).isScrrenFlag()) {
                num++;
            }
        }
        for (int i = 0; i < tempList2.size(); i++) {
            if (tempList2.get(i).isScrrenFlag()) {
                num++;
            }
        }
        for (int i = 0; i < tempList3.size(); i++) {
            if (tempList3.get(i).isScrrenFlag()) {
                num++;
            }
        }
        return num;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersive status bar with mToolbar as the title bar, so the toolbar is laid
        // out below the status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Opens the screen with no extras; everything it shows comes from the request and the saved
     * preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectScreenActivity.class);
        context.startActivity(intent);
    }

}

/*
 * Expert-selection screen with two stacked lists of ExoInfoBean items: the top list shows a title,
 * a price in yuan and a description, and the lower list shows an avatar, name, price, description,
 * rating and service count. getData loads every item in a single request at the end of initViews
 * and splits the results between the lists by type_a. Each row draws a selected or unselected icon
 * from its defaule_s flag. Tapping a row flips that flag and redraws both lists. Selection is per
 * item, so several rows can be selected at the same time.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.BaseBean;
import com.alvabex.treasy.bean.ExoInfoBean;
import com.alvabex.treasy.network.net.IResponseCallBack;
import com.alvabex.treasy.network.net.OkHttpException;
import com.alvabex.treasy.network.net.RetrofitRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectExpertActivity extends BaseActivity {

    @BindView(R.id.id_rv_1v1_top)
    RecyclerView idRv1v1Top;
    @BindView(R.id.id_rv_1v1)
    RecyclerView idRv1v1;

    /**
     * The first adapter backs the top RecyclerView from mList; the second backs the lower one from
     * mList2.
     */
    private CommonAdapter<ExoInfoBean> mSchoolCommentAdapter;
    private CommonAdapter<ExoInfoBean> mSchoolCommentAdapter2;
    private List<ExoInfoBean> mList = new ArrayList<>();
    private List<ExoInfoBean> mList2 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_expert;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {

        ImmersionBar.with(this).titleBar(mToolbar).init();
        mSchoolCommentAdapter = new CommonAdapter<ExoInfoBean>(this, R.layout.item_layout_expert_info_top, mList) {
            @Override
            protected void convert(ViewHolder holder, ExoInfoBean bean, int position) {
                if (bean != null) {
                    TextView tvTitle = holder.getView(R.id.id_tv_title);
                    TextView tvPrice = holder.getView(R.id.id_tv_price);
                    TextView tvDesc = holder.getView(R.id.id_tv_content);
                    ImageView ivSel = holder.getView(R.id.id_iv_sel);
                    tvTitle.setText(bean.getTitle() + "");
                    // Only the top list prefixes the price with "￥"; the lower list shows the bare
                    // value.
                    tvPrice.setText("￥" + bean.getPrice() + "");
                    tvDesc.setText(bean.getDesc() + "");
                    // A defaule_s of 1 shows the active icon, and every other value shows the
                    // inactive one.
                    if (bean.getDefaule_s() == 1) {
                        Glide.with(mContext).load(R.drawable.zj_sel_act).into(ivSel);
                    } else {
                        Glide.with(mContext).load(R.drawable.zj_sel_noact).into(ivSel);
                    }
                }
            }
        };
        idRv1v1Top.setLayoutManager(new LinearLayoutManager(this));
        idRv1v1Top.setAdapter(mSchoolCommentAdapter);
        // The list's own size is declared fixed and its nested scrolling is turned off, so it does
        // not handle nested scroll itself.
        idRv1v1Top.setHasFixedSize(true);
        idRv1v1Top.setNestedScrollingEnabled(false);

        mSchoolCommentAdapter2 = new CommonAdapter<ExoInfoBean>(this, R.layout.item_layout_expert_info, mList2) {
            @Override
            protected void convert(ViewHolder holder, ExoInfoBean bean, int position) {

                if (bean != null) {
                    ImageView ivIc = holder.getView(R.id.id_iv_exo_ic);
                    TextView tvName = holder.getView(R.id.id_tv_exo_name);
                    TextView tvPrice = holder.getView(R.id.id_tv_price);
                    TextView tvDesc = holder.getView(R.id.id_tv_desc);
                    TextView tvRank = holder.getView(R.id.id_tv_rank);
                    TextView tvServerNum = holder.getView(R.id.server_num);
                    ImageView ivSel = holder.getView(R.id.id_iv_sel);
                    Glide.with(mContext).load(bean.getImg()).into(ivIc);
                    tvName.setText(bean.getName() + "");
                    tvPrice.setText(bean.getPrice() + "");
                    tvDesc.setText(bean.getDesc() + "");
                    tvRank.setText("评分 " + bean.getRank() + "");
                    tvServerNum.setText("服务量 " + bean.getServer_num() + "");

                    if (bean.getDefaule_s() == 1) {
                        Glide.with(mContext).load(R.drawable.zj_sel_act).into(ivSel);
                    } else {
                        Glide.with(mContext).load(R.drawable.zj_sel_noact).into(ivSel);
                    }

                }
            }
        };
        idRv1v1.setLayoutManager(new LinearLayoutManager(this));
        idRv1v1.setAdapter(mSchoolCommentAdapter2);
        idRv1v1.setHasFixedSize(true);
        idRv1v1.setNestedScrollingEnabled(false);

        mSchoolCommentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Toggle rule: 1 becomes 0, and any other value becomes 1. Both adapters are
                // refreshed even though only this list changed.
                ExoInfoBean bean = mList.get(position);
                if (bean.getDefaule_s() == 1) {
                    bean.setDefaule_s(0);
                } else {
                    bean.setDefaule_s(1);
                }
                mSchoolCommentAdapter.notifyDataSetChanged();
                mSchoolCommentAdapter2.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mSchoolCommentAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Same toggle as the top list, applied to mList2 by the tapped position.
                ExoInfoBean bean = mList2.get(position);
                if (bean.getDefaule_s() == 1) {
                    bean.setDefaule_s(0);
                } else {
                    bean.setDefaule_s(1);
                }
                mSchoolCommentAdapter.notifyDataSetChanged();
                mSchoolCommentAdapter2.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // Runs after both adapters are attached, so the notify calls in the callback redraw lists
        // that are already bound.
        getData();
    }

    private void getData() {

        // The argument 1 is passed through as is to the request.
        RetrofitRequest.getExoInfoBean(this, 1, new IResponseCallBack<BaseBean<List<ExoInfoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ExoInfoBean>> response) {
                LogUtils.e("数据" + GsonUtils.toJson(response));
                if (response != null) {
                    // The empty check runs only when the data list is present.
                    if (response.getData() != null && response.getData().size() > 0) {
                        List<ExoInfoBean> list = response.getData();
                        // type_a 2 goes to the lower list, everything else to the top list
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getType_a() == 2) {
                                mList2.add(list.get(i));
                            } else {
                                mList.add(list.get(i));
                            }
                        }
                        mSchoolCommentAdapter.notifyDataSetChanged();
                        mSchoolCommentAdapter2.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFail(OkHttpException failuerException) {
                // A failure is only logged, and both lists keep whatever they already held.
                LogUtils.e("获取专家数据错误" + failuerException.getEmsg());

            }
        });
    }

    @Override
    protected void initEvents() {

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectExpertActivity.class));
    }
}

/*
 * Lets the user pick one province from a four-column grid and saves the pick under the
 * "sel_province_flag" preference key. initParams reads the saved value, initViews builds the grid
 * from the configured provinces marked to show, and initEvents attaches handlers to the adapter
 * made in initViews, so that order is required. Taps only move the highlight; the value is written
 * to preferences when one of the two confirm buttons is pressed, and then the screen closes.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.biz.Config;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity {

    @BindView(R.id.id_rv_province)
    RecyclerView mRvProvince;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_iv_success)
    TextView idIvSuccess;

    @BindView(R.id.id_iv_all_success)
    TextView idIvAllSuccess;

    private CommonAdapter mAdapter;

    /**
     * Province currently highlighted; starts as the saved value and changes on each tap.
     */
    private String mProvince;

    /**
     * Only the entries whose isShow() is true, in config order; grid positions index into this
     * list.
     */
    List<ProvinceConfigBean> mProvinceConfigBeanList = new ArrayList<>();

    private String mSelectedProvice = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_province;
    }

    @Override
    protected void initParams() {
        mProvince = SPUtils.getInstance().getString("sel_province_flag");
    }

    @Override
    protected void initViews() {

        mRvProvince.setLayoutManager(new GridLayoutManager(this,4));
        // Parses the JSON config text into beans; hidden ones are dropped by the loop below.
        List<ProvinceConfigBean> list  =GsonUtils.fromJson(Config.PROVINCE_SELECT_SUB,new TypeToken<List<ProvinceConfigBean>>(){}.getType());
        for (int i =0;i<list.size();i++){
            if (list.get(i).isShow())
                mProvinceConfigBeanList.add(list.get(i));
        }


        mAdapter = new CommonAdapter<ProvinceConfigBean>(this, R.layout.vw_choose_college_exam_province_tv, mProvinceConfigBeanList) {
            @Override
            protected void convert(ViewHolder holder, ProvinceConfigBean data, int position) {
                TextView tvProvince = (TextView) holder.getView(R.id.id_tv_provice);
                tvProvince.setText(data.getSelectName());
                // Only the cell whose getProvince() equals mProvince is drawn blue with white
                // text; if the saved value matches no shown province, every cell is gray.
                if (data.getProvince().equals(mProvince)) {
                    tvProvince.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    tvProvince.setTextColor(Color.WHITE);
                } else {
                    tvProvince.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                    tvProvince.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                }
            }
        };
        mRvProvince.setAdapter(mAdapter);

    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mSelectedProvice = mProvinceConfigBeanList.get(position).getProvince();
                mProvince = mSelectedProvice;
                // Rebinding every cell is what clears the old highlight and draws the new one.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        idIvSuccess.setOnClickListener(view -> {
            // If no cell was tapped on this visit, mProvince still holds the earlier choice,
            // so that choice is kept.
            SPUtils.getInstance().put("sel_province_flag",mProvince);
            finish();
        });
        idIvAllSuccess.setOnClickListener(view -> {
            // Saves a fixed value whichever cell is highlighted.
            SPUtils.getInstance().put("sel_province_flag","全国");
            finish();
        });
    }


    /**
     * Opens this screen from any Context with no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,SelectProvinceActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passes mToolbar to the inherited mImmersionBar as its title bar, after the base setup
        // has run.
        mImmersionBar.titleBar(mToolbar).init();
    }
}

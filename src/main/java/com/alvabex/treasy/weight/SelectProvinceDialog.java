/*
 * Shows a four-column grid of provinces in a full-width dialog at the bottom of the screen. The
 * entries are parsed from the JSON in Config.PROVINCE_SELECT_SUB, and only those whose isShow is
 * true are kept. Each cell shows getSelectName. The cell whose getProvince equals the province
 * given to the constructor is drawn blue. Tapping a cell refreshes the grid, passes that entry's
 * province to the listener if set, and closes the dialog. initEvents must follow the adapter's
 * creation in onCreate, because it attaches the click listener to mAdapter.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.ProvinceConfigBean;
import com.alvabex.treasy.biz.Config;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceDialog extends Dialog {

    private Activity mContext;
    @BindView(R.id.id_rv_province)
    RecyclerView mRvProvince;
    private int mCurrentClickItem = -1;
    private String mSelectedProvice = "";
    private CommonAdapter mAdapter;
    /**
     * The filtered list that backs the adapter. Click positions index into this list, not into the
     * full parsed list.
     */
    List<ProvinceConfigBean> mProvinceConfigBeanList = new ArrayList<>();
    /**
     * Compared with each entry's getProvince using equals, so every entry must have a non-null
     * province.
     */
    private String mProvince;

    private IOnSelectProvinceListener mIOnSelectProvinceListener;


    public interface IOnSelectProvinceListener{

        void selectProvince(String strProvince);
    }

    public void setIOnSelectProvinceListener(IOnSelectProvinceListener iOnSelectProvinceListener) {
        mIOnSelectProvinceListener = iOnSelectProvinceListener;
    }


    /**
     * Takes an Activity because onCreate reads its WindowManager to set the dialog's width.
     */
    public SelectProvinceDialog(Activity context, String province) {
        super(context);
        mContext = context;
        this.mProvince = province;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_province);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        Display d = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) d.getWidth(); //宽度为屏幕宽度
        dialogWindow.setAttributes(p);

        // Four cells per row, so for example 10 visible provinces lay out as rows of 4, 4 and 2.
        mRvProvince.setLayoutManager(new GridLayoutManager(mContext, 4));

        // The anonymous TypeToken subclass carries the generic type List<ProvinceConfigBean>,
        // which a plain class literal cannot express. Gson needs it to build beans rather than
        // maps.
        List<ProvinceConfigBean> provinceConfigBeans = GsonUtils.fromJson(Config.PROVINCE_SELECT_SUB,
                new TypeToken<List<ProvinceConfigBean>>() {
        }.getType());

        // Drops entries whose isShow is false. Hidden provinces never reach the grid, so they
        // cannot be tapped.
        for (int i = 0; i < provinceConfigBeans.size(); i++) {
            if (provinceConfigBeans.get(i).isShow()) {
                mProvinceConfigBeanList.add(provinceConfigBeans.get(i));
            }
        }
        mAdapter = new CommonAdapter<ProvinceConfigBean>(mContext, R.layout.vw_choose_college_exam_province_tv, mProvinceConfigBeanList) {
            @Override
            protected void convert(ViewHolder holder, ProvinceConfigBean provinceConfigBean, int position) {
                TextView textView = holder.getView(R.id.id_tv_provice);
                textView.setText(provinceConfigBean.getSelectName());
                // Entries whose province is not mProvince fall into the gray branch, which resets
                // the background and text color of reused cells.
                if (provinceConfigBean.getProvince().equals(mProvince)) {
                    textView.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                }
            }
        };
        mRvProvince.setAdapter(mAdapter);

        initEvents();
    }

    private void initEvents() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the filtered list, which matches the adapter's positions.
                mSelectedProvice = mProvinceConfigBeanList.get(position).getProvince();
                mCurrentClickItem = position;
                mAdapter.notifyDataSetChanged();
                if (mIOnSelectProvinceListener != null) {
                    mIOnSelectProvinceListener.selectProvince(mSelectedProvice);
                }
                    // Runs after the listener, so the callback fires while the dialog is still
                    // showing. The dialog closes even when no listener is set.
                    dismiss();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.id_tv_confirm)
    void Onclick(View view) {
        if (view.getId() == R.id.id_tv_confirm) {
        }
    }


}

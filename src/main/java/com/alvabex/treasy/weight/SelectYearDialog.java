/*
 * Shows a bottom-sheet grid of years, four per row, and reports the one tapped. The constructors
 * copy the given years into mYearList, which the adapter displays, highlighting the entry equal to
 * year. onCreate builds the adapter first and then calls initEvents to attach the item-click
 * handler. That handler stores the pick, notifies IOnSelectYearListener and dismisses the dialog
 * in one step.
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

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.BatchActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectYearDialog extends Dialog {

    /**
     * Held as an Activity so onCreate can reach the window manager without a cast.
     */
    private Activity mContext;

    @BindView(R.id.id_rv_province)
    RecyclerView mRvProvince;

    private CommonAdapter mAdapter;
    private int mCurrentClickItem = -1;

    private String mSelectedYear = "";

    /**
     * The dialog's own copy of the caller's list, so later changes to that list do not reach the
     * grid.
     */
    List<String> mYearList = new ArrayList<>();

    private String year = "";

    /**
     * Does not set year, so only the second constructor chooses which entry starts highlighted.
     */
    public SelectYearDialog(Activity context, List<String> list) {
        super(context);
        mContext = context;
        mYearList.clear();
        mYearList.addAll(list);
    }

    public SelectYearDialog(BatchActivity context, String currentYear, List<String> yearList) {
        super(context);
        mContext = context;
        this.year = currentYear;
        mYearList.clear();
        mYearList.addAll(yearList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_year);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        window.setAttributes(p);

        mRvProvince.setLayoutManager(new GridLayoutManager(mContext, 4));

        mAdapter = new CommonAdapter<String>(mContext, R.layout.vw_choose_college_exam_province_tv, mYearList) {
            @Override
            protected void convert(ViewHolder holder, String s, int i) {
                TextView view = holder.getView(R.id.id_tv_provice);
                view.setText(s);
                // Compared with equals, so the highlighted cell must match the year string
                // exactly.
                if (s.equals(year)) {
                    view.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    view.setTextColor(Color.WHITE);
                } else {
                    view.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                    view.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                }
            }
        };

        mRvProvince.setAdapter(mAdapter);

        // Must follow the adapter's creation, because initEvents registers its listener on
        // mAdapter.
        initEvents();

    }

    private void initEvents() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // A tap commits at once. The position indexes mYearList directly because the
                // adapter shows that same list.
                mSelectedYear = mYearList.get(position);
                mCurrentClickItem = position;
                mAdapter.notifyDataSetChanged();
                // The listener is optional; the dialog is dismissed whether or not one is set.
                if (mIOnSelectYearListener != null) {
                    mIOnSelectYearListener.selectYear(mSelectedYear);
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    private IOnSelectYearListener mIOnSelectYearListener;

    @OnClick(R.id.id_tv_confirm)
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_confirm:
                break;
            default:
                break;
        }
    }

    public void setIOnSelectYearListener(IOnSelectYearListener IOnSelectYearListener) {
        mIOnSelectYearListener = IOnSelectYearListener;
    }

    public interface IOnSelectYearListener {
        void selectYear(String year);
    }
}

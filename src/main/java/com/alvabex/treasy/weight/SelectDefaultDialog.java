/*
 * Shows a bottom-anchored, full-width picker: the caller supplies a title and a list of strings,
 * optionally one string to highlight and a column count, and the dialog lays them out as a grid of
 * tappable labels. Tapping a label passes that string to the registered IOnSelectProvinceListener
 * and closes the dialog. The constructors only store these inputs; onCreate binds the views and
 * builds the grid and adapter, and initEvents then attaches the click handling, so the adapter
 * must exist before initEvents runs.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.util.ClickLayoutUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectDefaultDialog extends Dialog {

    @BindView(R.id.id_rv_province)
    RecyclerView mRvProvince;

    private CommonAdapter mAdapter;
    /**
     * The list-taking constructors replace this with the caller's list as passed in; the click
     * handler indexes into it with the adapter position, which lines up because the adapter is
     * built from this same list.
     */
    private List<String> mList = new ArrayList<>();
    private Activity mContext;
    private String mTitle = "";
    private String mSelectedProvice = "";
    /**
     * Item text to draw highlighted: every cell whose text equals it gets the blue background and
     * white text, all others the gray style.
     */
    private String blue = "";
    /**
     * Column count for the grid; with the default of 3, ten items form four rows, the last holding
     * one item.
     */
    private int lineNum = 3;

    public SelectDefaultDialog(Activity context, String title, List list) {
        super(context);
        mContext = context;
        mList = list;
        mTitle = title;
    }

    public SelectDefaultDialog(Activity context, String title, List list, String blue) {
        super(context);
        mContext = context;
        mList = list;
        mTitle = title;
        this.blue = blue;
    }

    public <T> SelectDefaultDialog(Activity context, String title, List list, String blue, int lineNum) {
        super(context);
        mContext = context;
        mList = list;
        mTitle = title;
        this.blue = blue;
        this.lineNum = lineNum;
    }

    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;

    public SelectDefaultDialog(Activity context, List<String> list) {
        super(context);
        mContext = context;
        this.mList = list;
    }

    public SelectDefaultDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_select_defult);
        // Binding fills mRvProvince and dialogTvTitle and has to follow setContentView, since
        // those views are found in the content just set.
        ButterKnife.bind(this);

        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window w = this.getWindow();
        w.setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.dialogstyle);

        // Stretch the dialog to the full screen width
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = d.getWidth();

        w.setAttributes(lp);

        // Concatenating with an empty string turns a null title into the text "null" rather than
        // passing null to setText.
        dialogTvTitle.setText("" + mTitle);
        mRvProvince.setLayoutManager(new GridLayoutManager(mContext, lineNum));
        mAdapter = new CommonAdapter<String>(mContext, R.layout.vw_choose_college_exam_province_tv, mList) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView tvProvice = holder.getView(R.id.id_tv_provice);
                tvProvice.setText(item);
                // equals is called on the item, so the comparison still runs when blue is null.
                if (item.equals(blue)) {
                    tvProvice.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    tvProvice.setTextColor(Color.WHITE);
                } else {
                    tvProvice.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                    tvProvice.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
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
                ClickLayoutUtils.clickLayoutAlpha(view);
                // The tapped position indexes into mList, and the listener hears of the choice
                // before dismiss closes the dialog; with no listener set, the tap only closes it.
                mSelectedProvice = mList.get(position);
                mAdapter.notifyDataSetChanged();
                if (mIOnSelectProvinceListener != null) {
                    mIOnSelectProvinceListener.selectProvince(mSelectedProvice);
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    private IOnSelectProvinceListener mIOnSelectProvinceListener;

    /**
     * Has to be set before an item is tapped for the choice to reach the caller.
     */
    public void setIOnSelectProvinceListener(IOnSelectProvinceListener listener) {
        mIOnSelectProvinceListener = listener;
    }

    public interface IOnSelectProvinceListener {
        void selectProvince(String province);
    }
}

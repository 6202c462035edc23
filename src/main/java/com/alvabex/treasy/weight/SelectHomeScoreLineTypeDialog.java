/*
 * Shows a full-width dialog at the bottom of the screen that lists strings and reports the tapped
 * one to a listener. The constructor copies the caller's list and stores the current selection.
 * onCreate binds the views, styles the window and builds an adapter that highlights any row equal
 * to that selection. A tap passes the string at that position to the listener, if one is set. The
 * dialog neither dismisses itself nor moves the highlight, so the caller decides what happens
 * next.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.weight.shadow.ShadowLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectHomeScoreLineTypeDialog extends Dialog {

    @BindView(R.id.id_tv_title)
    TextView mTvTitle;

    @BindView(R.id.id_rv_items)
    RecyclerView mRvItems;

    /**
     * Built in onCreate, so it stays null until the dialog is first shown.
     */
    private CommonAdapter mAdapter;

    private Activity mActivity;

    /**
     * The dialog's own copy of the items, so later changes to the caller's list do not reach the
     * adapter. Passing a null list makes addAll throw NullPointerException.
     */
    private List<String> mList=new ArrayList<>();

    /**
     * Each row is compared to this value with equals. A null value, or one not in the list, leaves
     * every row unhighlighted.
     */
    private String mSelectItem;

    /**
     * Read at tap time, so it can be set before or after the dialog is shown. While it is null,
     * taps do nothing.
     */
    private IOnSelectTypeListener mIOnSelectProvinceListener;


    public interface IOnSelectTypeListener{
        void selectItem(String strProvince);
    }

    public void setIOnSelectTypeListener(IOnSelectTypeListener iOnSelectProvinceListener) {
        mIOnSelectProvinceListener = iOnSelectProvinceListener;
    }


    /**
     * Takes an Activity rather than a plain Context because onCreate reads the Activity's
     * WindowManager to get the screen width.
     */
    public SelectHomeScoreLineTypeDialog(Activity activity, List<String> list, String selectedItem) {
        super(activity);
        mActivity = activity;
        this.mList.addAll(list);
        this.mSelectItem=selectedItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_home_school_line_type);
        // Must come after setContentView, because the ids it looks up only exist once the layout
        // is inflated. Before this call mTvTitle and mRvItems are null.
        ButterKnife.bind(this);

        // A transparent window background lets the layout's own shapes show without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Stretches the window to the display width in pixels, for example 1080 on a
        // 1080-pixel-wide screen, so the sheet spans edge to edge.
        p.width = (int) d.getWidth(); //宽度为屏幕宽度
        dialogWindow.setAttributes(p);

        mAdapter = new CommonAdapter<String>(mActivity, R.layout.rv_item_select_home_score_line_type, mList) {
            @Override
            protected void convert(ViewHolder holder, String strItem, int position) {
                ShadowLayout shadowLayout = holder.getView(R.id.id_sl_type);
                TextView textView = holder.getView(R.id.id_tv_content);
                textView.setText(strItem);
                // Items must not be null, since equals is called on them. If an item equals
                // mSelectItem, it gets white text on a blue fill and stroke. Every other row gets
                // dark text on white with a light stroke.
                if (strItem.equals(mSelectItem)) {
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    shadowLayout.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.c3A8DF7));
                    shadowLayout.setStrokeColor(ContextCompat.getColor(mActivity, R.color.c3A8DF7));
                } else {
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.c333333));
                    shadowLayout.setLayoutBackground(ContextCompat.getColor(mActivity, R.color.white));
                    shadowLayout.setStrokeColor(ContextCompat.getColor(mActivity, R.color.cF1F1F1));
                }


            }
        };
        mRvItems.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mIOnSelectProvinceListener != null) {
                    mIOnSelectProvinceListener.selectItem(mList.get(position));
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });


    }


}

/*
 * Shows a bottom-sheet wheel listing volunteer slots "院校志愿1" to "院校志愿N", where N is the size given
 * to the constructor, and reports the chosen slot. The wheel's selection listener keeps
 * mCurrentIndex up to date. The confirm button dismisses the dialog and then hands that zero-based
 * index to the registered OnSelectIndexListener; cancel only dismisses.
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.util.ButtonDelayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择院校点击后 选择志愿的序号
 */
public class SelectVolunteerIndexDialog extends Dialog {

    /**
     * Must be an Activity, because onCreate casts it to read the display width.
     */
    private Context mContext;
    private int mMaxSize;

    // 当前选中的索引项  默认为志愿1
    private int mCurrentIndex = 0;
    private int index;

    public SelectVolunteerIndexDialog(Context context, int maxSize) {
        super(context);
        mContext = context;
        mMaxSize = maxSize;
    }

    @BindView(R.id.wheelview)
    WheelView mWheelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_volunteer_index);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        window.setAttributes(p);

        // Stops the wheel from wrapping from the last slot back to the first.
        mWheelView.setCyclic(false);
        List<String> list = new ArrayList<>();
        // Labels are one-based while indices stay zero-based, so choosing "院校志愿3" sets
        // mCurrentIndex to 2. A maxSize of zero or less leaves the wheel with no entries.
        for (int x = 0; x < mMaxSize; x++) {
            list.add("院校志愿" + (x + 1));
        }
        mWheelView.setAdapter(new ArrayWheelAdapter(list));
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                mCurrentIndex = i;
            }
        });
        mWheelView.setTextColorCenter(ContextCompat.getColor(mContext, R.color.c1E82FF));
        mWheelView.setAlphaGradient(true);
    }

    @OnClick({R.id.id_tv_cancel, R.id.id_tv_confirm})
    void OnClick(View view) {
        // A click goes on only when ButtonDelayUtil.isFastClick() returns true; otherwise it is
        // ignored.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_tv_cancel:
                this.dismiss();
                break;
            case R.id.id_tv_confirm:
                // The dialog is dismissed before the listener runs. If the wheel was never
                // scrolled, the reported index is the initial 0.
                this.dismiss();
                if (mOnSelectIndexListener != null) {
                    mOnSelectIndexListener.onSelectIndex(mCurrentIndex);
                }
                break;
            default:
                break;
        }
    }

    private OnSelectIndexListener mOnSelectIndexListener;

    public interface OnSelectIndexListener {
        void onSelectIndex(int index);
    }

    public void setOnSelectIndexListener(OnSelectIndexListener onSelectIndexListener) {
        mOnSelectIndexListener = onSelectIndexListener;
    }
}

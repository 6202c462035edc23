/*
 * Shows a bottom sheet for picking a subject combination held as one comma-separated string: a
 * lead subject ("物理" or "历史") followed by two of four electives. The constructor stores the
 * starting string. onCreate sizes the window and calls initDatas, which splits that string into
 * mOneSub and mTwoSub, highlights the lead button and builds a three-column grid of elective
 * toggles. Each toggle or lead-button click rebuilds mSubs from the two parts. The confirm button
 * passes mSubs to the registered listener only when it splits into at least three entries.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.bean.SingleSubjectBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择科目弹框
 */
public class SelectThreeOneTwoSubDialog extends Dialog {

    /**
     * Must be an Activity, because onCreate casts it to read the display width.
     */
    private Context mContext;
    @BindView(R.id.id_tv_physics)
    TextView mTvPhysics;
    @BindView(R.id.id_tv_history)
    TextView mTvHistory;

    // 格式  物理,化学,生物
    private String mSubs = "物理,化学,生物";
    /**
     * The lead subject and the comma-joined pair of electives are kept apart, so switching the
     * lead or toggling an elective can rebuild mSubs without reparsing it.
     */
    private String mOneSub = "物理";
    private String mTwoSub = "化学,生物";

    /**
     * Elective toggles shown in the grid; their order also fixes the order of the electives in the
     * rebuilt string.
     */
    private List<SingleSubjectBean> subjects = new ArrayList<>();

    @BindView(R.id.id_rv_subs)
    RecyclerView mRvSubs;
    /**
     * Number of checked electives, which the toggle handler caps at 2. The constructor sets it to
     * 2 because the starting string is expected to carry two electives that start checked.
     */
    private int mCount = 0;

    /**
     * subs must hold at least three comma-separated entries, or initDatas throws
     * ArrayIndexOutOfBoundsException when it splits them.
     */
    public SelectThreeOneTwoSubDialog(Context context, String subs) {
        super(context);
        mCount = 2;
        mContext = context;
        mSubs = subs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_three_one_two_subject);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // Stretches the dialog to the full display width; with bottom gravity this makes it a
        // bottom sheet.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        window.setAttributes(p);

        // Runs after ButterKnife.bind so that the bound views exist when initDatas styles them.
        initDatas();

    }

    private void initDatas() {
        // Highlights the lead button that matches the starting string; if the string holds neither
        // "物理" nor "历史", both buttons keep their layout styling.
        if (isSelectSub("物理")) {
            mTvPhysics.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
            mTvPhysics.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            mTvHistory.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
            mTvHistory.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
        } else {
            if (isSelectSub("历史")) {
                mTvHistory.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                mTvHistory.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                mTvPhysics.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                mTvPhysics.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
            }
        }

        // The split must give three entries: for "物理,化学,生物", mOneSub becomes "物理" and mTwoSub
        // becomes "化学,生物".
        mOneSub = mSubs.split(",")[0];
        mTwoSub = mSubs.split(",")[1] + "," + mSubs.split(",")[2];

        // Each elective starts checked when its name matches an entry of mSubs exactly, so for
        // "物理,化学,生物" the 生物 and 化学 items start checked.
        subjects.add(new SingleSubjectBean(3, "生物", isSelectSub("生物")));
        subjects.add(new SingleSubjectBean(5, "地理", isSelectSub("地理")));
        subjects.add(new SingleSubjectBean(6, "政治", isSelectSub("政治")));
        subjects.add(new SingleSubjectBean(7, "化学", isSelectSub("化学")));

        mRvSubs.setLayoutManager(new GridLayoutManager(mContext, 3));
        CommonAdapter adapter = new CommonAdapter<SingleSubjectBean>(mContext, R.layout.rv_item_single_subject, subjects) {
            @Override
            protected void convert(ViewHolder holder, SingleSubjectBean bean, int i) {
                TextView view = holder.getView(R.id.tv_item);
                view.setText(bean.getName());
                if (bean.isChecked()) {
                    view.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    view.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                } else {
                    view.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                    view.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new check is refused with a toast once two electives are checked;
                        // unchecking always succeeds and frees a slot.
                        if (!bean.isChecked()) {
                            if (mCount < 2) {
                                mCount++;
                                bean.setChecked(true);
                            } else {
                                ToastUtils.showShort("最多选中2门科目");
                            }
                        } else {
                            mCount--;
                            bean.setChecked(false);
                        }
                        notifyDataSetChanged();

                        // Rebuilds the electives from the list in list order, not click order.
                        // With 生物 and 化学 checked the buffer is ",生物,化学", replaceFirst strips the
                        // leading comma, and mSubs becomes "物理,生物,化学".
                        mTwoSub = "";
                        StringBuffer subs = new StringBuffer();
                        for (int x = 0, size = subjects.size(); x < size; x++) {
                            if (subjects.get(x).isChecked()) {
                                subs.append("," + subjects.get(x).getName());
                            }
                        }
                        mTwoSub = (subs.toString().replaceFirst(",", ""));
                        mSubs = mOneSub + "," + mTwoSub;
                    }
                });
            }
        };
        mRvSubs.setAdapter(adapter);
    }

    private IOnSelectThreeOneTwoSubListener mIOnSelectThreeOneTwoSubListener;

    @OnClick({R.id.id_tv_confirm, R.id.id_tv_physics, R.id.id_tv_history})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_confirm:
                LogUtils.e(mSubs);
                // String.split drops trailing empty strings, so "物理," (no electives) gives length
                // 1 and "物理,地理" gives length 2. Both are rejected with a toast and the dialog
                // stays open.
                if (mSubs.split(",").length < 3) {
                    ToastUtils.showShort("请选择3门科目");
                    return;
                }

                if (mIOnSelectThreeOneTwoSubListener != null) {
                    mIOnSelectThreeOneTwoSubListener.selectSubs(mSubs);
                }
                this.dismiss();
                break;
            case R.id.id_tv_physics:
                // Replaces only the lead subject and keeps the current electives, then swaps the
                // highlight between the two lead buttons.
                mOneSub = "物理";
                mSubs = mOneSub + "," + mTwoSub;
                mTvPhysics.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                mTvPhysics.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                mTvHistory.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                mTvHistory.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                break;
            case R.id.id_tv_history:
                mOneSub = "历史";
                mSubs = mOneSub + "," + mTwoSub;
                mTvHistory.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                mTvHistory.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                mTvPhysics.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                mTvPhysics.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                break;
            default:
                break;
        }
    }

    public interface IOnSelectThreeOneTwoSubListener {
        void selectSubs(String subs);
    }

    /**
     * Returns true only for an exact match with one comma-separated entry of mSubs; entries are
     * not trimmed, so " 物理" would not match "物理".
     */
    private boolean isSelectSub(String subject) {
        String[] subs = mSubs.split(",");
        for (int x = 0; x < subs.length; x++) {
            if (subject.equals(subs[x])) {
                return true;
            }
        }
        return false;
    }

    public void setIOnSelectThreeOneTwoSubListener(IOnSelectThreeOneTwoSubListener IOnSelectThreeOneTwoSubListener) {
        mIOnSelectThreeOneTwoSubListener = IOnSelectThreeOneTwoSubListener;
    }
}

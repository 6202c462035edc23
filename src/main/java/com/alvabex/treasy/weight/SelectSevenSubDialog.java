/*
 * Lets the user choose subjects from a three-column grid and returns them as a comma-joined
 * string. Six subjects are offered, and 技术 is added when the province equals "浙江". A subject
 * starts checked if its name appears in the subs string given to the constructor. Each tap toggles
 * a subject, allows at most three checked, and rebuilds mSubs from the checked names in grid
 * order. Confirm passes mSubs to the listener and closes only when mCount is at least three.
 * ButterKnife.bind must run before initDatas, which uses mRvSubs.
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
 * 选考科目选择弹窗（浙江省额外包含技术）
 */
public class SelectSevenSubDialog extends Dialog {


    @BindView(R.id.id_rv_subs)
     RecyclerView mRvSubs;

    private String mProvince;


    private Context mContext;

    /**
     * The number of checked subjects. initDatas recounts it from the beans, so the starting 3 is
     * always replaced. If the incoming string names four subjects, it starts at 4, and taps can
     * then only uncheck.
     */
    private int mCount = 3;

    /**
     * Replaced by the constructor argument. After a tap it holds the current selection, for
     * example "物理,化学,生物".
     */
    private String mSubs = "物理,化学,生物";

    private List<SingleSubjectBean> subjects = new ArrayList<>();


    public interface IOnSelectSevenSubListener{

        void onSelectSevenSub(String subs);
    }

    public void setIOnSelectSevenSubListener(IOnSelectSevenSubListener iOnSelectSevenSubListener) {
        mIOnSelectSevenSubListener = iOnSelectSevenSubListener;
    }

    private IOnSelectSevenSubListener mIOnSelectSevenSubListener;

    /**
     * The context must be an Activity, because onCreate casts it. Province and subs must be
     * non-null, because initDatas calls equals on the province and isSelectSub splits subs.
     */
    public SelectSevenSubDialog(Context context, String province,String subs) {
        super(context);
        this.mProvince = province;
        this.mContext = context;
        mSubs = subs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_seven_subject);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) d.getWidth(); //宽度为屏幕宽度
        dialogWindow.setAttributes(p);
        initDatas();

    }

    private void initDatas() {
        // An exact match, so any other spelling of the province gets the six-subject list.
        if (mProvince.equals("浙江")) {
            subjects.add(new SingleSubjectBean(1, "物理", isSelectSub("物理")));
            subjects.add(new SingleSubjectBean(2, "化学", isSelectSub("化学")));
            subjects.add(new SingleSubjectBean(3, "生物", isSelectSub("生物")));
            subjects.add(new SingleSubjectBean(4, "历史", isSelectSub("历史")));
            subjects.add(new SingleSubjectBean(5, "地理", isSelectSub("地理")));
            subjects.add(new SingleSubjectBean(6, "政治", isSelectSub("政治")));
            subjects.add(new SingleSubjectBean(7, "技术", isSelectSub("技术")));
        } else {
            subjects.add(new SingleSubjectBean(1, "物理", isSelectSub("物理")));
            subjects.add(new SingleSubjectBean(2, "化学", isSelectSub("化学")));
            subjects.add(new SingleSubjectBean(3, "生物", isSelectSub("生物")));
            subjects.add(new SingleSubjectBean(4, "历史", isSelectSub("历史")));
            subjects.add(new SingleSubjectBean(5, "地理", isSelectSub("地理")));
            subjects.add(new SingleSubjectBean(6, "政治", isSelectSub("政治")));
        }
        // Recounts from the beans rather than from mSubs. A name in mSubs that matches no subject
        // is not counted. For example, "物理,历史" gives 2.
        mCount = 0;
        for (SingleSubjectBean bean : subjects) {
            if (bean.isChecked()) {
                mCount++;
            }
        }
        // Three cells per row: six subjects fill two rows, and seven leave 技术 alone on a third
        // row.
        mRvSubs.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvSubs.setAdapter(new CommonAdapter<SingleSubjectBean>(mContext, R.layout.rv_item_seven_subject, subjects) {
            @Override
            protected void convert(ViewHolder holder, SingleSubjectBean singleSubjectBean, int position) {
                TextView tv_item = holder.getView(R.id.tv_item);
                tv_item.setText(singleSubjectBean.getName());
                if (singleSubjectBean.isChecked()) {
                    tv_item.setBackgroundResource(R.drawable.shape_choose_province_blue_bg_corner);
                    tv_item.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                } else {
                    tv_item.setBackgroundResource(R.drawable.shape_choose_province_gray_bg_corner);
                    tv_item.setTextColor(ContextCompat.getColor(mContext, R.color.c323232));
                }
                // Set inside convert, so every rebind replaces the cell's handler with one bound
                // to the bean currently shown there. This keeps recycled cells toggling the right
                // subject.
                tv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!singleSubjectBean.isChecked()) {
                            // With three already checked, tapping a fourth shows a toast and
                            // changes nothing. Unchecking is never blocked.
                            if (mCount < 3) {
                                mCount++;
                                singleSubjectBean.setChecked(true);
                            } else {
                                ToastUtils.showShort("最多选中3门科目");
                            }
                        } else {
                            mCount--;
                            singleSubjectBean.setChecked(false);

                        }
                        // Rebinds every cell so the colors match the new checked states. It runs
                        // even when a tap was refused.
                        notifyDataSetChanged();
                        mSubs = "";
                        StringBuffer buffer = new StringBuffer();
                        // Adds a comma before every checked name, and replaceFirst then removes
                        // the first comma. For example, with 物理 and 地理 checked, ",物理,地理" becomes
                        // "物理,地理". With none checked, the result is "".
                        for (int j = 0, subjectsSize = subjects.size(); j < subjectsSize; j++) {
                            if (subjects.get(j).isChecked()) {
                                buffer.append("," + subjects.get(j).getName());
                            }
                        }
                        mSubs = buffer.toString().replaceFirst(",", "");
                    }
                });

            }
        });
    }


    @OnClick(R.id.id_tv_confirm)
    void OnClick(View view) {
        if (view.getId() == R.id.id_tv_confirm) {
            LogUtils.e(mSubs);
            // Only a selection of three or more closes the dialog and reaches the listener.
            // Otherwise the dialog stays open.
            if (mCount < 3) {
                ToastUtils.showShort("最多选中3门科目");
            } else {
                if (mIOnSelectSevenSubListener != null) {
                    mIOnSelectSevenSubListener.onSelectSevenSub(mSubs);
                }
                dismiss();
            }
        }
    }

    /**
     * Matches whole names between commas, so spaces count. "物理, 化学" matches 物理 but not 化学. An
     * empty mSubs splits into one empty string, which matches no subject.
     */
    private boolean isSelectSub(String subject) {
        String[] split = mSubs.split(",");
        for (int i = 0; i < split.length; i++) {
            if (subject.equals(split[i])) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Same close-VIP confirmation flow as CloseVipTipDialog, built on the dialog_close_vip_tip2
 * layout. Ticking the checkbox row enables close, which then dismisses and finishes the host
 * activity; cancel only dismisses. onCreate binds the views with ButterKnife and fills the body
 * with the stored user's province. setTime relies on those bound views, so it belongs after
 * show().
 */
package com.alvabex.treasy.weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ksly.gkzxrj.R;
import com.alvabex.treasy.biz.UserBiz;

public class CloseVipTipDialog2 extends Dialog {

    private Activity mActivity;
    /**
     * Starts false, so the close action stays inert until the checkbox row is tapped.
     */
    private boolean mIsSelect;
    @BindView(R.id.id_iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_dj_time)
    TextView mTvDjTime;
    @BindView(R.id.id_tv_close)
    TextView mTvClose;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;

    public CloseVipTipDialog2(@NonNull Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close_vip_tip2);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this);

        // The user's province is substituted into the close_vip_tip_str format string.
        mTvContent.setText(String.format(mActivity.getString(R.string.close_vip_tip_str), UserBiz.getInstance().getUserInfoFromMMKV().getProvince()));
    }

    @OnClick({R.id.id_tv_close, R.id.linera_select, R.id.id_tv_cancel})
    void OnClick(View view) {
        switch (view.getId()) {
            // 已勾选时确认关闭
            case R.id.id_tv_close:
                // Without a tick, close neither dismisses nor finishes anything.
                if (mIsSelect) {
                    this.dismiss();
                    // Ends the host activity as well as closing the dialog.
                    mActivity.finish();
                }
                break;
            // 切换勾选状态
            case R.id.linera_select:
                if (mIsSelect) {
                    mIvSelect.setBackgroundResource(R.drawable.icon_vip_closevip_unselect);
                    mIsSelect = false;
                    // The close text color tracks the tick: ccbcbcb when unticked, c323232 when
                    // ticked.
                    mTvClose.setTextColor(ContextCompat.getColor(mActivity, R.color.ccbcbcb));
                } else {
                    mIvSelect.setBackgroundResource(R.drawable.icon_vip_closevip_select);
                    mIsSelect = true;
                    mTvClose.setTextColor(ContextCompat.getColor(mActivity, R.color.c323232));

                }
                break;
            // 在想一下
            case R.id.id_tv_cancel:
                this.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * The bound view exists only after the first show() has run onCreate; an earlier call throws
     * NullPointerException.
     */
    public void setTime(String time) {
        mTvDjTime.setText(time);
    }

}

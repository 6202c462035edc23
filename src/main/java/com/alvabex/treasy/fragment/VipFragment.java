/*
 * Shows the VIP purchase screen: it fills in the VIP price and a struck-through original price,
 * picks the default payment type from Config.PAY_BTN_SHOW, and lets the user switch between the
 * linear_wx and linear_alipay rows. mPayType is the shared state here: row clicks set it, and
 * goPay passes it to PayUtils.payMoney and to the failure dialog. Paying needs the MMKV login flag
 * and a user who is not yet VIP; otherwise the click leads to login or to a toast. A successful
 * payment marks the user VIP, stores an edit count and opens MainActivity.
 */
package com.alvabex.treasy.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.PayUtils;
import com.alvabex.treasy.weight.PayFailureDialog;
import com.tencent.mmkv.MMKV;

public class VipFragment extends BaseFragment {

    @BindView(R.id.tv_go_pay)
    ImageView tvGopay;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.img_wx_check)
    ImageView imgWxCheck;
    @BindView(R.id.img_alipay_check)
    ImageView imgAlipayCheck;
    @BindView(R.id.img_card_check)
    ImageView imgCardCheck;
    @BindView(R.id.tv_yuan_price2)
    TextView tvYuanPrice2;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_dj_time)
    TextView tvDjTime;
    @BindView(R.id.linear_wx)
    LinearLayout mLlWx;
    @BindView(R.id.linear_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.id_tv_yj_top)
    TextView idTvYjTop;
    @BindView(R.id.id_tv_yj_bottom)
    TextView idTvYjBottom;

    /**
     * Created on the first goPay call and reused after that.
     */
    private PayUtils mPayUtils;
    //默认微信支付
    private int mPayType = 1;

    public static VipFragment getInstance() {
        VipFragment fragment = new VipFragment();
        return fragment;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        tvPriceVip.setText(Config.PAY_VIP_PRICE);
        // The original price is the VIP price plus 200 with ".0" appended, so a PAY_VIP_PRICE of
        // "98" gives "原价:298.0"; Integer.parseInt throws NumberFormatException unless the value is
        // a plain integer string, so "98.0" would fail.
        idTvYjTop.setText("原价:" + (Integer.parseInt(Config.PAY_VIP_PRICE) + 200) + ".0");
        idTvYjBottom.setText("原价:" + (Integer.parseInt(Config.PAY_VIP_PRICE) + 200) + ".0");
        tvYuanPrice2.setText((Integer.parseInt(Config.PAY_VIP_PRICE) + 200) + ".0");
        idTvYjTop.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        idTvYjBottom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYuanPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Keeps mPayType pointing at a visible row: 0 shows both rows and selects 1, 1 shows only
        // linear_wx and selects 1, and any other value shows only linear_alipay and selects 2.
        if (Config.PAY_BTN_SHOW == 0) {
            mLlWx.setVisibility(View.VISIBLE);
            mLlAlipay.setVisibility(View.VISIBLE);
            mPayType = 1;
            imgWxCheck.setImageResource(R.drawable.icon_vip_pay_check);
            imgAlipayCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
            imgCardCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
        } else if (Config.PAY_BTN_SHOW == 1) {
            mLlWx.setVisibility(View.VISIBLE);
            mLlAlipay.setVisibility(View.GONE);
            mPayType = 1;
            imgWxCheck.setImageResource(R.drawable.icon_vip_pay_check);
            imgAlipayCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
            imgCardCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
        } else {
            mLlWx.setVisibility(View.GONE);
            mLlAlipay.setVisibility(View.VISIBLE);
            mPayType = 2;
            imgWxCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
            imgAlipayCheck.setImageResource(R.drawable.icon_vip_pay_check);
            imgCardCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
        }
    }

    @Override
    protected void initParams() {

    }

    @OnClick({R.id.linear_wx, R.id.linear_alipay, R.id.linear_card, R.id.tv_go_pay})
    public void OnClick(View v) {
        // Rejected clicks return before any branch, the pay button included.
        if (!ButtonDelayUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.linear_wx:
                UserBiz.getInstance().informationGathering(mContext, "VipFragment", "1", "首页会员-微信选中", "");
                // Each row click sets mPayType and swaps the images so that only the chosen row
                // shows icon_vip_pay_check.
                mPayType = 1;
                imgWxCheck.setImageResource(R.drawable.icon_vip_pay_check);
                imgAlipayCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
                imgCardCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
                break;
            case R.id.linear_alipay:
                UserBiz.getInstance().informationGathering(mContext, "VipFragment", "1", "首页会员-支付宝选中", "");
                mPayType = 2;
                imgWxCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
                imgAlipayCheck.setImageResource(R.drawable.icon_vip_pay_check);
                imgCardCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
                break;
            // Accepted, but neither mPayType nor imgCardCheck changes.
            case R.id.linear_card://银行卡
                break;

            case R.id.tv_go_pay:
                UserBiz.getInstance().informationGathering(mContext, "VipFragment", "1", "首页会员-确定支付", mPayType + "");
                // A missing "SPF_IS_LOGIN" key reads as false, which sends the user to login.
                boolean isLogin = MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false);
                if (isLogin) {
                    //判断是否已经开通VIP
                    boolean isVip = UserBiz.getInstance().getUserVipState();
                    // A user who is already VIP gets a toast, and goPay is not reached.
                    if (isVip) {
                        ToastUtils.showShort("您已经是尊贵的VIP了");
                        return;
                    }
                    goPay();
                } else {
                    UserBiz.getInstance().userLogin(mContext);
                }
                break;
        }
    }

    /**
     * Registers a new callback before each payment and then starts payMoney with the current
     * mPayType and Config.VIP_VIP; the result comes back through onPaySuccess or onPayFailure.
     */
    private void goPay() {
        if (mPayUtils == null) {
            mPayUtils = new PayUtils(getActivity());
        }
        mPayUtils.setIPayUtilCallback(new PayUtils.IPayUtilCallback() {
            @Override
            public void onPaySuccess() {
                LogUtils.e("onPaySuccess");
                //购买了VIP
                UserBiz.getInstance().marketCount(mContext, "7");
                UserBiz.getInstance().openVip();
                //增加编辑次数
                MMKV.defaultMMKV().encode("spf_edit_count", 10);
                //返回到首页
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("tabindex", 0);
                startActivity(intent);
            }

            @Override
            public void onPayFailure() {
                // Shows PayFailureDialog 100 ms later on the looper of the calling thread;
                // mPayType is read when the dialog is built, not when the payment began.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new PayFailureDialog(mContext).setPayType(mPayType).setVipType(Config.VIP_VIP).show();
                    }
                }, 100);

            }
        });
        mPayUtils.payMoney(mPayType, Config.VIP_VIP);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Runs only when the fragment becomes visible again and reapplies ImmersionBar with a
            // fully transparent status bar.
            ImmersionBar.with(this).statusBarAlpha(0.00f).init();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_vip;
    }
}

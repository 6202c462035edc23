/*
 * Runs the VIP purchase screen. It shows the price from Config next to a struck-through original
 * price, lets the user pick a payment row and starts payment through PayUtils. For users who are
 * not VIP it runs a 15-minute countdown in tvDjTime. mPayType is shared state: initViews sets it,
 * the row clicks change it, and goPay and the failure dialog read it. The toolbar arrow and the
 * back key both go through customBack. For a non-VIP user, customBack may open a dialog instead of
 * finishing, and that dialog then follows the countdown's ticks.
 */
package com.alvabex.treasy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ksly.gkzxrj.R;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.biz.UserBiz;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.util.PayUtils;
import com.alvabex.treasy.weight.CloseVipTipDialog2;
import com.alvabex.treasy.weight.PayFailureDialog;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;

public class VipActivity extends BaseActivity {
    @BindView(R.id.tv_go_pay)
    ImageView tvGopay;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.tv_price_vip_top)
    TextView tvPriceVipTop;
    @BindView(R.id.img_wx_check)
    ImageView imgWxCheck;
    @BindView(R.id.img_alipay_check)
    ImageView imgAlipayCheck;
    @BindView(R.id.img_card_check)
    ImageView imgCardCheck;
    @BindView(R.id.tv_yuan_price2)
    TextView tvYuanPrice2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_dj_time)
    TextView tvDjTime;
    @BindView(R.id.linear_wx)
    LinearLayout mLlWx;
    @BindView(R.id.linear_alipay)
    LinearLayout mLlAlipay;
    private String content = "距离上大学就差一步了哦";
    /**
     * Holds the ARG_CLICK_TYPE extra read in initParams; it is null when the starting Intent
     * carried no such extra.
     */
    private String collegeContent;
    /**
     * Stays null until customBack first shows the dialog; after that, every timer tick also pushes
     * the remaining time into it.
     */
    private CloseVipTipDialog2 closeVipTipDialog;
    @BindView(R.id.id_tv_yj_top)
    TextView idTvYjTop;
    @BindView(R.id.id_tv_yj_bottom)
    TextView idTvYjBottom;
    @BindView(R.id.id_ll_sendvip_hirt)
    LinearLayout idLlSendVipHirt;
    @BindView(R.id.id_tv_qy)
    TextView idTVQY;
    @BindView(R.id.id_tv_vip_title)
    TextView idTvVipTitle;
    /**
     * 15 × 60 × 1000 = 900000 ms, the full length of the payment countdown.
     */
    private final int TOTAL_TIME = 15 * 60 * 1000;
    private PayUtils mPayUtils;
    private int mPayBtnInfo = 0;//按钮信息
    /**
     * 1 selects the wx row and 2 the alipay row; the value goes unchanged to payMoney and to
     * PayFailureDialog.
     */
    private int mPayType = 1;//支付渠道
    public static final String ARG_CLICK_TYPE = "arg_click_type";

    @Override
    protected void initParams() {
        collegeContent = getIntent().getStringExtra(ARG_CLICK_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initViews() {
        tvPriceVip.setText(Config.PAY_VIP_PRICE);
        tvPriceVipTop.setText(Config.PAY_VIP_PRICE);

        // The original price is the configured price plus 200 with ".0" appended, so a price of
        // "98" gives "原价:298.0". parseInt throws NumberFormatException if the price text is not a
        // plain integer.
        idTvYjTop.setText("原价:"+(Integer.parseInt(Config.PAY_VIP_PRICE)+200) + ".0");
        idTvYjBottom.setText("原价:"+(Integer.parseInt(Config.PAY_VIP_PRICE)+200) + ".0");
        mImmersionBar.titleBar(toolbar).statusBarDarkFont(true, 0.1f).init();

        // setFlags replaces the paint's whole flag set, so afterwards only strike-through is set
        // on each of these three paints.
        idTvYjTop.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加横线
        idTvYjBottom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加横线
        tvYuanPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加横线

        // Only non-VIP users get the countdown; for VIP users tvDjTime keeps whatever visibility
        // the layout gives it.
        if (!UserBiz.getInstance().getUserVipState()) {
            timerStart();
        }


        // Value 0 shows both rows, 1 shows only wx, and anything else shows only alipay. The
        // preselected row and mPayType are set to a visible row each time, so the default choice
        // is never a hidden one.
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

        // Reads the "sendvip" flag. 0 hides the bonus hint and the extra rights line and names 7
        // rights; any other number shows them and names 8.
        try {
            int mSendVip = Config.ZJMODEL.getInt("sendvip");
            if (mSendVip == 0) {
                // INVISIBLE rather than GONE keeps the hint's space in the layout.
                idLlSendVipHirt.setVisibility(View.INVISIBLE);
                idTVQY.setVisibility(View.GONE);
                idTvVipTitle.setText("VIP超级会员7项尊享权益");
            } else {
                idLlSendVipHirt.setVisibility(View.VISIBLE);
                idTVQY.setVisibility(View.VISIBLE);
                idTvVipTitle.setText("VIP超级会员8项尊享权益");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customBack();
            }
        });
    }

    @OnClick({R.id.tv_go_pay, R.id.linear_wx, R.id.linear_alipay, R.id.linear_card})
    public void OnClick(View view) {


        // The click goes on only when ButtonDelayUtil.isFastClick() returns true; otherwise it is
        // dropped before any branch runs.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            // The card row is bound for clicks but changes neither the selection nor mPayType.
            case R.id.linear_card:
                break;
            case R.id.tv_go_pay:
                String channel = GkAppUtils.getMetaValue("VOL_CHANNEL");
                // Only for this channel value must the MMKV flag SPF_IS_LOGIN be true before
                // paying; when it is false, login starts and no payment begins.
                if (channel.equals("3273")) {
                    boolean isLogin = MMKV.defaultMMKV().decodeBool("SPF_IS_LOGIN", false);
                    if (isLogin) {
                        boolean vip = UserBiz.getInstance().getUserVipState();
                        if (vip) {
                            ToastUtils.showShort("您已经是尊贵的VIP了");
                        } else {
                            goPay();
                        }
                    } else {

                        UserBiz.getInstance().userLogin(this);
                    }
                } else {
                    boolean vip = UserBiz.getInstance().getUserVipState();
                    if (vip) {
                        ToastUtils.showShort("您已经是尊贵的VIP了");
                    } else {
                        goPay();
                    }
                }
                break;
            // Switching rows updates mPayType and all three check icons together, so the icons
            // always match the value goPay will send.
            case R.id.linear_wx:
                mPayType = 1;
                imgWxCheck.setImageResource(R.drawable.icon_vip_pay_check);
                imgAlipayCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
                imgCardCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
                break;
            case R.id.linear_alipay:
                mPayType = 2;
                imgWxCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
                imgAlipayCheck.setImageResource(R.drawable.icon_vip_pay_check);
                imgCardCheck.setImageResource(R.drawable.icon_vip_pay_uncheck);
                break;

            default:
                customBack();
                break;
        }

    }

    /**
     * Starts a payment for Config.VIP_VIP through the channel in mPayType. Users already marked
     * VIP never get here, because both OnClick branches check first.
     */
    private void goPay() {
        // PayUtils is created once and reused, but the callback is set again on every call.
        if (null == mPayUtils) mPayUtils = new PayUtils(this);
        mPayUtils.setIPayUtilCallback(new PayUtils.IPayUtilCallback() {
            @Override
            public void onPaySuccess() {
                LogUtils.e("onPaySuccess");
                // On success, the code records market event "7" and stops the countdown so the
                // hint and dialog stop updating. It then opens VIP, sets "spf_edit_count" to 10 in
                // MMKV and runs loginAuth.
                UserBiz.getInstance().marketCount(VipActivity.this, "7");
                timerCancel();
                UserBiz.getInstance().openVip();
                MMKV.defaultMMKV().encode("spf_edit_count",10);
                UserBiz.getInstance().loginAuth(VipActivity.this);
            }

            @Override
            public void onPayFailure() {
                // new Handler() binds to the Looper of the thread running this callback; the
                // failure dialog opens 100 ms later with the channel chosen at that moment.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new PayFailureDialog(VipActivity.this).setPayType(mPayType).setVipType(Config.VIP_VIP).show();
                    }
                }, 100);

            }
        });
        mPayUtils.payMoney(mPayType, Config.VIP_VIP);
    }

    /**
     * VIP users and any VIP_BACK_DIALOG value other than 1 simply finish. Otherwise a new
     * CloseVipTipDialog2 is shown and stored, and the activity stays open.
     */
    private void customBack() {
        if (UserBiz.getInstance().getUserVipState()) {
            finish();
        } else {
            if (Config.VIP_BACK_DIALOG != 1) {
                finish();
            } else {
                closeVipTipDialog = new CloseVipTipDialog2(this);
                closeVipTipDialog.show();
                // Strips the "支付剩余：" prefix so the dialog gets the same bare time string that
                // onTick sends it later.
                closeVipTipDialog.setTime(tvDjTime.getText().toString().replace("支付剩余：",""));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so customBack alone decides whether the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            customBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from writing to views after the activity is
        // destroyed.
        timerCancel();
        super.onDestroy();
    }

    /**
     * 转化时间
     */
    private String formatTime(long InMillis) {
        // The time is split into minutes and seconds under a fixed "00" hour. For example, 899000
        // ms is 899 s, which is 14 min 59 s and gives "00:14:59". A 900000 ms start gives
        // "00:15:00".
        String time = "";
        Long totalSeconds = InMillis / 1000;
        int min = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);

        time = "00:" + (min < 10 ? ("0" + min) : min) + ":" +
                (seconds < 10 ? ("0" + seconds) : seconds);
        return time;
    }

    /**
     * Built with the activity and counts 900000 ms down in 1 s steps. It starts only through
     * timerStart, and each tick refreshes tvDjTime and any open close dialog.
     */
    private CountDownTimer timer = new CountDownTimer(TOTAL_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String time = formatTime(millisUntilFinished);
            tvDjTime.setText("支付剩余：" + time);
            if (closeVipTipDialog != null) {
                closeVipTipDialog.setTime(time);
            }
        }

        @Override
        public void onFinish() {
            // When time runs out the hint is hidden, and the last text set by onTick stays in
            // tvDjTime.
            tvDjTime.setVisibility(View.GONE);
        }
    };

    /**
     * Stops the countdown and hides its text; goPay's success path and onDestroy call this.
     */
    private void timerCancel() {
        timer.cancel();
        tvDjTime.setVisibility(View.GONE);
    }

    private void timerStart() {
        timer.start();
        tvDjTime.setVisibility(View.VISIBLE);
    }

    /**
     * 启动当前Activity
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, Vip2Activity.class);
        context.startActivity(starter);
    }
}

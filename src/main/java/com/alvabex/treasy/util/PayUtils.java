package com.alvabex.treasy.util;

import android.content.Context;
import android.content.Intent;

import com.alvabex.treasy.activity.PayActivity;
import com.alvabex.treasy.activity.PayNumActivity;
import com.alvabex.treasy.activity.PayZjActivity;

/**
 * Starts one purchase on the screen that asks for it: a VIP plan (PayActivity), a package of
 * analysis counts (PayNumActivity) or an expert service package (PayZjActivity). The pay screen
 * creates the order, hands it to WeChat or Alipay, asks the server whether it was paid and reports
 * the outcome to the callback set here.
 */
public class PayUtils {

    private final Context mContext;
    private IPayUtilCallback mIPayUtilCallback;

    /**
     * Outcome of one purchase, as the server's order status tells it.
     */
    public interface IPayUtilCallback {
        void onPaySuccess();

        void onPayFailure();
    }

    public PayUtils(Context context) {
        mContext = context;
    }

    /**
     * The callback in place when a pay method is called is the one the pay screen reports to.
     */
    public void setIPayUtilCallback(IPayUtilCallback callback) {
        mIPayUtilCallback = callback;
    }

    /**
     * Buys VIP plan vipLevel. payType: 1 WeChat, 2 Alipay.
     */
    public void payMoney(int payType, int vipLevel) {
        PayActivity.setOnPayListener(mIPayUtilCallback);
        mContext.startActivity(payIntent(PayActivity.class, payType, vipLevel));
    }

    /**
     * Buys analysis-count package vipLevel (1..3). payType: 1 WeChat, 2 Alipay.
     */
    public void payNumMoney(int payType, int vipLevel) {
        PayNumActivity.setOnPayListener(mIPayUtilCallback);
        mContext.startActivity(payIntent(PayNumActivity.class, payType, vipLevel));
    }

    /**
     * Buys expert service package vipLevel. payType: 1 WeChat, 2 Alipay.
     */
    public void payZjMoney(int payType, int vipLevel) {
        PayZjActivity.setOnPayListener(mIPayUtilCallback);
        mContext.startActivity(payIntent(PayZjActivity.class, payType, vipLevel));
    }

    /**
     * The three pay screens read the same two extras (their ARG_PAYTYPE and ARG_VIPLEVEL).
     */
    private Intent payIntent(Class<?> screen, int payType, int vipLevel) {
        Intent intent = new Intent(mContext, screen);
        intent.putExtra(PayActivity.ARG_PAYTYPE, payType);
        intent.putExtra(PayActivity.ARG_VIPLEVEL, vipLevel);
        return intent;
    }
}

package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android), whose real class cannot run
 * under Robolectric: it sends the order to Alipay's gateway and log servers over the network and
 * answers 4000/5000 by the test's clock and network. The members this app calls, own code written
 * from its callers.
 *
 * <p>Payment is Alipay's service and is not rebuilt: every order answers as the Alipay client does
 * when the user leaves the cashier without paying, resultStatus "6001" (用户中途取消). Nothing here
 * pays an order; the app then reports the payment as failed.
 */
public class PayTask {

    /**
     * The activity the real cashier would open over; the stand-in opens nothing.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Runs the Alipay cashier for orderInfo (the signed order string) and returns its result map:
     * resultStatus, result, memo. Called off the main thread, as the real one must be.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}

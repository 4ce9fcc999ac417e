/*
 * Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served here): billing that
 * never takes money. There is no Alipay here, so every payment answers like a payment the user
 * left unpaid: resultStatus "6001" (cancelled). Only a test may make the next payment answer
 * otherwise, through setNextResultForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The status Alipay answers when the user leaves the payment unpaid. */
    private static final String STATUS_CANCELLED = "6001";

    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order string; returns the map the SDK answers with: resultStatus, result and memo.
     * Here it answers unpaid (6001), unless a test set the status of this one payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("result", "");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }

    /** For tests only: the resultStatus (e.g. "9000", paid) of the next payV2 call. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}

// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app); the real SDK and Alipay are not served.
package com.alipay.sdk.app;

import android.app.Activity;

/** Pays an order through Alipay. Alipay is not here, so the user cancels (6001) unless a test set the next answer. */
public class PayTask {
    private static String nextStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** A test's hand only: the resultStatus the next payment answers ("9000" paid). */
    public static void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** Blocks like the real call; answers "resultStatus={..};memo={};result={..}" (the order on success). */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status = nextStatus;
        nextStatus = "6001";
        return "resultStatus={" + status + "};memo={};result={" + ("9000".equals(status) ? orderInfo : "") + "}";
    }
}

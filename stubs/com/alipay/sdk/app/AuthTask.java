// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app); the real SDK and Alipay are not served.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Asks Alipay to authorise the app. Alipay is not here, so the user cancels (6001) unless a test set the next answer. */
public class AuthTask {
    private static String nextStatus = "6001";
    private static String nextResult = "";

    public AuthTask(Activity activity) {
    }

    /** A test's hand only: the next answer's resultStatus ("9000" done) and result ("result_code=200&auth_code=..."). */
    public static void answerNext(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    /** Blocks like the real call; answers resultStatus, memo and result. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", nextStatus);
        answer.put("memo", "");
        answer.put("result", nextResult);
        nextStatus = "6001";
        nextResult = "";
        return answer;
    }
}

// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk); the real SDK and the WeChat app are not served.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * The app's link to WeChat. WeChat is not installed here unless a test says it is; then it
 * answers each payment by starting the app's wxapi.WXPayEntryActivity, cancelled (-2) unless a
 * test set the next answer.
 */
public class IWXAPI {
    private static final String ERR_CODE = "_wxapi_errcode";
    private static final String EXT_DATA = "_wxapi_extdata";
    private static boolean installed;
    private static int nextErrCode = -2;

    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    /** A test's hand only: whether WeChat is installed. */
    public static void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** A test's hand only: the errCode WeChat gives the next payment (0 paid). */
    public static void answerNextPay(int errCode) {
        nextErrCode = errCode;
    }

    public boolean isWXAppInstalled() {
        return installed;
    }

    /** Sends a payment to WeChat; nothing happens when it is not installed or the request is incomplete. */
    public boolean sendReq(BaseReq req) {
        if (!installed || !(req instanceof PayReq) || !req.checkArgs()) {
            return false;
        }
        String pkg = context.getPackageName();
        Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                .putExtra(ERR_CODE, nextErrCode).putExtra(EXT_DATA, ((PayReq) req).extData);
        nextErrCode = -2;
        if (!(context instanceof Activity)) {
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(answer);
        return true;
    }

    /** Reads WeChat's answer from the intent that started the entry activity; false if it holds none. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(ERR_CODE)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, -1);
        resp.extData = intent.getStringExtra(EXT_DATA);
        handler.onResp(resp);
        return true;
    }
}

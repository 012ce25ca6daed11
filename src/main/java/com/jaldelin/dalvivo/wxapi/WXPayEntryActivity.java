/*
 * Receives WeChat's payment result and forwards it to the screen that started the payment, then
 * closes. Both onCreate and onNewIntent pass their intent to the IWXAPI built in onCreate, which
 * calls back onResp when the intent carries a response. onResp builds an explicit intent from the
 * PayResp's extData and the package of BasePayTypeActivity.
 */
package com.jaldelin.dalvivo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldelin.dalvivo.ui.activity.BasePayTypeActivity;
import com.jaldelin.dalvivo.util.AppInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：把支付结果交回发起支付的页面（PayReq.extData 为其类名）后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api has to exist before handleResult runs, because both entry points go through it.
        api = WXAPIFactory.createWXAPI(this, AppInfo.getWxAppId(this));
        handleResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleResult(intent);
    }

    private void handleResult(Intent intent) {
        // When the SDK does not take the intent, no onResp follows, so the screen closes here
        // instead of staying open and empty.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * errCode 0 paid, -1 failed, -2 cancelled; the paying screen (singleTop) gets it in onNewIntent.
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only a PayResp carries extData; any other response, or a null extData, skips forwarding
        // and only finishes.
        String from = resp instanceof PayResp ? ((PayResp) resp).extData : null;
        if (from != null) {
            Intent intent = new Intent();
            // extData is read as a simple class name inside BasePayTypeActivity's package.
            intent.setClassName(this, BasePayTypeActivity.class.getPackage().getName() + "." + from);
            intent.setAction(BasePayTypeActivity.WECHAT_PAY_ACTION);
            intent.putExtra(BasePayTypeActivity.WECHAT_PAY_CODE, resp.errCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}

package com.jaldelin.dalvivo.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.entity.PayResultEntity;
import com.jaldelin.dalvivo.util.AppInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付方式选择页的基类：微信支付请求和支付宝支付
 * <p>
 * The Alipay result comes back on {@link #handler} as what 2 with the raw result string, so
 * subclasses set their handler before a payment starts (they do so in onResume). The WeChat result
 * comes back through wxapi.WXPayEntryActivity, which starts the paying screen again with the action
 * "com.jaldelin.dalvivo.wechat_pay_action" and the int extra "wechat_pay_code" (onNewIntent).
 */
public abstract class BasePayTypeActivity extends BaseActivity {

    public static final String WECHAT_PAY_ACTION = "com.jaldelin.dalvivo.wechat_pay_action";
    public static final String WECHAT_PAY_CODE = "wechat_pay_code";

    protected Handler handler;
    private IWXAPI wxApi;

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, AppInfo.getWxAppId(this));
    }

    /**
     * 微信支付：用服务端返回的预支付信息发起支付；from 是发起支付的页面类名，随请求带回
     */
    public void sendWechatPayReq(PayResultEntity payResult, String from) {
        PayReq req = new PayReq();
        req.appId = AppInfo.getWxAppId(this);
        req.partnerId = AppInfo.getWxMchId(this);
        req.prepayId = payResult.prepayId;
        req.nonceStr = payResult.nonceStr;
        req.timeStamp = payResult.timestamp;
        req.packageValue = payResult.packageValue;
        req.sign = payResult.sign;
        req.extData = from;
        wxApi.sendReq(req);
    }

    /**
     * 支付宝支付：用服务端返回的交易信息组成订单串，在子线程中调起支付，结果以 what 2 发给 handler
     */
    public void startAlipayPay(String outTradeNo, String subject, String body, String payAmount, String callBackUrl) {
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + payAmount + "\"&notify_url=\"" + callBackUrl + "\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(BasePayTypeActivity.this).pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}

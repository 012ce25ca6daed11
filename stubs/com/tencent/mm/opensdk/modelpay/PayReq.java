// Stand-in for the WeChat open SDK's PayReq (com.tencent.mm.opensdk); the real SDK is not served.
package com.tencent.mm.opensdk.modelpay;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A payment of a prepaid WeChat order; extData comes back in the PayResp. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(prepayId) && !TextUtils.isEmpty(sign);
    }
}

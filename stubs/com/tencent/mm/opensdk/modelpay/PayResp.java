// Stand-in for the WeChat open SDK's PayResp (com.tencent.mm.opensdk); the real SDK is not served.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** WeChat's answer to a PayReq, with the request's extData. */
public class PayResp extends BaseResp {
    public String extData;
}

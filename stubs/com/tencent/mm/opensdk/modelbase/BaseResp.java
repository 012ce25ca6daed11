// Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk); the real SDK is not served.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request: errCode 0 done, -1 failed, -2 cancelled by the user. */
public class BaseResp {
    public int errCode;
    public String errStr;
}

// Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk); the real SDK is not served.
package com.tencent.mm.opensdk.modelbase;

/** A request the app sends to WeChat. */
public abstract class BaseReq {
    public abstract int getType();

    /** Whether the request holds what WeChat needs; one that does not is not sent. */
    public abstract boolean checkArgs();
}

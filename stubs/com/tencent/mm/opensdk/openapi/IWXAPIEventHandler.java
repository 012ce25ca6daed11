// Stand-in for the WeChat open SDK's IWXAPIEventHandler (com.tencent.mm.opensdk); the real SDK is not served.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Implemented by the app's wxapi.WXPayEntryActivity, which WeChat answers. */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}

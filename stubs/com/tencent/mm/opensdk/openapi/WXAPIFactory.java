// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk); the real SDK is not served.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI(context);
    }
}

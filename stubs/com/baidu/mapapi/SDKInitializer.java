// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi); the real SDK is not served.
// It keeps the application context, which BitmapDescriptorFactory reads resources through.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The stand-in draws no map, so coordinates pass through in whatever system the app uses. */
    public static void setCoordType(CoordType coordType) {
    }

    /** For the stand-in's own classes. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
        }
        return context;
    }
}

// Stand-in for the StatAgent analytics SDK (com.analytics.core); the real SDK is not served. It reports nothing.
package com.analytics.core;

import android.content.Context;

public class StatAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

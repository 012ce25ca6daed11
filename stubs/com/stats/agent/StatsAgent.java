// Stand-in for the StatsAgent analytics SDK (com.stats.agent; also imported as com.stats.sdk and obfuscated as com.d.b.c_2 / com.f.a.c_2); the real SDK is not served. It reports nothing.
package com.stats.agent;

import android.content.Context;

public class StatsAgent {
    public static void setDebugMode(boolean debug) {
    }

    public static void setAutoTrackPages(boolean autoTrack) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onAppExit(Context context) {
    }
}

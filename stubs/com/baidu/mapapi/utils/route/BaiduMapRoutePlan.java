// Stand-in for the Baidu map SDK's BaiduMapRoutePlan (com.baidu.mapapi.utils.route); the real SDK
// is not served. Hands the route to the Baidu Maps app through a baidumap: intent.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        open(option, "driving", context);
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        open(option, "walking", context);
    }

    private static void open(RouteParaOption option, String mode, Context context) {
        // Without a start point the app starts from where the user is, by name alone.
        String origin = option.startPoint == null ? "name:" + option.startName : "latlng:" + option.startPoint.latitude
                + "," + option.startPoint.longitude + "|name:" + option.startName;
        Uri uri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("origin", origin)
                .appendQueryParameter("destination", "latlng:" + option.endPoint.latitude + ","
                        + option.endPoint.longitude + "|name:" + option.endName)
                .appendQueryParameter("mode", mode).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

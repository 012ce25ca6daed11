// Stand-in for the Baidu map SDK's BaiduMapNavigation (com.baidu.mapapi.navi); the real SDK is
// not served. Hands the walk to the Baidu Maps app through a baidumap: intent, and throws when
// no installed app takes it.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

    public static boolean openBaiduMapWalkNaviAR(NaviParaOption option, Context context) {
        Uri uri = Uri.parse("baidumap://map/walknavi").buildUpon()
                .appendQueryParameter("origin", "latlng:" + option.startPoint.latitude + ","
                        + option.startPoint.longitude + "|name:" + option.startName)
                .appendQueryParameter("destination", "latlng:" + option.endPoint.latitude + ","
                        + option.endPoint.longitude + "|name:" + option.endName)
                .appendQueryParameter("mode", "walking_ar").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("no installed app takes baidumap: navigation");
        }
        context.startActivity(intent);
        return true;
    }
}

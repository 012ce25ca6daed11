// Stand-in for the Baidu map SDK's DistanceUtil (com.baidu.mapapi.utils); the real SDK is not
// served. The distance on the earth's surface, as android.location.Location computes it.
package com.baidu.mapapi.utils;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {

    /** In metres. */
    public static double getDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}

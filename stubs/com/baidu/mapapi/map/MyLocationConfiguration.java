// Stand-in for the Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi.map); the real SDK
// is not served. How the my-location layer would look; the stand-in draws no layer.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}

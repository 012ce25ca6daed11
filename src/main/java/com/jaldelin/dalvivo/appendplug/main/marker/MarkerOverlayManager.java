package com.jaldelin.dalvivo.appendplug.main.marker;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.jaldelin.dalvivo.appendplug.main.holder.DistanceHolderFactory;

/**
 * The markers of a map screen together with the distance window shown over them. Its one caller
 * only constructs it.
 */
public class MarkerOverlayManager {

    public MarkerOverlayManager(Context context, BaiduMap baiduMap, DistanceHolderFactory distanceHolderFactory) {
    }
}

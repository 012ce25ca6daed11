package com.jaldelin.dalvivo.util.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * A walking route with the same start and end icons as the driving route.
 */
public class WalkingRouteOverlay extends DrivingRouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine routeLine) {
        setRoute(routeLine);
    }
}

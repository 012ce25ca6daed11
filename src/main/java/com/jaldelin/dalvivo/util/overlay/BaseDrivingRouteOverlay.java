package com.jaldelin.dalvivo.util.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * A driving route on the map; subclasses choose the end icons.
 */
public abstract class BaseDrivingRouteOverlay extends MapOverlay {

    public BaseDrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        setRoute(routeLine);
    }
}

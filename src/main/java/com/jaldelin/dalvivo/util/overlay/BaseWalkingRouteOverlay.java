package com.jaldelin.dalvivo.util.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * A walking route on the map; subclasses choose the end icons.
 */
public abstract class BaseWalkingRouteOverlay extends MapOverlay {

    public BaseWalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine routeLine) {
        setRoute(routeLine);
    }
}

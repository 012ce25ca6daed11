/*
 * Overrides the start and end icon getters; drawing the route itself comes from
 * BaseDrivingRouteOverlay.setData.
 */
package com.jaldelin.dalvivo.util.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.jaldelin.dalvivo.R;

/**
 * A driving route with the app's start and end icon at both ends.
 */
public class DrivingRouteOverlay extends BaseDrivingRouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public BitmapDescriptor getStartIcon() {
        // The descriptor is built from the drawable resource on each call.
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_start_end_default);
    }

    @Override
    public BitmapDescriptor getTerminalIcon() {
        // Uses the same drawable as the start, so both ends of the route look alike.
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_start_end_default);
    }
}

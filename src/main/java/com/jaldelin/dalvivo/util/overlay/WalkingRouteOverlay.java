package com.jaldelin.dalvivo.util.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.jaldelin.dalvivo.R;

/**
 * A walking route with the app's start and end icon at both ends.
 */
public class WalkingRouteOverlay extends BaseWalkingRouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_start_end_default);
    }

    @Override
    public BitmapDescriptor getTerminalIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_start_end_default);
    }
}

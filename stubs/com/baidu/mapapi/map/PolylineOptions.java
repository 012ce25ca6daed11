// Stand-in for the Baidu map SDK's PolylineOptions (com.baidu.mapapi.map); the real SDK is not
// served. The stand-in map draws no lines, so a polyline is a plain Overlay and its looks are
// not kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Overlay();
    }
}

// Stand-in for the Baidu map SDK's PolygonOptions (com.baidu.mapapi.map); the real SDK is not
// served. The stand-in map draws no shapes, so a polygon is a plain Overlay and its looks are
// not kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolygonOptions extends OverlayOptions {

    public PolygonOptions points(List<LatLng> points) {
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Overlay();
    }
}

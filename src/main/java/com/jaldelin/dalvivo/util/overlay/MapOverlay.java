package com.jaldelin.dalvivo.util.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A route drawn on a BaiduMap: a line through the way points of its steps, plus a start and a
 * terminal marker when the subclass gives their icons. addToMap draws it, removeFromMap takes it
 * off again and zoomToSpan moves the map onto it.
 */
public abstract class MapOverlay {
    private static final int LINE_WIDTH = 10;
    private static final int LINE_COLOR = 0xAA0DB95F;

    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<LatLng> points = new ArrayList<>();
    private LatLng start, terminal;

    public MapOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    protected void setRoute(RouteLine<? extends RouteStep> routeLine) {
        points.clear();
        start = routeLine.getStarting() == null ? null : routeLine.getStarting().getLocation();
        terminal = routeLine.getTerminal() == null ? null : routeLine.getTerminal().getLocation();
        if (routeLine.getAllStep() != null) {
            for (RouteStep step : routeLine.getAllStep()) {
                points.addAll(step.getWayPoints());
            }
        }
    }

    /**
     * Null means no marker at the start.
     */
    public BitmapDescriptor getStartIcon() {
        return null;
    }

    /**
     * Null means no marker at the terminal.
     */
    public BitmapDescriptor getTerminalIcon() {
        return null;
    }

    /**
     * Draws the route, taking off what this overlay drew before.
     */
    public void addToMap() {
        removeFromMap();
        List<OverlayOptions> options = new ArrayList<>();
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(LINE_WIDTH).color(LINE_COLOR));
        }
        addEndMarker(options, start, getStartIcon());
        addEndMarker(options, terminal, getTerminalIcon());
        overlays.addAll(baiduMap.addOverlays(options));
    }

    private void addEndMarker(List<OverlayOptions> options, LatLng position, BitmapDescriptor icon) {
        if (position != null && icon != null) {
            options.add(new MarkerOptions().position(position).icon(icon));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * Moves the map so the whole route is in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (LatLng point : points) {
            builder.include(point);
            any = true;
        }
        for (LatLng end : new LatLng[]{start, terminal}) {
            if (end != null) {
                builder.include(end);
                any = true;
            }
        }
        if (any) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}

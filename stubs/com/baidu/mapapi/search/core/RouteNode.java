// Stand-in for the Baidu map SDK's RouteNode (com.baidu.mapapi.search.core); the real SDK is not
// served. An end of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {

    private final LatLng location;

    public RouteNode(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}

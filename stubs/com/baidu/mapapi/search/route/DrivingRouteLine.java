// Stand-in for the Baidu map SDK's DrivingRouteLine (com.baidu.mapapi.search.route); the real SDK
// is not served. A driving route, made by RoutePlanSearch as one straight step.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.Collections;
import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    public static class DrivingStep extends RouteStep {
        DrivingStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }

    DrivingRouteLine(List<LatLng> points) {
        super(new RouteNode(points.get(0)), new RouteNode(points.get(points.size() - 1)),
                Collections.singletonList(new DrivingStep(points)));
    }
}

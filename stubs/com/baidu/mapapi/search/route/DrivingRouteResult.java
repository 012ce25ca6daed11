// Stand-in for the Baidu map SDK's DrivingRouteResult (com.baidu.mapapi.search.route); the real
// SDK is not served. The route RoutePlanSearch found, or AMBIGUOUS_ROURE_ADDR when an end had no
// location.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(DrivingRouteLine line) {
        error = line == null ? ERRORNO.AMBIGUOUS_ROURE_ADDR : ERRORNO.NO_ERROR;
        routeLines = line == null ? Collections.<DrivingRouteLine>emptyList() : Collections.singletonList(line);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}

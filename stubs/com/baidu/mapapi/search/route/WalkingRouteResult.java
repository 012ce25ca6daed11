// Stand-in for the Baidu map SDK's WalkingRouteResult (com.baidu.mapapi.search.route); the real
// SDK is not served. The route RoutePlanSearch found, or AMBIGUOUS_ROURE_ADDR when an end had no
// location.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class WalkingRouteResult extends SearchResult {

    private final List<WalkingRouteLine> routeLines;

    WalkingRouteResult(WalkingRouteLine line) {
        error = line == null ? ERRORNO.AMBIGUOUS_ROURE_ADDR : ERRORNO.NO_ERROR;
        routeLines = line == null ? Collections.<WalkingRouteLine>emptyList() : Collections.singletonList(line);
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}

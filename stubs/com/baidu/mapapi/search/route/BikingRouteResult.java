// Stand-in for the Baidu map SDK's BikingRouteResult (com.baidu.mapapi.search.route); the real
// SDK is not served. Only a listener's parameter type: the app plans no such route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}

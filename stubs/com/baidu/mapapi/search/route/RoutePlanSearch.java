// Stand-in for the Baidu map SDK's RoutePlanSearch (com.baidu.mapapi.search.route); the real SDK
// is not served. It has no road data: the route it answers is the straight line between the two
// given points, delivered on the main looper like the real asynchronous answer.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        List<LatLng> points = straightLine(option.from, option.to);
        final WalkingRouteResult result = new WalkingRouteResult(points == null ? null : new WalkingRouteLine(points));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        List<LatLng> points = straightLine(option.from, option.to);
        final DrivingRouteResult result = new DrivingRouteResult(points == null ? null : new DrivingRouteLine(points));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    private static List<LatLng> straightLine(PlanNode from, PlanNode to) {
        if (from == null || to == null || from.location == null || to.location == null) {
            return null;
        }
        return Arrays.asList(from.location, to.location);
    }
}

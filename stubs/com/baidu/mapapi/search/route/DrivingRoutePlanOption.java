// Stand-in for the Baidu map SDK's DrivingRoutePlanOption (com.baidu.mapapi.search.route); the
// real SDK is not served. The ends of a driving route to plan.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}

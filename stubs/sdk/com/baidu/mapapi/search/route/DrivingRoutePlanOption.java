/* Stand-in for the Baidu route search (a route server): a driving route request. */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

/** Start, waypoints and end of a driving route request. */
public class DrivingRoutePlanOption {
    public enum DrivingPolicy {
        ECAR_DIS_FIRST
    }

    PlanNode from;
    PlanNode to;
    List<PlanNode> passBy = new ArrayList<>();

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        this.passBy = passBy;
        return this;
    }

    /** The straight-line route is the shortest under any policy. */
    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        return this;
    }
}

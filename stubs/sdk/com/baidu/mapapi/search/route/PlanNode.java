/* Stand-in for the Baidu route search (a route server): a point of a route request. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** A route node given by its coordinates. */
public class PlanNode {
    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}

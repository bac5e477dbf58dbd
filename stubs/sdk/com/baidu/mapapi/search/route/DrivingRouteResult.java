/* Stand-in for the Baidu route search (a route server): the answer to a driving route request. */
package com.baidu.mapapi.search.route;

import java.util.List;

/** The routes found; null when the request had no start or end. */
public class DrivingRouteResult {
    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}

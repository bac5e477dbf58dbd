/* Stand-in for the Baidu route search (a route server): one driving route. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A route through its nodes, with its length in metres. */
public class DrivingRouteLine {
    private final List<LatLng> wayPoints;
    private final int distance;

    DrivingRouteLine(List<LatLng> wayPoints, int distance) {
        this.wayPoints = wayPoints;
        this.distance = distance;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public int getDistance() {
        return distance;
    }
}

/* Stand-in for the Baidu route search (a route server): receives route answers. */
package com.baidu.mapapi.search.route;

/** Receives the answer of a {@link RoutePlanSearch}. */
public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}

/*
 * Stand-in for the Baidu route search (a route server): a driving search is answered with the
 * straight-line route from the start through the waypoints to the end.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Answers route requests on the main thread, as the SDK does. */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<DrivingRouteLine> lines = null;
        if (option.from != null && option.to != null) {
            List<LatLng> points = new ArrayList<>();
            points.add(option.from.location);
            for (PlanNode node : option.passBy) {
                points.add(node.location);
            }
            points.add(option.to.location);
            double distance = 0;
            for (int i = 1; i < points.size(); i++) {
                distance += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
            }
            lines = Collections.singletonList(new DrivingRouteLine(points, (int) Math.round(distance)));
        }
        DrivingRouteResult result = new DrivingRouteResult(lines);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}

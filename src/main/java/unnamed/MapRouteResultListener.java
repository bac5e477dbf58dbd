/*
 * Receives route search results from the map SDK. Walking and transit results are ignored. A
 * driving result with at least one route line is drawn by building the activity's inner
 * MyDrivingRouteOverlay on the activity's map.
 */
package unnamed;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.ui.activity.MapRouteActivity;

public class MapRouteResultListener implements OnGetRoutePlanResultListener {

    final MapRouteActivity activity;

    public MapRouteResultListener(MapRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        Logger.i("result");
        // With no route found (no start or end, or a failed search) nothing is drawn.
        if (drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().isEmpty()) {
            return;
        }
        // The overlay is an inner class, so it is created through the activity instance with
        // activity.new.
        MapRouteActivity.MyDrivingRouteOverlay overlay = activity.new MyDrivingRouteOverlay(MapRouteActivity.getBaiduMap(activity));

        // Only the first route line is drawn.
        overlay.setData(drivingRouteResult.getRouteLines().get(0));
        // addToMap comes after setData, so the overlay already has a route line to draw.
        overlay.addToMap();
    }
}

/*
 * Shows the driving distance to the pickup point in the snag dialog's location view when a route
 * search returns. Walking and transit results are ignored.
 */
package unnamed;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.beldevex.driver.ui.dialog.SnagDialog;
import com.beldevex.driver.utils.StringUtil;

public class SnagRouteResultListener implements OnGetRoutePlanResultListener {
    final SnagDialog dialog;

    public SnagRouteResultListener(SnagDialog snagDialog) {

        this.dialog = snagDialog;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Only the first route line is used. A null or empty result, or a missing location view,
        // leaves the text unchanged.
        if (drivingRouteResult != null && drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
            // The distance in metres is divided by 1000.0f to give kilometres, so 12345 becomes
            // 12.345 before StringUtil.formatNumber.
            if (SnagDialog.getLocationView(dialog) != null)
                SnagDialog.getLocationView(dialog).setText(String.format("距提货点 %s 公里", StringUtil.formatNumber(drivingRouteResult.getRouteLines().get(0).getDistance() / 1000.0f)));
        }

    }
}

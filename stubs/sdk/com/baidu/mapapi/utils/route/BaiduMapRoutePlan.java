/* Stand-in for the Baidu map utilities: asks the Baidu Maps app for a route by a baidumap:// intent. */
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/** Opens the Baidu Maps app on a route. */
public class BaiduMapRoutePlan {

    /** Starts ACTION_VIEW baidumap://map/direction?origin=..&destination=..&mode=driving[&region=..]. */
    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        Uri.Builder uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
                .appendQueryParameter("origin", node(option.startPoint, option.startName))
                .appendQueryParameter("destination", node(option.endPoint, option.endName))
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("coord_type", "bd09ll");
        if (option.cityName != null) {
            uri.appendQueryParameter("region", option.cityName);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String node(LatLng point, String name) {
        String node = "latlng:" + point.latitude + "," + point.longitude;
        return name == null ? node : node + "|name:" + name;
    }
}

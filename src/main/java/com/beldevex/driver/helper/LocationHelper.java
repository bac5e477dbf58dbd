/*
 * Caches the last Baidu location fix as JSON under "baidu_location" and drives LocationService
 * with a repeating wakeup alarm. It also opens Baidu Map driving directions from the cached fix to
 * a destination. Start and stop build equal PendingIntents, with request code 0 and the same
 * service Intent, which lets stop cancel the alarm that start set.
 */
package com.beldevex.driver.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.beldevex.driver.MyApplication;
import com.beldevex.driver.bean.AddressInfoBean;
import com.beldevex.driver.server.LocationService;
import com.beldevex.driver.utils.GsonConverUtil;

public class LocationHelper {

    /**
     * 获取上次定位的信息
     *
     * @return
     */
    public static BDLocation getLastLocation() {
        BDLocation bdLocation = null;

        // Parse failures are caught and returned as null, the same result as having no saved fix.
        try {
            String bdLocationJson = MyApplication.getSharedPreferences().getString("baidu_location", "");
            if (TextUtils.isEmpty(bdLocationJson)) {
                bdLocation = null;
            } else {
                bdLocation = GsonConverUtil.jsonToBean(bdLocationJson, BDLocation.class);
            }
        } catch (Exception e) {
            bdLocation = null;
            e.printStackTrace();
        }

        return bdLocation;
    }

    /**
     * 保存定位的信息
     *
     * @param bdLocation
     */

    public static void saveLastLocation(BDLocation bdLocation) {
        MyApplication.saveConfig("baidu_location", GsonConverUtil.objectToJson(bdLocation));
    }

    /**
     * 开启定位服务 1分钟更新一次
     *
     * @param context
     */
    public static void startLocationServiceRepeat(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, LocationService.class);
        // This request code and Intent must match stopLocationServiceRepeat for cancel to work.
        // Calling start again replaces the schedule, which fires first at the current time.
        PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        //1分钟更新一次
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, pi);

    }

    /**
     * 停止更新定位的定时服务
     *
     * @param context
     */
    public static void stopLocationServiceRepeat(Context context) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, LocationService.class);
        PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    public static void navicationMap(Context context, AddressInfoBean addressInfoBean) {
        BDLocation lastLocation = LocationHelper.getLastLocation();
        // The route starts from the cached fix, not a fresh reading, so it begins wherever the
        // last saved location was.
        LatLng startPoint = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        LatLng endPoint = new LatLng(addressInfoBean.getLat(), addressInfoBean.getLng());
        RouteParaOption para = new RouteParaOption();
        para.startPoint(startPoint);
        para.endPoint(endPoint);
        para.endName(addressInfoBean.getSite());
        para.startName("我的位置");
        BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
    }

}

/*
 * Stand-in for the Baidu location SDK (a device): the position comes from JVM system properties
 * baidu.lat / baidu.lng (default: central Guangzhou), baidu.addr (the address string) and
 * baidu.fail=true (report failure code 62 instead of a fix), so runs can move the driver.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Reports one fix to its listeners on the main thread after each {@link #start()}. */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        location.coorType = option.coorType;
        if (Boolean.getBoolean("baidu.fail")) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(System.getProperty("baidu.lat", "23.129163"));
        location.longitude = Double.parseDouble(System.getProperty("baidu.lng", "113.264435"));
        location.radius = 40f;
        if (option.needAddress) {
            location.addrStr = System.getProperty("baidu.addr", "中国广东省广州市越秀区府前路1号");
        }
        return location;
    }
}

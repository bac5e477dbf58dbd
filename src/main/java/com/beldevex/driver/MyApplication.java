/*
 * Initialises the app once per process and exposes process-wide objects through static getters.
 * onCreate fills the static fields first, then starts logging, image loading, maps, push and the
 * OSS upload service. Any static getter called before onCreate runs returns null.
 */
package com.beldevex.driver;

import android.app.Application;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import cn.jpush.android.api.JPushInterface;
import unnamed.OssTokenGenerator;

/**
 * Application: sets up the SDKs once and holds the app-wide preferences file.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static SharedPreferences sharedPreferences;
    private static RefWatcher refWatcher;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * All of the app's preferences live in this one file.
     */
    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static void saveConfig(String key, String value) {
        // commit writes to disk on the calling thread before returning, and its success flag is
        // dropped here.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // In private mode only this app can read the "config" file.
        sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // The watcher that LeakCanary returns is kept so getRefWatcher can hand it to code that
        // wants to watch objects for leaks.
        refWatcher = LeakCanary.install(this);
        Logger.init("driver");
        Fresco.initialize(this);
        SDKInitializer.initialize(this);
        JPushInterface.init(this);
        // Uploads fetch the service from OSSServiceProvider; it signs with this generator.
        OSSService ossService = OSSServiceProvider.getService();
        ossService.setApplicationContext(this);
        ossService.setGlobalDefaultTokenGenerator(new OssTokenGenerator(this));
    }
}

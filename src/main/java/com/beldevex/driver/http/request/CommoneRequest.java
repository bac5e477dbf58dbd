/*
 * Sends the configuration, feedback, broadcast and device-info requests. Path parameters such as
 * the config key or the area are appended to the route after a slash, and form parameters go in a
 * form-encoded body. The two synchronous methods discard the Response from ApiClient.requestSync,
 * so their callback is the only way to see the result.
 */
package com.beldevex.driver.http.request;

import android.content.Context;
import android.os.Build;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.ApiClient;
import com.beldevex.driver.http.ApiUrl;
import com.beldevex.driver.http.BaseCallBack;
import com.beldevex.driver.utils.CommonUtil;

public class CommoneRequest extends BaseRequest {

    /**
     * 获取全局配置信息
     */
    public static void getConfigSync(Context context, String key, ApiCallBack callback) {
        // The key becomes a path segment: key "abc" gives the COMMON_CONFIG URL followed by
        // "/abc". The key is not URL-encoded here.
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.COMMON_CONFIG) + "/" + key).get().build();
        ApiClient.requestSync(context, request, callback);
    }

    /**
     * 意见反馈
     */
    public static Call feedBack(Context context, String content, String phone, ApiCallBack callback) {
        RequestBody requestBody = new FormEncodingBuilder().add("content", content).add("phone", phone).build();
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.FEED_BACK)).post(requestBody).build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 获取公告列表
     */
    public static Call getBroadcastList(Context context, String area, ApiCallBack callback) {
        // The area is appended the same way as the config key; getBroadcastMenu below builds its
        // URL the same way on its own route.
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.BROADCAST_LIST) + "/" + area).get().build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 获取广播菜单栏
     */
    public static Call getBroadcastMenu(Context context, String area, ApiCallBack callback) {
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.BROADCAST_MENU) + "/" + area).get().build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 上传用户、版本、硬件型号、系统信息
     */
    public static void uploadPhoneInfoSync(Context context, ApiCallBack callback) {
        // Model, brand, OS release, SDK level and app version are read from android.os.Build and
        // CommonUtil at call time.
        RequestBody requestBody = new FormEncodingBuilder()
                .add("model", Build.MODEL)
                .add("brand", Build.BRAND)
                .add("osVersion", Build.VERSION.RELEASE)
                .add("sdkInt", String.valueOf(Build.VERSION.SDK_INT))
                .add("appVersion", CommonUtil.getVersion(context))
                .build();
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.UPLOAD_PHONE_INFO)).post(requestBody).build();
        ApiClient.requestSync(context, request, callback);
    }
}

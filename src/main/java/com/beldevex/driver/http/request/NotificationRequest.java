/*
 * Fetches announcements: the list and a single post by id. Both go through ApiClient.requestSync
 * and are returned as a Response rather than a Call.
 */
package com.beldevex.driver.http.request;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.ApiClient;
import com.beldevex.driver.http.ApiUrl;

/**
 * 公告请求处理
 */
public class NotificationRequest extends BaseRequest {

    //获取公告列表
    public static Response getNotificationList(Context context, ApiCallBack apiCallBack) {
        // The route string already carries its fixed trailing part, so nothing is appended here.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("realtime_list/020"))
                .get()
                .build();
        return ApiClient.requestSync(context, request, apiCallBack);
    }

    //获取单个公告信息
    public static Response getOneNotification(Context context, String postId, ApiCallBack apiCallBack) {
        // For postId "88" the path ends in "/88".
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("post") + "/" + postId)
                .get()
                .build();
        return ApiClient.requestSync(context, request, apiCallBack);
    }

}

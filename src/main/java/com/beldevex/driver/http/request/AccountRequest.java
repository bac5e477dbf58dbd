/*
 * Builds the account, driver-profile and location requests of the driver API. Each method takes a
 * builder from BaseRequest, which adds the version and OS headers and, in getBuilder, the stored
 * token. The method then sets the route through ApiUrl.getAbsoluteUrl and adds a form body or an
 * empty JSON body. Finally it either passes the request to ApiClient.request wrapped in a
 * BaseCallBack and returns the OkHttp Call, or runs it through ApiClient.requestSync with the raw
 * callback and returns the Response.
 */
package com.beldevex.driver.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.bean.UpdataLoactionBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.ApiClient;
import com.beldevex.driver.http.ApiUrl;
import com.beldevex.driver.http.BaseCallBack;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

public class AccountRequest extends BaseRequest {
    /**
     * 登陆
     */
    public static Call login(Context context, String phone, String code, ApiCallBack callback) {
        RequestBody requestBody = new FormEncodingBuilder().add("mobile", phone).add("code", code).build();
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.LOGIN)).post(requestBody).build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 发送短信
     */
    public static Call sendSmsCode(Context context, String phone, ApiCallBack callback) {
        RequestBody requestBody = new FormEncodingBuilder().add("mobile", phone).build();
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.SEND_SMS_CODE)).post(requestBody).build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 申请加入司机用户
     */
    public static Call register(Context context, DriverBean regBean, String token, ApiCallBack callback) {
        Logger.i(GsonConverUtil.objectToJson(regBean));
        // The whole bean is serialized to JSON and sent as one form field named "info", not as a
        // JSON body.
        RequestBody requestBody = new FormEncodingBuilder().add("info", GsonConverUtil.objectToJson(regBean)).build();
        // OkHttp's addHeader appends rather than replaces. When a token is already stored, this
        // request therefore carries both that token and the given one as authorization values.
        Request request = getBuilder().addHeader("authorization", token).url(ApiUrl.getAbsoluteUrl(ApiUrl.REGISTER)).post(requestBody).build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 获取司机信息
     */
    public static Response getDriverInfoSync(Context context, ApiCallBack callback) {
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.DRIVER_INFO)).get().build();
        // Unlike the asynchronous methods, this passes the raw ApiCallBack to requestSync without
        // a BaseCallBack wrapper and returns the Response to the caller.
        return ApiClient.requestSync(context, request, callback);
    }

    /**
     * 切换司机上下班状态
     */
    public static Call switchDriverStatus(Context context, ApiCallBack callback) {
        // OkHttp requires a body for POST, so an empty JSON body is sent; the switch carries no
        // parameters.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, "");
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.DRIVER_STATUS_SWITCH)).post(requestBody).build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 退出
     */
    public static Response postLogoutSync(Context context, String token, ApiCallBack callback) {
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, "");
        // The no-token builder is used, so the only authorization header is the token passed in,
        // which need not be the stored one.
        Request request = getBuilderNoToken().addHeader("authorization", token).url(ApiUrl.getAbsoluteUrl(ApiUrl.LOGOUT)).post(requestBody).build();
        return ApiClient.requestSync(context, request, callback);
    }

    /**
     * 编辑司机信息
     */
    public static Call editDirver(Context context, DriverBean bean, ApiCallBack callback) {
        String param_info = GsonConverUtil.objectToJson(bean);
        Logger.i(param_info);
        // A toast warns when the bean serializes to an empty string.
        if (TextUtils.isEmpty(param_info)) {
            ToastHelper.ShowToast("提交失败", context);
        }
        RequestBody requestBody = new FormEncodingBuilder().add("info", param_info).build();
        // This is the only write among these methods that is sent as PUT instead of POST.
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.DRIVER_UPDATE)).put(requestBody).build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 上传当前位置信息
     */
    public static Call updataLocation(Context context, UpdataLoactionBean bean, ApiCallBack callback) {
        Logger.i(GsonConverUtil.objectToJson(bean));
        // The location bean is sent as JSON inside the form field "position".
        RequestBody requestBody = new FormEncodingBuilder().add("position", GsonConverUtil.objectToJson(bean)).build();
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl(ApiUrl.UPDATA_LOCATION)).post(requestBody).build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }

    /**
     * 上传推送日志 (no route is known for it; "jpush_log" is named after this method)
     */
    public static Call postJpushLog(Context context, String log, ApiCallBack callback) {
        RequestBody requestBody = new FormEncodingBuilder().add("log", log).build();
        // The route is a literal rather than an ApiUrl constant, but it still goes through
        // getAbsoluteUrl and gets the same base.
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl("jpush_log")).post(requestBody).build();
        return ApiClient.request(request, new BaseCallBack(context, callback));
    }
}

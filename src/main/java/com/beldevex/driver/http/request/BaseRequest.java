/*
 * Supplies OkHttp request builders with the common headers: the app version code, the OS name and,
 * in getBuilder only, the stored token when one is present.
 */
package com.beldevex.driver.http.request;

import android.text.TextUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.beldevex.driver.MyApplication;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.utils.CommonUtil;

public class BaseRequest {
    public static final MediaType MEDIA_TYPE_JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Cached version code. A value of 0 or less means it has not been read yet, so the first
     * builder call loads it from the application.
     */
    public static int version = 0;

    public static Request.Builder getBuilder() {
        if (version <= 0) {
            version = CommonUtil.getVersionCode(MyApplication.getInstance());
        }
        Request.Builder builder = new Request.Builder();
        builder.addHeader("v", String.valueOf(version));
        builder.addHeader("os", "android");
        if (!TextUtils.isEmpty(AccountHelper.getToken())) {
            // A null or empty token leaves out the authorization header altogether.
            builder.addHeader("authorization", AccountHelper.getToken()+"");
        }
        return builder;
    }

    /**
     * Same as getBuilder but without authorization, for callers that set their own token header.
     */
    public static Request.Builder getBuilderNoToken() {
        if (version <= 0) {
            version = CommonUtil.getVersionCode(MyApplication.getInstance());
        }
        Request.Builder builder = new Request.Builder();
        builder.addHeader("v", String.valueOf(version));
        builder.addHeader("os", "android");
        return builder;
    }
}

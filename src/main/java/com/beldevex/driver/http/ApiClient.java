package com.beldevex.driver.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.JpushHelper;
import com.beldevex.driver.ui.activity.MainActivity;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Sends every request of the app through one shared OkHttpClient.
 */
public class ApiClient {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Asynchronous: the envelope is handled by the BaseCallBack on OkHttp's thread and the result
     * posted to the main thread. The returned call can be cancelled.
     */
    public static Call request(Request request, BaseCallBack callBack) {
        Call call = client.newCall(request);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Synchronous, for IntentServices: runs the request and the callback on the calling thread,
     * with the envelope rules of BaseCallBack.
     */
    public static Response requestSync(Context context, Request request, ApiCallBack callBack) {
        Response response = null;
        int status = BaseCallBack.STATUS_UNKNOWN_ERROR;
        String message;
        JSONObject data = null;
        try {
            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String body = response.body().string();
                Logger.i("response.body %s ", body);
                JSONObject json = new JSONObject(body);
                if (json.has("meta") && json.has("data")) {
                    JSONObject meta = json.getJSONObject("meta");
                    status = meta.getInt("status");
                    message = meta.getString("message");
                    data = json.getJSONObject("data");
                } else {
                    message = "数据异常";
                }
            } else {
                Logger.d("respone code %d", response.code());
                response.body().close();
                message = "无法连接服务器";
            }
        } catch (IOException e) {
            e.printStackTrace();
            message = "无法连接服务器";
        } catch (Exception e) {
            e.printStackTrace();
            status = BaseCallBack.STATUS_UNKNOWN_ERROR;
            message = "数据异常";
            data = null;
        }
        if (status == -2) {
            // Session expired: as BaseCallBack, but a service context needs a new task.
            new JpushHelper().clearAliasAndTag(context);
            AccountHelper.clearUserData(context);
            Intent splashIntent = new Intent(context, MainActivity.class);
            splashIntent.putExtra("relogin", true);
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(splashIntent);
            return response;
        }
        // Exceptions from the callback are printed, as the BaseCallBack runnables do.
        try {
            if (status == 1) {
                callBack.onSuccess(data, message);
            } else {
                callBack.onFail(status, TextUtils.isEmpty(message) ? "未知错误" : message, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}

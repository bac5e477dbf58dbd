/*
 * Adapts OkHttp's Callback to the app's ApiCallBack by parsing the server's JSON envelope and
 * handing each outcome to the main thread. Network errors, non-2xx codes and malformed bodies
 * become error posts. A meta status of 1 becomes a success post. Status -2 logs the user out and
 * reopens MainActivity without notifying the callback. Any other status becomes a failure post
 * carrying the status, message and data.
 */
package com.beldevex.driver.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.JpushHelper;
import com.beldevex.driver.ui.activity.MainActivity;

import java.io.IOException;

import org.json.JSONObject;

import unnamed.CallBackFailRunnable;
import unnamed.CallBackFailWithJsonRunnable;
import unnamed.CallBackFailCodeRunnable;
import unnamed.CallBackSuccessRunnable;

public class BaseCallBack implements Callback {

    public static final int STATUS_UNKNOWN_ERROR = -1;
    private Context context;
    private Handler handler;
    private ApiCallBack callback;

    /**
     * A static accessor that lets code outside this instance reach the wrapped ApiCallBack.
     */
    public static ApiCallBack getCallBack(BaseCallBack baseCallBack){
        return baseCallBack.callback;
    }

    public BaseCallBack(Context context, ApiCallBack callback) {
        this.context = context;
        // The Handler is bound to the main looper, so every post below runs on the UI thread even
        // though OkHttp calls back on a worker thread.
        this.handler = new Handler(this.context.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        postError("无法连接服务器");
        e.printStackTrace();
        Logger.d("Request IOException %s", e.getMessage());
    }

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            try {
                // The body is read in full once and decoded with the platform default charset; it
                // cannot be read again afterwards.
                String body = new String(response.body().bytes());
                Logger.i("response.body %s ",body);
                JSONObject json = new JSONObject(body);
                // The expected envelope is a "meta" object holding "status" and "message", plus a
                // "data" object. If data is not an object, getJSONObject throws, and the catch
                // below reports "数据异常".
                if (json.has("meta") && json.has("data")) {
                    JSONObject meta = json.getJSONObject("meta");
                    int status = meta.getInt("status");
                    String message = meta.getString("message");
                    JSONObject data = json.getJSONObject("data");
                    if (status == 1) {
                        postSuccess(data, message);
                    } else {
                        // Status -2 ends the session: the push alias and the stored account are
                        // cleared, and MainActivity is brought forward with relogin=true. The
                        // early return means neither onSuccess nor onFail is called.
                        if (status == -2) {
                            JpushHelper helper = new JpushHelper();
                            helper.clearAliasAndTag(context);//清除登录别名和登录状态
                            AccountHelper.clearUserData(context);
                            Intent splashIntent = new Intent(context, MainActivity.class);
                            splashIntent.putExtra("relogin", true);//在mainactvity重新登陆
                            splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除上面的启动管理
                            context.startActivity(splashIntent);
                            return;
                        }
                        // An empty or null message is replaced, so the failure callback always
                        // gets readable text.
                        if (TextUtils.isEmpty(message)) {
                            postFailure(status, "未知错误", data);
                        } else {
                            postFailure(status, message, data);
                        }
                    }
                } else {
                    postError("数据异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                postError("数据异常");
            }
        } else {
            postError("无法连接服务器");
            Logger.d("respone code %d", response.code());
            Logger.json(new Gson().toJson(response.headers()));
            try {
                // Closing the unread body releases the underlying connection.
                response.body().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each post method wraps its arguments, together with this instance, in a runnable and queues
     * it on the main-thread handler.
     */
    private void postError(final String message) {
        handler.post(new CallBackFailRunnable(this, message));
    }

    private void postFailure(final int status, final String message, final JSONObject data) {
        handler.post(new CallBackFailWithJsonRunnable(this, status, message, data));
    }

    private void postStatusFailure(final int status, final String message) {
        handler.post(new CallBackFailCodeRunnable(this, status, message));
    }

    private void postSuccess(final JSONObject data, final String message) {
        handler.post(new CallBackSuccessRunnable(this, data, message));
    }
}

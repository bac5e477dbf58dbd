/*
 * Sends a log string to the server off the main thread. start puts the text under the log extra
 * and starts this IntentService. onHandleIntent reads it back on the service's worker thread and
 * posts it with AccountRequest.postJpushLog, ignoring both success and failure.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.AccountRequest;

import org.json.JSONObject;

public class LoggerServer extends IntentService {

	public Context context;

	public static void start(Context context, String log) {
		Intent intent = new Intent(context, LoggerServer.class);
		intent.putExtra("log", log);
		context.startService(intent);
	}

	public LoggerServer() {
		super("LoggerServer");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Logger.i("LoggerServer start");
		// Precondition: the intent was built by start, so its extras hold the log key.
		String log = intent.getExtras().getString("log");
		AccountRequest.postJpushLog(this, log, new ApiCallBack() {

			@Override
			public void onSuccess(JSONObject dataJson, String msg)
					throws Exception {

			}

			@Override
			public void onFail(int statusCode, String msg, JSONObject dataJson)
					throws Exception {

			}
		});
	}
}

package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.beldevex.driver.http.request.CommoneRequest;

import unnamed.UploadPhoneInfoCallback;

/**
 * Runs the phone-info upload on the IntentService worker thread. IntentService stops itself once
 * uploadPhoneInfoSync has returned and no intent is left.
 */
public class UploadPhoneInfoIntentServer extends IntentService {

    public static void start(Context context){
        context.startService(new Intent(context,UploadPhoneInfoIntentServer.class));
    }

    public UploadPhoneInfoIntentServer() {
        super("UploadPhoneInfoIntentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CommoneRequest.uploadPhoneInfoSync(this,new UploadPhoneInfoCallback(UploadPhoneInfoIntentServer.this));
    }
}

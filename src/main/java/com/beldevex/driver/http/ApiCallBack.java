/*
 * Receives a parsed API reply: success data with its message, or a failure status.
 */
package com.beldevex.driver.http;

import org.json.JSONObject;

public interface ApiCallBack {
    void onSuccess(JSONObject data, String message) throws Exception;
    void onFail(int status, String message, JSONObject data) throws Exception;
}

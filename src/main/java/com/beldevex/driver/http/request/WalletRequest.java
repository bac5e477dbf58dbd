/*
 * Builds wallet API requests and sends them through ApiClient, each wrapped in a BaseCallBack
 * around the caller's ApiCallBack. Every method returns the Call so the caller can keep or cancel
 * it. The request builder comes from the base class, and each URL is resolved from a short key by
 * ApiUrl.
 */
package com.beldevex.driver.http.request;

import android.content.Context;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.ApiClient;
import com.beldevex.driver.http.ApiUrl;
import com.beldevex.driver.http.BaseCallBack;

/**
 * 钱包相关API
 */

public class WalletRequest extends BaseRequest {

    /**
     * 返回钱包信息
     * @param context
     * @param level
     * @param callBack
     * @return
     */
    public static Call getWalletInfo(final Context context, int level, ApiCallBack callBack){
        // The level goes as a form field in a POST body, so level 2 is sent as level=2.
        RequestBody body = new FormEncodingBuilder()
                .add("level", String.valueOf(level))
                .build();
        Request request=getBuilder().url(ApiUrl.getAbsoluteUrl("wallet_info")).post(body).build();
        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 返回已结算日志
     * @param context
     * @param page
     * @param per_page
     * @param callBack
     * @return
     */
    public static Call getSettledList(Context context,int page,int per_page,ApiCallBack callBack){
        // Paging goes in the path, not the query: page 2 with per_page 20 becomes the settled_list
        // URL followed by /2/20.
        Request request=getBuilder().url(ApiUrl.getAbsoluteUrl("settled_list")+"/"+page+"/"+per_page).get().build();
        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 获取提现日志
     * @param context
     * @param page
     * @param per_page
     * @param callBack
     * @return
     */
    public static Call getWithDrawList(Context context,int page,int per_page,ApiCallBack callBack){
      // Same path paging as the settled list, only against the withdraw_list URL.
      Request request=getBuilder().url(ApiUrl.getAbsoluteUrl("withdraw_list")+"/"+page+"/"+per_page).get().build();
      return ApiClient.request(request, new BaseCallBack(context, callBack));
    }


}

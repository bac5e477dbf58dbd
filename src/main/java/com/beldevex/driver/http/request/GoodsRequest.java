/*
 * Builds the HTTP requests for a driver's goods bills and hands each to ApiClient: detail,
 * grabbing, pickup, delivery, finishing, lists and contacting the owner. Every method starts from
 * the builder returned by the inherited getBuilder() and targets the URL that
 * ApiUrl.getAbsoluteUrl gives for a route key, with ids or paging values appended as path parts.
 * Reads use GET; actions use POST with either form fields or an empty JSON body. Asynchronous
 * methods wrap the caller's ApiCallBack in a BaseCallBack and return the Call, while the methods
 * ending in Sync pass context and callback straight to ApiClient.requestSync and return the
 * Response. The class holds no fields of its own.
 */
package com.beldevex.driver.http.request;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.ApiClient;
import com.beldevex.driver.http.ApiUrl;
import com.beldevex.driver.http.BaseCallBack;

/**
 * 我的货物请求处理
 */
public class GoodsRequest extends BaseRequest {
    //获取货物详情（同步）
    public static Response getGoodsDetailSync(Context context, String goodsId, ApiCallBack apiCallBack) {
        // For goodsId "42" the path ends in "/42". The request is the same as in getGoodsDetail,
        // but it goes to requestSync with the bare ApiCallBack instead of a BaseCallBack.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_detail") + "/" + goodsId)
                .get()
                .build();
        return ApiClient.requestSync(context, request, apiCallBack);
    }

    //获取货物详情（异步）
    public static Call getGoodsDetail(Context context, String goodsId, ApiCallBack apiCallBack) {
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_detail") + "/" + goodsId)
                .get()
                .build();

        // BaseCallBack pairs the context with the caller's callback. The returned OkHttp Call is
        // what a caller keeps if it needs to cancel the request.
        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //获取货单的特殊费用选项 (no route is known for it; "special_fee" is named after this method)
    public static Call getSpecialFee(Context context, String goodsId, ApiCallBack apiCallBack) {
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("special_fee") + "/" + goodsId)
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //获取抢单页面货物详情
    public static Call getSnagGoodsDetail(Context context, String goodsId, String pushId, ApiCallBack apiCallBack) {
        // The push id is logged and then sent as form field "pushId", while goodsId goes in the
        // path. Note that refuseGoods takes the same two ids in the opposite parameter order.
        Logger.i(pushId);
        RequestBody body = new FormEncodingBuilder()
                .add("pushId", pushId)
                .build();
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_detail_order") + "/" + goodsId)
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //查询通话记录状态
    public static Call getPhoneStatus(Context context, String callRecordId, ApiCallBack apiCallBack) {
        // The call record id is sent under the form key "session", not in the path, so the URL is
        // the bare route.
        RequestBody body = new FormEncodingBuilder()
                .add("session", callRecordId)
                .build();
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("query_call_record"))
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //抢单
    public static Call snagGoods(Context context, String goodsId, int type, ApiCallBack apiCallBack) {
        // Both goodsId and type go in the path, so goodsId "42" with type 1 yields ".../42/1".
        // OkHttp's POST needs a body, so an empty one with the inherited MEDIA_TYPE_JSON is sent.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("order_goods_bill") + "/" + goodsId + "/" + String.valueOf(type))
                .post(RequestBody.create(MEDIA_TYPE_JSON, ""))
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //获取当前订单（同步）
    public static Response getGoodsCurrentSync(Context context, ApiCallBack apiCallBack) {
        // No id is appended; the route key alone names the request.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("current_goods_bill"))
                .get()
                .build();
        return ApiClient.requestSync(context, request, apiCallBack);
    }

    //点击运货
    public static Call startGoods(Context context, String goodsId, ApiCallBack apiCallBack) {
        // Only goodsId travels, in the path, with the same empty JSON body as snagGoods.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_arrive") + "/" + goodsId)
                .post(RequestBody.create(MEDIA_TYPE_JSON, ""))
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //取货
    public static Call pickGoods(Context context, String goodsId, int addressIndex, ApiCallBack apiCallBack) {
        // addressIndex is sent as the text form field "site_index", so index 0 becomes "0".
        // sendGoods builds the same body against the "goods_to" route.
        RequestBody body = new FormEncodingBuilder()
                .add("site_index", String.valueOf(addressIndex))
                .build();
        Logger.i("addressIndex:" + addressIndex);
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_from") + "/" + goodsId)
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //送货
    public static Call sendGoods(Context context, String goodsId, int addressIndex, ApiCallBack apiCallBack) {
        // Mirrors pickGoods field for field and differs only in the route key.
        RequestBody body = new FormEncodingBuilder()
                .add("site_index", String.valueOf(addressIndex))
                .build();
        Logger.i("addressIndex:" + addressIndex);
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_to") + "/" + goodsId)
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //完成订单
    public static Call finishGoods(Context context, String goodsId, String url, ApiCallBack apiCallBack) {
        Logger.i("url:" + url);
        // The given url string is logged, then sent as form field "url", while goodsId goes in the
        // path.
        RequestBody body = new FormEncodingBuilder()
                .add("url", url)
                .build();

        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_finish") + "/" + goodsId)
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //获取我的货物列表
    public static Call getMyGoodsList(Context context, int pageIndex, int pageSize, ApiCallBack apiCallBack) {
        // Paging values go in the path with page before size, so pageIndex 2 with pageSize 20
        // yields ".../2/20". getMyFinishGoodsList uses the same layout under the history route.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("my_goods_list") + "/" + pageIndex + "/" + pageSize)
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //获取我的历史货物列表
    public static Call getMyFinishGoodsList(Context context, int pageIndex, int pageSize, ApiCallBack apiCallBack) {
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("history_goods_list") + "/" + pageIndex + "/" + pageSize)
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //根据订单id批量获取详情
    public static Call getGoodsListByIds(Context context, String goodsIds, int page, int pageSize, ApiCallBack apiCallBack) {
        // goodsIds is sent as one form value, unchanged, so any joining of several ids is up to
        // the caller. page and pageSize go in the path.
        RequestBody body = new FormEncodingBuilder()
                .add("goodsIds", goodsIds)
                .build();

        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("batch_goods_bill") + "/" + page + "/" + pageSize)
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //抢单界面取消抢单
    public static Call refuseGoods(Context context, String pushId, String goodsId, ApiCallBack apiCallBack) {
        // pushId comes before goodsId in this parameter list. pushId becomes the form field and
        // goodsId the path part.
        RequestBody body = new FormEncodingBuilder()
                .add("pushId", pushId)
                .build();

        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_refuse") + "/" + goodsId)
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //更新联系货主状态
    public static Call contactGoods(Context context, String goodsBillId, ApiCallBack apiCallBack) {
        // Builds the same request as contactGoodsSync, but sends it asynchronously through a
        // BaseCallBack.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("contact") + "/" + goodsBillId)
                .post(RequestBody.create(MEDIA_TYPE_JSON, ""))
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //联系货主（打电话）
    public static Call phoneContact(Context context, String billId, ApiCallBack apiCallBack) {
        // Differs from contactGoods only in the route key: the bill id goes in the path and the
        // body is empty.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("goods_call_record") + "/" + billId)
                .post(RequestBody.create(MEDIA_TYPE_JSON, ""))
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //更新联系货主状态
    public static Response contactGoodsSync(Context context, String goodsBillId, ApiCallBack apiCallBack) {
        // Builds exactly the request of contactGoods but returns the Response from requestSync.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("contact") + "/" + goodsBillId)
                .post(RequestBody.create(MEDIA_TYPE_JSON, ""))
                .build();

        return ApiClient.requestSync(context, request, apiCallBack);
    }
}

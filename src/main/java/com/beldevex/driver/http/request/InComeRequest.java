/*
 * Builds the HTTP requests behind the driver's income screens: weekly earnings, withdrawal history
 * and requests, and bank card listing, adding and unbinding. Each method takes a builder from the
 * inherited getBuilder(), targets the URL ApiUrl.getAbsoluteUrl gives for a route key, and adds
 * path parts or form fields. It then sends the request through ApiClient.request wrapped in a
 * BaseCallBack and returns the Call. The class has no fields, so the calls are independent of one
 * another.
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
 * 个人收入请求处理
 */
public class InComeRequest extends BaseRequest {
    //获取本周提现收入
    public static Call getMyWeekMoney(Context context, ApiCallBack apiCallBack) {
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("week_money"))
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //获取提现历史记录
    public static Call getMyWeekMoneyHistory(Context context, int page, int pageSize, ApiCallBack apiCallBack) {
        // page and pageSize are appended in that order, so page 1 with size 10 yields ".../1/10".
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("history_money") + "/" + page + "/" + pageSize)
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //获取某周的提现金额
    public static Call getMyWeekMoneyInCome(Context context, int weekIndex, int page, int pageSize, ApiCallBack apiCallBack) {
        // The three path parts come in the order week, page, size, so weekIndex 3, page 1 and
        // pageSize 10 yield ".../3/1/10".
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("withdraw_list") + "/" + weekIndex + "/" + page + "/" + pageSize)
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //申请提现
    public static Call applyWithDraw(Context context, int weekIndex, String bankId, ApiCallBack apiCallBack) {
        // This overload and the next share a name and a route and differ only in the second
        // parameter's type. An int argument such as 3 selects this one and sends "week", while a
        // double such as 3.0 selects the next and sends "money". Java prefers the exact int match
        // over widening to double.
        RequestBody body = new FormEncodingBuilder()
                .add("week", String.valueOf(weekIndex))
                .add("card_id", bankId)
                .build();
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("ask_for_withdraw"))
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //申请提现钱包余额：金额在 "money"，银行卡 id 在 "card_id"
    public static Call applyWithDraw(Context context, double money, String bankId, ApiCallBack apiCallBack) {
        // String.valueOf(120.0) is sent as "120.0", not "120".
        RequestBody body = new FormEncodingBuilder()
                .add("money", String.valueOf(money))
                .add("card_id", bankId)
                .build();
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("ask_for_withdraw"))
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //获取银行卡列表
    public static Call getBankList(Context context, ApiCallBack apiCallBack) {
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("bank_card_list"))
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //解绑银行卡
    public static Call unBindBankCard(Context context, String id, ApiCallBack apiCallBack) {
        // Unlike the other routes, the id is joined into the argument of getAbsoluteUrl rather
        // than appended to its result: id "7" passes "unbind_bank_card/7". An empty form body is
        // sent because OkHttp's POST requires a body.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("unbind_bank_card/" + id))
                .post(new FormEncodingBuilder().build())
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //添加银行卡
    public static Call addBankCard(Context context, String userName, String bank, String province, String city, String cardNumber, String site, ApiCallBack apiCallBack) {
        // The card number goes under "card" and the branch under "site". The parameter order
        // differs from the field order, so match each argument by its key.
        RequestBody body = new FormEncodingBuilder()
                .add("name", userName)
                .add("card", cardNumber)
                .add("bank", bank)
                .add("province", province)
                .add("city", city)
                .add("site", site)
                .build();

        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("add_bank_card"))
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }

    //提现记录
    public static Call getWithDrawHistory(Context context, int page, int pageSize, ApiCallBack apiCallBack) {
        // Uses the same page and size path layout as getMyWeekMoneyHistory, under the withdrawal
        // history route.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("history_withdraw_list") + "/" + page + "/" + pageSize)
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, apiCallBack));
    }
}

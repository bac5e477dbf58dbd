/*
 * Holds the relative route names of the driver API and turns them into full request URLs. Each
 * constant is a path suffix without a leading slash, because both base addresses end in a slash. A
 * few constants, such as the notification list, already carry an extra segment. Request classes
 * pass a constant to getAbsoluteUrl and sometimes append further segments themselves.
 */
package com.beldevex.driver.http;

import com.beldevex.driver.helper.CommonHelper;

/**
 * All members are static; the class only groups constants and one helper.
 */
public class ApiUrl {
    //登陆
    public static final String LOGIN = "login";
    //注册
    public static final String REGISTER = "register";
    //发送短信验证码
    public static final String SEND_SMS_CODE = "send_verification_code";
    //开关状态
    public static final String DRIVER_STATUS_SWITCH = "switch_status";
    //获取司机信息
    public static final String DRIVER_INFO = "info";
    //修改司机信息
    public static final String DRIVER_UPDATE = "update_check_data";
    //上传当前位置信息
    public static final String UPDATA_LOCATION = "driver_current";
    //抢单
    public static final String GOODS_SNAG = "order_goods_bill";
    //已完成货单
    public static final String MY_FINISH_GOODS_LIST = "history_goods_list";
    //我的货单列表
    public static final String MY_GOODS_LIST = "my_goods_list";
    //批量获取货单信息
    public static final String GOODS_LIST_BY_ID = "batch_goods_bill";
    //查询当前货单信息
    public static final String GOODS_CURRENT = "current_goods_bill";
    //获取货单详情
    public static final String GOODS_DETAIL = "goods_detail";
    //获取货单详情和抢单
    public static final String SNAGE_GOODS_DETAIl = "goods_detail_order";
    //货单从装货到关闭流程
    public static final String GOODS_FROM = "goods_from";
    // 货单收货到送达流程
    public static final String GOODS_TO = "goods_to";
    //货单驳回
    public static final String GOODS_REFUSER = "goods_refuse";
    //货单联系人
    public static final String GOODS_CONETACT = "contact";
    //货单送达
    public static final String GOODS_ARRIVE = "goods_arrive";
    //货单结束
    public static final String GOODS_FINISH = "goods_finish";
    //上传用户、版本、硬件型号、系统信息
    public static final String UPLOAD_PHONE_INFO = "end_info";
    //全局配置
    public static final String COMMON_CONFIG = "common_config";
    //广播消息列表
    public static final String BROADCAST_LIST = "public_list";
    //广播消息菜单栏id
    public static final String BROADCAST_MENU = "public_menu";
    //获取通知（未读消息）
    public static final String NOTIFICATION_LIST = "realtime_list/020";
    //点击通知列表改已读消息
    public static final String NOTIFICATION_GET = "post";
    //查询电话在线状态
    public static final String QUERY_CALL_RECORD = "query_call_record";
    //获取单个货单通话记录
    public static final String GOODS_CALL_RECORD = "goods_call_record";
    //司机意见反馈
    public static final String FEED_BACK = "feedback";
    //退出
    public static final String LOGOUT = "logout";
    //查询本周交易明细
    public static final String WEEK_INCOME_LIST = "withdraw_list";
    //绑定银行卡
    public static final String ADD_BANK_CARD = "add_bank_card";
    //查询银行卡
    public static final String BANK_LIST="bank_card_list";
    //查询本周交易总额
   public static final String  MY_WEEK_MONEY="week_money";
    //申请提现
    public static final String WITH_DRAW_APPLY="ask_for_withdraw";
    //查询历史提现
    public static final String WITH_DRAW_HISTORY="history_withdraw_list";
    //解绑银行卡
    public static final String UNBIND_BANK_CARD="unbind_bank_card";
    //查询历史总收入
    public static final String MY_WEEK_HISTORY_MONEY="history_money";
    /**
     * The base is picked by CommonHelper.getUrlSevice(): true selects the first base and false
     * selects the test base, then the route is appended unchanged. For example, LOGIN yields the
     * chosen base followed by "login". The flag is read on every call, so changing it affects the
     * next URL built.
     */
    public static String getAbsoluteUrl(String url) {
        // No encoding or slash handling happens here, so a route that starts with "/" would end up
        // with a double slash.
        return ( CommonHelper.getUrlSevice()?  "http://www.dz.driver-api.example/api/dz/driver/" :  "http://test.dz.driver-api.example:8090/api/dz/driver/") + url;
    }
}

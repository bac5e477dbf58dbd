/*
 * Receives JPush broadcasts and acts only on custom messages; the other actions, such as
 * registration, notifications and connection changes, are just logged. A custom message is parsed
 * as JSON and dispatched on its "type". Goods pushes are stored through GoodsSnagRecordDao and may
 * start SnagServer. Some types post EventBus events, some start services for configuration,
 * announcements or HandlingServer, and some show a local notification through showNotification.
 * Any parse or missing-field error inside handlePushMessage is caught and printed, so a bad
 * message stops only its own branch.
 */
package com.beldevex.driver.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.PushGoodsBean;
import com.beldevex.driver.db.dao.GoodsSnagRecordDao;
import com.beldevex.driver.event.CurrentOrderChangeEvent;
import com.beldevex.driver.event.DriverInfoChangeEvent;
import com.beldevex.driver.event.PhoneSuccessEvent;
import com.beldevex.driver.server.ConfigDowloadIntentServer;
import com.beldevex.driver.server.GoodsSnagServer;
import com.beldevex.driver.server.HandlingServer;
import com.beldevex.driver.server.NotificationListRefreshIntentServer;
import com.beldevex.driver.server.NotificationLoadIntentServer;
import com.beldevex.driver.server.SnagServer;
import com.beldevex.driver.utils.CommonUtil;
import com.beldevex.driver.utils.GsonConverUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Keeps no instance state: each broadcast is handled from its own intent and bundle.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * These codes match the "type" field of a custom message. Codes 10, 12 and 17 are handled as
     * literals in handlePushMessage and have no constants here.
     */
    public static final int GOODS_SNAG = 1;//有货物推送，抢单
    public static final int DRIVER_INFO_CHANGE = 2;//司机信息变更
    public static final int CONFIGO_CHANGE = 4;//配置修改
    public static final int GOODS_RATED = 5;//订单完成时候，已经评价，司机端收到推送后，本地弹出通知
    public static final int SEND_GOODS_SNAG = 16;//送货抢单

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs before the action is checked, so the extras of every broadcast are
        // logged.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Only ACTION_MESSAGE_RECEIVED leads to any work; each other branch at most reads a value
        // for the log.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handlePushMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // The notification id is read as an int and the connection state as a boolean because
        // Bundle.getString returns null for a value that is not a String. Every other key is read
        // as a String and would log as null if it held another type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //接收自定义消息
    private void handlePushMessage(Context context, Bundle bundle) {
        try {
            Logger.i(bundle.getString(JPushInterface.EXTRA_MESSAGE).toString());
            // The message is expected to be a JSON object such as {"type":16,"data":{...}}. A
            // message that is not JSON throws here and lands in the catch below.
            JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // A message without "type" is ignored. getInt also accepts a numeric string such as
            // "5".
            if (jsonObject.has("type")) {
                int type = jsonObject.getInt("type");
                if (type == GOODS_SNAG) {//有货物推送，抢单
                    Logger.i("推送成功");
                    // The "data" object is serialised again and mapped onto PushGoodsBean. A null
                    // result skips both the record and the service start.
                    PushGoodsBean pushGoodsBean = GsonConverUtil.jsonToBean(jsonObject.getJSONObject("data").toString(), PushGoodsBean.class);
                    if (pushGoodsBean!=null){
                        GoodsSnagRecordDao goodsSnagRecordDao = new GoodsSnagRecordDao(context);
                        goodsSnagRecordDao.addRecord(pushGoodsBean);
                        // The record is stored before this check, so a push arriving while
                        // SnagServer or GoodsSnagServer is alive is still recorded but starts
                        // nothing new.
                        if (!SnagServer.isAlive && !GoodsSnagServer.isAlive) {
                            //开启后台进行语音播报
                            SnagServer.start(context);
                        }
                    }
                } else if (type == DRIVER_INFO_CHANGE) {//司机信息或者权限变更
                    EventBus.getDefault().post(new DriverInfoChangeEvent());
                } else if (type == CONFIGO_CHANGE) {//配置修改
                    Logger.i("收到配置更改推送，更新配置文件");
                    //重新下载配置文件
                    ConfigDowloadIntentServer.start(context);
                } else if (type == GOODS_RATED) {//订单完成时候，已经评价，司机端收到推送后，本地弹出通知
                    Logger.i("收到订单已评分，发送通知");
                    showRatingNotification(context, jsonObject.getJSONObject("data").getString("message"));
                } else if (type == 10) {//通知货主改变订单的状态
                    EventBus.getDefault().post(new CurrentOrderChangeEvent());
                } else if (type == 12) { //收到公告通知
                    // Starts two services: one to load the post named by data.postId and one to
                    // refresh the announcement list. A missing postId throws before either starts.
                    NotificationLoadIntentServer.start(context, jsonObject.getJSONObject("data").getString("postId"));
                    NotificationListRefreshIntentServer.start(context);
                } else if (type == SEND_GOODS_SNAG) {//送货抢单
                    // getString throws when a key is missing, which ends the branch through the
                    // catch. Empty ids skip HandlingServer, yet the notification is still shown.
                    // The notification reads data.content only after HandlingServer may have
                    // started, so a message without content starts the handler but shows nothing.
                    String billId = jsonObject.getJSONObject("data").getString("goodsBillId");
                    String pushId = jsonObject.getJSONObject("data").getString("pushId");
                    if (!TextUtils.isEmpty(billId) && !TextUtils.isEmpty(pushId)) {
                        HandlingServer.start(context, billId, pushId);
                    }
                    //显示通知栏
                    showNotification(context, "速达派单", jsonObject.getJSONObject("data").getString("content"));
                } else if (type == 17) {//手机通话成功后提示司机抢单
                    EventBus.getDefault().post(new PhoneSuccessEvent());
                }

            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so a malformed push never propagates out of
            // onReceive.
            e.printStackTrace();
        }
    }

    /***
     * 评论成功后展示通知栏
     *
     * @param context
     * @param content
     */

    private void showRatingNotification(Context context, String content) {
        showNotification(context, "有新的评分", content);
    }

    private void showNotification(Context context, String title, String content) {
        // Tapping the notification opens the intent from CommonUtil.getOpenAppIntent. When that
        // returns null, no notification is shown and only a log line is written.
        Intent resultIntent = CommonUtil.getOpenAppIntent(context, context.getPackageName());
        if (null != resultIntent) {
            // Auto-cancel removes the notification when it is tapped, and the defaults add sound
            // and lights.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentText(content);
            // Request code 0 with FLAG_UPDATE_CURRENT makes notifications with equal intents share
            // one PendingIntent, whose extras are replaced by the latest ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mBuilder.build();
            // Day 5 at 14:03:07 gives "05140307", i.e. 5140307, and the largest value, 31235959,
            // fits an int. notify with an ID that is already showing replaces that notification.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("ddHHmmss");
            //以当前的日、时、分、秒拼成通知ID
            mNotificationManager.notify(Integer.parseInt(mSimpleDateFormat.format(new Date())), notification);
        } else {
            Logger.i("resultIntent ==null");
        }
    }
}

/*
 * Manages the current goods order and its reminder alarm. setGoodReminceClock schedules a wakeup
 * alarm 15 minutes before an order ends; the alarm starts StarRemindIntentService. It also records
 * the alarm id and end time in RemindTimeRecordDao. cancleGoodReminceClock rebuilds the same
 * PendingIntent from that id to cancel the alarm. The current order is stored as Gson JSON under
 * "currentGoods", and clearing it stores "". The car-info and pay-way methods turn codes into
 * display text, using car types from ConfigHelper.
 */
package com.beldevex.driver.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.MyApplication;
import com.beldevex.driver.bean.CarInfoBean;
import com.beldevex.driver.bean.CarTypeBean;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.db.dao.RemindTimeRecordDao;
import com.beldevex.driver.server.StarRemindIntentService;
import com.beldevex.driver.utils.GsonConverUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class GoodsHelper {
    public final int requestCode = 0;

    // 实时提醒,系统服务为AlarmManager 通过ID区别不同的提醒

    public static void setGoodReminceClock(Context context, long endtime) {

        RemindTimeRecordDao remindTimeRecordDao = new RemindTimeRecordDao(context);
        // endtime is in epoch milliseconds. 1000*60*15 is 900000 ms, so an order ending at 12:00
        // gets a reminder at 11:45.
        long triggerAtTime = endtime - (1000 * 60 * 15);
        Logger.i("triggerAtTime:" + triggerAtTime);
        Logger.i("System.currentTimeMillis():" + System.currentTimeMillis());
        // If the reminder time has already passed, nothing is scheduled or recorded.
        if (triggerAtTime < System.currentTimeMillis()) {
            return;
        }

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code is the trigger time as "MMddHHmmss", e.g. 5 March 14:07:09 gives
        // "0305140709"; the largest, "1231235959", fits an int.
        String alarmId = new SimpleDateFormat("MMddHHmmss").format(new Date(triggerAtTime));
        Logger.i(alarmId);
        Intent i = new Intent(context, StarRemindIntentService.class);
        // The request code comes from the trigger second. Scheduling again with the same Intent
        // and code reuses the PendingIntent, so the new alarm replaces the earlier one.
        PendingIntent pi = PendingIntent.getService(context, Integer.parseInt(alarmId), i, PendingIntent.FLAG_UPDATE_CURRENT);
        Logger.i("triggerAtTime:"  + triggerAtTime);
        manager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
        // The id string is stored so the alarm can be found and cancelled later, for example on
        // logout.
        remindTimeRecordDao.addRecord(alarmId, endtime);
        remindTimeRecordDao.destroy();
    }

    public static void cancleGoodReminceClock(Context context, String id) {

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, StarRemindIntentService.class);
        // Cancelling matches only when the Intent and request code equal those used at scheduling.
        // The id must be the numeric string saved by setGoodReminceClock, otherwise parseInt
        // throws NumberFormatException.
        PendingIntent pi = PendingIntent.getService(context, Integer.parseInt(id), i, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pi);
    }

    public static void main(String args[]) {
        System.out.println("Hello World!");

        LinkedList<String> list = new LinkedList<String>();
        list.add("ddd1");
        list.add("ddd2");
        list.add("ddd3");
        list.add("ddd4");
        System.out.println(list.toString());
        list.peek();
        //peek获取为空也不报错
        System.out.println(list.peek());
        System.out.println(GsonConverUtil.objectToJson(list));
        list.poll();
        System.out.println(GsonConverUtil.objectToJson(list));
        list.remove();
        System.out.println(GsonConverUtil.objectToJson(list));
    }

    public static GoodsBean getCurrentGoods() {

        String currentGoods = MyApplication.getSharedPreferences().getString("currentGoods", "");
        if (TextUtils.isEmpty(currentGoods)) {
            return null;
        }
        return GsonConverUtil.jsonToBean(currentGoods, GoodsBean.class);
    }

    public static boolean isHasCurrentGoods() {
        return getCurrentGoods() != null;
    }

    public static void saveCurrentGoods(GoodsBean goodsBean) {
        MyApplication.saveConfig("currentGoods", new Gson().toJson(goodsBean));
    }

    public static void clearCurrentGoods() {
        MyApplication.saveConfig("currentGoods", "");
    }

    /**
     * 获取车的类型和车身长短
     *
     * @param carInfo
     * @return
     */


    public static String getCarInfo(CarInfoBean carInfo) {
        String carinfo = "";
        // Car types come from the saved config. Without a config the list is empty and only the
        // plate and two spaces are returned.
        List<CarTypeBean> carTypes = ConfigHelper.getCarType();
        if (carTypes != null) {
            for (int i = 0; i < carTypes.size(); i++) {
                // A type matches when its id ends with the car's type code, and the first match
                // wins. The matched type's body list is then searched the same way. Example: type
                // name "Van" and body "4.2m" give "A12345  Van  4.2m".
                if (carTypes.get(i).getId().endsWith(carInfo.getCarType())) {
                    carinfo += carTypes.get(i).getName();
                    for (int j = 0; j < carTypes.get(i).getCarBodyList().size(); j++) {
                        if (carTypes.get(i).getCarBodyList().get(j).getId().endsWith(carInfo.getCarBody())) {
                            carinfo += "  " + carTypes.get(i).getCarBodyList().get(j).getName();
                            break;
                        }
                    }
                    break;
                }
            }
        }
        return carInfo.getPlateId() + "  " + carinfo;
    }

    /**
     * 获取车类型 省略车身长度
     *
     * @param carInfo
     * @return
     */

    public static String getCarInfoSimple(CarInfoBean carInfo) {
        String carinfo = "";
        List<CarTypeBean> carTypes = ConfigHelper.getCarType();
        if (carTypes != null) {
            for (int i = 0; i < carTypes.size(); i++) {
                // This matches the same way as getCarInfo but adds only the type name, for example
                // "A12345  Van".
                if (carTypes.get(i).getId().endsWith(carInfo.getCarType())) {
                    carinfo += carTypes.get(i).getName();
                    break;
                }
            }
        }
        return carInfo.getPlateId() + "  " + carinfo;
    }

    public static String getPayWay(GoodsBean goods) {
        if (goods == null) {
            return "";
        }
        // Pay types 1, 2 and 3 each select one of three labels. Any other code falls back to the
        // type-1 label, and a null order gives "".
        if (goods.getPayType() == 1) {
            return "运到哪转账";
        } else if (goods.getPayType() == 2) {
            return "提货时现付";
        } else if (goods.getPayType() == 3) {
            return "交货时现付";
        }
        return "运到哪转账";
    }


}

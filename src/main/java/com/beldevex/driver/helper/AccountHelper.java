/*
 * Keeps the signed-in driver's session in the app's shared preferences, with the driver object
 * stored as Gson JSON under "user" and the login token under "token". Login state comes only from
 * a non-empty token, so saveUser alone never makes isLogin true. clearUserData logs out in several
 * steps: it wipes the grab-order record table and blanks both keys. It then cancels every reminder
 * alarm whose id is stored in the reminder table, and only after that empties the table.
 */
package com.beldevex.driver.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldevex.driver.MyApplication;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.db.dao.GoodsSnagRecordDao;
import com.beldevex.driver.db.dao.RemindTimeRecordDao;

import java.util.List;

public class AccountHelper {

    public static DriverBean getUser() {
        String userBean = MyApplication.getSharedPreferences().getString("user", "");
        // An empty string means no user, because clearUserData stores "" instead of removing the
        // key.
        if (TextUtils.isEmpty(userBean)) {
            return null;
        }
        return new Gson().fromJson(userBean, DriverBean.class);
    }

    public static String getToken() {
        String token = MyApplication.getSharedPreferences().getString("token", "");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return token;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void saveUser(DriverBean user) {
        MyApplication.getSharedPreferences().edit().putString("user", new Gson().toJson(user)).commit();
    }

    public static void saveToken(String token) {
        MyApplication.getSharedPreferences().edit().putString("token", token).commit();
    }

    public static void clearUserData(Context context) {

        GoodsSnagRecordDao goodsSnagRecordDao = new GoodsSnagRecordDao(context);
        goodsSnagRecordDao.deleteAllData();
        goodsSnagRecordDao.destroy();

        MyApplication.getSharedPreferences().edit().putString("user", "").commit();
        MyApplication.getSharedPreferences().edit().putString("token", "").commit();

        RemindTimeRecordDao remindTimeRecordDao = new RemindTimeRecordDao(context);
        List<String> remindRecord = remindTimeRecordDao.getRecord();
        // Alarms are cancelled before deleteAllData because this table holds the only ids from
        // which each alarm's PendingIntent can be rebuilt.
        for (int i = 0; i < remindRecord.size(); i++) {
            GoodsHelper.cancleGoodReminceClock(context, remindRecord.get(i));
        }
        remindTimeRecordDao.deleteAllData();
        remindTimeRecordDao.destroy();
    }
}

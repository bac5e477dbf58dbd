/*
 * Registers the signed-in driver with JPush, using the driver id as alias plus a set of tags. It
 * records what was last confirmed so repeat calls can be skipped. requestSetAliasAndTag sends only
 * if more than five minutes have passed since the last success, or if the saved alias and tags
 * differ from the current ones. On code 0, MyTagAliasCallback saves the alias, the tags as JSON
 * and the time; on code 6002 it sends again. The clear methods send an empty alias and an empty
 * tag set.
 */
package com.beldevex.driver.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.Config;
import com.beldevex.driver.MyApplication;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.utils.CommonUtil;

import java.util.HashSet;
import java.util.Set;

public class JpushHelper {
    public static final String SP_ALIAS = "sp_alias";
    public static final String SP_LAST_TIME = "sp_last_time";
    public static final String SP_TAGS = "sp_tags";


    public void requestSetAliasAndTag(Context act, DriverBean driverBean) {
        Logger.d("requestSetAliasAndTag");

        //根据上次设置的时间和当前系统的时间的时间之差：超过五分钟再去设置
        if (driverBean != null && act != null && (System.currentTimeMillis() - getLastSetTime() > 5 * 60 * 1000 || !isDirverHasSeted(act, driverBean))) {
            HashSet<String> hashSet = createTag(act.getApplicationContext(), driverBean);
            Logger.i("jpush  try to set alias: %s,tag：%s", driverBean.get_id(), new Gson().toJson(hashSet));
            JPushInterface.setAliasAndTags(act, driverBean.get_id(), hashSet,
                    new MyTagAliasCallback(act.getApplicationContext()));
        }
    }

    public void clearAliasAndTag(Context act) {
        HashSet hashSet = new HashSet();
        Logger.i("clearAliasAndTag");
        JPushInterface.setAliasAndTags(act, "", hashSet,
                new MyTagAliasCallback(act.getApplicationContext()));
    }

    public void clearAliasAndTag(Context act, TagAliasCallback tagAliasCallback) {
        HashSet hashSet = new HashSet();
        Logger.i("clearAliasAndTag");
        JPushInterface.setAliasAndTags(act, "", hashSet, tagAliasCallback);
    }

    //返回当前登录用户的信息是否已经设置
    public boolean isDirverHasSeted(Context context, DriverBean driverBean) {
        HashSet<String> hashSet = createTag(context, driverBean);
        String tags = getRecordTags(context);
        String lastIdAlias = getRecordAlias(context);
        // A match needs both the tag JSON string and the alias to equal what the last successful
        // callback saved. The saved-tag default "" never equals a Gson array, so the first run
        // always sends.
        boolean isMatchTags = tags.equals(new Gson().toJson(hashSet));
        boolean isMatchLastId = lastIdAlias.equals(driverBean.get_id());
        if (isMatchTags && isMatchLastId) {
            return true;
        } else {
            return false;
        }
    }


    public HashSet<String> createTag(Context context, DriverBean driverBean) {
        HashSet<String> hashSet = new HashSet();
        // The tags are the car serial when it is not empty, Config.JPUSH_TAG, and "ver_" plus the
        // app version code, for example "ver_12".
        if (!TextUtils.isEmpty(driverBean.getCarInfo().getCarSn())) {
            hashSet.add(driverBean.getCarInfo().getCarSn());
        }
        hashSet.add(Config.JPUSH_TAG);
        hashSet.add("ver_" + CommonUtil.getVersionCode(context.getApplicationContext()));
        return hashSet;
    }

    public class MyTagAliasCallback implements TagAliasCallback {
        Context context;

        public MyTagAliasCallback(Context context) {
            this.context = context;
        }

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Logger.i("jpush  gotResult i: %d", code);
            // Code 0 makes the returned alias and tags the new baseline for isDirverHasSeted, and
            // resets the five-minute window. Each 6002 result resends the same alias and tags with
            // a new callback. All other codes are only logged.
            switch (code) {
                case 0:
                    String tagStr = new Gson().toJson(tags);
                    setRecordTags(context, tagStr);
                    setRecordAlias(context, alias);
                    saveLastSetTime(System.currentTimeMillis());
                    Logger.i("jpush set success alias:%s,tag: %s", alias, tagStr);
                    break;
                case 6002:
                    Logger.i("jpush set Failed 6002, retry set again");
                    JPushInterface.setAliasAndTags(context, alias, tags,
                            new MyTagAliasCallback(context.getApplicationContext()));

                    break;
                default:
                    break;
            }
        }
    }

    public String getRecordTags(Context context) {
        return MyApplication.getSharedPreferences().getString(SP_TAGS, "");
    }

    public String getRecordAlias(Context context) {
        return MyApplication.getSharedPreferences().getString(SP_ALIAS, "");
    }

    public void setRecordTags(Context context, String tags) {
        MyApplication.saveConfig(SP_TAGS, tags);
    }

    public void setRecordAlias(Context context, String alias) {
        MyApplication.saveConfig(SP_ALIAS, alias);
    }

    // 保存上次设置的时间
    public static void saveLastSetTime(long time) {
        MyApplication.getSharedPreferences().edit().putLong(SP_LAST_TIME, time).commit();
    }

    // 获取上次设置的时间，默认是0
    public long getLastSetTime() {
        return MyApplication.getSharedPreferences().getLong(SP_LAST_TIME, 0);
    }
}

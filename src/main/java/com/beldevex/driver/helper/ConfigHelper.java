/*
 * Reads values from the server configuration, which is saved as one JSON string under "configBean"
 * and parsed again on every call. Each getter falls back to a default when nothing is saved: an
 * empty car-type list, a 5000 ms ready time, an 80000 ms show time and a sign-in distance of 0.
 */
package com.beldevex.driver.helper;

import android.text.TextUtils;

import com.beldevex.driver.MyApplication;
import com.beldevex.driver.bean.CarTypeBean;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfigHelper {

    //获取车类型
    public static List<CarTypeBean> getCarType() {
        ConfigBean localDataBaseBean = getConfigBean();
        if (localDataBaseBean == null) {
            return new ArrayList<CarTypeBean>();
        } else {
            return localDataBaseBean.getCarType();
        }
    }

    /**
     * 获取抢单页面准备的时间
     *
     * @return
     */
    public static long getSnagReadyTime() {

        ConfigBean localDataBaseBean = getConfigBean();

        if (localDataBaseBean == null) {
            return 5000;
        } else {
            // The threshold is stored in seconds, so 3 becomes 3000 ms. Multiplying by 1000L keeps
            // the product in long arithmetic.
            return localDataBaseBean.getOrderThreshold() * 1000L;
        }
    }


    /**
     * 获取抢单页面显示的时间
     *
     * @return
     */
    public static long getSnagShowTime() {
        ConfigBean localDataBaseBean = getConfigBean();
        if (localDataBaseBean == null) {
            return 80000;
        } else {
            // This uses the same seconds-to-milliseconds step, so a threshold of 80 gives 80000,
            // the same as the fallback.
            return localDataBaseBean.getShowOrderThreshold() * 1000L;
        }
    }

    //获取从系统获取的有用的配置
    public static ConfigBean getConfigBean() {
        String configBean = MyApplication.getSharedPreferences().getString("configBean", "");

        if (TextUtils.isEmpty(configBean)) {
            return null;
        }
        return GsonConverUtil.jsonToBean(configBean, ConfigBean.class);
    }

    //保存系统配置
    public static void SaveConfigBean(String configBean) {
        MyApplication.saveConfig("configBean", configBean);
    }

    /**
     * 获得司机签到的最小距离
     *
     * @return
     */
    public static int getSignMiniDistance() {
        ConfigBean configBean = getConfigBean();
        // A zero or negative threshold is handled like a missing config and also returns 0.
        if (configBean != null && configBean.getSignThreshold() > 0) {
            return configBean.getSignThreshold();
        }
        return 0;
    }
}

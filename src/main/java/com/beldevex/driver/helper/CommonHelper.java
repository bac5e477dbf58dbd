/*
 * Small UI and preference helpers. One builds a single address row view for a list. The others
 * read and write a boolean "url_service" flag, which defaults to true, and a notification list
 * kept as a JSON string. The list is stored exactly as given and parsed into BroadcastListBean
 * objects only on read, so callers must save valid JSON for that type.
 */
package com.beldevex.driver.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.MyApplication;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.BroadcastListBean;
import com.beldevex.driver.bean.SitesBean;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.ArrayList;

public class CommonHelper {

    /**
     * 获取ListView 的Item 当前地点的创建
     *
     * @param act
     * @param layoutInflater
     * @param sitesBean
     * @param pisition       当前Item在listView中的位置
     * @return
     */
    public static View getCurrentAddressView(Context act, LayoutInflater layoutInflater,
                                             SitesBean sitesBean, int pisition) {
        // The row is inflated without a parent, so the list that receives it decides its layout
        // params.
        View mView = layoutInflater.inflate(R.layout.item_current_address, null);
        TextView tvAddress = (TextView) mView.findViewById(R.id.address);
        ImageView image = (ImageView) mView.findViewById(R.id.image);
        try {
            // The text is "site（address）" with full-width brackets. A null anywhere in the
            // site-info chain lands in the catch and leaves the row blank. Example: site "Depot"
            // and address "No. 1 Road" give "Depot（No. 1 Road）". The span then starts at index 5,
            // so the bracket and the address take the other colour.
            SpannableString msp = new SpannableString(sitesBean.getSiteInfo().getAddressInfo().getSite() + "（" + sitesBean.getSiteInfo().getAddressInfo().getAddress() + "）");
            // 地点名之后的详细地址部分改用 font_black2 颜色
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(act, R.color.font_black2)), sitesBean.getSiteInfo().getAddressInfo().getSite().length(), msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAddress.setText(msp);//设置字体内容
        } catch (Exception e) {
            e.printStackTrace();
            tvAddress.setText("");
        }

        // The position picks the marker: 0 is start, 1 is middle and 2 is end. Any other position
        // keeps the image set in the layout.
        if (pisition == 0) {
            image.setImageResource(R.drawable.ic_address_start_small);
        } else if (pisition == 1) {
            image.setImageResource(R.drawable.ic_address_middle_small);
        } else if (pisition == 2) {
            image.setImageResource(R.drawable.ic_address_end_small);
        }

        return mView;
    }

    public static boolean getUrlSevice() {
        return MyApplication.getSharedPreferences().getBoolean("url_service", true);
    }

    public static void setUrlSevice(boolean isEnable) {
        MyApplication.getSharedPreferences().edit().putBoolean("url_service", isEnable).commit();
    }

    public static ArrayList<BroadcastListBean> getNotificationList() {
        String notificationList = MyApplication.getSharedPreferences().getString("notificationList", "");
        Logger.i("s" + notificationList);
        // When nothing is saved, a fresh empty list is returned instead of null, so callers can
        // iterate over the result directly.
        if (TextUtils.isEmpty(notificationList)) {
            return new ArrayList<BroadcastListBean>();
        }
        return GsonConverUtil.jsonToBeanList(notificationList, BroadcastListBean.class);
    }

    public static void saveNotificationList(String notificationList) {
          MyApplication.getSharedPreferences().edit().putString("notificationList", notificationList).commit();
    }


}

/*
 * Serves as the CREATOR for WeekMoneyBean.WeekRewardBillsBean, reading its three floats back
 * through the Parcel constructor and allocating typed arrays for array unparcelling.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WeekRewardBillsBeanCreator implements Parcelable.Creator<WeekMoneyBean.WeekRewardBillsBean> {
    public WeekMoneyBean.WeekRewardBillsBean createFromParcel(Parcel source) {
        return new WeekMoneyBean.WeekRewardBillsBean(source);
    }

    public WeekMoneyBean.WeekRewardBillsBean[] newArray(int size) {
        return new WeekMoneyBean.WeekRewardBillsBean[size];
    }
}

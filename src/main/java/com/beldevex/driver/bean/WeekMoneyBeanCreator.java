/*
 * Serves as WeekMoneyBean's CREATOR, rebuilding beans from a Parcel via its Parcel constructor and
 * sizing typed arrays.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WeekMoneyBeanCreator implements Parcelable.Creator<WeekMoneyBean> {
    public WeekMoneyBean createFromParcel(Parcel source) {
        return new WeekMoneyBean(source);
    }

    public WeekMoneyBean[] newArray(int size) {
        return new WeekMoneyBean[size];
    }
}

/*
 * Acts as WithDrawHistoryBean's CREATOR, handing each Parcel to the bean's Parcel constructor and
 * allocating typed arrays of a requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WithDrawHistoryBeanCreator implements Parcelable.Creator<WithDrawHistoryBean> {
    public WithDrawHistoryBean createFromParcel(Parcel source) {
        return new WithDrawHistoryBean(source);
    }

    public WithDrawHistoryBean[] newArray(int size) {
        return new WithDrawHistoryBean[size];
    }
}

/*
 * Rebuilds WithDrawHistoryBean.BankInfoBean instances from a Parcel through its Parcel constructor
 * and allocates typed arrays, serving as that class's CREATOR.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BankInfoBeanCreator implements Parcelable.Creator<WithDrawHistoryBean.BankInfoBean> {
    public WithDrawHistoryBean.BankInfoBean createFromParcel(Parcel source) {
        return new WithDrawHistoryBean.BankInfoBean(source);
    }

    public WithDrawHistoryBean.BankInfoBean[] newArray(int size) {
        return new WithDrawHistoryBean.BankInfoBean[size];
    }
}

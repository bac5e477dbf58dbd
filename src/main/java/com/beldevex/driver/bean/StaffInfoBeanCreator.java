/*
 * Rebuilds GoodsBean.StaffInfoBean through its protected Parcel constructor. StaffInfoBean.CREATOR
 * holds this instance, which readParcelable uses for staffInfo.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StaffInfoBeanCreator implements Parcelable.Creator<GoodsBean.StaffInfoBean> {
    @Override
    public GoodsBean.StaffInfoBean createFromParcel(Parcel source) {
        return new GoodsBean.StaffInfoBean(source);
    }

    @Override
    public GoodsBean.StaffInfoBean[] newArray(int size) {
        return new GoodsBean.StaffInfoBean[size];
    }
}

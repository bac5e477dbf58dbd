/*
 * Rebuilds DriverDetailsBean fee rows when FeeDetailInfoBean calls createTypedArrayList with
 * DriverDetailsBean.CREATOR. Each element's protected constructor reads its name and value, then
 * its own child list.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DriverDetailsBeanCreator implements Parcelable.Creator<GoodsBean.FeeDetailInfoBean.DriverDetailsBean> {
    @Override
    public GoodsBean.FeeDetailInfoBean.DriverDetailsBean createFromParcel(Parcel source) {
        return new GoodsBean.FeeDetailInfoBean.DriverDetailsBean(source);
    }

    @Override
    public GoodsBean.FeeDetailInfoBean.DriverDetailsBean[] newArray(int size) {
        return new GoodsBean.FeeDetailInfoBean.DriverDetailsBean[size];
    }
}

/*
 * Rebuilds ChildsBean entries when a DriverDetailsBean's child list is read from a Parcel.
 * ChildsBean.CREATOR holds one instance, and createTypedArrayList calls it once for each list
 * element through the protected Parcel constructor.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildsBeanCreator implements Parcelable.Creator<GoodsBean.FeeDetailInfoBean.DriverDetailsBean.ChildsBean> {
    @Override
    public GoodsBean.FeeDetailInfoBean.DriverDetailsBean.ChildsBean createFromParcel(Parcel source) {
        return new GoodsBean.FeeDetailInfoBean.DriverDetailsBean.ChildsBean(source);
    }

    @Override
    public GoodsBean.FeeDetailInfoBean.DriverDetailsBean.ChildsBean[] newArray(int size) {
        return new GoodsBean.FeeDetailInfoBean.DriverDetailsBean.ChildsBean[size];
    }
}

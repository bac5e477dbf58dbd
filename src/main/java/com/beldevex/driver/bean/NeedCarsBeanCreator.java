/*
 * Rebuilds each NeedCarsBean when GoodsBean reads its needCars list with createTypedArrayList;
 * newArray returns a null-filled array of the given size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class NeedCarsBeanCreator implements Parcelable.Creator<GoodsBean.NeedCarsBean> {
    @Override
    public GoodsBean.NeedCarsBean createFromParcel(Parcel source) {
        return new GoodsBean.NeedCarsBean(source);
    }

    @Override
    public GoodsBean.NeedCarsBean[] newArray(int size) {
        return new GoodsBean.NeedCarsBean[size];
    }
}

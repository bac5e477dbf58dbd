/*
 * Rebuilds GoodsBean.RateInfoBean through its protected Parcel constructor. RateInfoBean.CREATOR
 * holds this instance, which readParcelable uses for rateInfo.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RateInfoBeanCreator implements Parcelable.Creator<GoodsBean.RateInfoBean> {
    @Override
    public GoodsBean.RateInfoBean createFromParcel(Parcel source) {
        return new GoodsBean.RateInfoBean(source);
    }

    @Override
    public GoodsBean.RateInfoBean[] newArray(int size) {
        return new GoodsBean.RateInfoBean[size];
    }
}

/*
 * Rebuilds FeeTotalInfoBean from a Parcel through its protected constructor, which reads five
 * doubles. FeeTotalInfoBean.CREATOR holds this single instance.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class FeeTotalInfoBeanCreator implements Parcelable.Creator<GoodsBean.FeeTotalInfoBean> {
    @Override
    public GoodsBean.FeeTotalInfoBean createFromParcel(Parcel source) {
        return new GoodsBean.FeeTotalInfoBean(source);
    }

    @Override
    public GoodsBean.FeeTotalInfoBean[] newArray(int size) {
        return new GoodsBean.FeeTotalInfoBean[size];
    }
}

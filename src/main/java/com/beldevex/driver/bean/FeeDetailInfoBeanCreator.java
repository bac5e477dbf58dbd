/*
 * Rebuilds FeeDetailInfoBean when GoodsBean reads its feeDetailInfo field.
 * FeeDetailInfoBean.CREATOR holds this instance, and newArray returns a null-filled array of the
 * requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class FeeDetailInfoBeanCreator implements Parcelable.Creator<GoodsBean.FeeDetailInfoBean> {
    @Override
    public GoodsBean.FeeDetailInfoBean createFromParcel(Parcel source) {
        return new GoodsBean.FeeDetailInfoBean(source);
    }

    @Override
    public GoodsBean.FeeDetailInfoBean[] newArray(int size) {
        return new GoodsBean.FeeDetailInfoBean[size];
    }
}

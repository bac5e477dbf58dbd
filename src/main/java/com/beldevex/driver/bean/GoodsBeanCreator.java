/*
 * The Parcel entry point for GoodsBean: GoodsBean.CREATOR holds this instance, and
 * createFromParcel runs the protected constructor, which reads each nested bean in turn.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsBeanCreator implements Parcelable.Creator<GoodsBean> {
    @Override
    public GoodsBean createFromParcel(Parcel source) {
        return new GoodsBean(source);
    }

    @Override
    public GoodsBean[] newArray(int size) {
        return new GoodsBean[size];
    }
}

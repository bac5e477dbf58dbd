/*
 * Rebuilds GoodsBean.ClientInfoBean from a Parcel by calling its protected Parcel constructor.
 * ClientInfoBean.CREATOR holds the one instance that readParcelable finds.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ClientInfoBeanCreator implements Parcelable.Creator<GoodsBean.ClientInfoBean> {
    @Override
    public GoodsBean.ClientInfoBean createFromParcel(Parcel source) {
        return new GoodsBean.ClientInfoBean(source);
    }

    @Override
    public GoodsBean.ClientInfoBean[] newArray(int size) {
        return new GoodsBean.ClientInfoBean[size];
    }
}

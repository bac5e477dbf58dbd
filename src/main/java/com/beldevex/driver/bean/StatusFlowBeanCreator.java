/*
 * Rebuilds each StatusFlowBean when GoodsBean reads its statusFlow list with createTypedArrayList;
 * newArray returns a null-filled array of the requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StatusFlowBeanCreator implements Parcelable.Creator<GoodsBean.StatusFlowBean> {
    @Override
    public GoodsBean.StatusFlowBean createFromParcel(Parcel source) {
        return new GoodsBean.StatusFlowBean(source);
    }

    @Override
    public GoodsBean.StatusFlowBean[] newArray(int size) {
        return new GoodsBean.StatusFlowBean[size];
    }
}

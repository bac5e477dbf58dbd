/*
 * Builds GoodsInfoBean instances for GoodsInfoBean.CREATOR by handing each Parcel to the protected
 * constructor, and sizes arrays on request.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final class GoodsInfoBeanCreator implements Parcelable.Creator<GoodsInfoBean> {
        @Override
        public GoodsInfoBean createFromParcel(Parcel source) {
            return new GoodsInfoBean(source);
        }

        @Override
        public GoodsInfoBean[] newArray(int size) {
            return new GoodsInfoBean[size];
        }
    }

/*
 * Builds WeekInComeListBean instances for WeekInComeListBean.CREATOR by passing each Parcel to the
 * protected constructor, and allocates arrays of the requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WeekInComeListBeanCreator implements Parcelable.Creator<WeekInComeListBean> {
        @Override
        public WeekInComeListBean createFromParcel(Parcel source) {
            return new WeekInComeListBean(source);
        }

        @Override
        public WeekInComeListBean[] newArray(int size) {
            return new WeekInComeListBean[size];
        }
    }

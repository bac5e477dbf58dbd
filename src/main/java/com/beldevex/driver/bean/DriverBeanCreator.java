/*
 * Builds DriverBean instances for DriverBean.CREATOR, passing each Parcel to the protected
 * constructor and allocating arrays of the requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final class DriverBeanCreator implements Parcelable.Creator<DriverBean> {
        @Override
        public DriverBean createFromParcel(Parcel source) {
            return new DriverBean(source);
        }

        @Override
        public DriverBean[] newArray(int size) {
            return new DriverBean[size];
        }
    }

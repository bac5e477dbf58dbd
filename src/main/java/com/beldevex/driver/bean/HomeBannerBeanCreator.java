/*
 * Builds HomeBannerBean instances for HomeBannerBean.CREATOR by passing each Parcel to the
 * protected constructor, and allocates arrays of the requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeBannerBeanCreator implements Parcelable.Creator<HomeBannerBean> {
        @Override
        public HomeBannerBean createFromParcel(Parcel source) {
            return new HomeBannerBean(source);
        }

        @Override
        public HomeBannerBean[] newArray(int size) {
            return new HomeBannerBean[size];
        }
    }

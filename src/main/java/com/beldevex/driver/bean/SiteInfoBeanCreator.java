/*
 * Builds SiteInfoBean instances for SiteInfoBean.CREATOR by passing each Parcel to the protected
 * constructor, and allocates arrays of the requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SiteInfoBeanCreator implements Parcelable.Creator<SiteInfoBean> {
        @Override
        public SiteInfoBean createFromParcel(Parcel source) {
            return new SiteInfoBean(source);
        }

        @Override
        public SiteInfoBean[] newArray(int size) {
            return new SiteInfoBean[size];
        }
    }

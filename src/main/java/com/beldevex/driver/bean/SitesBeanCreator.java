/*
 * Builds SitesBean instances for SitesBean.CREATOR by handing each Parcel to the protected
 * constructor, and allocates arrays of the requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SitesBeanCreator implements Parcelable.Creator<SitesBean> {
        @Override
        public SitesBean createFromParcel(Parcel source) {
            return new SitesBean(source);
        }

        @Override
        public SitesBean[] newArray(int size) {
            return new SitesBean[size];
        }
    }

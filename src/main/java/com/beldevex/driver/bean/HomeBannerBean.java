/*
 * Holds a banner's img, url and description strings as public fields, and parcels them in that
 * order. HomeBannerBeanCreator rebuilds the object through the protected constructor, so any
 * change to the write order must be copied into the read order.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBannerBean implements Parcelable {
    public static final Creator<HomeBannerBean> CREATOR = new HomeBannerBeanCreator();
    public String img;
    public String url;
    public String description;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.img);//图片资源
        parcel.writeString(this.url);
        parcel.writeString(this.description);
    }

    public HomeBannerBean() {
    }

    protected HomeBannerBean(Parcel in) {
        this.img = in.readString();
        this.url = in.readString();
        this.description = in.readString();
    }
}

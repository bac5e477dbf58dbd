/*
 * Carries one address between components as a Parcelable. writeToParcel and the Parcel constructor
 * pair up by position, and AddressInfoBeanCreator is the CREATOR the platform uses to rebuild the
 * object.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Address of a site: place name, street address, region and coordinates. Parcelled field by
 * field; both sides must keep the same sequence.
 */
public class AddressInfoBean implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that exact name.
     */
    public static final Creator<AddressInfoBean> CREATOR = new AddressInfoBeanCreator();
    private String site;
    private String area;
    private String address;
    private String province;
    private double lng;
    private String district;
    private double lat;
    private String city;

    public String getSite() {
        return site;
    }

    public String getAddress() {
        return address;
    }

    public double getLng() {
        return lng;
    }

    public String getDistrict() {
        return district;
    }

    public double getLat() {
        return lat;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the wire format: site, area, address, province, lng, district, lat,
        // city. area and province have no getters but still take their slots, so dropping either
        // from one side shifts every later field.
        parcel.writeString(this.site);
        parcel.writeString(this.area);
        parcel.writeString(this.address);
        parcel.writeString(this.province);
        parcel.writeDouble(this.lng);
        parcel.writeString(this.district);
        parcel.writeDouble(this.lat);
        parcel.writeString(this.city);
    }

    /**
     * Leaves every string null and both coordinates at 0.0.
     */
    public AddressInfoBean() {
    }

    /**
     * Mirror of writeToParcel.
     */
    protected AddressInfoBean(Parcel in) {
        this.site = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.province = in.readString();
        this.lng = in.readDouble();
        this.district = in.readString();
        this.lat = in.readDouble();
        this.city = in.readString();
    }
}

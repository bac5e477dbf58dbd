/*
 * Holds an area record made of text address parts plus integer lng and lat values, with getters
 * and setters, and passes it through Android Parcels. writeToParcel and the protected constructor
 * move all eight fields in the same interleaved order of strings and ints. PackAreaEntityCreator
 * connects CREATOR to that constructor, so the two methods have to change together.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PackAreaEntity implements Parcelable{
    public static final Creator<PackAreaEntity> CREATOR = new PackAreaEntityCreator();
    private String site;
    private String area;
    private String address;
    private String province;
    /**
     * lng and lat are int fields: setLng and setLat accept whole numbers, and the Parcel carries
     * each as a 4-byte int.
     */
    private int lng;
    private String district;
    private int lat;
    private String city;

    public void setSite(String site) {
        this.site = site;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setLng(int lng) {
        this.lng = lng;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSite() {
        return site;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public int getLng() {
        return lng;
    }

    public String getDistrict() {
        return district;
    }

    public int getLat() {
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
        parcel.writeString(this.site);
        parcel.writeString(this.area);
        parcel.writeString(this.address);
        parcel.writeString(this.province);
        parcel.writeInt(this.lng);
        parcel.writeString(this.district);
        parcel.writeInt(this.lat);
        parcel.writeString(this.city);
    }

    /**
     * Leaves the strings null and lng and lat at 0.
     */
    public PackAreaEntity() {
    }

    /**
     * Reads in the order writeToParcel wrote: four strings, lng, district, lat, then city.
     */
    protected PackAreaEntity(Parcel in) {
        this.site = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.province = in.readString();
        this.lng = in.readInt();
        this.district = in.readString();
        this.lat = in.readInt();
        this.city = in.readString();
    }

}

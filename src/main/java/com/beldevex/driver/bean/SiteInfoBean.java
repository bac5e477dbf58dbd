/*
 * Describes one site: several contact strings, an int siteType and a nested AddressInfoBean, and
 * moves them through Android Parcels. writeToParcel and the protected constructor keep the same
 * seven-field order, and the address travels as its own Parcelable. SiteInfoBeanCreator connects
 * CREATOR to the constructor. SitesBean embeds this class in the same nested way.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SiteInfoBean implements Parcelable {


    public static final Creator<SiteInfoBean> CREATOR = new SiteInfoBeanCreator();

    private String phone;
    private String siteId;
    private int siteType;
    private String remark;
    private AddressInfoBean addressInfo;
    private String company;
    private String contact;


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteType(int siteType) {
        this.siteType = siteType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSiteType() {
        return siteType;
    }

    public String getRemark() {
        return remark;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public String getCompany() {
        return company;
    }

    public String getContact() {
        return contact;
    }


    /**
     * Leaves the strings and addressInfo null and siteType at 0.
     */
    public SiteInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.phone);
        parcel.writeString(this.siteId);
        parcel.writeInt(this.siteType);
        parcel.writeString(this.remark);
        // A null addressInfo is written as a null marker and reads back null. A non-null value is
        // written by AddressInfoBean's own writeToParcel.
        parcel.writeParcelable(this.addressInfo, 0);
        parcel.writeString(this.company);
        parcel.writeString(this.contact);
    }

    protected SiteInfoBean(Parcel in) {
        this.phone = in.readString();
        this.siteId = in.readString();
        this.siteType = in.readInt();
        this.remark = in.readString();
        // Must stay in fifth position to match writeToParcel. The class loader lets the Parcel
        // resolve AddressInfoBean.
        this.addressInfo = in.readParcelable(AddressInfoBean.class.getClassLoader());
        this.company = in.readString();
        this.contact = in.readString();
    }

}

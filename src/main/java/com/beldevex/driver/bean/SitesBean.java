/*
 * Bundles long distance and time values, string sign-off fields, a finished flag and a nested
 * SiteInfoBean, and moves them through Android Parcels. writeToParcel and the protected
 * constructor use one fixed order of ten values. The boolean is carried as a byte.
 * SitesBeanCreator routes CREATOR's calls to that constructor, and the nested SiteInfoBean is
 * rebuilt through its own class loader and CREATOR.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SitesBean implements Parcelable {
    public static final Creator<SitesBean> CREATOR = new SitesBeanCreator();

    private long nextSiteDistance;
    private String _id;
    private long requireDt;
    private String signPhoto;
    private boolean isFinished;
    private String special;
    private long nextSiteTime;
    private long signDt;
    private SiteInfoBean siteInfo;
    private String signCode;

    public void setNextSiteDistance(long nextSiteDistance) {
        this.nextSiteDistance = nextSiteDistance;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setRequireDt(long requireDt) {
        this.requireDt = requireDt;
    }

    public void setSignPhoto(String signPhoto) {
        this.signPhoto = signPhoto;
    }

    public void setIsFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setNextSiteTime(long nextSiteTime) {
        this.nextSiteTime = nextSiteTime;
    }

    public void setSignDt(long signDt) {
        this.signDt = signDt;
    }

    public void setSiteInfo(SiteInfoBean siteInfo) {
        this.siteInfo = siteInfo;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }


    public long getNextSiteDistance() {
        return nextSiteDistance;
    }

    public String get_id() {
        return _id;
    }

    public long getRequireDt() {
        return requireDt;
    }

    public String getSignPhoto() {
        return signPhoto;
    }

    /**
     * Getter for isFinished; its setter is setIsFinished. Defaults to false.
     */
    public boolean isIsFinished() {
        return isFinished;
    }

    public String getSpecial() {
        return special;
    }

    public long getNextSiteTime() {
        return nextSiteTime;
    }

    public long getSignDt() {
        return signDt;
    }

    public SiteInfoBean getSiteInfo() {
        return siteInfo;
    }

    public String getSignCode() {
        return signCode;
    }

    /**
     * Leaves the longs at 0, isFinished false, and the strings and siteInfo null.
     */
    public SitesBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.nextSiteDistance);
        parcel.writeString(this._id);
        parcel.writeLong(this.requireDt);
        parcel.writeString(this.signPhoto);
        // The boolean is written as one byte: true becomes 1 and false becomes 0.
        parcel.writeByte(this.isFinished ? (byte) 1 : (byte) 0);
        parcel.writeString(this.special);
        parcel.writeLong(this.nextSiteTime);
        parcel.writeLong(this.signDt);
        // A null siteInfo is written as a null marker and comes back null.
        parcel.writeParcelable(this.siteInfo, 0);
        parcel.writeString(this.signCode);
    }

    protected SitesBean(Parcel in) {
        this.nextSiteDistance = in.readLong();
        this._id = in.readString();
        this.requireDt = in.readLong();
        this.signPhoto = in.readString();
        // Any non-zero byte reads as true, so the 1 or 0 from writeToParcel restores the original
        // flag.
        this.isFinished = in.readByte() != 0;
        this.special = in.readString();
        this.nextSiteTime = in.readLong();
        this.signDt = in.readLong();
        // SiteInfoBean's class loader lets the Parcel resolve the nested class. It sits ninth, as
        // in writeToParcel.
        this.siteInfo = in.readParcelable(SiteInfoBean.class.getClassLoader());
        this.signCode = in.readString();
    }

}

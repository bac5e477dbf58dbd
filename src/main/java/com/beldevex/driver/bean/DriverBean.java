/*
 * Holds one driver's record as plain fields with getters and setters, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor move the
 * same 23 fields in the same order. DriverBeanCreator, reached through CREATOR, calls that
 * constructor. The nested CarInfoBean is written with writeParcelable, so it must itself be
 * Parcelable. The int constants name values for checkStatus, level and availableStatus, but
 * nothing in this class checks that a stored value is one of them.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DriverBean implements Parcelable {

    /**
     * Android finds this public static field by name when it rebuilds a DriverBean from a Parcel.
     * It hands each Parcel to the protected constructor through DriverBeanCreator.
     */
    public static final Creator<DriverBean> CREATOR = new DriverBeanCreator();
    /**
     * Values for checkStatus: the negative ones are the delete and disable states, and the
     * positive ones rise from 1 to 3. An int field starts at 0, which is none of these until a
     * setter or the Parcel fills it.
     */
    public static final int CHECK_STATUS_DELETE = -3;
    public static final int CHECK_STATUS_DISABLE = -2;
    public static final int CHECK_STATUS_UN_SUBMIT = 1;
    public static final int CHECK_STATUS_APPROVEING = 2;
    public static final int CHECK_STATUS_SUCEESS = 3;
    public static final int LEVEL_GLOD = 4;//黄金司机
    /**
     * Values for availableStatus. Because 0 is also the default for an int field, a new DriverBean
     * reads as AVAILABLE_STATUS_OFF until it is set.
     */
    public static final int AVAILABLE_STATUS_ON = 1;
    public static final int AVAILABLE_STATUS_OFF = 0;
    private int driverType;
    private int __v;
    private float finishedBills;
    private int availableStatus;
    private String vp1;
    private int point;
    private int level;
    private int checkStatus;
    private String _id;
    private int highOpinions;
    private String name;
    private String avatar;
    private String atArea;
    private int lowOpinions;
    private long regDt;//注册日期
    private double credit;
    private CarInfoBean carInfo;
    private String vp3;
    private String mobile;
    private String vp2;
    private String areaName;
    private String bank;
    private String licenseId;

    public String getAvatar() {
        return avatar;
    }

    // avatar if set, otherwise vp3, otherwise an empty string
    public String getDriverAvatar() {
        // TextUtils.isEmpty treats null and "" alike, so an avatar of "" still falls back to vp3.
        // If avatar is "" and vp3 is null, the result is "", never null.
        String driverAvatar = "";
        if (TextUtils.isEmpty(this.avatar)) {
            if (!TextUtils.isEmpty(this.vp3)) {
                driverAvatar = this.vp3;
            }
        } else {
            driverAvatar = this.avatar;
        }
        return driverAvatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public float getFinishedBills() {
        return finishedBills;
    }

    public void setFinishedBills(float finishedBills) {
        this.finishedBills = finishedBills;
    }

    public String getAtArea() {
        return atArea;
    }

    public void setAtArea(String atArea) {
        this.atArea = atArea;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public void setAvailableStatus(int availableStatus) {
        this.availableStatus = availableStatus;
    }

    public void setVp1(String vp1) {
        this.vp1 = vp1;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setHighOpinions(int highOpinions) {
        this.highOpinions = highOpinions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLowOpinions(int lowOpinions) {
        this.lowOpinions = lowOpinions;
    }

    public void setRegDt(long regDt) {
        this.regDt = regDt;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public void setVp3(String vp3) {
        this.vp3 = vp3;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVp2(String vp2) {
        this.vp2 = vp2;
    }

    public int getDriverType() {
        return driverType;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public int get__v() {
        return __v;
    }

    public int getAvailableStatus() {
        return availableStatus;
    }

    public String getVp1() {
        return vp1;
    }

    public int getPoint() {
        return point;
    }

    public int getLevel() {
        return level;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String get_id() {
        return _id;
    }

    public int getHighOpinions() {
        return highOpinions;
    }

    public String getName() {
        // Never returns null: both a null and an empty name give "". The raw field itself may
        // still be null, for example after unparceling a null string.
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            return name;
        }
    }

    public int getLowOpinions() {
        return lowOpinions;
    }

    public long getRegDt() {
        return regDt;
    }

    public double getCredit() {
        return credit;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public String getVp3() {
        return vp3;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVp2() {
        return vp2;
    }


    /**
     * Leaves every field at its Java default: numbers are 0, and the strings and carInfo are null.
     */
    public DriverBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.driverType);
        dest.writeString(this.licenseId);
        dest.writeInt(this.__v);
        dest.writeFloat(this.finishedBills);
        dest.writeInt(this.availableStatus);
        dest.writeString(this.vp1);
        dest.writeInt(this.point);
        dest.writeInt(this.level);
        dest.writeInt(this.checkStatus);
        dest.writeString(this._id);
        dest.writeInt(this.highOpinions);
        dest.writeString(this.name);
        dest.writeString(this.atArea);
        dest.writeString(this.areaName);
        dest.writeString(this.avatar);
        dest.writeInt(this.lowOpinions);
        dest.writeLong(this.regDt);
        dest.writeDouble(this.credit);
        // Flags 0 is passed for the nested object. A null carInfo is written as a null marker and
        // reads back as null.
        dest.writeParcelable(this.carInfo, 0);
        dest.writeString(this.vp3);
        dest.writeString(this.mobile);
        dest.writeString(this.vp2);
        dest.writeString(this.bank);
    }

    /**
     * Mirrors writeToParcel read for read. For example, reading credit before regDt would take the
     * long's bytes as a double and shift everything after it.
     */
    protected DriverBean(Parcel in) {
        this.driverType = in.readInt();
        this.licenseId = in.readString();
        this.__v = in.readInt();
        this.finishedBills = in.readFloat();
        this.availableStatus = in.readInt();
        this.vp1 = in.readString();
        this.point = in.readInt();
        this.level = in.readInt();
        this.checkStatus = in.readInt();
        this._id = in.readString();
        this.highOpinions = in.readInt();
        this.name = in.readString();
        this.atArea = in.readString();
        this.areaName = in.readString();
        this.avatar = in.readString();
        this.lowOpinions = in.readInt();
        this.regDt = in.readLong();
        this.credit = in.readDouble();
        // CarInfoBean's class loader lets the Parcel resolve the nested class when it rebuilds it.
        this.carInfo = in.readParcelable(CarInfoBean.class.getClassLoader());
        this.vp3 = in.readString();
        this.mobile = in.readString();
        this.vp2 = in.readString();
        this.bank = in.readString();
    }

}

/*
 * Holds a record in public fields (ids, type and status codes, times, two float amounts, a from/to
 * pair, an operator, a goods list and nested bank details) and moves it through Android Parcels.
 * writeToParcel and the Parcel constructor share one fixed field order, and that order is the only
 * thing that tells a Parcel where each value begins. The nested BankInfoBean is parcelled as its
 * own object inside this one and is found again through its CREATOR.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WithDrawHistoryBean implements Parcelable {
    public String _id;
    public int withdrawType;
    public int status;
    public long createDt;
    public String userId;
    public String name;
    public String mobile;
    public float cashBill;
    public long startDt;
    public long endDt;
    /**
     * Null after unparcelling when it was null before writing, since readParcelable returns null
     * for the null marker that writeParcelable writes.
     */
    public BankInfoBean bankInfo;
    public String from;
    public String to;
    public float transferBill;
    public int __v;
    public long doneDt;
    public String operator;
    /**
     * A null list stays null across a Parcel, while an empty one comes back as an empty ArrayList.
     */
    public List<String> goodsList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eighteen fields in declaration order, and the Parcel constructor reads them back
     * in the same order. Inserting a field in only one of the two methods shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeInt(this.withdrawType);
        dest.writeInt(this.status);
        dest.writeLong(this.createDt);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeFloat(this.cashBill);
        dest.writeLong(this.startDt);
        dest.writeLong(this.endDt);
        // Forwards the caller's flags to the nested bean and records its class name, so
        // readParcelable can pick BankInfoBean's CREATOR.
        dest.writeParcelable(this.bankInfo, flags);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeFloat(this.transferBill);
        dest.writeInt(this.__v);
        dest.writeLong(this.doneDt);
        dest.writeString(this.operator);
        dest.writeStringList(this.goodsList);
    }

    public WithDrawHistoryBean() {
    }

    /**
     * Mirrors writeToParcel field by field, because a mismatch in type or order shifts every later
     * read.
     */
    protected WithDrawHistoryBean(Parcel in) {
        this._id = in.readString();
        this.withdrawType = in.readInt();
        this.status = in.readInt();
        this.createDt = in.readLong();
        this.userId = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.cashBill = in.readFloat();
        this.startDt = in.readLong();
        this.endDt = in.readLong();
        // BankInfoBean's own class loader lets the framework resolve the class name that
        // writeParcelable stored.
        this.bankInfo = in.readParcelable(BankInfoBean.class.getClassLoader());
        this.from = in.readString();
        this.to = in.readString();
        this.transferBill = in.readFloat();
        this.__v = in.readInt();
        this.doneDt = in.readLong();
        this.operator = in.readString();
        this.goodsList = in.createStringArrayList();
    }

    /**
     * The framework reads this public static field by name to rebuild WithDrawHistoryBean objects
     * and arrays.
     */
    public static final Creator<WithDrawHistoryBean> CREATOR = new WithDrawHistoryBeanCreator();

    /**
     * Nested details with two ids, type and status codes, six strings, two long times and __v, all
     * parcelled in declaration order.
     */
    public static class BankInfoBean implements Parcelable {
        public String _id;
        public String userId;
        public int bankType;
        public int status;
        public String card;
        public String bank;
        public String province;
        public String city;
        public String name;
        public String site;
        public long createDt;
        public long updateDt;
        public int __v;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all thirteen fields in the order the Parcel constructor below reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this._id);
            dest.writeString(this.userId);
            dest.writeInt(this.bankType);
            dest.writeInt(this.status);
            dest.writeString(this.card);
            dest.writeString(this.bank);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.name);
            dest.writeString(this.site);
            dest.writeLong(this.createDt);
            dest.writeLong(this.updateDt);
            dest.writeInt(this.__v);
        }

        public BankInfoBean() {
        }

        /**
         * Protected, but reachable from BankInfoBeanCreator in the same package.
         */
        protected BankInfoBean(Parcel in) {
            this._id = in.readString();
            this.userId = in.readString();
            this.bankType = in.readInt();
            this.status = in.readInt();
            this.card = in.readString();
            this.bank = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.name = in.readString();
            this.site = in.readString();
            this.createDt = in.readLong();
            this.updateDt = in.readLong();
            this.__v = in.readInt();
        }

        /**
         * Looked up by the name CREATOR when the outer bean calls readParcelable, so it must stay
         * public static final.
         */
        public static final Creator<BankInfoBean> CREATOR = new BankInfoBeanCreator();
    }
}

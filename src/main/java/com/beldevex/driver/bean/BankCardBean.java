/*
 * Holds one bank card record and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same sequence.
 * That sequence differs from the declaration order, so any added field has to go in at the same
 * point in both.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡对象
 */

public class BankCardBean implements Parcelable {
    public int __v;
    public String _id;
    public int bankType;
    public String bank;
    public String card;
    public String city;
    public long createDt;
    public String name;
    public String province;
    public String site;
    public int status;
    public String userId;
    public long updateDt;
    /**
     * Travels through the parcel as a single byte.
     */
    public boolean isSelect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (_id, userId, bankType, status, then the text fields, the two
        // timestamps, __v, isSelect) is the contract the Parcel constructor reads back.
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
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public BankCardBean() {
    }

    /**
     * Reads each value in the order writeToParcel wrote it; a mismatch would read an int where a
     * string was written and shift every later field.
     */
    protected BankCardBean(Parcel in) {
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
        this.isSelect = in.readByte() != 0;
    }

    /**
     * CREATOR is what Android looks up to rebuild single instances and arrays of this class from a
     * parcel.
     */
    public static final Parcelable.Creator<BankCardBean> CREATOR = new Parcelable.Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}

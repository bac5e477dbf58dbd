/*
 * Holds one weekly income entry in public fields, including start and end times, two float bill
 * amounts, a withdrawable flag and a list of strings. It passes this through Android Parcels.
 * writeToParcel and the protected constructor keep an identical order, and
 * WeekInComeListBeanCreator invokes that constructor for CREATOR.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeekInComeListBean implements Parcelable {

    public static final Creator<WeekInComeListBean> CREATOR = new WeekInComeListBeanCreator();
    public int withdrawType;
    public int status;
    public long createDt;
    public String userId;
    public float cashBill;
    public long startDt;
    public long endDt;
    public int week;
    public float transferBill;
    public boolean withdrawable;
    public List<String> goodsList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.withdrawType);
        parcel.writeInt(this.status);
        parcel.writeLong(this.createDt);
        parcel.writeString(this.userId);
        parcel.writeFloat(this.cashBill);
        parcel.writeLong(this.startDt);
        parcel.writeLong(this.endDt);
        parcel.writeInt(this.week);
        parcel.writeFloat(this.transferBill);
        // The boolean is carried as a byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        parcel.writeByte(this.withdrawable ? (byte) 1 : (byte) 0);
        // Writes the list size and then each string. A null list is written as a null marker, and
        // createStringArrayList then returns null.
        parcel.writeStringList(this.goodsList);
    }

    public WeekInComeListBean() {
    }

    protected WeekInComeListBean(Parcel in) {
        this.withdrawType = in.readInt();
        this.status = in.readInt();
        this.createDt = in.readLong();
        this.userId = in.readString();
        this.cashBill = in.readFloat();
        this.startDt = in.readLong();
        this.endDt = in.readLong();
        this.week = in.readInt();
        this.transferBill = in.readFloat();
        this.withdrawable = in.readByte() != 0;
        // Yields a new ArrayList, or null for a null list, rather than the instance that was
        // written.
        this.goodsList = in.createStringArrayList();
    }

}

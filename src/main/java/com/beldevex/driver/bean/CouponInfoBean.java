/*
 * Carries one coupon's title, description, type code, amount and id, and converts them to and from
 * an Android Parcel through a matching write and read sequence.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponInfoBean implements Parcelable {
    public CouponInfoBean()
    {
    }

    /**
     * Reads title, desc, couponType, money, couponId in that order, the same as writeToParcel
     * writes them. The two ints must stay between desc and couponId, or every later field
     * misreads.
     */
    protected CouponInfoBean(Parcel in)
    {
        this.title = in.readString();
        this.desc = in.readString();
        this.couponType = in.readInt();
        this.money = in.readInt();
        this.couponId = in.readString();
    }

    private String title;
    private String desc;
    private int couponType;
    private int money;
    private String couponId;

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setCouponType(int couponType)
    {
        this.couponType = couponType;
    }

    public void setMoney(int money)
    {
        this.money = money;
    }

    public void setCouponId(String couponId)
    {
        this.couponId = couponId;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDesc()
    {
        return desc;
    }

    public int getCouponType()
    {
        return couponType;
    }

    public int getMoney()
    {
        return money;
    }

    public String getCouponId()
    {
        return couponId;
    }

    /**
     * 0 means no file descriptors are among the flattened fields.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.couponType);
        dest.writeInt(this.money);
        dest.writeString(this.couponId);
    }

    /**
     * Rebuilds coupons through the protected Parcel constructor; newArray backs Parcel reads of
     * coupon arrays.
     */
    public static final Creator<CouponInfoBean> CREATOR = new Creator<CouponInfoBean>() {
        @Override
        public CouponInfoBean createFromParcel(Parcel source)
        {
            return new CouponInfoBean(source);
        }

        @Override
        public CouponInfoBean[] newArray(int size)
        {
            return new CouponInfoBean[size];
        }
    };
}

/*
 * Carries numeric and text goods fields with getters and setters, and moves them through Android
 * Parcels. writeToParcel and the protected Parcel constructor handle all ten fields in one fixed
 * order. GoodsInfoBeanCreator, reached through CREATOR, calls that constructor. The three text
 * fields start as "" rather than null, but a setter or unparceling can still replace them with
 * null.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsInfoBean implements Parcelable {

    public static final Creator<GoodsInfoBean> CREATOR = new GoodsInfoBeanCreator();
    private double totalVolume;
    private double singleL;
    private int goodsTran;
    private double totalMile;
    private double singleH;
    private double totalWeight;
    private double singleW;
    /**
     * Because of these "" initializers, a freshly built instance returns non-null strings from
     * getSpecial, getComment and getGoodsName. The setters store whatever they receive, null
     * included.
     */
    private String special = "";
    private String comment = "";
    private String goodsName = "";
    /**
     * Numbers stay 0 and the text fields keep their "" initializers.
     */
    public GoodsInfoBean() {
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public void setSingleL(double singleL) {
        this.singleL = singleL;
    }

    public void setGoodsTran(int goodsTran) {
        this.goodsTran = goodsTran;
    }

    public void setTotalMile(double totalMile) {
        this.totalMile = totalMile;
    }

    public void setSingleH(double singleH) {
        this.singleH = singleH;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setSingleW(double singleW) {
        this.singleW = singleW;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public double getSingleL() {
        return singleL;
    }

    public int getGoodsTran() {
        return goodsTran;
    }

    public double getTotalMile() {
        return totalMile;
    }

    public double getSingleH() {
        return singleH;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public double getSingleW() {
        return singleW;
    }

    public String getSpecial() {
        return special;
    }

    public String getComment() {
        return comment;
    }

    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(this.totalVolume);
        parcel.writeDouble(this.singleL);
        parcel.writeInt(this.goodsTran);
        parcel.writeDouble(this.totalMile);
        parcel.writeDouble(this.singleH);
        parcel.writeDouble(this.totalWeight);
        parcel.writeDouble(this.singleW);
        parcel.writeString(this.special);
        parcel.writeString(this.comment);
        parcel.writeString(this.goodsName);
    }
    /**
     * Field initializers run before this body, and each read then overwrites them. A null string
     * written by writeToParcel therefore comes back as null, not "".
     */
    protected GoodsInfoBean(Parcel in) {
        this.totalVolume = in.readDouble();
        this.singleL = in.readDouble();
        this.goodsTran = in.readInt();
        this.totalMile = in.readDouble();
        this.singleH = in.readDouble();
        this.totalWeight = in.readDouble();
        this.singleW = in.readDouble();
        this.special = in.readString();
        this.comment = in.readString();
        this.goodsName = in.readString();
    }

}

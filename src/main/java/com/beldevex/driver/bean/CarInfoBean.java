/*
 * Holds a vehicle's base details: type, plate, serial and body kind as strings, and volume,
 * length, width, load and height as floats, with a getter and setter for each. It is Parcelable.
 * writeToParcel emits the nine fields in declaration order and the Parcel constructor reads them
 * in that same order. A new field must go in at the same spot in both, or every later field is
 * read from the wrong position.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆基础信息
 */

public class CarInfoBean implements Parcelable {
    private String carType;
    private String plateId;
    private String carSn;
    /**
     * The size values are plain floats; this class sets no unit and does no range check.
     */
    private float volume;
    private float carLength;
    private float carWidth;
    private float load;
    private String carBody;
    private float carHeight;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public String getCarSn() {
        return carSn;
    }

    public void setCarSn(String carSn) {
        this.carSn = carSn;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getCarLength() {
        return carLength;
    }

    public void setCarLength(float carLength) {
        this.carLength = carLength;
    }

    public float getCarWidth() {
        return carWidth;
    }

    public void setCarWidth(float carWidth) {
        this.carWidth = carWidth;
    }

    public float getLoad() {
        return load;
    }

    public void setLoad(float load) {
        this.load = load;
    }

    public String getCarBody() {
        return carBody;
    }

    public void setCarBody(String carBody) {
        this.carBody = carBody;
    }

    public float getCarHeight() {
        return carHeight;
    }

    public void setCarHeight(float carHeight) {
        this.carHeight = carHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is three strings, four floats, the carBody string, then carHeight; swapping
        // a string and a float between the two sides would corrupt every later read.
        dest.writeString(this.carType);
        dest.writeString(this.plateId);
        dest.writeString(this.carSn);
        dest.writeFloat(this.volume);
        dest.writeFloat(this.carLength);
        dest.writeFloat(this.carWidth);
        dest.writeFloat(this.load);
        dest.writeString(this.carBody);
        dest.writeFloat(this.carHeight);
    }

    /**
     * Leaves the strings null and the floats at 0 until the setters are called.
     */
    public CarInfoBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    protected CarInfoBean(Parcel in) {
        this.carType = in.readString();
        this.plateId = in.readString();
        this.carSn = in.readString();
        this.volume = in.readFloat();
        this.carLength = in.readFloat();
        this.carWidth = in.readFloat();
        this.load = in.readFloat();
        this.carBody = in.readString();
        this.carHeight = in.readFloat();
    }

    /**
     * CREATOR is the entry point Android uses to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<CarInfoBean> CREATOR = new Parcelable.Creator<CarInfoBean>() {
        @Override
        public CarInfoBean createFromParcel(Parcel source) {
            return new CarInfoBean(source);
        }

        @Override
        public CarInfoBean[] newArray(int size) {
            return new CarInfoBean[size];
        }
    };
}

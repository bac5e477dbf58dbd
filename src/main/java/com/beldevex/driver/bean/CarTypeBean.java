/*
 * Holds a car type with an id, a name and a list of body variants; each variant is a nested
 * Parcelable that stores its dimensions, volume and load as doubles. Parcelling the outer bean
 * writes the id, then the whole variant list, then the name. The Parcel constructor reads them
 * back in that order and rebuilds each variant with the class loader of CarBodyListBean. Reads and
 * writes must stay paired field by field in both classes.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型数据对象
 */

public class CarTypeBean implements Parcelable {

    private String id;
    private String name;
    /**
     * Null until set; the getter returns the stored list itself, so a caller's changes to it also
     * change this bean.
     */
    private List<CarBodyListBean> carBodyList;

    public void setId(String id) {
        this.id = id;
    }

    public void setCarBodyList(List<CarBodyListBean> carBodyList) {
        this.carBodyList = carBodyList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public List<CarBodyListBean> getCarBodyList() {
        return carBodyList;
    }

    public String getName() {
        return name;
    }


    /**
     * Static so that instances can be made without an outer CarTypeBean, which its own CREATOR
     * relies on.
     */
    public static class CarBodyListBean implements Parcelable {

        private String id;
        /**
         * Length, width, height, volume and load are doubles here, unlike the floats in
         * CarInfoBean.
         */
        private double carLong;
        private String name;
        private double volume;
        private double carWidth;
        private double load;
        private double carHeight;
        private String carTypeBodyId;

        public void setId(String id) {
            this.id = id;
        }

        public void setCarLong(double carLong) {
            this.carLong = carLong;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }

        public void setCarWidth(double carWidth) {
            this.carWidth = carWidth;
        }

        public void setLoad(double load) {
            this.load = load;
        }

        public void setCarHeight(double carHeight) {
            this.carHeight = carHeight;
        }

        public void setCarTypeBodyId(String carTypeBodyId) {
            this.carTypeBodyId = carTypeBodyId;
        }

        public String getId() {
            return id;
        }

        public double getCarLong() {
            return carLong;
        }

        public String getName() {
            return name;
        }

        public double getVolume() {
            return volume;
        }

        public double getCarWidth() {
            return carWidth;
        }

        public double getLoad() {
            return load;
        }

        public double getCarHeight() {
            return carHeight;
        }

        public String getCarTypeBodyId() {
            return carTypeBodyId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is id, carLong, name, volume, carWidth, load, carHeight, carTypeBodyId; the
            // Parcel constructor reads the same sequence.
            dest.writeString(this.id);
            dest.writeDouble(this.carLong);
            dest.writeString(this.name);
            dest.writeDouble(this.volume);
            dest.writeDouble(this.carWidth);
            dest.writeDouble(this.load);
            dest.writeDouble(this.carHeight);
            dest.writeString(this.carTypeBodyId);
        }

        public CarBodyListBean() {
        }

        /**
         * Mirrors the write order; a mismatch would read a double where a string was written.
         */
        protected CarBodyListBean(Parcel in) {
            this.id = in.readString();
            this.carLong = in.readDouble();
            this.name = in.readString();
            this.volume = in.readDouble();
            this.carWidth = in.readDouble();
            this.load = in.readDouble();
            this.carHeight = in.readDouble();
            this.carTypeBodyId = in.readString();
        }

        /**
         * Parcel.readList rebuilds each list element through this CREATOR.
         */
        public static final Parcelable.Creator<CarBodyListBean> CREATOR = new Parcelable.Creator<CarBodyListBean>() {
            @Override
            public CarBodyListBean createFromParcel(Parcel source) {
                return new CarBodyListBean(source);
            }

            @Override
            public CarBodyListBean[] newArray(int size) {
                return new CarBodyListBean[size];
            }
        };
    }

    /**
     * Leaves carBodyList null until setCarBodyList is called.
     */
    public CarTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The list sits between id and name, so the reader must consume it at exactly this point.
        // A null list comes back as an empty list, because the constructor always supplies a new
        // ArrayList.
        dest.writeList(this.carBodyList);
        dest.writeString(this.name);
    }

    protected CarTypeBean(Parcel in) {
        this.id = in.readString();
        // readList appends into the list it is given, so a fresh empty list is created first.
        this.carBodyList = new ArrayList<CarBodyListBean>();
        // the list items are app classes, so the app's class loader must load them
        in.readList(this.carBodyList, CarBodyListBean.class.getClassLoader());
        this.name = in.readString();
    }

    /**
     * Used by Android to recreate car types and their arrays from a parcel.
     */
    public static final Parcelable.Creator<CarTypeBean> CREATOR = new Parcelable.Creator<CarTypeBean>() {
        @Override
        public CarTypeBean createFromParcel(Parcel source) {
            return new CarTypeBean(source);
        }

        @Override
        public CarTypeBean[] newArray(int size) {
            return new CarTypeBean[size];
        }
    };
}

/*
 * Models the wallet answer as a Parcelable with two nested Parcelable value types. The four
 * top-level fields are written and read in the same sequence: three doubles, then the settling
 * list as a typed list whose items are rebuilt through SettLBean.CREATOR.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The driver's wallet: balance, amount in settlement, total withdrawn and the transactions still
 * in settlement. Parcelled in field order so it can travel to the withdraw confirmation.
 */
public class WalletBean implements Parcelable {
    private double money;
    private double settling;
    private double withdraw;
    /**
     * SettLBean parcels each element itself. A null list survives the round trip as null, because
     * writeTypedList marks it and createTypedArrayList returns null for that mark.
     */
    private List<SettLBean> settlingList;

    public double getMoney() {
        return money;
    }

    public double getSettling() {
        return settling;
    }

    public double getWithdraw() {
        return withdraw;
    }

    public List<SettLBean> getSettlingList() {
        return settlingList;
    }

    public WalletBean() {
    }

    /**
     * Reads money, settling and withdraw, then the list. Any change here must mirror
     * writeToParcel, or every later value is read from the wrong bytes.
     */
    protected WalletBean(Parcel in) {
        money = in.readDouble();
        settling = in.readDouble();
        withdraw = in.readDouble();
        settlingList = in.createTypedArrayList(SettLBean.CREATOR);
    }

    /**
     * This public static CREATOR is found by name when a WalletBean is read back from a Parcel or
     * an intent extra.
     */
    public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
        @Override
        public WalletBean createFromParcel(Parcel in) {
            return new WalletBean(in);
        }

        @Override
        public WalletBean[] newArray(int size) {
            return new WalletBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(money);
        dest.writeDouble(settling);
        dest.writeDouble(withdraw);
        dest.writeTypedList(settlingList);
    }

    /**
     * Amount of a transaction.
     */
    public static class PayInfo implements Parcelable {
        /**
         * money is the only field, so a PayInfo parcels as a single double.
         */
        private double money;

        public double getMoney() {
            return money;
        }

        public PayInfo() {
        }

        /**
         * Mirrors writeToParcel with a single readDouble.
         */
        protected PayInfo(Parcel in) {
            money = in.readDouble();
        }

        public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
            @Override
            public PayInfo createFromParcel(Parcel in) {
                return new PayInfo(in);
            }

            @Override
            public PayInfo[] newArray(int size) {
                return new PayInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(money);
        }
    }

    /**
     * Title and description of a transaction, parcelled in that order.
     */
    public static class ProductInfo implements Parcelable {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public ProductInfo() {
        }

        /**
         * Reads title before desc, the order writeToParcel writes them.
         */
        protected ProductInfo(Parcel in) {
            title = in.readString();
            desc = in.readString();
        }

        /**
         * Reads a ProductInfo back from a Parcel; newArray returns an array whose slots are all
         * null.
         */
        public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
            @Override
            public ProductInfo createFromParcel(Parcel in) {
                return new ProductInfo(in);
            }

            @Override
            public ProductInfo[] newArray(int size) {
                return new ProductInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
        }
    }
}

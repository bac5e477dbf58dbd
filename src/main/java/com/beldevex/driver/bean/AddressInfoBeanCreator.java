package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the protected AddressInfoBean(Parcel) constructor. newArray slots start as null.
 */
final class AddressInfoBeanCreator implements Parcelable.Creator<AddressInfoBean> {
    @Override
    public AddressInfoBean createFromParcel(Parcel source) {
        return new AddressInfoBean(source);
    }

    @Override
    public AddressInfoBean[] newArray(int size) {
        return new AddressInfoBean[size];
    }
}

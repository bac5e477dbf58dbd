/*
 * Builds PackAreaEntity instances for PackAreaEntity.CREATOR by handing each Parcel to the
 * protected constructor, and allocates arrays of the requested size.
 */
package com.beldevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PackAreaEntityCreator implements Parcelable.Creator<PackAreaEntity> {
        @Override
        public PackAreaEntity createFromParcel(Parcel source) {
            return new PackAreaEntity(source);
        }

        @Override
        public PackAreaEntity[] newArray(int size) {
            return new PackAreaEntity[size];
        }
    }

/* Stand-in for the Baidu location SDK (a device): the options of a location request. */
package com.baidu.location;

/** Options a {@link LocationClient} honours: the coordinate type and whether to add the address. */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    String coorType = "gcj02";
    boolean needAddress;

    /** The stand-in device has a single mode. */
    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}

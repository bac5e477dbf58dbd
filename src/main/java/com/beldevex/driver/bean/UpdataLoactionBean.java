/*
 * Holds one location report in public fields. status takes the STATUS_ values, and positionType
 * starts as TYPE_NETWORD unless it is set to TYPE_GPS.
 */
package com.beldevex.driver.bean;

public class UpdataLoactionBean {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_SAME_TO_LAST = 2;
    public static final int STATUS_FAILED = 3;
    public static final int TYPE_GPS = 1;
    public static final int TYPE_NETWORD = 2;
    public double lat;
    public double lng;
    public long positionDt;
    public String reason;
    /**
     * Starts at 0, which matches no STATUS_ constant until it is assigned.
     */
    public int status;
    public int positionType = TYPE_NETWORD;
}

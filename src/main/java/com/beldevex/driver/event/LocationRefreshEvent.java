/*
 * Has no fields, so the coordinates themselves are not carried here.
 */
package com.beldevex.driver.event;

/**
 * 经纬度更新后post出去的事件
 */

public class LocationRefreshEvent {

    public LocationRefreshEvent() {
    }
}

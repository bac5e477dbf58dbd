/*
 * Has no fields, so the new phone status is not included.
 */
package com.beldevex.driver.event;

/**
 * 手机状态改变时post出去的事件
 */
public class PhoneStatusEvent {

    public PhoneStatusEvent() {
    }
}

/*
 * Has no fields, so the event type alone carries the meaning.
 */
package com.beldevex.driver.event;

/**
 * 资料更新后post出去的事件
 */
public class DriverInfoChangeEvent {
    public DriverInfoChangeEvent() {
    }
}

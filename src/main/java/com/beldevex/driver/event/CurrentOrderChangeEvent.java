/*
 * Has no fields, so subscribers receive only the signal itself.
 */
package com.beldevex.driver.event;

/**
 * 当前发货单状态改变时post出去的事件
 */
public class CurrentOrderChangeEvent {
    public CurrentOrderChangeEvent() {
    }
}

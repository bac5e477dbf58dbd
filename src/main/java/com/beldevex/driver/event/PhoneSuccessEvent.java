/*
 * Has no fields, so the event type alone is the whole message.
 */
package com.beldevex.driver.event;

/**
 * 手机验证成功时post出去的事件
 */
public class PhoneSuccessEvent {

    public PhoneSuccessEvent() {
    }
}

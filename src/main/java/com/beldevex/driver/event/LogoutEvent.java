/*
 * Has no fields, so the event type alone is the whole message.
 */
package com.beldevex.driver.event;

/**
 * 注销时post出去的事件
 */

public class LogoutEvent {

    public LogoutEvent() {
    }
}

/*
 * Carries no data, so the event type alone is the whole message.
 */
package com.beldevex.driver.event;

/**
 * 司机资料下载成功时post出去的事件
 */
public class DriverInfoDowloadSuccessEvent {

    public DriverInfoDowloadSuccessEvent() {
    }
}

/*
 * Carries no data, so subscribers receive only the refresh signal.
 */
package com.beldevex.driver.event;

/**
 * 消息列表刷新时post出去的事件
 */
public class NotificationListRefreshEvent {
    public NotificationListRefreshEvent() {
    }
}

/*
 * Has no fields, so the event type alone is the whole message.
 */
package com.beldevex.driver.event;

/**
 * 配置下载成功时post出去的事件
 */
public class ConfigDownloadSuccessEvent {

    public ConfigDownloadSuccessEvent() {
    }
}

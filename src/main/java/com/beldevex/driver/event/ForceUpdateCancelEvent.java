package com.beldevex.driver.event;

/**
 * 强制升级，点击取消事件
 */
public class ForceUpdateCancelEvent {
}

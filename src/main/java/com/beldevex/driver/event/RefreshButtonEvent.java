/*
 * Event carrying one flag telling subscribers to enable or disable a refresh button.
 */
package com.beldevex.driver.event;

/**
 * 用于控制刷新按钮的事件
 */
public class RefreshButtonEvent {
	public boolean isEnable;

	public RefreshButtonEvent(boolean isEnable) {
		this.isEnable = isEnable;
	}
}

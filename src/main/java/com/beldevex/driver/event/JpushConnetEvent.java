/*
 * Event reporting whether the push connection is up, carried in isConnet.
 */
package com.beldevex.driver.event;

/**
 * Jpush 链接通知事件
 */
public class JpushConnetEvent {
	public boolean isConnet = false;	

	public JpushConnetEvent(boolean isConnet) {
		this.isConnet = isConnet;
	}
	
}

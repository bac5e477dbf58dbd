/*
 * Empty event whose arrival alone signals that an order was cancelled.
 */
package com.beldevex.driver.event;

/**
 * 取消订单
 */
public class OrderCancelEvent {
	public OrderCancelEvent() {
	  
	}
}

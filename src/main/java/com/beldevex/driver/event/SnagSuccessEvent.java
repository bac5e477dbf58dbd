/*
 * Carries no data about the goods, only the signal itself.
 */
package com.beldevex.driver.event;

/**
 * 抢单成功时post出去的事件
 */

public class SnagSuccessEvent {

    public SnagSuccessEvent() {
    }
}

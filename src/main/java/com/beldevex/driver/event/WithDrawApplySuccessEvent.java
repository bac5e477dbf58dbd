/*
 * Has no fields, so the event type alone is the whole message.
 */
package com.beldevex.driver.event;

/**
 * 发起取现申请成功时post出去的事件
 */

public class WithDrawApplySuccessEvent {
    public WithDrawApplySuccessEvent() {
    }
}

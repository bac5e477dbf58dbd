/*
 * Has no fields, so subscribers receive only the signal itself.
 */
package com.beldevex.driver.event;

/**
 * 进入主页时post出去的事件
 */

public class GoToMainEvent {
    public GoToMainEvent() {
    }
}

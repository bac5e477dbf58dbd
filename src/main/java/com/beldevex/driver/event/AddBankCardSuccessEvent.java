/*
 * Holds the added bank card in a public field, storing the reference exactly as given.
 */
package com.beldevex.driver.event;

import com.beldevex.driver.bean.BankCardBean;

/**
 * 添加银行卡成功时post出去的事件
 */

public class AddBankCardSuccessEvent {
    public BankCardBean bankCardBean;

    public AddBankCardSuccessEvent(BankCardBean bankCardBean) {
        this.bankCardBean = bankCardBean;
    }
}

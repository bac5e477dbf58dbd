/*
 * Holds the unbound bank card in a public field, storing the reference exactly as given.
 */
package com.beldevex.driver.event;

import com.beldevex.driver.bean.BankCardBean;

/**
 * 解绑银行卡时post出去的事件
 */

public class UnBindBankCardSuccessEvent {
    public BankCardBean bankCardBean;

    public UnBindBankCardSuccessEvent(BankCardBean bankCardBean) {
        this.bankCardBean = bankCardBean;
    }
}

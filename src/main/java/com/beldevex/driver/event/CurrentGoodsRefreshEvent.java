/*
 * Carries one goods bean in a public field, which the constructor assigns unchanged.
 */
package com.beldevex.driver.event;

import com.beldevex.driver.bean.GoodsBean;

public class CurrentGoodsRefreshEvent {
    public GoodsBean goodsBean;

    public CurrentGoodsRefreshEvent(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }
}

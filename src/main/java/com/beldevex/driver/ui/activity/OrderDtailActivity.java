/*
 * Shows the details of one goods order in a fragment, starting from either an order ID or a
 * complete order object. With an ID, loadDetail fetches the order and OrderDetailLoadCallback
 * handles the response; with a parcelable bean, OrderDetailFragment is shown at once. The header
 * gets a back button and a customer-service button whose handler can read the order through
 * getGoodsBean.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.ui.fragment.OrderDetailFragment;

import unnamed.OrderDetailBackListener;
import unnamed.OrderDetailDialListener;
import unnamed.OrderDetailLoadCallback;

/**
 * 订单详情
 */
public class OrderDtailActivity extends BaseHeadActivity {

    /**
     * Key for a parcelable GoodsBean that is shown as-is, without a network call.
     */
    public final static String EXTRAS_DATA = "extras_data";
    /**
     * Key for an order ID that triggers a detail request; it is checked before EXTRAS_DATA.
     */
    public final static String EXTRAS_ID = "extras_id";

    private String goodsId;
    private GoodsBean goods;

    // 供外部监听器访问的方法
    public static GoodsBean getGoodsBean(OrderDtailActivity activity) {
        return activity.goods;
    }

    /**
     * Stores the bean and returns the same reference, so a caller can assign and use it in one
     * expression.
     */
    public static GoodsBean setGoodsBean(OrderDtailActivity activity, GoodsBean goods) {
        activity.goods = goods;
        return goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_order_dtail);

        // When both extras are present, the ID wins and the parcelable is ignored. When neither is
        // present, only the header is set up.
        if (getIntent().hasExtra(EXTRAS_ID)) {
            goodsId = getIntent().getExtras().getString(EXTRAS_ID);
            loadDetail();
        } else if (getIntent().hasExtra(EXTRAS_DATA)) {
            goods = getIntent().getExtras().getParcelable(EXTRAS_DATA);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentArea,
                    OrderDetailFragment.newInstance(goods)).commit();
        }

        showTitle(getString(R.string.title_activity_order_dtail));
        showBackButton(new OrderDetailBackListener(this));
        showRightButton("联系客服", new OrderDetailDialListener(this));
    }

    private void loadDetail() {
        // Shows the loading indicator and fetches the order for goodsId. The response goes to
        // OrderDetailLoadCallback, which can store the result through setGoodsBean.
        showLoading();
        addApiCall(GoodsRequest.getGoodsDetail(mContext, goodsId, new OrderDetailLoadCallback(this)));
    }


}

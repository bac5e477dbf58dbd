/*
 * Shows the extra charges a driver can add when finishing the current order and keeps their
 * running total in the host activity. Each onResume and each CurrentGoodsRefreshEvent resets the
 * selection through loadSpecialFee, which fetches the order's fee options from the server.
 * bindSpecialBean then builds one counter row per special fee item and sets up the waiting-fee and
 * return-trip choices. Binding, button taps and counter changes all end in updateTotalFee, which
 * adds the waiting, return-trip and counter amounts and passes the sum with feeDetail to
 * MainActivity.refreshFeeView. specialBill holds the server's options, while feeDetail holds only
 * what is currently chosen.
 */
package com.beldevex.driver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.SpecialBean;
import com.beldevex.driver.event.CurrentGoodsRefreshEvent;
import com.beldevex.driver.event.RefreshButtonEvent;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;
import com.beldevex.driver.view.AmountView;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class CurrentOrderEndFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private LayoutInflater inflater;

    private LinearLayout returnLayout;
    private LinearLayout returnGroup;
    private Button returnButton1;
    private Button returnButton2;

    private LinearLayout waitFeeArea;
    private LinearLayout waitFeeGroup;
    private TextView waitFeeDesc;
    private Button waitFeeButton1;
    private Button waitFeeButton2;

    private LinearLayout specialArea;

    /**
     * Sum of the three amount fields as of the last updateTotalFee call.
     */
    public double mTotalSpecialFee = 0;


    private GoodsBean goods;
    /**
     * Fee options parsed from the last successful response; null until then and set back to null
     * at each load, so the click and total paths check it before reading.
     */
    private SpecialBean specialBill;
    /**
     * The selection reported to MainActivity: awaitFee, returnTripBill and specialList are filled
     * only for choices actually made. loadSpecialFee recreates it before attaching the click
     * listeners, so no click can reach it while it is null.
     */
    private SpecialBean feeDetail;

    /**
     * The three parts of the total; each is set when its option is chosen and zeroed when that
     * option is declined or a new load begins.
     */
    private double awaitFeeAmount =0;
    private double returnTripFeeAmount =0;
    private double specialBillTotal =0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_current_order_end_submit, container, false);
        initViews();
        // Paired with the unregister in onDestroy. It lets onEventMainThread receive
        // CurrentGoodsRefreshEvent. A view rebuilt from the back stack finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The order whose fees are loaded; if it is null, loadSpecialFee sends no request.
        goods = GoodsHelper.getCurrentGoods();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
       // Runs on every return to the screen, so choices made before leaving are discarded and the
       // options are fetched again.
       loadSpecialFee();
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.i("onPause");
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    private void initViews() {

        returnLayout = (LinearLayout) findView(R.id.return_layout);
        returnGroup = (LinearLayout) findView(R.id.return_group);
        returnButton1 = (Button) findView(R.id.return_button1);
        returnButton2 = (Button) findView(R.id.return_button2);

        waitFeeArea = (LinearLayout) findView(R.id.wait_fee_area);
        waitFeeGroup = (LinearLayout) findView(R.id.wait_fee_group);
        waitFeeDesc = (TextView) findView(R.id.wait_fee_desc);
        waitFeeButton1 = (Button) findView(R.id.wait_fee_button1);
        waitFeeButton2 = (Button) findView(R.id.wait_fee_button2);

        specialArea = (LinearLayout) findView(R.id.Special_area);

    }

    private void resetButtonStyles() {
        returnButton1.setBackgroundResource(R.drawable.bg_gray_white_side);
        returnButton1.setTextColor(getResources().getColor(R.color.font_black1));
        returnButton2.setBackgroundResource(R.drawable.bg_gray_white_side);
        returnButton2.setTextColor(getResources().getColor(R.color.font_black1));
        waitFeeButton1.setBackgroundResource(R.drawable.bg_gray_white_side);
        waitFeeButton1.setTextColor(getResources().getColor(R.color.font_black1));
        waitFeeButton2.setBackgroundResource(R.drawable.bg_gray_white_side);
        waitFeeButton2.setTextColor(getResources().getColor(R.color.font_black1));

    }

    /**
     * Starts a fresh selection: buttons unhighlighted, all three amounts at 0, no fee options and
     * an empty feeDetail. It then asks the server for the fee options of the current order. With
     * goods null no request is made, and the views keep their old content.
     */
    private void loadSpecialFee() {
        resetButtonStyles();
        if(feeDetail!=null){
            feeDetail=null;
        }
        awaitFeeAmount =0;
        returnTripFeeAmount =0;
        specialBillTotal =0;
        // The previous order's fee options must not price this one while its request is pending
        // or after it fails.
        specialBill = null;

        feeDetail=new SpecialBean();

        // Posted on every reload, whether or not a request follows.
        EventBus.getDefault().post(new RefreshButtonEvent(true));

        if (goods != null) {
            addApiCall(GoodsRequest.getSpecialFee(getActivity(), goods.get_id(), new ApiCallBack() {
                @Override
                public void onSuccess(JSONObject response, String status) throws Exception {
                    // The options arrive as a JSON string under the "status" key; if parsing
                    // yields null, bindSpecialBean does nothing and the views stay as they were.
                    specialBill = GsonConverUtil.jsonToBean(response.getString("status"), SpecialBean.class);
                    bindSpecialBean(specialBill);
                }

                @Override
                public void onFail(int code, String reason, JSONObject response) throws Exception {
                    // On failure specialBill stays null, so button taps change only the highlights
                    // and the amounts stay at the zeroes set above.
                    ToastHelper.ShowToast(reason, getActivity());
                }
            }));
        }

        // Attached on every load; setting the same listener again replaces it, so taps are not
        // handled twice.
        returnButton1.setOnClickListener(this);
        returnButton2.setOnClickListener(this);
        waitFeeButton1.setOnClickListener(this);
        waitFeeButton2.setOnClickListener(this);

    }

    /**
     * Rebuilds the fee views from the server options and selects the waiting fee by default when
     * it is offered. Rows are added to specialArea in specialList order, which collectSpecialBills
     * relies on to match row i to item i.
     */
    private void bindSpecialBean(SpecialBean specialBean) {

        if (specialBean != null) {

            //标准订单加价
            specialArea.removeAllViews();
            for (int i = 0; i < specialBean.specialList.size(); i++) {

                specialArea.addView(createSpecialFeeItem(specialBean.specialList.get(i).cnName, specialBean.specialList.get(i).desc));
            }

             //等待计费
            if (specialBean.showAwaitBill) {
                waitFeeArea.setVisibility(View.VISIBLE);

                // The charge button is highlighted as the default, so the waiting fee counts
                // toward the total without a tap.
                waitFeeButton1.setBackgroundResource(R.drawable.btn_white_yellow_side_select);
                waitFeeButton1.setTextColor(getResources().getColor(R.color.orange));
                waitFeeButton2.setBackgroundResource(R.drawable.bg_gray_white_side);
                waitFeeButton2.setTextColor(getResources().getColor(R.color.font_black1));

                //默认选中
                if (specialBill != null) {
                    if (specialBill.awaitFee != null) {

                        // Without an awaitFee in the response the amount stays 0 even though the
                        // charge button looks selected.
                        awaitFeeAmount = specialBill.awaitFee.fee;
                        feeDetail.awaitFee = specialBill.awaitFee;
                    }
                }

                updateTotalFee();
            } else {
                // When no waiting bill is offered, any earlier waiting fee is removed from both
                // the detail and the total.
                waitFeeArea.setVisibility(View.GONE);

                feeDetail.awaitFee =null;
                awaitFeeAmount =0;
                updateTotalFee();

            }
            //返货
            if (specialBean.showReturnTripBill) {

                // The return-trip buttons start unhighlighted from resetButtonStyles, so no return
                // fee counts until the driver taps one.
                returnLayout.setVisibility(View.VISIBLE);
            } else {
                returnLayout.setVisibility(View.GONE);
            }

            // The labels are set whether or not their sections are visible; %d takes
            // returnTripBill as a whole number, so 30 gives a label carrying 30.
            returnButton1.setText(String.format("有返货另加%d元", specialBean.returnTripBill));
            returnButton2.setText("无返货不收钱");


            if (specialBean.awaitFee != null) {
                waitFeeButton1.setText(String.format("%d元(平台计算)", specialBean.awaitFee.fee));
                waitFeeButton2.setText("无等候费");
            }

            waitFeeDesc.setText(String.format("%s", specialBean.awaitFeeDesc));
        }
    }

    /**
     * Inflates one counter row; any change on its AmountView re-reads every row and recomputes the
     * whole total, not just this row's share.
     */
    private View createSpecialFeeItem(String title, String desc) {
        View view = inflater.inflate(R.layout.item_special_fee, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        AmountView amountView = (AmountView) view.findViewById(R.id.AmountView);
        TextView tvDesc = (TextView) view.findViewById(R.id.desc);

        tvTitle.setText(title);
        tvDesc.setText(desc);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view) {
            collectSpecialBills();

                updateTotalFee();
            }
        });
        return view;
    }

    /**
     * Copies each counter's current value into the matching specialList item's bill and shares
     * that list with feeDetail. It walks specialList by index and takes child i of specialArea, so
     * the area must hold exactly those rows in that order; with no rows it only links the list.
     */
    private void collectSpecialBills(){
        if(specialBill!=null){
            if(specialArea!=null&&specialArea.getChildCount()!=0){
                for (int i = 0; i <specialBill.specialList.size() ; i++) {
                    View view=specialArea.getChildAt(i);
                    AmountView amountView = (AmountView) view.findViewById(R.id.AmountView);
                    specialBill.specialList.get(i).bill=amountView.getCurrentNum();
                }
            }
            feeDetail.specialList= specialBill.specialList;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery for this instance; the isRegistered check in onCreateView keeps it
        // from registering twice.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Called by EventBus on the main thread: the new order replaces goods, and the whole selection
     * is reset and loaded again.
     */
    public void onEventMainThread(CurrentGoodsRefreshEvent event) {
        goods = event.goodsBean;
        loadSpecialFee();
    }
    /**
     * Sums the counter bills, which collectSpecialBills keeps in specialList, with the waiting and
     * return-trip amounts. Example: waiting fee 20, return trip 30 and counters at 1 and 2 give
     * specialBillTotal 3 and a total of 53. The host activity must be MainActivity for the cast to
     * succeed.
     */
    private void updateTotalFee(){

        double specialFee=0;
        // the fee list is only there once the request has answered
        if (specialBill != null) {
            for (int i = 0; i <specialBill.specialList.size() ; i++) {
                specialFee+=specialBill.specialList.get(i).bill;
                specialBillTotal=specialFee;
            }
        }
        mTotalSpecialFee=awaitFeeAmount+returnTripFeeAmount+specialBillTotal;
       ((MainActivity)getActivity()).refreshFeeView(mTotalSpecialFee,feeDetail);
    }

    /**
     * Each button pair acts as a two-way choice: the tapped button is highlighted, its partner
     * greyed, and the matching amount and feeDetail field are set or cleared before the total is
     * recomputed.
     */
    @Override
    public void onClick(View view) {
        if (view == returnButton1) {
            returnButton1.setBackgroundResource(R.drawable.btn_white_yellow_side_select);
            returnButton1.setTextColor(getResources().getColor(R.color.orange));
            returnButton2.setBackgroundResource(R.drawable.bg_gray_white_side);
            returnButton2.setTextColor(getResources().getColor(R.color.font_black1));

            if (specialBill != null) {
                // The amount is taken only once the options have loaded; before that the tap
                // changes the highlight but leaves returnTripFeeAmount as it was.
                feeDetail.returnTripBill=specialBill.returnTripBill;
                returnTripFeeAmount=specialBill.returnTripBill;
            }
            updateTotalFee();
        } else if (view == returnButton2) {
            returnButton2.setBackgroundResource(R.drawable.btn_white_yellow_side_select);
            returnButton2.setTextColor(getResources().getColor(R.color.orange));
            returnButton1.setBackgroundResource(R.drawable.bg_gray_white_side);
            returnButton1.setTextColor(getResources().getColor(R.color.font_black1));

            // Declining clears both the amount counted in the total and the value reported in
            // feeDetail.
            feeDetail.returnTripBill=0;
            returnTripFeeAmount=0;

            updateTotalFee();

        } else if (view == waitFeeButton1) {
            waitFeeButton1.setBackgroundResource(R.drawable.btn_white_yellow_side_select);
            waitFeeButton1.setTextColor(getResources().getColor(R.color.orange));
            waitFeeButton2.setBackgroundResource(R.drawable.bg_gray_white_side);
            waitFeeButton2.setTextColor(getResources().getColor(R.color.font_black1));
            if (specialBill != null) {
                if (specialBill.awaitFee != null) {

                    // Same default that bindSpecialBean applies, restored when the driver switches
                    // back to charging.
                    awaitFeeAmount = specialBill.awaitFee.fee;
                    feeDetail.awaitFee = specialBill.awaitFee;
                }
            }

            updateTotalFee();

        } else if (view == waitFeeButton2) {
            waitFeeButton2.setBackgroundResource(R.drawable.btn_white_yellow_side_select);
            waitFeeButton2.setTextColor(getResources().getColor(R.color.orange));
            waitFeeButton1.setBackgroundResource(R.drawable.bg_gray_white_side);
            waitFeeButton1.setTextColor(getResources().getColor(R.color.font_black1));

            // Clearing awaitFee in feeDetail together with the amount keeps the reported detail
            // and the total in agreement.
            feeDetail.awaitFee=null;
            awaitFeeAmount =0;

            updateTotalFee();


        }
    }
}

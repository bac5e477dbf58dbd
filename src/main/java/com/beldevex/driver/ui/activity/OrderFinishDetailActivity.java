/*
 * Shows the finished-order detail screen: the order arrives either as a parcelable bean or as an
 * id that is fetched over the network, and fillDetail turns its fee details into money rows, its
 * status flow into timeline rows and its sign photo into a Fresco image. initViews must run before
 * fillDetail, because fillDetail writes into the views it looks up. A mode extra picks between a
 * first-finish layout with a bottom close button and a normal layout with a back button. Static
 * accessors let listener classes outside this activity reach goodsBean, the sign-photo view and
 * fillDetail.
 */
package com.beldevex.driver.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.ui.fragment.OrderDetailFragment;
import com.beldevex.driver.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.OrderFinishDetailCloseListener;
import unnamed.OrderFinishDetailDialListener;
import unnamed.OrderFinishDetailLoadCallback;
import unnamed.SignPhotoLoadListener;

/**
 * 订单完成详情
 */
public class OrderFinishDetailActivity extends BaseHeadActivity {

    /**
     * When both EXTRAS_ID and EXTRAS_DATA are present, onCreate uses only the id and ignores the
     * bean.
     */
    public static final String EXTRAS_ID = "extras_id";
    public static final String EXTRAS_MODE = "extras_mode";
    public static final String EXTRAS_DATA = "extras_data";
    /**
     * Values for EXTRAS_MODE; anything other than MODE_FIRST_FINISH, including a missing extra,
     * gets the normal layout.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_FIRST_FINISH = 2;
    private TextView allMoneyView;
    private TextView allMoneyDetailView;
    private LinearLayout moneyArea;
    private LinearLayout addressArea;
    private RelativeLayout buttonArea;
    private Button actionButton;
    private GoodsBean goodsBean;
    private SimpleDraweeView signPhoto;
    private String orderId;
    private RelativeLayout fragmentArea;
    /**
     * Formats status-flow times with two spaces between the date and the time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    private int mode = MODE_NORMAL;
    /**
     * Attached to the sign-photo controller in fillDetail, so it receives Fresco's load events for
     * that image.
     */
    ControllerListener imageListener = new SignPhotoLoadListener(this);

    // 供外部监听器访问的方法
    public static GoodsBean getGoodsBean(OrderFinishDetailActivity activity) {
        return activity.goodsBean;
    }

    /**
     * Returns the bean it was given, so a caller can assign it and use it in one expression.
     */
    public static GoodsBean setGoodsBean(OrderFinishDetailActivity activity, GoodsBean goodsBean) {
        activity.goodsBean = goodsBean;
        return goodsBean;
    }

    public static SimpleDraweeView getSignPhotoView(OrderFinishDetailActivity activity) {
        return activity.signPhoto;
    }

    /**
     * Runs fillDetail, which fills the money, status-flow and sign-photo views from
     * goodsBean.
     */
    public static void fillDetail(OrderFinishDetailActivity activity) {
        activity.fillDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_order_finish_detail);

        // Must run before fillDetail, which writes into the views looked up here.
        initViews();
        // 有 id 时从网络加载数据，否则直接使用传入的数据
        if (getIntent().hasExtra(EXTRAS_ID)) {
            orderId = getIntent().getExtras().getString(EXTRAS_ID);
            loadDetail();
        } else if (getIntent().hasExtra(EXTRAS_DATA)) {
            goodsBean = getIntent().getExtras().getParcelable(EXTRAS_DATA);
            // onCreate adds the order-detail fragment only on this bean path; the id path does not
            // add it here.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentArea, OrderDetailFragment.newInstance(goodsBean)).commit();
            fillDetail();
        }
        // Read after the data branch, so it affects only the title and buttons set below, not what
        // fillDetail draws.
        if (getIntent().hasExtra(EXTRAS_MODE)) {
            mode = getIntent().getExtras().getInt(EXTRAS_MODE);
        }

        showRightButton("联系客服", new OrderFinishDetailDialListener(this));
        // First-finish mode makes the bottom button the way to close and sets no back button;
        // normal mode hides the button area and closes through the back button instead.
        if (mode == MODE_FIRST_FINISH) {
            showTitle("运单完成");
            buttonArea.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new OrderFinishDetailCloseListener(this));
        } else {
            showTitle(getString(R.string.title_activity_order_dtail));
            showBackButton(new OrderFinishDetailCloseListener(this));
            buttonArea.setVisibility(View.GONE);
        }


    }

    /**
     * Does nothing when goodsBean is null. Rows are appended to moneyArea and addressArea without
     * clearing them first, so each call adds another full set.
     */
    private void fillDetail() {
        if (goodsBean != null) {
            GoodsBean.FeeDetailInfoBean feeDetailInfoBean = null;
            if (goodsBean.getFeeDetailInfo() != null) {
                feeDetailInfoBean = goodsBean.getFeeDetailInfo();
                // Entries are read by position: entry 0 is the amount already paid and entry 1 the
                // passive transfer. Every entry gets rows, but only these first positions feed the
                // split shown below.
                List<GoodsBean.FeeDetailInfoBean.DriverDetailsBean> driverDetailsBean = feeDetailInfoBean.getDriverDetails();
                float payMoney = 0;//已付金额
                float passiveMoney = 0;//被动转账
                float activeMoney = 0;
                for (int index = 0; index < driverDetailsBean.size(); index++) {
                    if (index == 0) {
                        payMoney = (float) driverDetailsBean.get(index).getValue();
                    } else if (index == 1) {
                        passiveMoney = (float) driverDetailsBean.get(index).getValue();
                    } else if (index == 2) {
                        activeMoney = (float) driverDetailsBean.get(index).getValue();
                    }
                    // Each entry gets one group row, followed by one item row for each of its
                    // children.
                    moneyArea.addView(createMoneyGroupView(driverDetailsBean.get(index).getName(), (float) driverDetailsBean.get(index).getValue()));
                    if (driverDetailsBean.get(index).getChilds() != null) {
                        for (int cn = 0; cn < driverDetailsBean.get(index).getChilds().size(); cn++) {
                            moneyArea.addView(createMoneyItemView(driverDetailsBean.get(index).getChilds().get(cn).getName(), (float) driverDetailsBean.get(index).getChilds().get(cn).getValue()));
                        }
                        // Under entry 1, when it has children, an unrated order gets an extra
                        // zero-amount row for the rating reward it has not earned.
                        if (index == 1) {
                            if (!goodsBean.isIsRated()) {
                                moneyArea.addView(createMoneyItemView("服务评价奖励（未评价）", 0));
                            }
                        }
                    }


                }
                String val = StringUtil.formatNumber((float) feeDetailInfoBean.getDriverTotalBill());
                // The prefix before the ￥ sign is six characters long, so the spans starting at
                // index 6 colour and enlarge the ￥ sign and the amount. For a value of "120" the
                // text has length 10 and both spans cover 6 to 10.
                SpannableString ss = new SpannableString("本单总收入 ￥" + val);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 6, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                RelativeSizeSpan heightSpan = new RelativeSizeSpan(1.4f);
                ss.setSpan(heightSpan, 6, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                allMoneyView.setText(ss);
                // Pay types 2 and 3 split the income into cash already paid and a transfer; any
                // other pay type shows only the transfer text.
                if (goodsBean.getPayType() == 3 || goodsBean.getPayType() == 2) {
                    if (goodsBean.getCouponInfo() != null) {
                        // A coupon moves its money from the cash side to the transfer side: paid
                        // 100, coupon 20 and passive 50 show cash 80 and transfer 70.
                        allMoneyDetailView.setText(Html.fromHtml(String.format("已现付现金 <font color='#ff9000'>%s</font> 元，" +
                                        "剩下由示例物流转账 <font color='#ff9000'>%s</font> 元",
                                StringUtil.formatNumber(payMoney - goodsBean.getCouponInfo().getMoney()),
                                StringUtil.formatNumber(passiveMoney + goodsBean.getCouponInfo().getMoney())
                        )));
                    } else if (passiveMoney > 0) {
                        allMoneyDetailView.setText(Html.fromHtml(String.format("已现付现金 <font color='#ff9000'>%s</font> 元，" +
                                        "剩下由示例物流转账 <font color='#ff9000'>%s</font> 元",
                                StringUtil.formatNumber(payMoney),
                                StringUtil.formatNumber(passiveMoney)
                        )));
                    } else {
                        // With no coupon and no positive passive amount, only the cash figure is
                        // shown.
                        allMoneyDetailView.setText(Html.fromHtml(String.format("已现付现金 <font color='#ff9000'>%s</font> 元，" +
                                        "剩下由示例物流转账",
                                StringUtil.formatNumber(payMoney)
                        )));
                    }


                } else {
                    allMoneyDetailView.setText("由示例物流转账");
                }
            }

            if (goodsBean.getStatusFlow() != null) {
                // Walks the list backwards and inserts each row at index 1, which keeps the
                // original order below the container's first child: for A, B, C the children
                // become first, A, B, C. Inserting at index 1 needs addressArea to already hold
                // one child.
                for (int index = goodsBean.getStatusFlow().size() - 1; index >= 0; index--) {
                    Logger.i("i:" + index);
                    addressArea.addView(createStatusFlowView(goodsBean.getStatusFlow().get(index)), 1);
                }
            }

            Logger.i(goodsBean.getSignPhoto());
            // An empty or null URL leaves the sign-photo view untouched.
            if (!TextUtils.isEmpty(goodsBean.getSignPhoto())) {
                AbstractDraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setControllerListener(imageListener)
                                .setUri(Uri.parse(goodsBean.getSignPhoto()))
                                .build();

                signPhoto.setController(controller);
                signPhoto.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            }

        }
    }

    /**
     * Inflated without a parent, so the returned view takes its layout params from whichever
     * container adds it.
     */
    private View createStatusFlowView(GoodsBean.StatusFlowBean statusFlowBean) {
        View newView = getLayoutInflater().inflate(R.layout.item_order_finish_status_flow, null);
        TextView time = (TextView) newView.findViewById(R.id.time);
        TextView message = (TextView) newView.findViewById(R.id.message);
        time.setText(dateFormat.format(statusFlowBean.getUpdateDt()));
        message.setText(statusFlowBean.getDesc());
        return newView;
    }

    private View createMoneyItemView(String descString, float money) {
        View newMoneyView = getLayoutInflater().inflate(R.layout.item_goods_detail_moeny, null);
        TextView moneyView = (TextView) newMoneyView.findViewById(R.id.moeny);
        TextView descTextView = (TextView) newMoneyView.findViewById(R.id.title);
        moneyView.setText(StringUtil.formatNumber(money));
        descTextView.setText(descString);

        return newMoneyView;
    }

    /**
     * Same shape as createMoneyItemView, but it uses the group layout and puts a ￥ prefix on the
     * amount.
     */
    private View createMoneyGroupView(String descString, float money) {
        View newMoneyView = getLayoutInflater().inflate(R.layout.item_goods_detail_moeny_group, null);
        TextView moneyView = (TextView) newMoneyView.findViewById(R.id.money);
        TextView descTextView = (TextView) newMoneyView.findViewById(R.id.title);
        moneyView.setText("￥" + StringUtil.formatNumber(money));
        descTextView.setText(descString);
        return newMoneyView;
    }

    /**
     * Shows the loading state and hands the request to addApiCall; the result goes to an
     * OrderFinishDetailLoadCallback built with this activity.
     */
    private void loadDetail() {
        showLoading();
        addApiCall(GoodsRequest.getGoodsDetail(mContext, orderId, new OrderFinishDetailLoadCallback(this)));
    }

    /**
     * Looks up every view that fillDetail and onCreate write to, so it needs the layout to be set
     * first.
     */
    private void initViews() {
        allMoneyView = (TextView) findViewById(R.id.allMoney);
        allMoneyDetailView = (TextView) findViewById(R.id.allMoneyDetail);
        moneyArea = (LinearLayout) findViewById(R.id.moenyArea);
        addressArea = (LinearLayout) findViewById(R.id.addressArea);
        buttonArea = (RelativeLayout) findViewById(R.id.buttonArea);
        signPhoto = (SimpleDraweeView) findViewById(R.id.signPhoto);
        fragmentArea = (RelativeLayout) findViewById(R.id.fragmentArea);
        actionButton = (Button) findViewById(R.id.button);
    }
}

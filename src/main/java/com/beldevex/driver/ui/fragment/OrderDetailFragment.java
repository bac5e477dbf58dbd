/*
 * Displays one waybill's details: number, distance, pickup time, price, cargo, remark, special
 * request, the ordered addresses and the required vehicle type. newInstance passes the GoodsBean
 * as a Parcelable argument and onCreate reads it back, so it is ready when onCreateView finds the
 * views and binds them in one pass. createAddressView inflates one row per site and attaches click
 * listeners to the site name and the contact line.
 */
package com.beldevex.driver.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.CarTypeBean;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.GoodsInfoBean;
import com.beldevex.driver.bean.SitesBean;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.utils.DateUtil;
import com.beldevex.driver.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.SiteDialClickListener;
import unnamed.SiteNavigateClickListener;

/**
 * 运单详情
 */
public class OrderDetailFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the waybill and onCreate reads it back.
     */
    private static final String ARG_GOODS = "param1";

    private View contentView;
    private LayoutInflater inflater;
    private View placeholderView;
    private TextView orderSnView;
    private TextView distanceView;
    private TextView pickTimeView;
    private TextView payInfoView;
    private TextView goodsInfoView;
    private TextView specialRequestLabelView;
    private TextView specialRequestView;
    private TextView remarkLabelView;
    private TextView remarkView;
    private TextView carInfoView;
    private LinearLayout addressArea;

    private GoodsBean goods;
    /**
     * Formats the pickup time as month, day and 24-hour time, appended after the relative date
     * text from DateUtil.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(" M 月 d 日 HH:mm");

    /**
     * Use this factory rather than the constructor so the waybill travels in the arguments bundle,
     * which Android restores when it recreates the fragment.
     */
    public static OrderDetailFragment newInstance(GoodsBean goods) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_GOODS, goods);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // goods stays null when no arguments were set, and bindGoodsInfo then leaves every
            // view with its layout defaults.
            goods = getArguments().getParcelable(ARG_GOODS);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so createAddressView can inflate address rows later in the same pass.
        this.inflater = inflater;
        contentView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        initViews();
        bindGoodsInfo();
        return contentView;
    }

    private void bindGoodsInfo() {
        if (goods != null) {
            String info = "";
            // All binding runs inside one try block, so an exception from any getter, such as a
            // missing nested bean, stops binding at that step and leaves the remaining views
            // unchanged.
            try {
                orderSnView.setText(Html.fromHtml("<font color='#9f9fa3'>运单号</font>" + "\t\t\t\t" + goods.getUuid()));
                // The total mileage is divided by 1000 before formatting, so 12500 becomes 12.5
                // and is shown with the kilometre label.
                distanceView.setText(Html.fromHtml(String.format("<font color='#9f9fa3'>总里程</font>" + "\t\t\t\t%s 公里",
                        StringUtil.formatNumber((float) (goods.getGoodsInfo().getTotalMile() / 1000d)))));
                Date date = new Date(goods.getPickDt());
                pickTimeView.setText(Html.fromHtml(String.format("<font color='#9f9fa3'>提货时间</font>" + "\t\t%s%s",
                        DateUtil.getDateDetail(date), dateFormat.format(date))));

                // The price shown is the driver's base bill plus the return-trip bill, so 800 +
                // 200 gives 1000.
                payInfoView.setText(Html.fromHtml(String.format("<font color='#9f9fa3'>货源价格</font>" + "\t\t<font color='#ff9000'>%s</font> 元/整车",
                        StringUtil.formatNumber((float) (goods.getFeeTotalInfo().getDriverBaseBill() + goods.getFeeTotalInfo().getDriverReturnTripBill())))));

                GoodsInfoBean goodsInfo = goods.getGoodsInfo();
                // The name is appended when non-empty and the weight and volume when above zero,
                // each after two tabs. If all three are missing, a fixed fallback message is shown
                // instead.
                info += TextUtils.isEmpty(goodsInfo.getGoodsName()) ? "" : String.format("\t\t%s", goodsInfo.getGoodsName());
                info += goodsInfo.getTotalWeight() <= 0 ? "" : String.format("\t\t%s 吨", StringUtil.formatNumber((float) goodsInfo.getTotalWeight()));
                info += goodsInfo.getTotalVolume() <= 0 ? "" : String.format("\t\t%s 立方", StringUtil.formatNumber((float) goodsInfo.getTotalVolume()));
                if (TextUtils.isEmpty(info)) {
                    info = "\t\t货主没填，请电话确认";
                }

                goodsInfoView.setText(Html.fromHtml(String.format("<font color='#9f9fa3'>货源信息</font>" + "%s", info)));

                // Remark and special-request text are set only when non-empty; otherwise the
                // layout's own text stays.
                if (!TextUtils.isEmpty(goods.getGoodsInfo().getComment())) {
                    remarkView.setText(goods.getGoodsInfo().getComment());
                }

                if (!TextUtils.isEmpty(goods.getGoodsInfo().getSpecial())) {
                    specialRequestView.setText(goods.getGoodsInfo().getSpecial());
                }

                // 地址
                for (int i = 0; i < goods.getFromSites().size(); i++) {
                    // Every pickup site is drawn with the start icon (type 0) before any
                    // destination.
                    addressArea.addView(createAddressView(0, goods.getFromSites().get(i)));
                }

                // The last destination gets the end icon (type 2) and the others the stop icon
                // (type 1), so three destinations give types 1, 1, 2.
                for (int i = 0; i < goods.getToSites().size(); i++) {
                    if (i == goods.getToSites().size() - 1) {
                        addressArea.addView(createAddressView(2, goods.getToSites().get(i)));
                    } else {
                        addressArea.addView(createAddressView(1, goods.getToSites().get(i)));
                    }
                }

                // 车型信息
                String carTypeInfo = "";
                if (goods.getNeedCars() != null && goods.getNeedCars().size() > 0) {
                    // Only the first required vehicle is shown. Its type id is looked up in the
                    // configured car types, then its body id in that type's body list, and each
                    // name found is appended.
                    GoodsBean.NeedCarsBean needCar = goods.getNeedCars().get(0);
                    List<CarTypeBean> carTypeList = ConfigHelper.getCarType();
                    for (int i = 0; i < carTypeList.size(); i++) {
                        if (carTypeList.get(i).getId().equals(needCar.getCarType())) {
                            carTypeInfo += carTypeList.get(i).getName();
                            for (int j = 0; j < carTypeList.get(i).getCarBodyList().size(); j++) {
                                if (carTypeList.get(i).getCarBodyList().get(j).getId().equals(needCar.getCarBody())) {
                                    carTypeInfo += "  " + carTypeList.get(i).getCarBodyList().get(j).getName();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                // When no vehicle is listed or no id matches, carTypeInfo stays empty and only the
                // label is shown.
                carInfoView.setText(Html.fromHtml(String.format("<font color='#9f9fa3'>车型需求</font>" + "\t\t%s", carTypeInfo)));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private View createAddressView(int siteType, SitesBean site) {
        // Inflated with a null parent so the caller can add the row to addressArea.
        View view = inflater.inflate(R.layout.item_list_address, null);
        View divider = view.findViewById(R.id.divide_line);
        // 类型 0 起点 1 途经点 2 终点
        ImageView typeIcon = (ImageView) view.findViewById(R.id.icon);
        TextView name = (TextView) view.findViewById(R.id.addressTitle);
        TextView contact = (TextView) view.findViewById(R.id.addressContact);
        TextView addressDetail = (TextView) view.findViewById(R.id.addressDetail);

        // Any siteType other than 0, 1 or 2 leaves the icon as the layout sets it.
        if (siteType == 0) {
            typeIcon.setImageResource(R.drawable.ic_address_start);
        } else if (siteType == 1) {
            typeIcon.setImageResource(R.drawable.ic_address_middle);
        } else if (siteType == 2) {
            typeIcon.setImageResource(R.drawable.ic_address_end);
        }

        name.setText(site.getSiteInfo().getAddressInfo().getSite());
        addressDetail.setText(site.getSiteInfo().getAddressInfo().getAddress());
        name.setOnClickListener(new SiteNavigateClickListener(this, site));
        // With no phone, the contact line is hidden and gets no listener. Otherwise it shows the
        // contact name and phone and gets a SiteDialClickListener for this site.
        if (TextUtils.isEmpty(site.getSiteInfo().getPhone())) {
            contact.setVisibility(View.GONE);
        } else {
            contact.setText(site.getSiteInfo().getContact() + "  " + site.getSiteInfo().getPhone());
            contact.setOnClickListener(new SiteDialClickListener(this, site));
        }

        return view;
    }

    private View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    private void initViews() {
        orderSnView = (TextView) findView(R.id.orderSn);
        distanceView = (TextView) findView(R.id.allDistance);
        pickTimeView = (TextView) findView(R.id.orderPickTime);
        payInfoView = (TextView) findView(R.id.payInfo);
        goodsInfoView = (TextView) findView(R.id.goodsInfo);
        specialRequestLabelView = (TextView) findView(R.id.specialRequestLabel);
        specialRequestView = (TextView) findView(R.id.specialRequest);
        remarkLabelView = (TextView) findView(R.id.remarkLabel);
        remarkView = (TextView) findView(R.id.remark);
        carInfoView = (TextView) findView(R.id.carInfo);
        addressArea = (LinearLayout) findView(R.id.addressArea);
    }

}

/*
 * Shows the driver's current order: a status tip, the next unfinished pickup or delivery site, the
 * goods summary, and buttons to navigate, call the site and open full details. The order is loaded
 * from GoodsHelper when the view is built and is replaced whenever a CurrentGoodsRefreshEvent
 * arrives on the EventBus; refreshOrderView then redraws the sections from goodsBean. A call
 * starts from a confirmation dialog whose callback receives this fragment. The static accessors at
 * the end expose phoneLoadingDialog, callId, goodsBean and requestPhoneStatus to other classes
 * holding an instance. Once callId is set, each PhoneSuccessEvent or PhoneStatusEvent triggers
 * another phone-status request.
 */
package com.beldevex.driver.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.GoodsInfoBean;
import com.beldevex.driver.bean.SitesBean;
import com.beldevex.driver.event.CurrentGoodsRefreshEvent;
import com.beldevex.driver.event.PhoneStatusEvent;
import com.beldevex.driver.event.PhoneSuccessEvent;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.ui.activity.OrderDtailActivity;
import com.beldevex.driver.ui.dialog.PhoneLoadingDialog;
import com.beldevex.driver.utils.DateUtil;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.StringUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.CurrentOrderPhoneButtonCallback;
import unnamed.CurrentOrderPhoneStatusCallback;

public class CurrentOrderSubmitFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private GoodsBean goodsBean;
    private TextView statusTipView;
    private TextView extraTipView;

    private TextView addressLabel;
    private TextView addressView;
    private TextView addressDetailView;
    private Button locationButton;
    private Button phoneButton;

    private TextView goodsInfoLabel;
    private TextView goodsInfoView;
    private TextView specialView;
    private TextView specialInfoLabel;
    private RelativeLayout goodsTitleArea;

    private Button detailButton;
    private PhoneLoadingDialog phoneLoadingDialog;
    /**
     * Identifier that requestPhoneStatus sends. It is written only through setCallId, and while it
     * is empty the phone events do nothing.
     */
    private String callId;
    /**
     * The site chosen by showNextSite. The navigation button routes to it and does nothing while
     * it is null.
     */
    private SitesBean currentSite;

    /**
     * Both patterns have leading and trailing spaces, which pad the time inside the tip text. The
     * span offsets in showPickupTips count those spaces as characters.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat(" HH:mm ");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(" M 月 dd 日 HH:mm ");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_current_order_submit, container,false);
        bindViews();
        // A view rebuilt from the back stack finds this fragment registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // goodsBean may be null here; refreshOrderView then leaves the whole layout as inflated.
        goodsBean = GoodsHelper.getCurrentGoods();
        Logger.i("mCurrentGoodsBean:"+ GsonConverUtil.objectToJson(goodsBean));
        refreshOrderView();
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregistering happens in onDestroy, not on view teardown, which matches a registration
        // that outlives view rebuilds.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CurrentGoodsRefreshEvent event){
        // The order is replaced wholesale. A null goodsBean in the event leaves the previous text
        // on screen, because refreshOrderView then skips everything.
        goodsBean = event.goodsBean;
        refreshOrderView();
    }


    public void onEventMainThread(PhoneSuccessEvent event){
        // Dismisses the wait dialog if one was shown, then asks for the call status, but only once
        // a call id has been recorded.
        if (phoneLoadingDialog != null){
            phoneLoadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(callId)){
            requestPhoneStatus();
        }
    }

    public void onEventMainThread(PhoneStatusEvent event){
        if (!TextUtils.isEmpty(callId)){
            requestPhoneStatus();
        }
    }

    private void refreshOrderView(){
        if (goodsBean != null){
            // Statuses 2 and 3 share the pickup tip, and status 4 gets the delivery tip. Any other
            // status keeps the previous tip text, while the goods section still refreshes.
            switch(goodsBean.getStatus()){
                case 2:
                case 3:
                    showPickupTips();
                    break;
                case 4:
                    showDeliveryTips();
                    break;
                default:
                    break;
            }
            showGoodsInfo();
            showSiteInfo();
        }
    }

    @Override
    public void onClick(View view){
        if (view == locationButton){
            // This needs a last known location and a currentSite set by showNextSite; without
            // them no route is opened.
            BDLocation location = LocationHelper.getLastLocation();
            if (location == null){
                ToastHelper.ShowToast("当前位置，定位失败", getActivity());
                return;
            }
            if (currentSite == null) return;
            LatLng start = new LatLng(location.getLatitude(), location.getLongitude());
            // The end point uses the site's stored latitude and longitude, and the start point is
            // the last location fix.
            LatLng end = new LatLng(currentSite.getSiteInfo().getAddressInfo().getLat(), currentSite.getSiteInfo().getAddressInfo().getLng());
            RouteParaOption paraOption = new RouteParaOption();
            paraOption.startPoint(start);
            paraOption.endPoint(end);
            paraOption.endName(currentSite.getSiteInfo().getAddressInfo().getSite());
            paraOption.startName("我的位置");
            // Opens a driving route in the Baidu map app from the last fix to the site.
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption, getActivity());
        }else if (view == phoneButton){
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
            dialogBuilder.title("拨打货主电话?");
            dialogBuilder.positiveText("确定");
            dialogBuilder.negativeText("取消");
            // The callback is given this fragment, and the confirm and cancel handling lives in
            // that class.
            dialogBuilder.callback(new CurrentOrderPhoneButtonCallback(this));
            dialogBuilder.show();
        }else if (view == detailButton){
            Intent intent = new Intent(getActivity(), OrderDtailActivity.class);
            // The whole order travels to the detail screen as the extras_data extra.
            intent.putExtra("extras_data", goodsBean);
            startActivity(intent);
        }
    }

    private void requestPhoneStatus(){
        // The request is passed to the inherited addApiCall, and its result goes to a
        // CurrentOrderPhoneStatusCallback bound to this fragment.
        this.addApiCall(GoodsRequest.getPhoneStatus(getActivity(), callId, new CurrentOrderPhoneStatusCallback(this)));
    }

    private void showPickupTips(){
        addressLabel.setText("提货点  ");
        // The Date constructor treats getPickDt as epoch milliseconds.
        Date pickDateTime = new Date(goodsBean.getPickDt());
        String dateStr = DateUtil.getDateDetail(pickDateTime);
        String dateTimeStr = "";
        String timeStr = "";

        // A near date keeps DateUtil's relative-day word and appends only the clock time, for
        // example a two-character day word plus " 14:30 ". Any other date clears dateStr to empty
        // and is formatted in full with month and day, so dateStr.length() is 0 in the spans
        // below.
        if (dateStr.equals("今天") || dateStr.equals("明天") || dateStr.equals("后天")){
            timeStr = timeFormat.format(pickDateTime);
            dateTimeStr = dateStr + timeStr;
        }else{
            dateStr = "";
            dateTimeStr = dateTimeFormat.format(pickDateTime);
        }

        SpannableString dateSP;
        if (goodsBean.getPayType() == 2){
            String paySt = StringUtil.formatNumber((float) goodsBean.getFeeTotalInfo().getClientTotalBill());
            String pickTips = String.format("%s前到达提货点\n提货完毕后确认签收并代收 %s 元现金", dateTimeStr, paySt);
            dateSP = new SpannableString(pickTips);
            // Orange covers the whole date text from index 0. The 1.2x size span starts after
            // dateStr, so with a two-character day word only " 14:30 " (indices 2 to 9) is
            // enlarged, while a full date is enlarged entirely.
            dateSP.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 0, dateTimeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateSP.setSpan(new RelativeSizeSpan(1.2F), dateStr.length(), dateTimeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The tip ends with the amount followed by four fixed characters: a space and three
            // characters of unit text. So the amount runs from length-4-paySt.length() to
            // length-4; for example, paySt "150" in a 40-character tip covers indices 33 to 36.
            dateSP.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), dateSP.length() -4 -paySt.length(), dateSP.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateSP.setSpan(new RelativeSizeSpan(1.2F), dateSP.length() -4 -paySt.length(), dateSP.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second tip line is shown at pickup only for pay type 2.
            extraTipView.setVisibility(View.VISIBLE);
        }else{
            String pickTips = String.format("%s前到达提货点\n提货完后，并签收确认", dateTimeStr);
            dateSP = new SpannableString(pickTips);
            dateSP.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 0, dateTimeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateSP.setSpan(new RelativeSizeSpan(1.2F), dateStr.length(), dateTimeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            extraTipView.setVisibility(View.GONE);
        }
        statusTipView.setText(dateSP);
    }

    private void showDeliveryTips(){
        addressLabel.setText("交货点  ");
        SpannableString dateSP;
        // Pay type 3 adds the amount to collect at delivery, mirroring pay type 2 at pickup. The
        // same trailing-four-character offset locates the amount.
        if (goodsBean.getPayType() == 3){
            String paySt = StringUtil.formatNumber((float) goodsBean.getFeeTotalInfo().getClientTotalBill());
            String pickTips = String.format("请尽快到达交货点，\n交货完毕请及时确认并代收 %s 元现金", paySt);
            dateSP = new SpannableString(pickTips);
            dateSP.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), dateSP.length() -4 -paySt.length(), dateSP.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateSP.setSpan(new RelativeSizeSpan(1.2F), dateSP.length() -4 -paySt.length(), dateSP.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            extraTipView.setVisibility(View.VISIBLE);
        }else{
            String pickTips = "请尽快到达交货点，\n交货完毕请及时确认";
            dateSP = new SpannableString(pickTips);
            extraTipView.setVisibility(View.GONE);
        }
        statusTipView.setText(dateSP);
    }

    private void showGoodsInfo(){
        // Builds one line from whichever of name, weight and volume are present. For example, a
        // named load with weight but zero volume yields the name and the weight text, each
        // followed by two tabs, and no volume part.
        if (goodsBean != null && goodsBean.getGoodsInfo() != null){
            GoodsInfoBean goodsInfoBean = goodsBean.getGoodsInfo();
            String infoStr = "";
            if (!TextUtils.isEmpty(goodsInfoBean.getGoodsName())){
                infoStr += String.format("%s\t\t", goodsInfoBean.getGoodsName());
            }
            if (goodsInfoBean.getTotalWeight() > 0){
                infoStr += String.format("%s 吨\t\t", StringUtil.formatNumber((float) goodsInfoBean.getTotalWeight()));
            }
            if (goodsInfoBean.getTotalVolume() > 0){
                infoStr += String.format("%s 立方", StringUtil.formatNumber((float) goodsInfoBean.getTotalVolume()));
            }
            // When all three are missing, a fixed prompt to phone the shipper replaces the text.
            if(TextUtils.isEmpty(infoStr)) infoStr = "货主没填，请电话确认";
            // Html.fromHtml parses the text as HTML, so markup characters in the goods name are
            // interpreted rather than shown literally.
            goodsInfoView.setText(Html.fromHtml(infoStr));
            // trim() is called on getSpecial(), so it must be non-null here. A blank value hides
            // both the special-info label and its text.
            if(TextUtils.isEmpty(goodsBean.getGoodsInfo().getSpecial().trim())){
                specialView.setVisibility(View.GONE);
                specialInfoLabel.setVisibility(View.GONE);
            }else{
                specialView.setVisibility(View.VISIBLE);
                specialInfoLabel.setVisibility(View.VISIBLE);
                specialView.setText(goodsBean.getGoodsInfo().getSpecial().trim());
            }
        }
    }

    private void showSiteInfo(){
        // This is reached only after refreshOrderView has checked goodsBean for null. Statuses 2
        // and 3 read the from-sites and 4 the to-sites; any other status leaves the address
        // section and currentSite unchanged.
        if (goodsBean.getStatus() == 2 || goodsBean.getStatus() == 3){
            showNextSite(goodsBean.getFromSites());
        }else if (goodsBean.getStatus() == 4){
            showNextSite(goodsBean.getToSites());
        }
    }

    private void showNextSite(List<SitesBean> sites){
        if (sites != null && sites.size() > 0){
            // Picks the first unfinished site in list order. If every site is finished nothing is
            // updated, so the previous address, phone button and currentSite remain.
            for(int i = 0; i < sites.size(); i++){
                if (!sites.get(i).isIsFinished()){
                    addressView.setText(sites.get(i).getSiteInfo().getAddressInfo().getSite());
                    addressDetailView.setText(sites.get(i).getSiteInfo().getAddressInfo().getAddress());
                    // The call button appears only when the chosen site has a phone number.
                    if (TextUtils.isEmpty(sites.get(i).getSiteInfo().getPhone())){
                        phoneButton.setVisibility(View.GONE);
                    }else {
                        phoneButton.setVisibility(View.VISIBLE);
                    }
                    currentSite = sites.get(i);
                    break;
                }
            }
        }else{
            // An empty or null list writes a placeholder into both address fields without touching
            // currentSite or the phone button.
            addressView.setText("未知");
            addressDetailView.setText("未知");
        }
    }

    private View findChildView(int viewResId){
        return rootView.findViewById(viewResId);
    }

    private void bindViews(){
        statusTipView = (TextView) findChildView(R.id.tips1);
        extraTipView = (TextView) findChildView(R.id.tips2);

        addressLabel = (TextView) findChildView(R.id.addressLabel);
        addressView = (TextView) findChildView(R.id.address);
        addressDetailView = (TextView) findChildView(R.id.addressDetail);

        locationButton = (Button) findChildView(R.id.location);
        phoneButton = (Button) findChildView(R.id.phone);

        goodsInfoLabel = (TextView) findChildView(R.id.goodsInfoLabel);
        goodsInfoView = (TextView) findChildView(R.id.goodsInfo);
        specialInfoLabel = (TextView) findChildView(R.id.specialInfoLabel);
        specialView = (TextView) findChildView(R.id.special);
        goodsTitleArea = (RelativeLayout) findChildView(R.id.goodsTitleArea);

        detailButton = (Button) findChildView(R.id.viewDetail);

        // The fragment handles all three clicks itself, and onClick tells them apart by view
        // identity.
        locationButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    /**
     * These static accessors let another class read or write a given fragment's private dialog,
     * call id and order, and trigger requestPhoneStatus. Each setter returns the value it
     * assigned.
     */
    public static PhoneLoadingDialog getPhoneLoadingDialog(CurrentOrderSubmitFragment currentOrderSubmitFragment) {
        return currentOrderSubmitFragment.phoneLoadingDialog;
    }

    public static PhoneLoadingDialog setPhoneLoadingDialog(CurrentOrderSubmitFragment currentOrderSubmitFragment,PhoneLoadingDialog phoneLoadingDialog) {
        return currentOrderSubmitFragment.phoneLoadingDialog = phoneLoadingDialog;
    }

    public static String setCallId(CurrentOrderSubmitFragment currentOrderSubmitFragment, String callId) {
        return currentOrderSubmitFragment.callId = callId;
    }

    public static GoodsBean getGoodsBean(CurrentOrderSubmitFragment currentOrderSubmitFragment) {
        return currentOrderSubmitFragment.goodsBean;
    }

    public static String getCallId(CurrentOrderSubmitFragment orderSubmitFragment) {
        return orderSubmitFragment.callId;
    }

    public static void requestPhoneStatusFor(CurrentOrderSubmitFragment currentOrderSubmitFragment) {
        currentOrderSubmitFragment.requestPhoneStatus();
    }
}

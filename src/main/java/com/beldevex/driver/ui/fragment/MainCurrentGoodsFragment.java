/*
 * Shows the driver's home tab. It has a header with the driver's review state, rating and on- or
 * off-duty status, then the current order with its pick-up and drop-off sites, fee and action
 * button, then the current location and the newest notice. All data is read from local caches
 * (AccountHelper, GoodsHelper, LocationHelper, CommonHelper). Background services are started to
 * refresh those caches, and the onEventMainThread handlers reload from the caches and redraw
 * through updateGoodsView, updateDriverView, updateLocationText and updateNotification. Clicks go
 * through onClick, which opens dialogs whose callback classes receive this fragment and can reach
 * its state through the static get, set and call methods.
 */
package com.beldevex.driver.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.MyApplication;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.AddressInfoBean;
import com.beldevex.driver.bean.BroadcastListBean;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.event.CurrentGoodsRefreshEvent;
import com.beldevex.driver.event.CurrentOrderChangeEvent;
import com.beldevex.driver.event.DriverInfoChangeEvent;
import com.beldevex.driver.event.DriverInfoDowloadSuccessEvent;
import com.beldevex.driver.event.LocationRefreshEvent;
import com.beldevex.driver.event.NotificationListRefreshEvent;
import com.beldevex.driver.event.PhoneStatusEvent;
import com.beldevex.driver.event.PhoneSuccessEvent;
import com.beldevex.driver.event.SnagSuccessEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.CommonHelper;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.helper.JpushHelper;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.http.request.AccountRequest;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.server.CurrentGoodsIntentServer;
import com.beldevex.driver.server.DriverInfoIntentServer;
import com.beldevex.driver.server.LocationService;
import com.beldevex.driver.server.NotificationListRefreshIntentServer;
import com.beldevex.driver.ui.activity.ApproveActivity;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;
import com.beldevex.driver.ui.activity.NotificationListActivity;
import com.beldevex.driver.ui.activity.OrderDtailActivity;
import com.beldevex.driver.ui.activity.SettingActivity;
import com.beldevex.driver.ui.dialog.PhoneLoadingDialog;
import com.beldevex.driver.utils.StringUtil;
import com.beldevex.driver.utils.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.ArriveConfirmCallback;
import unnamed.ContactGoodsDialogCallback;
import unnamed.PhoneContactDialogCallback;
import unnamed.CurrentGoodsStatusCallback;
import unnamed.ToggleStatusCallback;
import unnamed.AvailableStatusCallback;
import unnamed.CurrentGoodsLoadCallback;

/**
 * 司机首页-当前工单Fragment
 */
public class MainCurrentGoodsFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Cached driver profile from AccountHelper.getUser(), reloaded on
     * DriverInfoDowloadSuccessEvent and DriverInfoChangeEvent. When it is null, updateDriverView
     * draws nothing and showToggleStatusDialog shows no dialog.
     */
    private DriverBean driver;

    /*头部司机信息区域*/
    private RelativeLayout driverArea;
    private SimpleDraweeView avatar;
    private TextView name;
    private TextView scores;
    private RatingBar ratingBar;
    private ImageView driverLevel;
    private TextView driverStatus;
    private Button changeStatus;

    private LinearLayout failArea;
    private TextView failTitle;
    private TextView failReason;
    private Button reApprove;

    private View rootView;

    /**
     * Null means there is no current order, and updateGoodsView then shows only the empty image
     * and the viewGuide link.
     */
    private GoodsBean currentGoods;             //当前的工单的本地缓存

    /*工单区域*/
    private RelativeLayout currentGoodsArea;  //当前工单区域
    private RelativeLayout goodsTitleArea;    //标题区域
    private TextView goodsOrderId;
    private Button openDetail;

    /*工单具体内容区域*/
    private LinearLayout goodsContentArea;
    private LinearLayout pickArea;
    private TextView goodsPickTime;
    private TextView goodsPickInfo;
    private ImageButton phone;
    private LinearLayout phoneLayout;

    private LinearLayout addressArea;
    private LinearLayout addressLayout;
    private ImageButton openMap;
    private TextView money;

    private TextView specialRequest;
    private TextView remark;

    private Button openGoods;      //开始运单

    private ImageView emptyView;  //空图片
    private TextView viewGuide;   //查看最新运单

    private TextView location;               //地址信息
    private ImageButton refreshLocation;     //刷新地址

    private TextView notification;

    /*运单日期*/
    private SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm"); //日期时间
    private SimpleDateFormat dateTimeFormat=new SimpleDateFormat("M 月 dd 日 HH:mm");  //日期格式

    private ScrollView scrollView;

    /*播放器*/
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private LayoutInflater layoutInflater;

    // 获取系统音频管理对象
    private AudioManager obtainAudioManager() {
        // The manager is looked up on first use and kept, so later calls return the same instance.
        // getActivity() must be non-null at that first call.
        if (audioManager == null) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    private PhoneLoadingDialog phoneLoadingDialog;
    /**
     * While this is non-empty, PhoneStatusEvent and PhoneSuccessEvent each trigger a new phone
     * status request for this number. In the shown code it is written only through setClientPhone.
     */
    private String clientPhone;  //当前需要打电话的货主

    /*供回调类访问的方法*/
    public static MediaPlayer setMediaPlayer(MainCurrentGoodsFragment fragment, MediaPlayer mediaPlayer) {
        // Each static method from here to callOpenCurrentDetail reads or writes one private field,
        // or runs one private method, of the given fragment. This lets outside classes, such as
        // the callbacks that are handed this fragment, reach that state. The setters return the
        // value they store.
        fragment.mediaPlayer = mediaPlayer;
        return mediaPlayer;
    }

    public static GoodsBean setCurrentGoods(MainCurrentGoodsFragment fragment, GoodsBean goods) {
        fragment.currentGoods = goods;
        return goods;
    }

    public static PhoneLoadingDialog setPhoneLoadingDialog(MainCurrentGoodsFragment fragment, PhoneLoadingDialog dialog) {
        fragment.phoneLoadingDialog = dialog;
        return dialog;
    }

    public static String setClientPhone(MainCurrentGoodsFragment fragment, String phone) {
        fragment.clientPhone = phone;
        return phone;
    }

    public static void callStartGoods(MainCurrentGoodsFragment fragment) {
        fragment.startGoods();
    }

    public static PhoneLoadingDialog getPhoneLoadingDialog(MainCurrentGoodsFragment fragment) {
        return fragment.phoneLoadingDialog;
    }

    public static GoodsBean getCurrentGoods(MainCurrentGoodsFragment fragment) {
        return fragment.currentGoods;
    }

    public static String getClientPhone(MainCurrentGoodsFragment fragment) {
        return fragment.clientPhone;
    }

    public static void callRequestPhoneStatus(MainCurrentGoodsFragment fragment) {
        fragment.requestPhoneStatus();
    }

    public static void callSwitchDriverStatus(MainCurrentGoodsFragment fragment) {
        fragment.switchDriverStatus();
    }

    public static MediaPlayer getMediaPlayer(MainCurrentGoodsFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static DriverBean getDriver(MainCurrentGoodsFragment fragment) {
        return fragment.driver;
    }

    public static AudioManager getAudioManager(MainCurrentGoodsFragment fragment) {
        // This goes through obtainAudioManager, so the first call creates the manager instead of
        // returning null.
        return fragment.obtainAudioManager();
    }

    public static void callUpdateDriverStatus(MainCurrentGoodsFragment fragment) {
        fragment.updateDriverStatus();
    }

    public static void callOpenCurrentDetail(MainCurrentGoodsFragment fragment) {
        fragment.openCurrentDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept for updateGoodsView, which passes it to
        // CommonHelper.getCurrentAddressView for every site row it builds.
        this.layoutInflater=inflater;
        //已创建过视图时，从原父布局中移除后复用
        if (rootView != null) {
            // On a repeat call only the detach runs. Binding, data loading, bus registration and
            // the notice refresh are skipped, because they already ran on the first inflation.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_current_goods, container, false);
            bindViews();
            initData();
            // Registration happens once per fragment instance and is matched by the unregister in
            // onDestroy. The onEventMainThread handlers only receive events after this point, so
            // bindViews has already filled the view fields they use.
            getBus().register(this);
            /*刷新公告通知*/
            NotificationListRefreshIntentServer.start(getActivity());
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBus().unregister(this);
        // Stops any player stored through setMediaPlayer. When nothing was stored the field is
        // null and this step is skipped.
        if(mediaPlayer!=null)mediaPlayer.stop();
    }

    /*初始化司机和运单信息*/
    private void initData(){
        // The step size is set before updateDriverView calls setRating. Without it, a credit such
        // as 4.7 would snap to the default half-star steps instead of showing one decimal.
        ratingBar.setStepSize(0.1f);
        driver= AccountHelper.getUser();
        currentGoods= GoodsHelper.getCurrentGoods();
        updateGoodsView();
        updateDriverView();
        /*刷新本地地址*/
        LocationService.start(getActivity());
        // The text is drawn at once from the last stored location and is drawn again whenever a
        // LocationRefreshEvent arrives.
        updateLocationText();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Each time this page becomes visible, driver info and the current order are fetched
            // again. The results come back as bus events.
            // The first page is shown before it is attached, so the services start on the app.
            DriverInfoIntentServer.start(MyApplication.getInstance());
            CurrentGoodsIntentServer.start(MyApplication.getInstance());
        }
    }

    /*绘制地址*/
    public void onEventMainThread(LocationRefreshEvent event) {
        updateLocationText();
        // Stops the rotation that onClick starts on the refresh button when a location update is
        // requested.
        if (refreshLocation != null) refreshLocation.clearAnimation();
    }

    /*绘制通知公告栏*/
    public void onEventMainThread(NotificationListRefreshEvent event){
        updateNotification();
    }

    private void updateLocationText() {
        BDLocation currentLocation = LocationHelper.getLastLocation();
        // The failure text is used when no location is stored or its address string is empty.
        // Otherwise the fixed country text is removed wherever it appears in the address.
        if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getAddrStr())) {
            location.setText("当前位置：" + currentLocation.getAddrStr().replace("中国", ""));
        } else {
            location.setText("当前位置：定位失败");
        }
    }

    /**
     * 司机信息更新成功后，数据重绘
     * @param event
     */
    public void onEventMainThread(DriverInfoDowloadSuccessEvent event){
        // Reloads the cached driver, redraws the header, and hands the driver to JpushHelper for
        // the push alias and tags.
        driver= AccountHelper.getUser();
        updateDriverView();
        //设置推送的别名和标签
        new JpushHelper().requestSetAliasAndTag(getActivity(),driver);
        Logger.i(new Gson().toJson(driver));
    }

    /*后台获取电话状态*/
    public void onEventMainThread(PhoneStatusEvent event){
        // An empty clientPhone makes this event do nothing.
        if(!TextUtils.isEmpty(clientPhone)){
            requestPhoneStatus();
        }
    }

    /*获取电话状态后，拨号更新当前工单*/
    public void onEventMainThread(PhoneSuccessEvent event){
        // Closes the waiting dialog if one was stored and restarts the current-order service. It
        // also keeps polling phone status while clientPhone is still non-empty.
        if(phoneLoadingDialog!=null)phoneLoadingDialog.dismiss();
        CurrentGoodsIntentServer.start(getActivity());
        if(!TextUtils.isEmpty(clientPhone)){
            requestPhoneStatus();
        }
    }

    /**
     * 当司机信息变化时
     * @param event
     */
    public void onEventMainThread(DriverInfoChangeEvent event){
        // The profile download is started but not awaited, and the cached user is read straight
        // away. The header is not redrawn in this handler, only in the
        // DriverInfoDowloadSuccessEvent handler. Any exception from the read or the push setup is
        // printed and swallowed.
        DriverInfoIntentServer.start(getActivity());
        try {
            driver= AccountHelper.getUser();
            //设置推送的别名和标签
            new JpushHelper().requestSetAliasAndTag(getActivity(), driver);
            Logger.i("收到");
        }
        catch (Exception ex){
             ex.printStackTrace();
        }
    }

    /*当前运单刷新*/
    public void onEventMainThread(CurrentGoodsRefreshEvent event){
        /*更新完本地缓存后，更新界面*/
        currentGoods=GoodsHelper.getCurrentGoods();
        updateGoodsView();
    }

    /*获取最新的状态信息*/
    public void onEventMainThread(CurrentOrderChangeEvent event){
        // This handler only starts the service and redraws nothing itself.
        CurrentGoodsIntentServer.start(getActivity());
    }

    /*抢单成功*/
    public void onEventMainThread(SnagSuccessEvent event){
        // As with the order change event, this only restarts the current-order service.
        CurrentGoodsIntentServer.start(getActivity());
    }

    /*更新运单*/
    private void updateGoodsView(){
        /*刷新通知广播*/
        updateNotification();
        /*异常图片*/
        if(currentGoods == null){
            // With no order, all three order areas are hidden. Only the empty image and the
            // viewGuide link stay visible, and tapping that link restarts the current-order
            // service.
            emptyView.setVisibility(View.VISIBLE);
            goodsContentArea.setVisibility(View.GONE);
            goodsTitleArea.setVisibility(View.GONE);
            currentGoodsArea.setVisibility(View.GONE);
            viewGuide.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
            viewGuide.setVisibility(View.GONE);
            goodsContentArea.setVisibility(View.VISIBLE);
            goodsTitleArea.setVisibility(View.VISIBLE);
            currentGoodsArea.setVisibility(View.VISIBLE);
            //状态4及以后隐藏取货区域
            if(currentGoods.getStatus() >= 4) pickArea.setVisibility(View.GONE);
            else pickArea.setVisibility(View.VISIBLE);

            // getUuid is what the title shows, while startGoods sends get_id. These are two
            // separate fields of the order.
            goodsOrderId.setText(String.format("当前运单：%s", currentGoods.getUuid()));
            //显示地址
            addressArea.removeAllViews();
            //加载提货站点信息
            if(currentGoods.getFromSites()!=null && currentGoods.getFromSites().size()>0){
                // The site rows are rebuilt from scratch on every redraw after removeAllViews, so
                // repeated refresh events never stack duplicate rows. Only the first pick-up site
                // is drawn, and it uses row type 0.
                String dateText = String.format("今天 %s 前提货",formatTime(currentGoods.getPickDt()));
                // Worked example: formatTime gives seven characters such as "09 : 30", so dateText
                // has 3 + 7 + 4 = 14 characters. Start 3 skips the leading day word and its space,
                // and end 14 - 4 = 10 stops before the space and the three-character suffix.
                // Exactly the time is highlighted.
                goodsPickTime.setText(highlightText(dateText,3,dateText.length()-4));
                // The contact name comes from the order's client info, padded with trailing
                // spaces.
                goodsPickInfo.setText(String.format("联系人 ：%s    ",currentGoods.getClientInfo().getName()));
                addressArea.addView(CommonHelper.getCurrentAddressView(getActivity(),layoutInflater,currentGoods.getFromSites().get(0),0));
            }
            //加载卸货站点信息
            if(currentGoods.getToSites()!=null && currentGoods.getToSites().size()>0){
                // Drop-off sites follow in list order. Every site uses row type 1 except the last,
                // which uses type 2. Three sites give types 1, 1, 2, and a single site gets type
                // 2.
                for (int i=0;i<currentGoods.getToSites().size();i++){
                    if(i==currentGoods.getToSites().size()-1) addressArea.addView(CommonHelper.getCurrentAddressView(getActivity(),layoutInflater,currentGoods.getToSites().get(i),2));
                    else addressArea.addView(CommonHelper.getCurrentAddressView(getActivity(),layoutInflater,currentGoods.getToSites().get(i),1));
                }
            }
            if(currentGoods.getFeeTotalInfo() != null){
                // Driver pay is the base bill plus the return-trip bill, cast to float before
                // formatting. For example, 120 and 30 give formatNumber(150f). A missing fee block
                // shows the unknown label instead.
                money.setText("￥ "+ StringUtil.formatNumber((float) (currentGoods.getFeeTotalInfo().getDriverBaseBill() + currentGoods.getFeeTotalInfo().getDriverReturnTripBill())));
            }else money.setText("未知");

            if(currentGoods.getGoodsInfo() != null){
                // The special request and the comment are trimmed, and a blank result hides its
                // TextView. When getGoodsInfo() is null neither view is touched, so both keep the
                // visibility and text from the previous redraw.
                if(TextUtils.isEmpty(currentGoods.getGoodsInfo().getSpecial().trim())) specialRequest.setVisibility(View.GONE);
                else{
                    specialRequest.setVisibility(View.VISIBLE);
                    specialRequest.setText(currentGoods.getGoodsInfo().getSpecial().trim());
                }
                if(TextUtils.isEmpty(currentGoods.getGoodsInfo().getComment().trim())) remark.setVisibility(View.GONE);
                else{
                    remark.setVisibility(View.VISIBLE);
                    remark.setText(currentGoods.getGoodsInfo().getComment().trim());
                }
            }
            /*这里要小心细心点，最重要*/
            // Status 4 hides the addresses; an order in any other status shows them again.
            addressLayout.setVisibility(View.VISIBLE);
            // A status outside 2 to 6 matches no case and leaves the button with its earlier text.
            switch (currentGoods.getStatus()){
                case 2: openGoods.setText("到达提货点");break;
                case 3: openGoods.setText("提货签收");break;
                case 4: openGoods.setText("交货签收");addressLayout.setVisibility(View.GONE);break;
                case 5: openGoods.setText("完成运单");break;
                case 6: openGoods.setText("运单完成");break;
            }
            /*判断是否提前和货主联系过*/
            if(!currentGoods.isContactedClient()){
                // This check runs after the status switch and overrides its label. For example, an
                // order in status 3 whose client has not been contacted shows the contact label,
                // and onClick then opens the contact dialog instead of the status action.
                openGoods.setText("联系货主");
                /*隐藏打电话区域*/
                phoneLayout.setVisibility(View.GONE);
            }else{
                phoneLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /*高亮运单日期文字中的日期时间*/
    private Spannable highlightText(String text,int start,int end){
       // start is inclusive and end is exclusive, and all three spans cover the same range. The
       // true argument makes the size 22 dp rather than pixels.
       Spannable result=new SpannableString(text);
       result.setSpan(new AbsoluteSizeSpan(22,true),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       result.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       result.setSpan(new StyleSpan(Typeface.BOLD),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       return result;
    }

    private String formatTime(long time){
        // A new formatter is built on each call and uses the default time zone. The long is boxed
        // to a Long, which DateFormat.format accepts as epoch milliseconds. The spaces around the
        // colon give the seven-character width that the highlight range in updateGoodsView depends
        // on.
        return new SimpleDateFormat("HH : mm").format(time);
    }

    /*更新司机头部信息*/
    private void updateDriverView(){
        if(driver!=null){
            // Only CHECK_STATUS_SUCEESS shows the normal driver header. Every other value shows the
            // failure area instead. Values not listed in the switch below leave the earlier
            // failTitle and failReason text in place.
            if(driver.getCheckStatus()== DriverBean.CHECK_STATUS_SUCEESS){
                /*状态图*/
                failArea.setVisibility(View.GONE);
                driverStatus.setVisibility(View.VISIBLE);
                changeStatus.setVisibility(View.VISIBLE);
                driverArea.setVisibility(View.VISIBLE);
                /*司机姓名*/
                name.setText(String.format("%s",driver.getName()));
                // Credit is printed with one decimal, so 4.76 becomes " 4.8 分". The same value
                // drives the star bar.
                scores.setText(String.format(" %.1f 分",driver.getCredit()));
                ratingBar.setRating((float)driver.getCredit());
                /*是否是优秀司机四级*/
                if(driver.getLevel()==DriverBean.LEVEL_GLOD) driverLevel.setVisibility(View.VISIBLE);
                else driverLevel.setVisibility(View.GONE);
                // The duty status is drawn only in this branch. The failure branch hides
                // driverStatus and changeStatus instead.
                updateDriverStatus();
                // The avatar string is parsed as a URI and loaded into the SimpleDraweeView.
                avatar.setImageURI(Uri.parse(driver.getDriverAvatar()));
            }else{
                failArea.setVisibility(View.VISIBLE);
                driverStatus.setVisibility(View.GONE);
                changeStatus.setVisibility(View.GONE);
                driverArea.setVisibility(View.GONE);
                /*这里要小心细心点  判断未成功的原因*/
                switch (driver.getCheckStatus()){
                    case 1: failTitle.setText("认证中");failReason.setText("原因：等待客服人员认证");break;
                    case 2: failTitle.setText("审核中");failReason.setText("原因：已经通过认证，等待审核");break;
                    case -2: failTitle.setText("已禁用");failReason.setText("原因：该账号已被系统禁止使用");break;
                    case -3: failTitle.setText("已注销");failReason.setText("原因：该账号已被系统注销");break;
                    case -14: failTitle.setText("认证失败");failReason.setText("原因：司机本人照片不符");break;
                    case -13: failTitle.setText("认证失败");failReason.setText("原因：注册车辆资料与实际拍照不符");break;
                    case -12: failTitle.setText("认证失败");failReason.setText("原因：注册车牌号与拍照证件号不符");break;
                    case -11: failTitle.setText("认证失败");failReason.setText("原因：认证了但没有审核通过，注册姓名不对");break;
                }
            }
        }
    }

    /*更新司机当前状态*/
    private void updateDriverStatus(){
        // The tag is empty when CommonHelper.getUrlSevice() returns true. Otherwise it is appended
        // inside the coloured status word in both branches below.
        String urlText = CommonHelper.getUrlSevice() ? "" : "（测试服务器）";
        // Only AVAILABLE_STATUS_OFF counts as off duty. Any other value is shown as on duty with the
        // "停止接单" action.
        if(driver.getAvailableStatus() == DriverBean.AVAILABLE_STATUS_OFF){
            // The off-duty branch shows an orange status word and a green button that offers to
            // start. The on-duty branch uses white text and a red stop button.
            driverStatus.setText(Html.fromHtml("当前工作状态：<font color='#ff9000'>下班" + urlText + "</font>"));
            changeStatus.setText("开始接单");
            changeStatus.setBackgroundColor(Color.parseColor("#32CD32"));
        }else{
            driverStatus.setText(Html.fromHtml("当前工作状态：<font color='#ffffff'>上班" + urlText + "</font>"));
            changeStatus.setText("停止接单");
            changeStatus.setBackgroundColor(Color.parseColor("#FF0000"));
        }
    }

    /*更新通知栏*/
    private void updateNotification(){
        List<BroadcastListBean> broadcastList = CommonHelper.getNotificationList();
        // Only the first entry's title is shown, underlined through HTML. An empty list hides the
        // bar.
        if(broadcastList.size()>0){
            notification.setVisibility(View.VISIBLE);
            notification.setText(Html.fromHtml("<u>" + broadcastList.get(0).getTitle() + "</u>"));
        }else notification.setVisibility(View.GONE);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Every listener set in bindViews points here, and the clicked view is matched by identity
        // against the bound fields. A view not listed does nothing.
        if(v == changeStatus) {
            showToggleStatusDialog();
        }else if (v == reApprove){
            /*跳转激活激活界面*/
            Intent intent = new Intent(getActivity(), ApproveActivity.class);
            // The approve screen receives a freshly read cached driver and the reason text
            // currently shown in failReason, which updateDriverView set from the check status.
            intent.putExtra("extras_driver",AccountHelper.getUser());
            intent.putExtra("extras_reason",failReason.getText().toString());
            startActivity(intent);
        } else if (v == openDetail) {
            /*打开详情*/
            Intent intent = new Intent(getActivity(),OrderDtailActivity.class);
            // The order is passed as an extra. putExtra accepts it only as a Serializable or
            // Parcelable, so GoodsBean must be one of these.
            intent.putExtra("extras_data",currentGoods);
            startActivity(intent);
        } else if (v == openGoods) {
            /*第一次必须要联系货主*/
            if(!currentGoods.isContactedClient()){
                // Contacting the client comes first: until isContactedClient() is true, the action
                // button opens the call dialog whatever the status. Status 2 asks the driver to
                // confirm arrival at the pick-up point. Any other status opens the current-order
                // detail screen directly.
                MaterialDialog.Builder builder=new MaterialDialog.Builder(getActivity());
                builder.title("拨打货主电话?");
                builder.positiveText("确定");
                builder.negativeText("取消");
                builder.callback(new ContactGoodsDialogCallback(this));
                builder.show();
            }else if (currentGoods.getStatus() == 2) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.title("你确认到达提货点了吗?");
                builder.positiveText("确定");
                builder.negativeText("取消");
                builder.callback(new ArriveConfirmCallback(this));
                builder.show();
            }
            else openCurrentDetail();
        } else if (v == driverArea) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (v == phone) {
            // The phone button always asks before acting, and PhoneContactDialogCallback handles
            // the answer.
            MaterialDialog.Builder builder=new MaterialDialog.Builder(getActivity());
            builder.title("拨打货主电话?");
            builder.positiveText("确定");
            builder.negativeText("取消");
            builder.callback(new PhoneContactDialogCallback(this));
            builder.show();
        }else if(v == openMap){
            // Nothing happens unless there is an order with at least one pick-up site and one
            // drop-off site. The route uses only the first pick-up site as its end point, not any
            // drop-off site.
            if(currentGoods!=null && currentGoods.getFromSites()!=null && currentGoods.getFromSites().size()>0
                    && currentGoods.getToSites()!=null && currentGoods.getToSites().size()>0){
                AddressInfoBean fromSite = currentGoods.getFromSites().get(0).getSiteInfo().getAddressInfo();
                BDLocation current = LocationHelper.getLastLocation();
                // A stored location without an address string counts as a failure and shows a
                // toast instead of opening the route.
                if(current!=null && !TextUtils.isEmpty(current.getAddrStr())){
                    //当前位置的纬度和经度
                    LatLng startPoint = new LatLng(current.getLatitude(),current.getLongitude());
                    //第一个提货点的经纬度值
                    LatLng endPoint = new LatLng(fromSite.getLat(),fromSite.getLng());
                    // The driving route from the current position to the pick-up site is handed to
                    // the Baidu map route planner with a fixed city name.
                    BaiduMapRoutePlan.openBaiduMapDrivingRoute(new RouteParaOption().startPoint(startPoint).endPoint(endPoint).cityName("广州"),getActivity());
                }else ToastHelper.ShowToast("当前位置，定位失败",getActivity());
            }
        }else if(v == refreshLocation){
            // Requests a new location and spins the button. The LocationRefreshEvent handler
            // clears the animation.
            LocationService.start(getActivity());
            Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
            refreshLocation.startAnimation(rotate);
        }else if(v == viewGuide){
            CurrentGoodsIntentServer.start(getActivity());
        }else if(v == notification) {
            startActivity(new Intent(getActivity(), NotificationListActivity.class));
        }
    }

    /*请求电话状态*/
    private void requestPhoneStatus(){
        // Uses the number stored in clientPhone. CurrentGoodsStatusCallback receives the result,
        // and the call is handed to addApiCall.
        addApiCall(GoodsRequest.getPhoneStatus(getActivity(),clientPhone,new CurrentGoodsStatusCallback(this)));
    }

    /*打开当前工单详情*/
    private void openCurrentDetail(){
        startActivity(new Intent(getActivity(), CurrentDetailActivity.class));
    }

    /*切换上下班状态前确认*/
    private void showToggleStatusDialog() {
        /*弹出对话框*/
        if (driver!=null){
            // AVAILABLE_STATUS_ON gets the stop-taking-orders wording; any other value gets the start
            // wording. ToggleStatusCallback handles the confirmation.
            String toggleText = driver.getAvailableStatus() == DriverBean.AVAILABLE_STATUS_ON ?
                    "停止接单，路路达平台将不会发送运单给你" : "开始上班啦，随时随地，开始抢单";
            MaterialDialog.Builder builder=new MaterialDialog.Builder(getActivity());
            builder.title(toggleText);
            builder.positiveText("确定");
            builder.negativeText("取消");
            builder.callback(new ToggleStatusCallback(this));
            builder.show();
        }
    }

    /*请求改变司机上下班状态*/
    private void switchDriverStatus(){
        // The progress dialog is shown before the request. No target status is sent, only the
        // context and AvailableStatusCallback.
        showProgressDialog("正在提交…");
        addApiCall(AccountRequest.switchDriverStatus(getActivity(),new AvailableStatusCallback(this)));
    }

    private void startGoods(){
        // Sends the order's get_id, not the uuid shown in the title. CurrentGoodsLoadCallback
        // receives the result.
        showProgressDialog("正在提交…");
        addApiCall(GoodsRequest.startGoods(getActivity(),currentGoods.get_id(),new CurrentGoodsLoadCallback(this)));
    }

    //---------------------------------------------------------------------

    private View findView(int id){
        // Works only after rootView is inflated in onCreateView, which is why bindViews runs right
        // after inflation.
        return rootView.findViewById(id);
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
       /*头部的司机信息*/
        driverArea=(RelativeLayout)findView(R.id.driverArea);
        // Each view is cast to the widget type it is expected to hold. A layout whose view under
        // an id has a different type throws ClassCastException here on first inflation.
        currentGoodsArea=(RelativeLayout)findView(R.id.currentGoodsArea);
        avatar=(SimpleDraweeView)findView(R.id.avatar);
        name=(TextView)findView(R.id.name);
        scores=(TextView)findView(R.id.scores);
        ratingBar=(RatingBar) findView(R.id.ratingBar);
        driverLevel=(ImageView)findView(R.id.driverLevel);
        driverStatus=(TextView)findView(R.id.driverStatus);
        changeStatus=(Button)findView(R.id.changeStatus);
        /*未审核*/
        failArea=(LinearLayout)findView(R.id.faileArea);
        failTitle=(TextView)findView(R.id.failTitle);
        failReason=(TextView)findView(R.id.failreason);
        reApprove=(Button)findView(R.id.reApprove);
        /*运单区域*/
        goodsTitleArea=(RelativeLayout)findView(R.id.goodsTitleArea);
        goodsOrderId=(TextView)findView(R.id.goodsOrderId);
        openDetail=(Button)findView(R.id.openDetail);
         /*运单内容区域*/
        goodsContentArea=(LinearLayout)findView(R.id.goodsContentArea);
        pickArea=(LinearLayout)findView(R.id.pickArea);
        goodsPickTime=(TextView)findView(R.id.goodsPickTime);
        goodsPickInfo=(TextView)findView(R.id.goodsPickInfo);
        phone=(ImageButton)findView(R.id.phone);
        phoneLayout=(LinearLayout)findView(R.id.phone_layout);
        addressArea=(LinearLayout)findView(R.id.addressArea);
        addressLayout=(LinearLayout)findView(R.id.address_layout);
        openMap=(ImageButton)findView(R.id.openMap);
        money=(TextView)findView(R.id.money);
        specialRequest=(TextView)findView(R.id.specialRequest);
        remark=(TextView)findView(R.id.remark);
        /*运单操作按钮*/
        openGoods=(Button)findView(R.id.openGoods);
        /*运单信息获取地址*/
        location=(TextView)findView(R.id.location);
        refreshLocation=(ImageButton)findView(R.id.refreshLocation);
        /*异常图片*/
        emptyView=(ImageView)findView(R.id.emptyView);
        viewGuide=(TextView)findView(R.id.viewGuild);
        /*公告通知*/
        notification=(TextView)findView(R.id.notification);
        scrollView=(ScrollView) findView(R.id.scrollView);

        /*添加监听*/
        changeStatus.setOnClickListener(this);
        reApprove.setOnClickListener(this);
        openDetail.setOnClickListener(this);
        phone.setOnClickListener(this);
        openMap.setOnClickListener(this);
        driverArea.setOnClickListener(this);
        openGoods.setOnClickListener(this);
        refreshLocation.setOnClickListener(this);
        viewGuide.setOnClickListener(this);
        notification.setOnClickListener(this);
    }
}

/*
 * Drives the current waybill through pick-up signing, delivery signing and finally a sign photo
 * upload. The waybill comes from GoodsHelper in onCreate and later from CurrentGoodsRefreshEvent
 * through EventBus, and each update reruns updateByStatus, which sets the title, step image,
 * fragment and submit text or closes the screen. A submit tap at status 3 or 4 picks the first
 * unfinished from-site or to-site. It then runs a location check first when ConfigHelper's minimum
 * sign distance is positive, or shows a confirm dialog directly, and the callback classes later
 * send pickGoods or sendGoods. The photo paths in file and oldFile survive recreation through
 * saved instance state, and static helpers expose private members to those outside callbacks.
 */
package com.beldevex.driver.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.event.CurrentGoodsRefreshEvent;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.server.CurrentGoodsIntentServer;
import com.beldevex.driver.ui.fragment.CurrentOrderSubmitFragment;
import com.beldevex.driver.ui.fragment.CurrentOrderTakeFinishPhotoFragment;
import com.beldevex.driver.utils.CommonUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import unnamed.CurrentDetailCloseListener;
import unnamed.CurrentDetailDeliverCallback;
import unnamed.CurrentDetailDialListener;
import unnamed.CurrentDetailHandler;
import unnamed.CurrentDetailLocationListener;
import unnamed.CurrentDetailPickupCallback;
import unnamed.DeliverConfirmCallback;
import unnamed.OssUploadCallback;
import unnamed.PickConfirmCallback;

public class CurrentDetailActivity extends BaseHeadActivity implements View.OnClickListener {

    public static final int MESSAGE_UPLOAD_PHOTO=1;
    public static final int MESSAGE_SIGN=2;
    public static final int MESSAGE_FAIL=3;

    /**
     * A new client replaces this one on every verifyLocationThenAct call, each with its own
     * CurrentDetailLocationListener carrying the type and site index.
     */
    public LocationClient mLocationClient;

    private ImageView stepImageView;
    private Button submitButton;

    private CurrentOrderSubmitFragment submitFragment;
    private CurrentOrderTakeFinishPhotoFragment takePhotoFragment;

    /**
     * Tracks what fills fragmentArea: 0 nothing yet, 1 the submit fragment, 2 the sign-photo
     * fragment; it is compared with the two fields below to skip repeated replaces.
     */
    private int shownFragmentType=0;

    private int submitFragmentType=1;
    private int signFragmentType=2;

    private OSSService ossService;
    private OSSBucket ossBucket;

    private Handler handler;
    private ProgressDialog progressDialog;

    /**
     * Sign photo file; refreshSignButton and uploadSignPhoto both require it to exist with a
     * length above 0. Its path, like that of oldFile, is saved and restored across recreation.
     */
    public File file;
    public File oldFile;

    private GoodsBean goodsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;

        // Read before the layout is set; if it is null, updateByStatus in initViews finishes the
        // activity at once.
        goodsBean= GoodsHelper.getCurrentGoods();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_current_detail);
        findViews();
        initViews();
        // The handler exists only after initViews, so getHandler returns null for anything that
        // runs before this line.
        handler=new CurrentDetailHandler(this);
    }


    /**
     * Starts CurrentGoodsIntentServer and opens OrderFinishDetailActivity in mode 2 for this
     * waybill. Any exception, such as a null goodsBean, is printed and swallowed, so this screen
     * stays open. It is reached through the static openOrderDetail(CurrentDetailActivity).
     */
    private void openOrderDetail() {
        try{
            CurrentGoodsIntentServer.start(mContext);
            Intent intent=new Intent(mContext,OrderFinishDetailActivity.class);
            intent.putExtra("extras_id",goodsBean.get_id());
            intent.putExtra("extras_mode",OrderFinishDetailActivity.MODE_FIRST_FINISH);
            startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
          }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the paths are saved, under the keys "file" and "oldfile", which
        // onRestoreInstanceState must read back with the same names.
        if(file!=null){
            outState.putString("file",file.getPath());
            Logger.i(file.getPath());
        }
        if(oldFile!=null){
            outState.putString("oldfile",oldFile.getPath());
            Logger.i(oldFile.getPath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key leaves the matching field as it was; the restored File objects are rebuilt
        // from the paths alone.
        super.onRestoreInstanceState(savedInstanceState);

        if(savedInstanceState!=null){
            if(savedInstanceState.containsKey("file")){
                file=new File(savedInstanceState.getString("file"));
                Logger.i(savedInstanceState.getString("file"));
            }
            if(savedInstanceState.containsKey("oldfile")){
                oldFile=new File(savedInstanceState.getString("oldfile"));
                Logger.i(savedInstanceState.getString("oldfile"));
            }
        }
    }

    /**
     * The onEventMainThread name makes greenrobot EventBus deliver this event on the main thread;
     * the new bean replaces the old one, and a null bean closes the screen through updateByStatus.
     */
    public void onEventMainThread(CurrentGoodsRefreshEvent event){
        this.goodsBean=event.goodsBean;
        updateByStatus();
    }

    private void initViews(){
        showRightButton("联系客服", new CurrentDetailDialListener(this));
        showBackButton(new CurrentDetailCloseListener(this));
        updateByStatus();
    }

    /**
     * Statuses 1 to 3 show the pick-up title, pick-up text and step 1 image, and only 2 and 3 also
     * show the submit fragment. Status 4 shows the delivery title and text, status 5 shows the
     * sign-photo fragment, and -1 and 6 show a toast and finish. Any other value leaves the screen
     * unchanged.
     */
    private void updateByStatus(){
        if(goodsBean==null){
            finish();
        }else{
            switch(goodsBean.getStatus()){
                case -1:
                    ToastHelper.ShowToast("运单已经被取消",mContext);
                    finish();
                    break;
                case 1:
                    showTitle("提货签收");
                    updatePickButtonText();
                    stepImageView.setImageResource(R.drawable.ic_current_order_step1);
                    break;
                case 2:
                    showTitle("提货签收");
                    showSubmitFragment();
                    updatePickButtonText();
                    stepImageView.setImageResource(R.drawable.ic_current_order_step1);
                    break;
                case 3:
                    showTitle("提货签收");
                    showSubmitFragment();
                    updatePickButtonText();
                    stepImageView.setImageResource(R.drawable.ic_current_order_step1);
                    break;
                case 4:
                    showTitle("交货签收");
                    showSubmitFragment();
                    updateDeliverButtonText();
                    stepImageView.setImageResource(R.drawable.ic_current_order_step2);
                    break;
                case 5:
                    showTitle("完成运单");
                    showSignPhotoFragment();
                    updateSignButtonText();
                    stepImageView.setImageResource(R.drawable.ic_current_order_step3);
                    break;
                case 6:
                    ToastHelper.ShowToast("运单已经完成",mContext);
                    finish();
                    break;
            }
        }
    }

    /**
     * Pay type 2 switches the pick-up text to the variant that also mentions collecting payment;
     * updateDeliverButtonText does the same at delivery for pay type 3.
     */
    private void updatePickButtonText(){
        if(goodsBean.getPayType()==2){
            submitButton.setText("确定提货并收款");
        }else{
            submitButton.setText("确定提货");
        }
    }

    private void updateDeliverButtonText(){
        if(goodsBean.getPayType()==3){
            submitButton.setText("确定交货并收款");
        }else{
            submitButton.setText("确定交货");
        }
    }

    private void updateSignButtonText(){
        refreshSignButton();
        submitButton.setText("完成运单");
    }

    /**
     * File.length() is 0 for a missing file, so a path whose photo was deleted also keeps the
     * button disabled.
     */
    public void refreshSignButton(){
        if(file!=null&&file.length()>0){
            submitButton.setEnabled(true);
        }else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * The type check stops every status refresh from re-committing the same fragment. The fragment
     * instance is created once and reused. A refresh event can arrive while this screen is in the
     * background after its state was saved, so the commit allows state loss.
     */
    public void showSubmitFragment(){
        if(shownFragmentType!=submitFragmentType){
            if(submitFragment==null){
                submitFragment=new CurrentOrderSubmitFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentArea,submitFragment).commitAllowingStateLoss();
            shownFragmentType=submitFragmentType;

        }
    }

    public void showSignPhotoFragment(){
        if(shownFragmentType!=signFragmentType){
            if(takePhotoFragment==null){
                takePhotoFragment=new CurrentOrderTakeFinishPhotoFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentArea,takePhotoFragment).commitAllowingStateLoss();
            shownFragmentType=signFragmentType;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // At status 3 the loop takes the first unfinished from-site and at status 4 the first
        // unfinished to-site, passing that site's list index on; the break limits each tap to one
        // site. When every site is finished, the tap does nothing.
        if(v==submitButton){
            if(goodsBean.getStatus()==3){
                for(int i=0;i<goodsBean.getFromSites().size();i++){
                    if(!goodsBean.getFromSites().get(i).isIsFinished()){
                        goodsBean.getFromSites().get(i).getSiteInfo().getSiteId();
                        if(ConfigHelper.getSignMiniDistance()>0){
                            verifyLocationThenAct(0,i);
                        }else{
                            showPickConfirmDialog(i);
                        }
                        break;
                    }
                }
            }else if(goodsBean.getStatus()==4){
                for (int i = 0; i < goodsBean.getToSites().size(); i++) {
                    if(!goodsBean.getToSites().get(i).isIsFinished()){
                        if(ConfigHelper.getSignMiniDistance()>0){
                            verifyLocationThenAct(1,i);
                        }else{
                            showDeliverConfirmDialog(i);
                        }
                        break;
                    }
                }

            }else if(goodsBean.getStatus()==5){
                submitSign();
            }

        }
    }

    /**
     * The type is 0 for pick-up and 1 for delivery and travels with the index to
     * CurrentDetailLocationListener. When offline, only a toast appears. Otherwise the button
     * stops taking clicks and a progress dialog shows; nothing in this method turns clicking back
     * on or hides the dialog.
     */
    private void verifyLocationThenAct(final int type,final int index){
        if(!CommonUtil.isOnline(mContext)){
            ToastHelper.ShowToast("检查到您当前无网络，请确保网络通畅再操作",mContext);
        }else{
            submitButton.setClickable(false);
            showProgressDialog("正在检查…");
            mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Asks for the address, high-accuracy mode and Baidu's bd09ll latitude/longitude
            // coordinates.
            option.setCoorType("bd09ll");
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new CurrentDetailLocationListener(this,type,index));
            mLocationClient.start();
        }
    }
    private void showPickConfirmDialog(int index){
        // Checks status 3 again, so a call that arrives after a refresh moved the waybill on shows
        // nothing; confirming reaches PickConfirmCallback with the site index.
        if(goodsBean.getStatus()==3){
            MaterialDialog.Builder dialogBuilder=new MaterialDialog.Builder(mContext);
            if(goodsBean.getPayType()==2){
                dialogBuilder.title("你确认已提货并代收现金？");
            }else{
                dialogBuilder.title("你确认已提货？");
            }
            dialogBuilder.positiveText("确定");
            dialogBuilder.negativeText("取消");
            dialogBuilder.callback(new PickConfirmCallback(this,index));
            dialogBuilder.show();
        }
    }

    /**
     * Unlike the pick-up dialog, this one does not check the status first; pay type 3 selects the
     * title that also mentions cash.
     */
    private void showDeliverConfirmDialog(int index){
        MaterialDialog.Builder dialogBuilder=new MaterialDialog.Builder(mContext);
        if(goodsBean.getPayType()==3){
            dialogBuilder.title("你确认已交货并收现金？");
        }else{
            dialogBuilder.title("你确认已交货？");
        }
        dialogBuilder.positiveText("确定");
        dialogBuilder.negativeText("取消");
        dialogBuilder.callback(new DeliverConfirmCallback(this,index));
        dialogBuilder.show();
    }

    private void submitSign(){
        uploadSignPhoto();
    }

    /**
     * Shows a progress dialog, then registers the pickGoods call through addApiCall;
     * CurrentDetailPickupCallback handles the reply.
     */
    private void requestPickGoods(int index){
        showProgressDialog("正在提交…");
        addApiCall(GoodsRequest.pickGoods(mContext,goodsBean.get_id(),index,new CurrentDetailPickupCallback(this)));
    }

    /**
     * Same pattern as requestPickGoods, but sends sendGoods and hands the reply to
     * CurrentDetailDeliverCallback.
     */
    private void requestSendGoods(int index){
        showProgressDialog("正在提交…");
        addApiCall(GoodsRequest.sendGoods(mContext,goodsBean.get_id(),index,new CurrentDetailDeliverCallback(this)));
    }


    /**
     * Without a non-empty file only a toast appears. Otherwise a horizontal progress dialog scaled
     * 0 to 100 is shown and stored in progressDialog, where getProgressDialog exposes it to the
     * upload callback.
     */
    private void uploadSignPhoto(){
        if(file!=null&&file.length()>0){
            progressDialog=new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMax(100);
            progressDialog.show();
            ossService = OSSServiceProvider.getService();
            //提供bucket名称，构造一个bucket实例
            ossBucket = ossService.getOssBucket("ydn56-images");
            //上传文件
            if (file!=null&&file.length()>0) {
                // The object name is waybill id + "_sign_" + current millis + ".jpg", e.g. id
                // "abc" at 1500000000000 gives "abc_sign_1500000000000.jpg", so each upload gets a
                // new name.
                String ossFilePath=goodsBean.get_id()+"_sign_"+System.currentTimeMillis()+".jpg";
                OSSFile ossFile = ossService.getOssFile(ossBucket, ossFilePath);
                uploadFile(ossFile, file.getPath());
            }
        }else{
            ToastHelper.ShowToast("请拍摄图片",mContext);
        }
    }

    /**
     * setUploadFilePath throws FileNotFoundException for a missing path, which ends in a toast;
     * otherwise the upload runs in the background and reports to OssUploadCallback.
     */
    private void uploadFile(OSSFile ossFile,String path){
        try {
            Logger.i(path);
            ossFile.setUploadFilePath(path, "image/jpg");
            ossFile.uploadInBackground(new OssUploadCallback(this));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastHelper.ShowToast("图片上传失败",mContext);
        }
    }

    private void findViews(){
        stepImageView=(ImageView)findViewById(R.id.currentStep);
        submitButton=(Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Builds a multi-line log text from a location fix and only logs it. The location type adds
     * extra fields: speed, satellites and address for GPS, address and operator for network, or a
     * fixed description for the error types. POIs are appended when the list is not null.
     */
    private void buildLocationReport(BDLocation location){
        StringBuffer stringBuffer = new StringBuffer(256);
        stringBuffer.append("time : ");
        stringBuffer.append(location.getTime());
        stringBuffer.append("\nerror code : ");
        stringBuffer.append(location.getLocType());
        stringBuffer.append("\nerror getCoorType : ");
        stringBuffer.append(location.getCoorType());
        stringBuffer.append("\nerror getNetworkLocationType : ");
        stringBuffer.append(location.getNetworkLocationType());
        stringBuffer.append("\nlatitude : ");// 纬度
        stringBuffer.append(location.getLatitude());
        stringBuffer.append("\nlontitude : ");// 经度
        stringBuffer.append(location.getLongitude());
        stringBuffer.append("\nradius : ");// 半径
        stringBuffer.append(location.getRadius());

        if (location.getLocType() == BDLocation.TypeGpsLocation){
            stringBuffer.append("\nspeed : ");
            stringBuffer.append(location.getSpeed());
            stringBuffer.append("\nsatellite : ");
            stringBuffer.append(location.getSatelliteNumber());
            stringBuffer.append("\nheight : ");
            stringBuffer.append(location.getAltitude());
            stringBuffer.append("\ndirection : ");
            stringBuffer.append(location.getDirection());
            stringBuffer.append("\naddr : ");
            stringBuffer.append(location.getAddrStr());
            stringBuffer.append("\ndescribe : ");
            stringBuffer.append("gps定位成功");

        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
            stringBuffer.append("\naddr : ");
            stringBuffer.append(location.getAddrStr());
            //运营商信息
            stringBuffer.append("\noperationers : ");
            stringBuffer.append(location.getOperators());
            stringBuffer.append("\ndescribe : ");
            stringBuffer.append("网络定位成功");
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            stringBuffer.append("\ndescribe : ");
            stringBuffer.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            stringBuffer.append("\ndescribe : ");
            stringBuffer.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            stringBuffer.append("\ndescribe : ");
            stringBuffer.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            stringBuffer.append("\ndescribe : ");
            stringBuffer.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }

        stringBuffer.append("\nlocationdescribe : ");
        stringBuffer.append(location.getLocationDescribe());// 位置语义化信息

        List<Poi> list = location.getPoiList();// POI信息
        if (list != null) {
            stringBuffer.append("\npoilist size = : ");
            stringBuffer.append(list.size());
            for (Poi p : list) {
                stringBuffer.append("\npoi= : ");
                stringBuffer.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }
        Logger.i("BaiduLocationApiDem:"+stringBuffer.toString());
    }

    /**
     * These static accessors let the handler, listener and callback classes, which are outside
     * this class, reach private state and call the private steps of the flow.
     */
    public static ProgressDialog getProgressDialog(CurrentDetailActivity activity){
        return activity.progressDialog;
    }

    public static Handler getHandler(CurrentDetailActivity activity){
        return activity.handler;
    }

    public static Button getSubmitButton(CurrentDetailActivity activity){
        return activity.submitButton;
    }

    public static GoodsBean getGoodsBean(CurrentDetailActivity activity){
        return activity.goodsBean;
    }

    public static GoodsBean setGoodsBean(CurrentDetailActivity activity,GoodsBean bean){
        activity.goodsBean=bean;
        return bean;
    }

    public static void showPickConfirmDialog(CurrentDetailActivity activity,int index){
        activity.showPickConfirmDialog(index);
    }

    public static void showDeliverConfirmDialog(CurrentDetailActivity activity,int index){
        activity.showDeliverConfirmDialog(index);
    }

    public static void openOrderDetail(CurrentDetailActivity activity){
        activity.openOrderDetail();
    }

    public static void requestPickGoods(CurrentDetailActivity activity,int index){
        activity.requestPickGoods(index);
    }

    public static void requestSendGoods(CurrentDetailActivity activity,int index){
        activity.requestSendGoods(index);
    }

    public static void logLocation(CurrentDetailActivity activity,BDLocation location){
        activity.buildLocationReport(location);
    }

}

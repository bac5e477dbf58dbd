/*
 * Checks that the device is near a goods site before a pick-up or delivery is confirmed on the
 * current detail screen. It takes one location fix and stops the client. For GPS, network or
 * offline fixes it saves the location, posts a LocationRefreshEvent and measures the distance to
 * the from-site or to-site chosen by siteType and siteIndex. Within the configured distance it
 * opens the pick or deliver confirm dialog. Otherwise, on a rejected fix or on any exception, it
 * shows a toast, dismisses the progress dialog and makes the submit button clickable again.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.bean.AddressInfoBean;
import com.beldevex.driver.event.LocationRefreshEvent;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.ui.activity.CurrentDetailActivity;
import com.beldevex.driver.utils.StringUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

public class CurrentDetailLocationListener implements BDLocationListener {
    final CurrentDetailActivity currentDetailActivity;
    final int siteType;
    final int siteIndex;

    public CurrentDetailLocationListener(CurrentDetailActivity currentDetailActivity, int siteType, int siteIndex) {
        this.currentDetailActivity = currentDetailActivity;
        this.siteType = siteType;
        this.siteIndex = siteIndex;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        CurrentDetailActivity.logLocation(currentDetailActivity, location);
        // Stopping the client right away makes this a single-fix check.
        currentDetailActivity.mLocationClient.stop();
        try {
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                LocationHelper.saveLastLocation(location);
                EventBus.getDefault().post(new LocationRefreshEvent());
                // The configured value is in kilometres, while DistanceUtil returns metres, hence
                // the multiplication by 1000 below.
                int miniDistance = ConfigHelper.getSignMiniDistance();
                LatLng currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
                AddressInfoBean addressInfoBean = null;
                // siteType 0 refers to the from-sites, 1 to the to-sites
                if (siteType == 0) {
                    // An out-of-range siteIndex throws here and lands in the catch block.
                    addressInfoBean = CurrentDetailActivity.getGoodsBean(currentDetailActivity).getFromSites().get(siteIndex).getSiteInfo().getAddressInfo();
                } else if (siteType == 1) {
                    addressInfoBean = CurrentDetailActivity.getGoodsBean(currentDetailActivity).getToSites().get(siteIndex).getSiteInfo().getAddressInfo();
                }
                // If siteType is neither 0 nor 1, addressInfoBean stays null, and this line throws
                // a NullPointerException that the catch block handles.
                LatLng pastPoint = new LatLng(addressInfoBean.getLat(), addressInfoBean.getLng());
                double distance = DistanceUtil.getDistance(currentPoint, pastPoint);
                Logger.i("相差：" + distance + " 米");
                // For example, a limit of 2 gives 2000 m, so 1500 m opens the confirm dialog,
                // while 2500 m shows the toast with distance / 1000 = 2.5.
                if (distance <= miniDistance * 1000) {
                    if (siteType == 0) {
                        CurrentDetailActivity.showPickConfirmDialog(currentDetailActivity, siteIndex);
                    } else if (siteType == 1) {
                        CurrentDetailActivity.showDeliverConfirmDialog(currentDetailActivity, siteIndex);
                    }
                } else {
                    String moreInfo = String.format("当前位置：%s\n" +
                                    "相差：%s 公里\n" +
                                    "必须在目的地 %d 公里内才能提交"
                            , location.getAddrStr().replace("中国", "")
                            , StringUtil.formatNumber((float) (distance / 1000))
                            , miniDistance
                    );
                    ToastHelper.ShowToast(moreInfo, currentDetailActivity.mContext);
                    currentDetailActivity.dismissProgressDialog();
                    CurrentDetailActivity.getSubmitButton(currentDetailActivity).setClickable(true);
                }
            } else {
                ToastHelper.ShowToast("定位失败，请确认当前手机网络是否通畅", currentDetailActivity.mContext);
                currentDetailActivity.dismissProgressDialog();
                CurrentDetailActivity.getSubmitButton(currentDetailActivity).setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.ShowToast("定位失败，请重试", currentDetailActivity.mContext);
            currentDetailActivity.dismissProgressDialog();
            CurrentDetailActivity.getSubmitButton(currentDetailActivity).setClickable(true);
        }
    }
}

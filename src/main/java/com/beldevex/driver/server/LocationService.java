/*
 * Reports the driver's position to the server. Each start command creates a Baidu LocationClient,
 * and its listener turns a fix into an UpdataLoactionBean and uploads it with
 * AccountRequest.updataLocation. The listener stops the client as soon as a fix arrives. Status is
 * 1 for a new position, 2 for an unchanged one, and 3 when the fix is neither GPS nor network.
 * Only status-1 fixes replace the last location kept by LocationHelper, which the next fix is
 * compared with. An exception while building or sending a report stops the service.
 */
package com.beldevex.driver.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.bean.UpdataLoactionBean;
import com.beldevex.driver.event.LocationRefreshEvent;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.http.request.AccountRequest;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.LocationServiceStopCallBack;

/**
 * 上传司机位置
 */
public class LocationService extends Service
{

    /**
     * Replaced on every logged-in start command; the listener and onDestroy stop whichever client
     * is current.
     */
    public LocationClient mLocationClient;

    /**
     * One listener instance is registered on every new client, so all clients report into the same
     * handler.
     */
    public BDLocationListener myListener = new LocationListener();

    public static void start(Context context)
    {
        Intent intent = new Intent(context, LocationService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is refused, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * While logged in, every start command stops the previous LocationClient, if any, then creates
     * and starts a new one with high accuracy, address lookup and bd09ll coordinates. When logged
     * out, the service stops itself instead.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (AccountHelper.isLogin())
        {
            if (mLocationClient != null)
            {
                mLocationClient.stop();
            }
            mLocationClient = new LocationClient(getApplicationContext());
            //声明LocationClient类
            mLocationClient.registerLocationListener(myListener);
            //注册监听函数
            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；

            option.setIsNeedAddress(true);
            //可选，设置是否需要地址信息，默认不需要

            option.setCoorType("bd09ll");
            //可选，默认gcj02，设置返回的定位结果坐标系
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        } else
        {
            stopSelf();
        }
        // Keeps Service's default return value, which for current target SDKs is START_STICKY. The
        // system may then recreate the service and call this method again after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        // Stops the current client so it delivers no further fixes once the service is gone.
        if (mLocationClient != null)
        {
            mLocationClient.stop();
        }
        super.onDestroy();
    }


    /**
     * 上报定位类
     */
    public class LocationListener implements BDLocationListener
    {
        public final LocationService service = LocationService.this;

        /**
         * Private, so only LocationService can create this listener, through the myListener field.
         */
        private LocationListener()
        {
        }

        @Override
        public void onReceiveLocation(BDLocation location)
        {
            //Receive Location
            mLocationClient.stop();
            // Filled in step by step below; which fields get set depends on the fix type.
            UpdataLoactionBean updataLoactionBean = new UpdataLoactionBean();
            //上次定位数据
            BDLocation lastLocation = LocationHelper.getLastLocation();

            try
            {
                logLocation(location);

                // 位置信息无效（没定位到）
                if (location.getLocType() != BDLocation.TypeNetWorkLocation && location.getLocType() != BDLocation.TypeGpsLocation)
                {
                    // Status 3 covers every fix type except GPS and network, offline fixes
                    // included.
                    updataLoactionBean.status = 3;
                    // A saved latitude or longitude of exactly 0.0 counts as unset, so nothing is
                    // copied. For example, lat 23.1 with lng 0.0 is skipped.
                    if (lastLocation != null && lastLocation.getLatitude() != 0.0 && lastLocation.getLongitude() != 0.0)
                    {
                        updataLoactionBean.lat = lastLocation.getLatitude();
                        updataLoactionBean.lng = lastLocation.getLongitude();
                    }
                } else
                {
                    // 格式化当前位置信息后，要判断获取的信息是否改变
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // 位置改变
                    if (lastLocation == null || lastLocation.getLongitude() != location.getLongitude() || lastLocation.getLatitude() != location.getLatitude())
                    {
                        // Status 1 applies when there is no saved location yet or when either
                        // coordinate differs at all. The comparison is exact, so even a change of
                        // 0.000001 degrees counts.
                        updataLoactionBean.status = 1;
                        try
                        {
                            // The fix time is parsed with the pattern above; if it does not match,
                            // the current clock time is used instead.
                            updataLoactionBean.positionDt = sdf.parse(location.getTime()).getTime();
                        } catch (ParseException e)
                        {
                            e.printStackTrace();
                            updataLoactionBean.positionDt = System.currentTimeMillis();
                        }
                    }
                    // 位置没有改变，使用上次定位的时间
                    else
                    {
                        // Status 2 reports the time of the saved fix. Because only new positions
                        // are saved, that is the moment the driver first reached this spot.
                        updataLoactionBean.status = 2;
                        try
                        {
                            updataLoactionBean.positionDt = sdf.parse(lastLocation.getTime()).getTime();
                        } catch (ParseException e)
                        {
                            e.printStackTrace();
                            updataLoactionBean.positionDt = System.currentTimeMillis();
                        }
                    }
                    // Current coordinates are sent for statuses 1 and 2 alike.
                    updataLoactionBean.lat = location.getLatitude();
                    updataLoactionBean.lng = location.getLongitude();

                    if (location.getLocType() == BDLocation.TypeGpsLocation)
                    {
                        // positionType 1 means GPS and 2 means network; status-3 fixes never reach
                        // this code.
                        updataLoactionBean.positionType = 1;
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation)
                    {
                        updataLoactionBean.positionType = 2;
                    }
                    // Guarded by isStarted, so a client already stopped at the top of this method
                    // is not stopped again.
                    if (mLocationClient != null && mLocationClient.isStarted())
                    {
                        mLocationClient.stop();
                    }

                    //位置改变时保存位置
                    if (updataLoactionBean.status == 1)
                    {
                        // Only new positions are saved, so the stored fix stays the comparison
                        // point for later reports.
                        LocationHelper.saveLastLocation(location);
                    }
                    // Listeners are notified only for a successful fix, after it is saved and
                    // before the upload.
                    EventBus.getDefault().post(new LocationRefreshEvent());
                }

                // The reason text is set for each fix type listed here, including the failure
                // types that give status 3. Any other type leaves it unset.
                if (location.getLocType() == BDLocation.TypeGpsLocation)
                {
                    updataLoactionBean.reason = "gps定位成功";
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation)
                {
                    updataLoactionBean.reason = "网络定位成功";
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation)
                {
                    updataLoactionBean.reason = "离线定位成功，离线定位结果也是有效的";
                } else if (location.getLocType() == BDLocation.TypeServerError)
                {
                    updataLoactionBean.reason = "服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因";
                } else if (location.getLocType() == BDLocation.TypeNetWorkException)
                {
                    updataLoactionBean.reason = "网络不同导致定位失败，请检查网络是否通畅";
                } else if (location.getLocType() == BDLocation.TypeCriteriaException)
                {
                    updataLoactionBean.reason = "无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机";
                }


                // Sent for every outcome, status 3 included. The callback is built from this
                // listener, whose service field refers to the enclosing service.
                AccountRequest.updataLocation(LocationService.this, updataLoactionBean, new LocationServiceStopCallBack(this));
            } catch (Exception e)
            {
                e.printStackTrace();
                if (mLocationClient != null && mLocationClient.isStarted())
                {
                    mLocationClient.stop();
                }
                mLocationClient.stop();
                stopSelf();
            }
        }
    }


    /**
     * Writes the fix to the log only, with the same describe texts as the reasons of the upload
     * above.
     */
    private void logLocation(BDLocation location)
    {
        // The capacity of 256 only sizes the first buffer; it grows as needed for long POI lists.
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nerror getCoorType : ");
        sb.append(location.getCoorType());
        sb.append("\nerror getNetworkLocationType : ");
        sb.append(location.getNetworkLocationType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        // GPS fixes add speed, satellites, altitude, direction and address. Network fixes add
        // address and operators. Other types add only a describe text.
        if (location.getLocType() == BDLocation.TypeGpsLocation)
        {
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(location.getAltitude());
            sb.append("\ndirection : ");
            sb.append(location.getDirection());
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");

        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation)
        {
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation)
        {
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (location.getLocType() == BDLocation.TypeServerError)
        {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException)
        {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException)
        {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        sb.append("\nlocationdescribe : ");
        sb.append(location.getLocationDescribe());
        // Null-checked; a null list adds no POI lines.
        List<Poi> list = location.getPoiList();
        if (list != null)
        {
            sb.append("\npoilist size = : ");
            sb.append(list.size());
            for (Poi p : list)
            {
                sb.append("\npoi= : ");
                sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }
        Logger.i("BaiduLocationApiDem" + sb.toString());

    }

}

/*
 * Shows a driving route for one goods order on a Baidu map, with an address row for each stop
 * underneath. onCreate parses the order from a JSON extra, binds the views, then calls showRoute.
 * showRoute uses the first from-site as the origin and the last to-site as the destination; every
 * to-site in between becomes a waypoint with a marker. It then starts an asynchronous driving
 * search whose result goes to MapRouteResultListener, which reaches the map through getBaiduMap.
 * onDestroy clears the map and destroys the MapView and the search.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.AddressInfoBean;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.SitesBean;
import com.beldevex.driver.helper.CommonHelper;
import com.beldevex.driver.utils.GsonConverUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapRouteBackClickListener;
import unnamed.MapRouteResultListener;

public class MapRouteActivity extends BaseHeadActivity {

    /**
     * Key for the intent extra holding the order as a JSON string. onCreate reads it without
     * checking, so every caller must supply it.
     */
    public static final String EXTRAS_DATA = "extras_data";

    private GoodsBean goods;

    private LinearLayout addressArea;

    private MapView mapView;
    /**
     * Assigned from mapView only in showRoute, so it stays null until then; onDestroy and
     * getBaiduMap both have to allow for that.
     */
    private BaiduMap baiduMap;

    // 供外部监听器访问的方法
    public static BaiduMap getBaiduMap(MapRouteActivity activity) {
        return activity.baiduMap;
    }

    /**
     * Created when the activity object is constructed. showRoute attaches routeListener and starts
     * the search, and onDestroy destroys it.
     */
    RoutePlanSearch routeSearch = RoutePlanSearch.newInstance();
    /**
     * Built with this activity before onCreate runs. It can reach the map only through
     * getBaiduMap, which returns null until showRoute has assigned baiduMap.
     */
    OnGetRoutePlanResultListener routeListener = new MapRouteResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.activity_map_route);

        // Converts the JSON extra into a GoodsBean with Gson; showRoute reads its from-sites and
        // to-sites.
        goods = GsonConverUtil.jsonToBean(getIntent().getExtras().getString(EXTRAS_DATA), GoodsBean.class);

        // Must run before showRoute, which uses mapView and addressArea.
        initViews();
        showRoute();
    }

    private void showRoute() {
        showTitle("货运路径");
        showBackButton(new MapRouteBackClickListener(this));
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 隐藏缩放控件
        int count = mapView.getChildCount();
        // Checks only the MapView's direct children. INVISIBLE hides any ZoomControls but keeps
        // their layout space, unlike GONE.
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();

        // Only the first from-site is used. It gets an address row of kind 0, becomes the search
        // origin, and the camera animates to it.
        if (goods.getFromSites() != null && goods.getFromSites().size() > 0) {
            // 有起点
            addressArea.addView(CommonHelper.getCurrentAddressView(mContext, getLayoutInflater()
                    , goods.getFromSites().get(0), 0));

            SitesBean sitesBean = goods.getFromSites().get(0);
            AddressInfoBean addressInfoBean = sitesBean.getSiteInfo().getAddressInfo();
            drivingRoutePlanOption.from(PlanNode.withLocation(new LatLng(addressInfoBean.getLat(), addressInfoBean.getLng())));
            // 将地图移动到起点
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLng(new LatLng(addressInfoBean.getLat(), addressInfoBean.getLng()));
            baiduMap.animateMapStatus(u);
        }

        if (goods.getToSites() != null && goods.getToSites().size() > 0) {

            List<PlanNode> passBy = new ArrayList<>();
            for (int i = 0; i < goods.getToSites().size(); i++) {
                AddressInfoBean addressInfoBean = goods.getToSites().get(i).getSiteInfo().getAddressInfo();
                SitesBean addressListBean = goods.getToSites().get(i);
                // The last to-site is the destination (row kind 2); every earlier one is a
                // waypoint with a marker and row kind 1. With three to-sites, indices 0 and 1 are
                // passed through and index 2 ends the route. With one to-site, passBy receives an
                // empty list.
                if (i == goods.getToSites().size() - 1) {
                    // 最后一个为终点
                    addressArea.addView(CommonHelper.getCurrentAddressView(mContext, getLayoutInflater(), addressListBean, 2));

                    drivingRoutePlanOption.to(PlanNode.withLocation(new LatLng(addressInfoBean.getLat(), addressInfoBean.getLng())));
                } else {
                    // 其余为途经点
                    addressArea.addView(CommonHelper.getCurrentAddressView(mContext, getLayoutInflater(), addressListBean, 1));

                    addMarker(addressInfoBean.getLat(), addressInfoBean.getLng(),
                            R.drawable.ic_middle_big);

                    passBy.add(PlanNode.withLocation(new LatLng(addressInfoBean.getLat(), addressInfoBean.getLng())));
                }
            }

            drivingRoutePlanOption.passBy(passBy);
        }

        // Asks the search to prefer the shortest distance.
        drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        // The listener must be attached before drivingSearch, because the search delivers its
        // result asynchronously to that listener.
        routeSearch.setOnGetRoutePlanResultListener(routeListener);
        routeSearch.drivingSearch(drivingRoutePlanOption);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // baiduMap is null if showRoute never ran, so it is checked before clearing its overlays.
        if (baiduMap != null) {
            baiduMap.clear();
        }

        if (mapView != null) {
            mapView.onDestroy();
        }
        routeSearch.destroy();

    }

    private void initViews() {
        addressArea = (LinearLayout) findViewById(R.id.addressArea);
        mapView = (MapView) findViewById(R.id.mapView);
    }

    /**
     * Adds an icon overlay at the given coordinates. It needs baiduMap, so it can only be called
     * after showRoute has assigned it.
     */
    private void addMarker(double latitude, double longitude, int drawableId) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(drawableId);
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(bitmap);
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * Route overlay that uses the big start and end drawables for the endpoints and draws the line
     * in font_red. It resolves the color through mContext, so it depends on the enclosing activity
     * instance.
     */
    public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.ic_start_big);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.ic_end_big);
        }

        @Override
        public int getLineColor() {
            return ContextCompat.getColor(mContext, R.color.font_red);
        }

    }


}

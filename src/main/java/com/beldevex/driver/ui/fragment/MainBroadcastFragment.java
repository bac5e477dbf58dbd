/*
 * Shows a notice-board tab with an auto-scrolling banner sized from the screen width, three
 * shortcut text views that open web pages, and a vertical list of broadcasts. On its first visible
 * pass, lazyLoad builds the banner and list adapters. It then calls loadData on every visible
 * pass, which sends a menu request and a list request for the driver's area. The two callbacks are
 * handed this fragment and reach its adapters, indicator, menu and list through the static
 * accessors. Clicks on the shortcuts read the menu that the menu callback stored.
 */
package com.beldevex.driver.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.viewpagerindicator.IconPageIndicator;
import com.beldevex.driver.R;
import com.beldevex.driver.adapter.BroadCastAdapter;
import com.beldevex.driver.adapter.HomeBannerAdapter;
import com.beldevex.driver.bean.BroadcastListBean;
import com.beldevex.driver.bean.BroadcastMenuBean;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.WebHelper;
import com.beldevex.driver.http.request.CommoneRequest;
import com.beldevex.driver.utils.CommonUtil;

import java.util.List;

import unnamed.BroadcastListCallback;
import unnamed.BroadcastMenuCallback;

/**
 * 广播
 */
public class MainBroadcastFragment extends BaseHeadLazyFragment implements View.OnClickListener {
    /**
     * Root view returned by setContentView; findView looks up every child inside it, so it must be
     * assigned before initViews runs.
     */
    private View contentView;
    /**
     * 轮播图
     */
    private AutoScrollViewPager bannerPager;
    private IconPageIndicator bannerIndicator;

    private RecyclerView recyclerView;

    private HomeBannerAdapter bannerAdapter;
    private BroadCastAdapter broadcastAdapter;

    /**
     * 列表数据
     */
    private List<BroadcastListBean> broadcastList;
    /**
     * Menu response stored by the menu callback through setMenu. It stays null until that request
     * succeeds, and until then onClick does nothing.
     */
    private BroadcastMenuBean menu;

    /**
     * 功能区
     */
    private TextView chartsView;
    private TextView inviteView;
    private TextView manualView;

    private DisplayMetrics displayMetrics;

    // Accessors used by the request callbacks
    public static HomeBannerAdapter getBannerAdapter(MainBroadcastFragment fragment) {
        return fragment.bannerAdapter;
    }

    /**
     * setMenu and setBroadcastList return the value they store, so a callback can assign and use
     * it in one expression.
     */
    public static BroadcastMenuBean setMenu(MainBroadcastFragment fragment, BroadcastMenuBean menu) {
        fragment.menu = menu;
        return menu;
    }

    public static List<BroadcastListBean> setBroadcastList(MainBroadcastFragment fragment, List<BroadcastListBean> broadcastList) {
        fragment.broadcastList = broadcastList;
        return broadcastList;
    }

    public static BroadcastMenuBean getMenu(MainBroadcastFragment fragment) {
        return fragment.menu;
    }

    public static IconPageIndicator getBannerIndicator(MainBroadcastFragment fragment) {
        return fragment.bannerIndicator;
    }

    public static BroadCastAdapter getBroadcastAdapter(MainBroadcastFragment fragment) {
        return fragment.broadcastAdapter;
    }

    public static List<BroadcastListBean> getBroadcastList(MainBroadcastFragment fragment) {
        return fragment.broadcastList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.fragment_main_broadcast, container, false);
        contentView = setContentView(contentView);
        initViews();
        // Marks the views as found so lazyLoad may proceed; lazyLoad returns early while this is
        // false.
        isPrepared = true;
        return contentView;
    }

    private void initBannerAndList() {
        displayMetrics = CommonUtil.getDispalyMetrics(getActivity());
        // The banner height is 45% of the screen width, so a 1080-pixel-wide screen gives a
        // 486-pixel-tall banner.
        int height = (int) (displayMetrics.widthPixels * 0.45);
        // 设置布局参数
        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        params.height = height;
        bannerPager.setLayoutParams(params);

        // 轮播图
        bannerAdapter = new HomeBannerAdapter(getChildFragmentManager());
        bannerPager.setAdapter(bannerAdapter);
        // The indicator reads its pages from the pager's adapter, so it is bound only after
        // setAdapter.
        bannerIndicator.setViewPager(bannerPager);
        // Pages change every 30 000 ms, wrap back to the first page, and stop scrolling while the
        // user touches the pager.
        bannerPager.setInterval(30 * 1000);
        bannerPager.setCycle(true);
        bannerPager.startAutoScroll();
        bannerPager.setStopScrollWhenTouch(true);

        // 列表
        showTitle("公告栏");
        broadcastAdapter = new BroadCastAdapter(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(broadcastAdapter);
    }

    private void loadData() {
        // The loading indicator shows only while neither the menu nor the list has arrived yet, so
        // later visits reload quietly over the existing content.
        if (broadcastList == null && menu == null) {
            showLoading();
        }

        // The area code defaults to "020" and is replaced by the logged-in driver's area when that
        // is non-empty.
        String city = "020";
        DriverBean user = AccountHelper.getUser();
        if (user != null && !TextUtils.isEmpty(user.getAtArea())) {
            city = user.getAtArea();
        }

        // Both requests are sent together and registered with addApiCall. Each callback updates
        // its own part of the screen, so they may finish in either order.
        addApiCall(CommoneRequest.getBroadcastMenu(getActivity(), city, new BroadcastMenuCallback(this)));
        addApiCall(CommoneRequest.getBroadcastList(getActivity(), city, new BroadcastListCallback(this)));
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the fragment is visible and onCreateView has set isPrepared.
        if (!isVisible || !isPrepared) {
            return;
        }

        // 此处的代码 只有第一次展示fragment的时候调用
        if (!isHasLoad) {
            initBannerAndList();
            isHasLoad = true;
        }

        // 此处的代码 以{切回到这个Tab页面都会进入}
        if (isHasLoad && isVisible) {
            // 加载数据
            loadData();
        }
    }

    private void initViews() {
        bannerPager = (AutoScrollViewPager) findView(R.id.autoScrollViewPager);
        bannerIndicator = (IconPageIndicator) findView(R.id.indicator);

        chartsView = (TextView) findView(R.id.charts);
        inviteView = (TextView) findView(R.id.invite);
        manualView = (TextView) findView(R.id.manual);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        chartsView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        manualView.setOnClickListener(this);
    }

    private View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    @Override
    public void onClick(View v) {
        if (v == chartsView) {
            // Each shortcut needs the menu to hold at least three entries and opens the entry at
            // its own index (0 for charts, 1 for invite, 2 for the manual) with a fixed page
            // title.
            if (menu != null && menu.getMenu() != null && menu.getMenu().size() >= 3) {
                WebHelper.openWeb(getActivity(), menu.getMenu().get(0), "龙虎榜");
            }
        } else if (v == inviteView) {
            if (menu != null && menu.getMenu() != null && menu.getMenu().size() >= 3) {
                WebHelper.openWeb(getActivity(), menu.getMenu().get(1), "招募司机");
            }
        } else if (v == manualView) {
            if (menu != null && menu.getMenu() != null && menu.getMenu().size() >= 3) {
                WebHelper.openWeb(getActivity(), menu.getMenu().get(2), "司机手册");
            }
        }
    }
}

/*
 * Feeds home-screen banner pages to a ViewPager: each BannerBean in entitys becomes a
 * ViewPageImageFragment, and the icon page indicator draws the same indicator drawable for every
 * page. FragmentStatePagerAdapter keeps only nearby fragments alive and saves the state of the
 * rest.
 */
package com.beldevex.driver.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.BroadcastMenuBean;
import com.beldevex.driver.ui.fragment.ViewPageImageFragment;

import java.util.List;

/**
 * 首页banner适配器
 */
public class HomeBannerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
    public List<BroadcastMenuBean.BannerBean> entitys;

    public HomeBannerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
        BroadcastMenuBean.BannerBean entity = entitys.get(pos);
        return ViewPageImageFragment.create(entity, 1);
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.ic_indicator;
    }

    @Override
    public int getCount() {
        return entitys == null ? 0 : entitys.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the ViewPager drop and recreate all pages
        // on notifyDataSetChanged, so a replaced banner list is shown.
        return POSITION_NONE;
    }
}

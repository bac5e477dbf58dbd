/*
 * Opens the fourth radio tab of MainActivity and checks that the broadcast fragment builds its
 * banner, indicator dots, three link buttons and post list from the backend menu. Each of these
 * opens WebActivity with a URL under PAGE and a title. A second case moves the driver to area 010,
 * which has no menu, and expects an empty banner and list and no screen started by the buttons.
 * assertOpens is static and package-visible, so other tests in the package can check the same
 * WebActivity extras.
 */
package com.beldevex.driver;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.WebActivity;
import com.beldevex.driver.ui.fragment.MainBroadcastFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J20: the broadcast tab. */
public class BroadcastTabTest extends AppTestCase {
    /**
     * Prefix joined with page/... and post/... paths to form each expected extras_url.
     */
    private static final String PAGE = "http://www.dz.driver-api.example/";

    @Test
    public void menuFillsBannerAndButtonsAndTheListRowsOpenTheirPages() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main);
        ViewPager banner = tab.findViewById(R.id.autoScrollViewPager);
        // Two banner entries: the adapter count and the number of dots inside the indicator's
        // first child must agree.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.indicator)).getChildAt(0)).getChildCount());
        ((Fragment) banner.getAdapter().instantiateItem(banner, 0)).getView().performClick();
        assertOpens(main, PAGE + "page/recruit", "广州司机招募中");
        // Advancing the main looper by 30 seconds lets the auto-scroll run, so the banner is
        // expected to have moved from item 0 to item 1.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(1, banner.getCurrentItem());

        tab.findViewById(R.id.charts).performClick();
        assertOpens(main, PAGE + "page/charts", "龙虎榜");
        tab.findViewById(R.id.invite).performClick();
        assertOpens(main, PAGE + "page/invite", "招募司机");
        tab.findViewById(R.id.manual).performClick();
        assertOpens(main, PAGE + "page/manual", "司机手册");

        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Both posts are laid out as children of the RecyclerView; row 0 holds the first post.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("春运期间运价调整说明", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.contentArea).performClick();
        Intent web = assertOpens(main, PAGE + "post/b1001", "春运期间运价调整说明");
        // Post rows also pass their summary in extras_summary, which is checked only here.
        assertEquals("春运期间部分线路运价上调", web.getStringExtra("extras_summary"));
    }

    @Test
    public void aCityWithoutMenuShowsNoBannerAndTheButtonsDoNothing() throws Exception {
        // Setting atArea to 010 before log-in puts the driver in a city for which the backend has
        // no menu.
        backend.getStore().driver(DRIVER_PHONE).addProperty("atArea", "010");
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main);
        assertEquals(0, ((ViewPager) tab.findViewById(R.id.autoScrollViewPager)).getAdapter().getCount());
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getChildCount());
        tab.findViewById(R.id.charts).performClick();
        // null means the charts button started no screen at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Clicks radio_button4 and settles so the fragment is attached, then returns the view of the
     * first MainBroadcastFragment; it returns null if none is found, and callers would then fail
     * with a NullPointerException.
     */
    private View openTab(MainActivity main) throws Exception {
        main.findViewById(R.id.radio_button4).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainBroadcastFragment) {
                return f.getView();
            }
        }
        return null;
    }

    static Intent assertOpens(Activity from, String url, String title) {
        // Takes the next started intent off the shadow's queue, so each call uses up one start; if
        // nothing was started, web is null and the next line throws.
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("extras_url"));
        assertEquals(title, web.getStringExtra("extras_title"));
        return web;
    }
}

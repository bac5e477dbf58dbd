/*
 * Tests the pending orders tab (MainMyGoodsFragment) and the order detail screen
 * OrderDtailActivity. showTab() logs in, starts MainActivity, selects radio_button2, and keeps the
 * activity and fragment in fields that listed() and the tests read, so it must run before them.
 * listed() gives the uuids in the fragment adapter's order. The tests check which orders the tab
 * keeps and in what order, the row and detail texts, and the navigation and dial intents. They
 * also check that the list reloads when the tab shows again, and that a detail request for an
 * order held by another driver is refused with a toast.
 */
package com.beldevex.driver;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.OrderDtailActivity;
import com.beldevex.driver.ui.fragment.MainMyGoodsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: the pending orders tab and an order's detail. */
public class PendingOrdersTest extends AppTestCase {
    /**
     * Both fields are null until showTab() runs.
     */
    private MainActivity main;
    private MainMyGoodsFragment tab;

    /** Logs in, opens the app and shows the pending orders tab. */
    private MainMyGoodsFragment showTab() throws Exception {
        logIn(DRIVER_PHONE);
        main = start(MainActivity.class);
        main.findViewById(R.id.radio_button2).performClick();
        settle();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            // Only a MainMyGoodsFragment replaces tab; other fragments leave it as it was, so it
            // stays null if none is found.
            tab = f instanceof MainMyGoodsFragment ? (MainMyGoodsFragment) f : tab;
        }
        return tab;
    }

    private List<String> listed() {
        List<String> uuids = new ArrayList<>();
        for (GoodsBean g : MainMyGoodsFragment.getAdapter(tab).entities) {
            uuids.add(g.getUuid());
        }
        return uuids;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabListsHeldOrdersAndARowOpensTheDetailWhoseSitesNavigateAndDial() throws Exception {
        showTab();
        // Held and not finished, by pick-up time; no finished order, none on offer.
        List<String> uuids = listed();
        // indexOf gives -1 when an order is absent, so the first part requires it to be listed and
        // the second requires it to come before the other held order.
        assertTrue(uuids.indexOf("DZ0003002") >= 0 && uuids.indexOf("DZ0003002") < uuids.indexOf("DZ0003001"));
        // Neither the finished order nor the one still on offer may be listed.
        assertFalse(uuids.contains("DZ0002001") || uuids.contains("DZ0001001"));
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
        // The row's holder exists only once the row is scrolled into view and laid out.
        list.scrollToPosition(uuids.indexOf("DZ0003002"));
        settle();
        View row = list.findViewHolderForAdapterPosition(uuids.indexOf("DZ0003002")).itemView;
        assertEquals("运单号：DZ0003002", text(row, R.id.sn));
        assertEquals("天河客运站", text(row, R.id.startAddressTitle));
        assertEquals("番禺市桥", text(row, R.id.endAddressTitle));
        assertEquals("240 元/整车", text(row, R.id.payInfo));

        row.findViewById(R.id.contentArea).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        OrderDtailActivity detail = start(OrderDtailActivity.class, next);
        View shown = detail.findViewById(R.id.fragmentArea);
        assertEquals("运单号\t\t\t\tDZ0003002", text(shown, R.id.orderSn));
        assertEquals("总里程\t\t\t\t26 公里", text(shown, R.id.allDistance));
        assertEquals("货源信息\t\t建材\t\t1.5 吨\t\t4 立方", text(shown, R.id.goodsInfo));
        assertEquals("货源价格\t\t240 元/整车", text(shown, R.id.payInfo));
        assertEquals("车型需求\t\t小型货车 厢式", text(shown, R.id.carInfo));
        ViewGroup sites = (ViewGroup) shown.findViewById(R.id.addressArea);
        // The last child of addressArea is the delivery site, the row's end address.
        View to = sites.getChildAt(sites.getChildCount() - 1);
        assertEquals("番禺市桥", text(to, R.id.addressTitle));
        assertEquals("黄先生  02088880006", text(to, R.id.addressContact));

        to.findViewById(R.id.addressTitle).performClick();
        Intent route = shadowOf(detail).getNextStartedActivity();
        // The navigation intent's destination parameter joins the site's coordinates and its name.
        assertEquals("latlng:22.938,113.384|name:番禺市桥", route.getData().getQueryParameter("destination"));
        to.findViewById(R.id.addressContact).performClick();
        assertEquals("tel:02088880006", shadowOf(detail).getNextStartedActivity().getDataString());
        // The title bar's right button dials the service line, not the site contact.
        detail.getRightButton().performClick();
        assertEquals("tel:4001234567", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void theListReloadsEachTimeTheTabShowsAndIsEmptyWhenNoOrderIsHeld() throws Exception {
        showTab();
        assertEquals(View.GONE, tab.getView().findViewById(R.id.empty).getVisibility());
        // The shippers cancel every order meanwhile.
        for (JsonObject g : backend.getStore().goods()) {
            // Status -1 on every order in the store leaves the driver nothing to hold.
            g.addProperty("status", -1);
        }
        // Switching to another tab and back shows the tab again, which triggers a reload from the
        // store.
        main.findViewById(R.id.radio_button1).performClick();
        main.findViewById(R.id.radio_button2).performClick();
        settle();
        assertEquals(0, listed().size());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void anOrderTheDriverDoesNotHoldIsRefused() throws Exception {
        logIn(DRIVER_PHONE);
        for (JsonObject g : backend.getStore().goods()) {
            // Every order is reassigned to another driver, so the logged-in driver holds none.
            g.addProperty("driverId", "d9999");
        }
        // The detail screen is opened directly by order id, without the tab, and refuses the order
        // with a toast.
        start(OrderDtailActivity.class, new Intent().putExtra("extras_id", "g3001"));
        assertEquals("运单不存在", ShadowToast.getTextOfLatestToast());
    }
}

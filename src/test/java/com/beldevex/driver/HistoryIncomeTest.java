/*
 * Opens the weekly income history screen for a logged-in driver and checks its ExpandableListView:
 * three week groups, the first of which expands into a bills row whose amounts are read by id. The
 * row's detail button must start GoodsListActitivty with that week's order ids as a JSON array
 * string.
 */
package com.beldevex.driver;

import android.view.View;
import android.widget.ExpandableListView;

import com.beldevex.driver.ui.activity.GoodsListActitivty;
import com.beldevex.driver.ui.activity.MyHistoryInComeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J18: the weekly income history, a week's bills and its orders. */
public class HistoryIncomeTest extends IncomeTestCase {

    @Test
    public void aWeekExpandsToItsBillsAndOpensItsOrders() throws Exception {
        logIn(DRIVER_PHONE);
        MyHistoryInComeActivity history = start(MyHistoryInComeActivity.class);
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.list);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        // populateItems lays out the rows, so getChildAt works; with group 0 expanded, child 0 is
        // the group's header and child 1 its first bills row.
        shadowOf(list).populateItems();
        assertEquals("￥463", text(list.getChildAt(0), R.id.money));
        View week = list.getChildAt(1);
        assertEquals("430", text(week, R.id.allMoeny));
        assertEquals("3", text(week, R.id.rateMoeny));
        assertEquals("20", text(week, R.id.glodMoeny));
        assertEquals("188", text(week, R.id.allCashMoney));

        week.findViewById(R.id.openDetail).performClick();
        // EXTRAS_IDS carries the ids as a JSON array string, not as a string array extra.
        assertEquals("[\"g2001\",\"g2002\"]", shadowOf(history).getNextStartedActivity().getStringExtra(GoodsListActitivty.EXTRAS_IDS));
    }
}

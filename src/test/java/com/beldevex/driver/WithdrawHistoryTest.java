/*
 * Tests the withdrawal history screen reached from the income tab, its rows, its detail screen and
 * its paging. Each test first makes a withdrawal through the route, then checks how the history
 * shows it. One test gives an order a decimal fee to check the amount format. The other adds 20
 * older withdrawals to check that a scroll loads the second page, and that a refresh starts again
 * from the first page.
 */
package com.beldevex.driver;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.WithDrawHistoryActivity;
import com.beldevex.driver.ui.activity.WithDrawHistoryDetailActivity;
import com.beldevex.driver.ui.fragment.MainInComeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the withdrawal history and a withdrawal's detail. */
public class WithdrawHistoryTest extends IncomeTestCase {

    @Test
    public void aWithdrawalIsListedAndItsDetailShowsTheCardAndAmount() throws Exception {
        logIn(DRIVER_PHONE);
        String card = addCard().get("_id").getAsString();
        JsonObject week = post("withdraw_list/4/20/0", "").getAsJsonObject("data").getAsJsonArray("withdraws").get(0).getAsJsonObject();
        // One of the week's transfers has a decimal fee: the week's transfer is 275.5.
        JsonObject fee = backend.getStore().goods().stream().filter(g -> g.get("payType").getAsInt() == 1
                && week.getAsJsonArray("goodsList").contains(g.get("_id"))).findFirst().get().getAsJsonObject("feeTotalInfo");
        // The fee is raised before ask_for_withdraw, so the withdrawal's amount already includes
        // the extra 0.5.
        fee.addProperty("driverTotalBill", fee.get("driverTotalBill").getAsDouble() + 0.5);
        post("ask_for_withdraw", "week=" + week.get("week") + "&card_id=" + card);

        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.radio_button3).performClick();
        // The income tab's right button opens the history; isShown checks that it is visible
        // before the click.
        Button title = ((MainInComeFragment) main.getSupportFragmentManager().getFragments().get(2)).getRightButton();
        assertTrue(title.isShown());
        title.performClick();
        WithDrawHistoryActivity history = follow(main, WithDrawHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.list_view);
        shadowOf(list).populateItems();
        // Two rows: the one withdrawal and the footer.
        assertEquals(2, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("已申请", text(row, R.id.status));
        // The amount keeps its decimal and is shown as negative, while the detail below shows it
        // without a sign.
        assertEquals("-275.5", text(row, R.id.money));

        row.performClick();
        WithDrawHistoryDetailActivity detail = follow(history, WithDrawHistoryDetailActivity.class);
        assertEquals("招商银行  尾号 5678", text(detail, R.id.bankDetail));
        assertEquals("275.5", text(detail, R.id.allMoney));
        // The income area is hidden in the detail of a withdrawal that is only applied for.
        assertEquals(View.GONE, detail.findViewById(R.id.inComeArea).getVisibility());
    }

    @Test
    public void theBottomLoadsTheNextPageAlsoAfterARefresh() throws Exception {
        logIn(DRIVER_PHONE);
        String card = addCard().get("_id").getAsString();
        JsonObject week = post("withdraw_list/4/20/0", "").getAsJsonObject("data").getAsJsonArray("withdraws").get(0).getAsJsonObject();
        post("ask_for_withdraw", "week=" + week.get("week") + "&card_id=" + card);
        // Twenty earlier withdrawals of 1 to 20 yuan: 21 rows, one more than a page.
        List<JsonObject> withdrawals = backend.getStore().withdrawals();
        for (int i = 1; i <= 20; i++) {
            // Copy i gets its own id, a createDt i weeks earlier and an amount of i, so newest
            // first the rows run from the real withdrawal, then 1, down to 20.
            JsonObject earlier = withdrawals.get(0).deepCopy();
            earlier.addProperty("_id", "wd-earlier" + i);
            earlier.addProperty("createDt", earlier.get("createDt").getAsLong() - i * 7 * 86400000L);
            earlier.addProperty("transferBill", i);
            withdrawals.add(earlier);
        }

        WithDrawHistoryActivity history = start(WithDrawHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.list_view);
        scrollToEnd(list);
        settle();
        // 22 rows: a first page of 20, the one row of the second page, and the footer.
        assertEquals(22, list.getCount());
        shadowOf(list).populateItems();
        // Row 20 is the oldest copy (i = 20), and row 21 is the footer.
        assertEquals("-20", text(list.getChildAt(20), R.id.money));
        assertEquals("没有更多了", text(list.getChildAt(21), R.id.text));

        history.onRefresh();
        settle();
        // The refresh goes back to the first page: 20 rows and the footer.
        assertEquals(21, list.getCount());
        scrollToEnd(list);
        settle();
        // A scroll after the refresh loads the second page again, rather than stopping at the
        // first.
        assertEquals(22, list.getCount());
    }
}

package com.beldevex.driver;

import android.view.View;
import android.widget.ListView;

import com.beldevex.driver.ui.activity.WithDrawHistoryActivity;
import com.beldevex.driver.ui.activity.WithDrawHistoryDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J16: the withdrawal history and a withdrawal's detail. */
public class WithdrawHistoryTest extends IncomeTestCase {

    @Test
    public void aWithdrawalIsListedAndItsDetailShowsTheCardAndAmount() throws Exception {
        logIn(DRIVER_PHONE);
        String card = addCard().get("_id").getAsString();
        JsonObject week = post("withdraw_list/4/20/0", "").getAsJsonObject("data").getAsJsonArray("withdraws").get(0).getAsJsonObject();
        post("ask_for_withdraw", "week=" + week.get("week") + "&card_id=" + card);

        WithDrawHistoryActivity history = start(WithDrawHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.list_view);
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("已申请", text(row, R.id.status));
        assertEquals("-275", text(row, R.id.money));

        row.performClick();
        WithDrawHistoryDetailActivity detail = follow(history, WithDrawHistoryDetailActivity.class);
        assertEquals("招商银行  尾号 5678", text(detail, R.id.bankDetail));
        assertEquals("275", text(detail, R.id.allMoney));
        assertEquals(View.GONE, detail.findViewById(R.id.inComeArea).getVisibility());
    }
}

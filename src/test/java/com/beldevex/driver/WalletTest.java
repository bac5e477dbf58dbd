/*
 * Tests the wallet screen and the screens it opens, using helpers inherited from IncomeTestCase.
 * Before each test, the driver is logged in and his data from the backend's info route is saved.
 * Order g3002 also gets status 6 and an update time of now. The tests then compare the balance,
 * the amount still settling and the amount withdrawn, the rows of each list screen, and the
 * withdrawal through a bank card.
 */
package com.beldevex.driver;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.ui.activity.AddBankCardActivity;
import com.beldevex.driver.ui.activity.ConfirmWithDrawActivity;
import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;
import com.beldevex.driver.ui.activity.SettLingListActivity;
import com.beldevex.driver.ui.activity.SettledDetailActivity;
import com.beldevex.driver.ui.activity.WalletActivity;
import com.beldevex.driver.ui.activity.WeekFeeDetailActivity;
import com.beldevex.driver.ui.activity.WithDrawDetailActivity;
import com.beldevex.driver.ui.activity.WithDrawListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the wallet, its lists and the withdrawal of the balance; J19: the orders behind a settlement. */
public class WalletTest extends IncomeTestCase {
    /**
     * The wallet started before each test; its totals are read again after other screens act on
     * the backend.
     */
    private WalletActivity wallet;

    /** The driver logged in, with one order paid by transfer finished this week. */
    @Before
    public void openWallet() throws Exception {
        logIn(DRIVER_PHONE);
        // Stores the driver from the response's data.driver through AccountHelper, so the screens
        // have a saved user.
        AccountHelper.saveUser(new Gson().fromJson(post("info", "").getAsJsonObject("data").get("driver"), DriverBean.class));
        // Rewrites g3002 in place in the backend's goods list; the other orders keep their data.
        for (JsonObject goods : backend.getStore().goods()) {
            if (goods.get("_id").getAsString().equals("g3002")) {
                goods.addProperty("status", 6);
                goods.addProperty("updateDt", System.currentTimeMillis());
            }
        }
        wallet = start(WalletActivity.class);
    }

    @Test
    public void theBalanceAndWhatIsSettlingOpenTheirLists() throws Exception {
        assertEquals("470.00", text(wallet, R.id.money));
        // The settling amount is shown on the line after its label.
        assertEquals("结算中\n255.00", text(wallet, R.id.closing));
        wallet.findViewById(R.id.topPanel).performClick();
        RecyclerView settled = rows(follow(wallet, SettledDetailActivity.class));
        // 275.00 + 195.00 = 470.00, the same as the balance, with the rows in that order.
        assertEquals("275.00", text(settled.getChildAt(0), R.id.money));
        assertEquals("195.00", text(settled.getChildAt(1), R.id.money));

        wallet.findViewById(R.id.closing).performClick();
        assertEquals("255.00", text(rows(follow(wallet, SettLingListActivity.class)).getChildAt(0), R.id.money));
    }

    /** J19: a settlement's orders, each opening its detail. */
    @Test
    public void aSettlementListsItsOrdersWhichOpenTheirDetail() throws Exception {
        wallet.findViewById(R.id.closing).performClick();
        SettLingListActivity settling = follow(wallet, SettLingListActivity.class);
        rows(settling).getChildAt(0).findViewById(R.id.contentArea).performClick();
        WeekFeeDetailActivity fees = follow(settling, WeekFeeDetailActivity.class);
        // The settlement holds the single order paid by transfer, and its row names the order by
        // number.
        assertEquals("转账运单1单", text(fees, R.id.tip_desc));
        View row = rows(fees).getChildAt(0);
        assertEquals("运单收入(DZ0003002)", text(row, R.id.title));
        row.findViewById(R.id.contentArea).performClick();
        Intent detail = shadowOf(fees).getNextStartedActivity();
        assertEquals(OrderFinishDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order detail screen receives the order's id as an extra.
        assertEquals("g3002", detail.getStringExtra("extras_id"));
    }

    @Test
    public void withdrawAsksForACardThenSendsTheBalanceToTheFirstCard() throws Exception {
        // With no card saved, the withdraw button leads to adding a card first.
        wallet.findViewById(R.id.withdraw).performClick();
        settle();
        follow(wallet, AddBankCardActivity.class);
        addCard();

        wallet.findViewById(R.id.withdraw).performClick();
        settle();
        ConfirmWithDrawActivity confirm = follow(wallet, ConfirmWithDrawActivity.class);
        // The card number is shown in groups of four after the label.
        assertEquals("银行卡号  6222 0202 0011 2345 678", text(confirm, R.id.card_number));
        confirm.findViewById(R.id.submit).performClick();
        confirm();
        settle();
        assertTrue(confirm.isFinishing());
        // The detail shows the bank with the last four digits of the card number.
        assertEquals("招商银行 尾号5678", text(follow(confirm, WithDrawDetailActivity.class), R.id.card_name));
        // All 470.00 was withdrawn: the balance drops to 0.00 and the withdrawn total becomes
        // 470.00.
        assertEquals("0.00", text(wallet, R.id.money));
        assertEquals("累计提现\n470.00", text(wallet, R.id.total_closed));

        wallet.findViewById(R.id.total_closed).performClick();
        WithDrawListActivity withdrawn = follow(wallet, WithDrawListActivity.class);
        View row = rows(withdrawn).getChildAt(0);
        // The new withdrawal is listed as still being processed.
        assertEquals("提现-处理中", text(row, R.id.title));
        row.findViewById(R.id.contentArea).performClick();
        assertEquals("470.00", text(follow(withdrawn, WithDrawDetailActivity.class), R.id.money));
    }

    /** The bank holds the card without its number: confirm and detail show the card without it. */
    @Test
    public void aCardWithAnEmptyNumberStillWithdraws() throws Exception {
        addCard();
        // The card is added first and its number is then emptied in the backend's store, so the
        // screens receive a card with no number.
        backend.getStore().cards().get(0).addProperty("card", "");
        wallet.findViewById(R.id.withdraw).performClick();
        settle();
        ConfirmWithDrawActivity confirm = follow(wallet, ConfirmWithDrawActivity.class);
        // Nothing follows the label, yet the submit still goes through.
        assertEquals("银行卡号  ", text(confirm, R.id.card_number));
        confirm.findViewById(R.id.submit).performClick();
        confirm();
        settle();
        // The tail digits are missing, and the detail screen still opens.
        assertEquals("招商银行 尾号", text(follow(confirm, WithDrawDetailActivity.class), R.id.card_name));
    }
}

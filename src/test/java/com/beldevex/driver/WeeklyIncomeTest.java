/*
 * Tests the income tab of the main screen and the withdrawal form against the backend, whose store
 * the tests change between steps. They check that week rows open their orders, that a withdrawable
 * week goes through the form to the success screen, and that the footer pages through older weeks.
 * They also check the form's answers to a missing card, a refused week and a stopped server.
 */
package com.beldevex.driver;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldevex.driver.bean.WeekInComeListBean;
import com.beldevex.driver.ui.activity.GoodsListActitivty;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.WithDrawApplyActivity;
import com.beldevex.driver.ui.activity.WithDrawApplySuccessActivity;
import com.beldevex.driver.ui.fragment.MainInComeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.SnagRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J14: weekly income on tab 2, a week's orders, withdrawal of a week. */
public class WeeklyIncomeTest extends IncomeTestCase {

    @Test
    public void weeksShowTheirOrdersAndAWithdrawableWeekGoesToTheChosenCard() throws Exception {
        logIn(DRIVER_PHONE);
        addCard();
        MainActivity main = start(MainActivity.class);
        // radio_button3 selects the income tab, whose fragment is the third the manager holds,
        // index 2.
        main.findViewById(R.id.radio_button3).performClick();
        MainInComeFragment income = (MainInComeFragment) main.getSupportFragmentManager().getFragments().get(2);
        // The refresh is started by hand and settle lets its answer fill the list before the rows
        // are read.
        income.onRefresh();
        settle();
        ListView list = (ListView) income.getView().findViewById(R.id.list_view);
        // populateItems makes the ListView build its row views so getChildAt returns them; it is
        // repeated later to see the row after the withdrawal.
        shadowOf(list).populateItems();
        // Four rows: the three weeks the second test counts in the adapter, plus the footer.
        assertEquals(4, list.getCount());
        View week = list.getChildAt(0);
        assertEquals("463", text(week, R.id.allMoney));
        // The second week is not yet withdrawable, so its button only shows a toast.
        list.getChildAt(1).findViewById(R.id.withDraw).performClick();
        assertEquals("不能提现，还未到提现时间", ShadowToast.getTextOfLatestToast());

        // The money area opens the goods list of that week, which holds 2 orders.
        week.findViewById(R.id.moneyArea).performClick();
        assertEquals(2, GoodsListActitivty.getAdapter(follow(main, GoodsListActitivty.class)).entities.size());

        week.findViewById(R.id.withDraw).performClick();
        WithDrawApplyActivity apply = follow(main, WithDrawApplyActivity.class);
        View card = ((LinearLayout) apply.findViewById(R.id.bankArea)).getChildAt(0);
        assertEquals("尾号 5678", text(card, R.id.cardInfo));
        // Checking a card chooses it; without a chosen card the submit only shows the toast
        // checked in the third test.
        card.findViewById(R.id.checkbox).performClick();
        apply.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("提现申请成功，1~3工作日到账", ShadowToast.getTextOfLatestToast());
        assertEquals(WithDrawApplySuccessActivity.class.getName(), nextScreen(apply));
        shadowOf(list).populateItems();
        assertEquals("已申请提现", text(list.getChildAt(0), R.id.withDrawTips));

        // The left button opens the web screen with the withdrawal rules page.
        income.getLeftButton().performClick();
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals("http://www.dz.driver-api.example/page/withdraw_rule", rules.getStringExtra("extras_url"));
    }

    @Test
    public void aPullAfterTheLastWeekPagesThroughTheWeeksFinishedSince() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.radio_button3).performClick();
        settle();
        MainInComeFragment income = (MainInComeFragment) main.getSupportFragmentManager().getFragments().get(2);
        ListView list = (ListView) income.getView().findViewById(R.id.list_view);
        View footer = shadowOf(list).getFooterViews().get(0);
        // Three weeks are less than a page, so the footer is shown and says there is no more.
        assertEquals(3, MainInComeFragment.getAdapter(income).getCount());
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("没有更多了", text(footer, R.id.text));

        // The stand-in now holds 21 earlier weeks of finished orders too: 24 weeks, a page and 4.
        JsonObject finished = SnagRoutes.order(backend.getStore(), "g2001");
        // Each copy of order g2001 gets its own id and an updateDt (10 + i) weeks earlier: i = 1
        // is 11 weeks back and i = 21 is 31 weeks back, so every copy falls in a week of its own.
        for (int i = 1; i <= 21; i++) {
            JsonObject g = finished.deepCopy();
            g.addProperty("_id", "gw" + i);
            // 86400000 ms is one day, so 7 * 86400000L is one week; the L keeps the product a
            // long, since 31 weeks of milliseconds overflow an int.
            g.addProperty("updateDt", finished.get("updateDt").getAsLong() - (10 + i) * 7 * 86400000L);
            backend.getStore().addGoods(g);
        }
        income.onRefresh();
        settle();
        // The first page holds 20 of the 24 weeks, and the footer hides because more may follow.
        assertEquals(20, MainInComeFragment.getAdapter(income).getCount());
        assertEquals(View.GONE, footer.getVisibility());
        // Scrolling to the end loads the last 4 weeks: 24 in all, each with a different week
        // value, and the footer again says there is no more.
        scrollToEnd(list);
        settle();
        List<WeekInComeListBean> weeks = MainInComeFragment.getAdapter(income).entities;
        assertEquals(24, weeks.size());
        assertEquals(24, weeks.stream().map(w -> w.week).distinct().count());
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("没有更多了", text(footer, R.id.text));
    }

    @Test
    public void aWithdrawalNeedsACardAndARefusalKeepsTheForm() throws Exception {
        logIn(DRIVER_PHONE);
        String card = addCard().get("_id").getAsString();
        // The first week the list route returns, parsed into the bean the form takes as its bean
        // extra.
        WeekInComeListBean week = new Gson().fromJson(post("withdraw_list/4/20/0", "").getAsJsonObject("data")
                .getAsJsonArray("withdraws").get(0), WeekInComeListBean.class);
        WithDrawApplyActivity apply = start(WithDrawApplyActivity.class, new Intent().putExtra("bean", week));
        apply.findViewById(R.id.submit).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        // The week is asked for through the route first, so the form's later request for the same
        // week is refused.
        post("ask_for_withdraw", "week=" + week.week + "&card_id=" + card);
        apply.findViewById(R.id.itemArea).performClick();
        apply.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("该周不能提现", ShadowToast.getTextOfLatestToast());
        // After the refusal the form stays open, so the driver can choose again.
        assertFalse(apply.isFinishing());
    }

    @Test
    public void withoutTheNetworkTheFormStopsLoadingAndSaysSo() throws Exception {
        logIn(DRIVER_PHONE);
        WeekInComeListBean week = new Gson().fromJson(post("withdraw_list/4/20/0", "").getAsJsonObject("data")
                .getAsJsonArray("withdraws").get(0), WeekInComeListBean.class);
        // The server is stopped before the form starts, so its first load fails and the loading
        // indicator must be turned off.
        backend.stop();
        WithDrawApplyActivity apply = start(WithDrawApplyActivity.class, new Intent().putExtra("bean", week));
        assertFalse(apply.isShowLoading());
        assertEquals("无法连接服务器", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the finished orders list and the detail screen of one finished order. The right button in
 * the title bar of the pending orders fragment (radio_button2) opens MyFinishGoodsActivity;
 * uuids() reads that screen's adapter entities to check paging by five. texts() collects, depth
 * first, the texts of every TextView with a given id under a view, so one call reads a row, a fee
 * list or the whole detail window. A row click then opens OrderFinishDetailActivity, whose sums,
 * fee titles, history and sign photo are checked.
 */
package com.beldevex.driver;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.MyFinishGoodsActivity;
import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;
import com.beldevex.driver.ui.activity.PhotoViewActivity;
import com.beldevex.driver.ui.fragment.MainMyGoodsFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the finished orders and a finished order's detail. */
public class FinishedOrdersTest extends AppTestCase {

    /** The texts of the views with the id under the view, in layout order. */
    private static List<String> texts(View v, int id) {
        // The view itself is checked before its children, so results come in pre-order, the same
        // order as the layout; with no match the list is empty and a later get(0) throws
        // IndexOutOfBoundsException.
        List<String> found = new ArrayList<>();
        if (v.getId() == id && v instanceof TextView) {
            found.add(((TextView) v).getText().toString());
        }
        // The instanceof test is part of the loop condition, so a view that is not a ViewGroup
        // ends the loop before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return found;
    }

    private static List<String> uuids(MyFinishGoodsActivity list) {
        List<String> uuids = new ArrayList<>();
        // entities holds the orders loaded so far, in list order, so its size grows by one page
        // per load.
        for (GoodsBean g : MyFinishGoodsActivity.getAdapter(list).entities) {
            uuids.add(g.getUuid());
        }
        return uuids;
    }

    @Test
    public void theTitleButtonPagesFinishedOrdersByFiveAndARowShowsFeesHistoryAndSignPhoto() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.radio_button2).performClick();
        settle();
        // All fragments are scanned, but the button is asserted and clicked only on the
        // MainMyGoodsFragment.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMyGoodsFragment) {
                // isShown is asserted first, so a hidden button fails the test instead of being
                // clicked unseen.
                assertTrue(((MainMyGoodsFragment) f).getRightButton().isShown());
                ((MainMyGoodsFragment) f).getRightButton().performClick();
            }
        }
        MyFinishGoodsActivity list = start(MyFinishGoodsActivity.class, shadowOf(main).getNextStartedActivity());
        // The first page holds five orders.
        assertEquals(5, uuids(list).size());
        assertEquals("DZ0002001", uuids(list).get(0));

        // Scrolled to the end, the list asks for page 2, which is short and ends the paging.
        RecyclerView rows = MyFinishGoodsActivity.getRecyclerView(list).mRecyclerView;
        // Showing the last row triggers the load of the next page; after it, six orders means page
        // 2 held one.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(6, uuids(list).size());
        // Scrolling away and back to the end would ask for more if paging were still open; the
        // count staying at 6 shows the short page ended it.
        rows.scrollToPosition(0);
        settle();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(6, uuids(list).size());
        assertEquals("DZ0002006", uuids(list).get(5));

        rows.scrollToPosition(0);
        settle();
        // The holder only exists after the list was scrolled to position 0 and laid out by
        // settle().
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("188 元", texts(row, R.id.money).get(0));
        row.findViewById(R.id.contentArea).performClick();
        OrderFinishDetailActivity detail = start(OrderFinishDetailActivity.class, shadowOf(list).getNextStartedActivity());
        View screen = detail.getWindow().getDecorView();
        assertEquals("本单总收入 ￥188", texts(screen, R.id.allMoney).get(0));
        assertEquals("已现付现金 150 元，剩下由示例物流转账 35 元", texts(screen, R.id.allMoneyDetail).get(0));
        // Searching only under moenyArea keeps other title views out; the list's toString gives
        // the bracketed, comma-separated form.
        assertEquals("[提货现付, 起步价, 里程费, 回程费, 平台奖励, 接单奖励, 等级奖励, 服务评价奖励, 五星好评]",
                texts(detail.findViewById(R.id.moenyArea), R.id.title).toString());
        // The order history is checked in display order, from the order being placed to its
        // completion.
        assertEquals("[货主已下单, 司机已接单, 司机已到达提货点, 司机已提货, 司机已交货, 运单已完成]", texts(screen, R.id.message).toString());

        // Robolectric keeps the window hidden; the photo is told it is on screen, so Fresco loads it.
        detail.findViewById(R.id.signPhoto).onVisibilityAggregated(true);
        settle();
        detail.findViewById(R.id.signPhoto).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The full image URL in extras_photo is the one the order's sign photo carries.
        assertEquals("http://img.cdn.example/g2001_sign_1767156000000.jpg", photo.getStringExtra("extras_photo"));
    }
}

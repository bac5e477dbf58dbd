package com.beldevex.driver;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the income tests (J14–J19) share: a bound card, texts, laid-out lists, dialogs, the next screen. */
public abstract class IncomeTestCase extends AppTestCase {

    /** Binds a card for the logged-in driver at the stand-in. */
    protected JsonObject addCard() throws Exception {
        return post("add_bank_card", "name=张师傅&card=6222020200112345678&bank=招商银行&province=广东省&city=广州市&site=天河支行")
                .getAsJsonObject("data").getAsJsonObject("info");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(android.R.id.content), id);
    }

    /** The rows of the screen's recycler view, laid out. */
    protected static RecyclerView rows(Activity screen) {
        RecyclerView list = ((UltimateRecyclerView) screen.findViewById(R.id.ultimate_recycler_view)).mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Lays the list out with its last row on screen and reports the stop, as a drag to the end does. */
    protected static void scrollToEnd(ListView list) {
        shadowOf(list).populateItems();
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Presses OK on the dialog shown last. */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Starts the screen that {@code from} started last, which must be a {@code screen}. */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }
}

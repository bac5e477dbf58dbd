/*
 * Drives the driver header on the main screen's tab 0 under Robolectric: a driver is logged in,
 * MainActivity is started, and the name, score, level and duty texts are read by view id through
 * text(). The first test presses the status button, accepts the dialog with confirm(), and checks
 * the new status in three places: the backend store, AccountHelper's cached user and the screen.
 * The second test edits the driver in the store and then delivers a type 2 push through push(), so
 * the refusal can only appear if the screen fetches the driver again. Each test calls logIn before
 * start, and settle between an action and the checks on its effects.
 */
package com.beldevex.driver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.ui.activity.ApproveActivity;
import com.beldevex.driver.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J6: the driver header on tab 0, the duty switch, and push type 2. */
public class DriverHeaderTest extends AppTestCase {

    static String text(Activity screen, int id) {
        // findViewById returns null for an id missing from the layout, so a wrong id fails with a
        // NullPointerException rather than an assertion error.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Delivers a JPush custom message as the SDK does: a broadcast to the app's receiver. */
    static void push(String message) {
        // The category is the app's package, which lets the receiver filtering on it get the
        // broadcast; the extra carries the raw JSON that the app parses for its type.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.beldevex.driver").putExtra(JPushInterface.EXTRA_MESSAGE, message));
    }

    /** Presses the positive button of the MaterialDialog shown last and returns its title. */
    static String confirm() {
        // The cast fails with a ClassCastException if the dialog shown last is not a
        // MaterialDialog.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // The title is read from the same dialog object after the click, so the text is still
        // there even when the click dismisses it.
        return ask.getTitleView().getText().toString();
    }

    @Test
    public void headerShowsTheDriverAndTheSwitchTakesHimOffDuty() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        assertEquals("张师傅", text(main, R.id.name));
        // The expected text includes the leading space and the unit, so any change in the score's
        // formatting breaks this check.
        assertEquals(" 4.8 分", text(main, R.id.scores));
        assertEquals(View.VISIBLE, main.findViewById(R.id.driverLevel).getVisibility());
        assertEquals("当前工作状态：上班", text(main, R.id.driverStatus));

        // The first click only asks for confirmation; the status changes after the positive button
        // is pressed in confirm().
        main.findViewById(R.id.changeStatus).performClick();
        assertEquals("停止接单，路路达平台将不会发送运单给你", confirm());
        settle();
        // A value of 0 in the store shows that the request reached the backend, not just that the
        // screen changed.
        assertEquals(0, backend.getStore().driver(DRIVER_PHONE).get("availableStatus").getAsInt());
        assertEquals(0, AccountHelper.getUser().getAvailableStatus());
        assertEquals("当前工作状态：下班", text(main, R.id.driverStatus));
        assertEquals("开始接单", text(main, R.id.changeStatus));
    }

    @Test
    public void pushType2RefetchesTheDriverAndARefusedOneGetsTheReasonAndReApprove() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        // The store is edited after the screen has loaded, so the header can only show the refusal
        // if the push makes the app fetch the driver again.
        backend.getStore().driver(DRIVER_PHONE).addProperty("checkStatus", -12);
        push("{\"type\":2}");
        settle();
        // A refused driver gets no duty switch.
        assertEquals(View.GONE, main.findViewById(R.id.changeStatus).getVisibility());
        assertEquals("认证失败", text(main, R.id.failTitle));
        String reason = "原因：注册车牌号与拍照证件号不符";
        assertEquals(reason, text(main, R.id.failreason));

        main.findViewById(R.id.reApprove).performClick();
        Intent approve = shadowOf(main).getNextStartedActivity();
        assertEquals(ApproveActivity.class.getName(), approve.getComponent().getClassName());
        // The reason passed to ApproveActivity is the same full text the header shows, prefix
        // included.
        assertEquals(reason, approve.getStringExtra("extras_reason"));
    }
}

/*
 * Exercises push handling and the system broadcast receivers under Robolectric. JPush custom
 * messages go in through SnagTest.push. Results are read back as posted notifications, started
 * services and activities, shared preferences, log lines and the fake backend's store.
 * notifications() flattens every posted notification into one string, so each test compares them
 * with a single equality. Tests that need the driver log in and start MainActivity first, while
 * the receiver and push-only tests skip both.
 */
package com.beldevex.driver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.receiver.NotificationReceiver;
import com.beldevex.driver.server.HandlingServer;
import com.beldevex.driver.server.LoggerServer;
import com.beldevex.driver.ui.activity.DriverInfoActivity;
import com.beldevex.driver.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import backend.SnagRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 dispatched order, J30 rating push, J31 JPush alias and tags, J35 system receivers, J38 push log. */
public class PushAndReceiversTest extends AppTestCase {

    /** Title/text; of each notification shown. */
    static String notifications() {
        // Appends each notification's title and text as title/text; and returns the empty string
        // when nothing was posted.
        StringBuilder shown = new StringBuilder();
        for (Notification n : shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            shown.append(n.extras.getString(Notification.EXTRA_TITLE)).append('/').append(n.extras.getString(Notification.EXTRA_TEXT)).append(';');
        }
        return shown.toString();
    }

    private static String pref(String key) {
        // Returns null for a key that was never written, which tells an unset value apart from the
        // cleared values stored after logout.
        return MyApplication.getSharedPreferences().getString(key, null);
    }

    @Test
    public void aDispatchedOrderBecomesTheCurrentOrderOfTabZeroWithANotification() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        // Marks g1002 as taken by this driver in the fake backend's store before the push arrives.
        SnagRoutes.take(backend.getStore(), "g1002", backend.getStore().driver(DRIVER_PHONE));
        // A type 16 message carries the order id, a push id and the text shown in the
        // notification.
        SnagTest.push("{\"type\":16,\"data\":{\"goodsBillId\":\"g1002\",\"pushId\":\"pg1002\",\"content\":\"白云到客村\"}}");
        settle();
        assertEquals("g1002", GoodsHelper.getCurrentGoods().get_id());
        // The order number shown here is not in the push, so it must come from the order the
        // backend returns for g1002.
        assertEquals("当前运单：DZ0001002", ((TextView) main.findViewById(R.id.goodsOrderId)).getText().toString());
        assertEquals("速达派单/白云到客村;", notifications());
    }

    @Test
    public void aDispatchPushAsksForItsOrderWithItsPushId() throws Exception {
        SnagTest.push("{\"type\":16,\"data\":{\"goodsBillId\":\"g1002\",\"pushId\":\"pg1002\",\"content\":\"白云到客村\"}}");
        // getNextStartedService returns the earliest service start not yet read; here it is the
        // one the push started.
        Intent handling = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HandlingServer.class.getName(), handling.getComponent().getClassName());
        // HandlingServer sends its second extra as the pushId of goods_detail_order/{goodsBillId}.
        assertEquals("g1002/pg1002", handling.getStringExtra("goodsBillId") + "/" + handling.getStringExtra("billId"));
    }

    @Test
    public void aRatingPushShowsANotification() throws Exception {
        SnagTest.push("{\"type\":5,\"data\":{\"message\":\"货主给了您5星好评\"}}");
        SnagTest.push("{\"type\":5,\"data\":{}}"); // without its message it is dropped
        assertEquals("有新的评分/货主给了您5星好评;", notifications());
    }

    @Test
    public void theFetchedDriverGetsAliasAndTagsAndLogoutClearsThem() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        // The alias is the driver id, d1001, stored once MainActivity has the driver.
        assertEquals("d1001", pref("sp_alias"));
        String tags = pref("sp_tags");
        // The tags must be exactly three quoted entries inside brackets, each followed by an
        // optional comma and each one of the three allowed values, in any order.
        assertTrue(tags, tags.matches("\\[(\"(t1_b1|" + Config.JPUSH_TAG + "|ver_1)\",?){3}]"));

        // Logout asks for confirmation, and clicking the positive button of the latest
        // MaterialDialog confirms it.
        start(DriverInfoActivity.class).findViewById(R.id.logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // After logout, the keys still exist: the alias is empty and the tags are an empty JSON
        // array.
        assertEquals("", pref("sp_alias"));
        assertEquals("[]", pref("sp_tags"));
    }

    @Test
    public void bothNotificationActionsOpenTheAppAndAConnectionChangeIsLogged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes the start it returns, so each pass checks only the
        // activity its own broadcast opened.
        for (String action : new String[]{NotificationReceiver.ACTION_REMIND_GOODS, NotificationReceiver.ACTION_OPEN_GOODS}) {
            app.sendBroadcast(new Intent(action));
            ShadowLooper.idleMainLooper();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // With Robolectric's default network, a connectivity change logs that reporting starts.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("有网络，开始上报服务")));

        // Clearing the logs means the next check can only be met by the second broadcast.
        ShadowLog.clear();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no Wi-Fi information at all, the same log line is still expected.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null); // a phone without Wi-Fi
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("有网络，开始上报服务")));
    }

    @Test
    public void theLoggerServiceUploadsItsLog() throws Exception {
        logIn(DRIVER_PHONE);
        // The text passed here must end up as the log of the backend's first stored push log.
        LoggerServer.start(RuntimeEnvironment.getApplication(), "registration id 1a2b");
        settle();
        assertEquals("registration id 1a2b", backend.getStore().pushLogs().get(0).get("log").getAsString());
    }
}

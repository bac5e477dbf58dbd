/*
 * Drives the grab flow for pushed orders against the fake backend. A type 1 JPush message starts
 * GoodsSnagServer, whose offer dialog speaks and shows the order and enables grabbing after a
 * delay. The offer leads to a confirmation and then a success screen, to a dialog naming the
 * faster driver, or to a refusal when given up or left to time out. The static helpers here are
 * also used by the other test classes. GoodsSnagServer.isAlive is static and outlives a test, so
 * it is reset after each one.
 */
package com.beldevex.driver;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.beldevex.driver.server.ContactIntentServer;
import com.beldevex.driver.server.GoodsSnagServer;
import com.beldevex.driver.server.StarRemindIntentService;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.SnagSuccessActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.concurrent.TimeUnit;

import backend.SnagRoutes;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: a pushed order is offered on the grab screen and grabbed, lost to a faster driver, or turned down. */
public class SnagTest extends AppTestCase {

    /** Delivers a custom message to the app as the JPush SDK does. */
    static void push(String message) {
        Context app = RuntimeEnvironment.getApplication();
        // The category is set to the app's package, as the JPush SDK sets it, so the app's
        // receiver matches the broadcast.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        // Idling the main looper runs the receivers before returning, so callers can check what
        // they did right after push.
        ShadowLooper.idleMainLooper();
    }

    static void pushOrder(String id) {
        // The push id is the order id prefixed with p, for example g1001 becomes pg1001, and the
        // three rewards 5, 3 and 10 add up to the 18 shown on the offer.
        push("{\"type\":1,\"data\":{\"id\":\"" + id + "\",\"pushId\":\"p" + id + "\",\"pushType\":1,"
                + "\"reward\":{\"orderReward\":5,\"rateReward\":3,\"levelReward\":10}}}");
    }

    /** Opens the screen the app started last, as Android would. */
    static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when the last started activity is another screen; otherwise it builds that screen
        // from the same intent and runs it through setup.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** The alarm that starts the service, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(Class<?> service) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Matches the component class of the intent saved in each alarm's PendingIntent; the
            // first matching alarm is returned.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())) {
                return alarm;
            }
        }
        return null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @After
    public void closeGrabScreens() {
        // Android destroys a finished screen; Robolectric leaves it alive.
        GoodsSnagServer.isAlive = false;
    }

    @Test
    public void aGrabbedOrderSetsItsReminderAndOpensTheSuccessScreen() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        long pickDt = System.currentTimeMillis() + 3600000L;
        SnagRoutes.order(backend.getStore(), "g1001").addProperty("pickDt", pickDt);
        // Saves a device location, so the offer can show the distance to the pickup point.
        MyApplication.saveConfig("baidu_location", "{\"latitude\":23.1291,\"longitude\":113.2644}");
        pushOrder("g1001");
        settle();
        open(GoodsSnagServer.class);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Simulates the engine's init callback, after which the spoken text is compared with the
        // offer's content.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        assertEquals(text(offer, R.id.content), speech.getLastSpokenText());
        assertTrue(speech.getLastSpokenText().contains("天河区到广州市天河区，里程:15公里，运价160元"));
        // 18 is the order reward 5 plus the rate reward 3 plus the level reward 10 from pushOrder.
        assertEquals("奖励 18 元", text(offer, R.id.reward));
        assertEquals("距提货点 9.57 公里", text(offer, R.id.location));
        // The grab button starts disabled and is enabled once five seconds of main looper time
        // have passed.
        assertFalse(offer.findViewById(R.id.snag).isEnabled());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(offer.findViewById(R.id.snag).isEnabled());

        offer.findViewById(R.id.snag).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("运费 170 元/整车，确定抢这一单吗？", text(confirm, R.id.content));
        confirm.findViewById(R.id.confirm).performClick();
        settle();
        JsonObject order = SnagRoutes.order(backend.getStore(), "g1001");
        // The backend now records this driver's id and status 2 on the order.
        assertEquals("d1001/2", order.get("driverId").getAsString() + "/" + order.get("status"));
        // A successful grab schedules the reminder fifteen minutes (900,000 ms) before the pickup
        // time set on the order.
        assertEquals(pickDt - 900000L, alarm(StarRemindIntentService.class).getTriggerAtMs());

        ActivityController<SnagSuccessActivity> screen = open(SnagSuccessActivity.class);
        SnagSuccessActivity success = screen.get();
        success.findViewById(R.id.call).performClick();
        assertEquals("tel:02088880001", shadowOf(success).getNextStartedActivity().getDataString());
        // The dialog checked next is expected after this pause and resume.
        screen.pause().resume(); // back from the dialer
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming the dialog starts ContactIntentServer and sends the driver back to
        // MainActivity.
        Intent contact = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ContactIntentServer.class.getName(), contact.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextScreen(success));
        assertTrue(success.isFinishing());
    }

    @Test
    public void aGrabAfterAFasterDriverShowsTheWinner() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        pushOrder("g1001");
        settle();
        GoodsSnagServer screen = open(GoodsSnagServer.class).get();
        // Another driver takes the order in the backend while the offer is open, so this driver's
        // grab loses the race.
        SnagRoutes.take(backend.getStore(), "g1001", JsonParser.parseString("{\"_id\":\"d2002\",\"name\":\"李大明\",\"avatar\":\"\"}").getAsJsonObject());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.snag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        settle();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals("李师傅", text(fail, R.id.nameOther));
        // The delay is a decimal number of seconds, so only its form is checked, not its value.
        assertTrue(text(fail, R.id.time).matches("慢了 [\\d.]+ 秒"));
        fail.findViewById(R.id.contentArea).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the dialog's content area closes the grab screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void givingUpOrTimingOutTurnsTheOrderDownAndTheNextOneFollows() throws Exception {
        logIn(DRIVER_PHONE);
        // No MainActivity is started here; a pushed order is offered without it.
        pushOrder("g1001");
        settle();
        GoodsSnagServer first = open(GoodsSnagServer.class).get();
        // The second order arrives while the first offer is still open, and its screen opens only
        // after the first is given up.
        pushOrder("g1002");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.giveUp).performClick();
        settle();
        assertTrue(first.isFinishing());
        GoodsSnagServer second = open(GoodsSnagServer.class).get();
        // Eighty seconds of looper time pass with no click, so the second offer turns its order
        // down on its own.
        ShadowLooper.idleMainLooper(80, TimeUnit.SECONDS);
        settle();
        assertTrue(second.isFinishing());
        String refused = "";
        // Each refusal is listed as driver/goods/pushId in the order given: first the given-up
        // g1001, then the timed-out g1002.
        for (JsonObject r : backend.getStore().refusals()) {
            refused += r.get("driverId").getAsString() + "/" + r.get("goodsId").getAsString() + "/" + r.get("pushId").getAsString() + " ";
        }
        assertEquals("d1001/g1001/pg1001 d1001/g1002/pg1002 ", refused);
    }

    @Test
    public void anOrderTurnedDownIsNotOfferedAgainWhenItIsPushedAgain() throws Exception {
        logIn(DRIVER_PHONE);
        pushOrder("g1001");
        settle();
        ActivityController<GoodsSnagServer> offer = open(GoodsSnagServer.class);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.giveUp).performClick();
        settle();
        offer.destroy(); // Android destroys the finished screen
        pushOrder("g1001");
        settle();
        // No activity start means the refused g1001 was not offered again when it was pushed a
        // second time.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Tests the pickup reminder through Robolectric's shadow alarm manager.
 * GoodsHelper.setGoodReminceClock schedules an alarm for StarRemindIntentService, which
 * SnagTest.alarm finds. The test fires that alarm's PendingIntent and reads the posted
 * notification through PushAndReceiversTest.notifications. It then cancels the alarm and replays a
 * boot broadcast, after which both the reminder and the LocationService alarm must be scheduled
 * again. A second test stores two pickups and searches every scheduled trigger time for both of
 * them.
 */
package com.beldevex.driver;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.server.LocationService;
import com.beldevex.driver.server.StarRemindIntentService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: the pickup reminder 15 minutes before the pickup time, again after a reboot. */
public class PickupReminderTest extends AppTestCase {

    @Test
    public void theReminderRingsFifteenMinutesBeforePickupAndComesBackAfterAReboot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The pickup is one hour away (3,600,000 ms), so the reminder at pickDt − 900,000 ms,
        // fifteen minutes earlier, is still in the future.
        long pickDt = System.currentTimeMillis() + 3600000L;
        GoodsHelper.setGoodReminceClock(app, pickDt);
        // SnagTest.alarm returns null when no alarm targets the service, so a missing reminder
        // fails at the next line with a NullPointerException rather than an assertion message.
        ShadowAlarmManager.ScheduledAlarm reminder = SnagTest.alarm(StarRemindIntentService.class);
        assertEquals(pickDt - 900000L, reminder.getTriggerAtMs());

        // Fires the PendingIntent directly instead of advancing the clock to the trigger time.
        reminder.operation.send();
        settle();
        assertEquals("运到哪提醒/运单将在 15 分钟后进行提货，请及时出发。;", PushAndReceiversTest.notifications());

        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(reminder.operation); // a reboot drops the alarms
        // The reminder is cancelled, so any reminder found after this broadcast must have been
        // scheduled again by whatever handles the boot intent.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(pickDt - 900000L, SnagTest.alarm(StarRemindIntentService.class).getTriggerAtMs());
        // The boot also schedules the location alarm, which repeats every 60,000 ms.
        assertEquals(60000L, SnagTest.alarm(LocationService.class).getIntervalMs());
    }

    @Test
    public void twoPickupsOnElevenJanuaryAndFirstNovemberAtTheSameTimeBothRing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calendar january = Calendar.getInstance();
        // Adding one year keeps both dates in the future whatever today is; set() leaves the
        // milliseconds unchanged, and clone() copies them, so both Calendars share the same
        // milliseconds.
        january.set(january.get(Calendar.YEAR) + 1, Calendar.JANUARY, 11, 10, 20, 30);
        Calendar november = (Calendar) january.clone();
        november.set(Calendar.MONTH, Calendar.NOVEMBER);
        november.set(Calendar.DAY_OF_MONTH, 1);
        // Each pickup is passed 900,000 ms after the wanted trigger, so its reminder lands exactly
        // on the Calendar time, for example 11 January at 10:20:30.
        GoodsHelper.setGoodReminceClock(app, january.getTimeInMillis() + 900000L);
        GoodsHelper.setGoodReminceClock(app, november.getTimeInMillis() + 900000L);
        String triggers = "";
        // Each trigger is followed by a space, so a value cannot match as the prefix of a longer
        // number.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            triggers += alarm.getTriggerAtMs() + " ";
        }
        // The two reminders share the time of day and differ only by date; on failure, the message
        // lists every trigger that was found.
        assertTrue(triggers, triggers.contains(january.getTimeInMillis() + " ") && triggers.contains(november.getTimeInMillis() + " "));
    }
}

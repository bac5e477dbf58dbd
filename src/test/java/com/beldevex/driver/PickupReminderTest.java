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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J29: the pickup reminder 15 minutes before the pickup time, again after a reboot. */
public class PickupReminderTest extends AppTestCase {

    @Test
    public void theReminderRingsFifteenMinutesBeforePickupAndComesBackAfterAReboot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long pickDt = System.currentTimeMillis() + 3600000L;
        GoodsHelper.setGoodReminceClock(app, pickDt);
        ShadowAlarmManager.ScheduledAlarm reminder = SnagTest.alarm(StarRemindIntentService.class);
        assertEquals(pickDt - 900000L, reminder.getTriggerAtMs());

        reminder.operation.send();
        settle();
        assertEquals("运到哪提醒/运单将在 15 分钟后进行提货，请及时出发。;", PushAndReceiversTest.notifications());

        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(reminder.operation); // a reboot drops the alarms
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(pickDt - 900000L, SnagTest.alarm(StarRemindIntentService.class).getTriggerAtMs());
        assertEquals(60000L, SnagTest.alarm(LocationService.class).getIntervalMs());
    }
}

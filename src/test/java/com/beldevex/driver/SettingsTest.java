/*
 * Tests the settings screens SettingActivity and DriverSetting, the driver info page with its
 * logout, and the feedback form, all against the fake backend. Private helpers click a view and
 * return the activity it started, check a dial intent, run the update check, and open and close
 * the share dialog. Both settings screens use the same helpers because they share these view ids.
 * Most tests log in and start MainActivity before opening the screen under test.
 */
package com.beldevex.driver;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.beldevex.driver.bean.PushGoodsBean;
import com.beldevex.driver.db.dao.GoodsSnagRecordDao;
import com.beldevex.driver.db.dao.RemindTimeRecordDao;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.ui.activity.DriverInfoActivity;
import com.beldevex.driver.ui.activity.DriverSetting;
import com.beldevex.driver.ui.activity.FeedBackActivity;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.SettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import static com.beldevex.driver.DriverHeaderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22 settings, J23 driver info and logout, J24 feedback, J26 share and J33 "no update" from them, J36 service calls. */
public class SettingsTest extends AppTestCase {

    /**
     * Returns the earliest activity start not yet read, or null when the click started none, which
     * the permission test relies on.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertDials(String number, Activity screen, int button) {
        Intent dial = click(screen, button);
        // Joining the action and the data lets one comparison check both, for example ACTION_DIAL
        // followed by " tel:4000000000".
        assertEquals(Intent.ACTION_DIAL + " tel:" + number, dial.getAction() + " " + dial.getDataString());
    }

    private void checkForUpdate(Activity screen) throws Exception {
        screen.findViewById(R.id.check_update).performClick();
        settle();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The share button opens a DialogFragment tagged "share"; its close button id differs between
     * the screens, cancel on SettingActivity and close on DriverSetting.
     */
    private void shareAndClose(FragmentActivity screen, int closeButton) throws Exception {
        screen.findViewById(R.id.share).performClick();
        settle();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("share")).getDialog().findViewById(closeButton).performClick();
        // After the close button, the share fragment must be gone from the fragment manager.
        settle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("share"));
    }

    @Test
    public void settingsShowTheDriverAndOpenTheirPages() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("金牌司机", text(settings, R.id.title));
        assertEquals("张师傅  4.8 分", text(settings, R.id.name));
        assertEquals("粤A12345  小型货车", text(settings, R.id.car));
        // Finished orders, good ratings and bad ratings are joined with spaces, so one assertion
        // covers all three.
        assertEquals("36 30 1", text(settings, R.id.finishOrderNumber) + " " + text(settings, R.id.goodRateNumber) + " " + text(settings, R.id.bagRateNumber));
        assertEquals("ver1.0（最新版）", text(settings, R.id.verson_name));

        Intent about = click(settings, R.id.about_us);
        // The page opens with its title and URL passed as extras.
        assertEquals("关于我们 http://www.dz.driver-api.example/page/about", about.getStringExtra("extras_title") + " " + about.getStringExtra("extras_url"));
        assertDials("4000000000", settings, R.id.server);
        shareAndClose(settings, R.id.cancel);
        checkForUpdate(settings);
    }

    @Test
    public void feedbackNeedsContentThenIsStoredAndTheScreenCloses() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        // The feedback screen is built from the intent the settings screen started, so whatever
        // that intent carries reaches it.
        FeedBackActivity feedback = start(FeedBackActivity.class, click(start(SettingActivity.class), R.id.feedback));
        EditText content = (EditText) feedback.findViewById(R.id.content);
        EditText phone = (EditText) feedback.findViewById(R.id.phone);
        assertEquals(DRIVER_PHONE, phone.getText().toString());
        // Content that is only spaces counts as empty and is refused with a toast.
        content.setText("   ");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("还没有输入反馈内容", ShadowToast.getTextOfLatestToast());

        content.setText("提货点不好找");
        // Replacing the prefilled phone shows that the edited number, not the stored one, is what
        // gets submitted.
        phone.setText("13900139000");
        feedback.findViewById(R.id.submit).performClick();
        settle();
        JsonObject stored = backend.getStore().feedbacks().get(0);
        assertEquals("提货点不好找 13900139000", stored.get("content").getAsString() + " " + stored.get("phone").getAsString());
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void driverSettingStartedByAnIntentWorks() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        DriverSetting setting = start(DriverSetting.class);
        assertEquals(FeedBackActivity.class.getName(), click(setting, R.id.feedback).getComponent().getClassName());
        assertEquals("http://www.dz.driver-api.example/page/about", click(setting, R.id.about_us).getStringExtra("extras_url"));
        assertEquals("http://www.dz.driver-api.example/page/price_rule", click(setting, R.id.price_detail).getStringExtra("extras_url"));
        shareAndClose(setting, R.id.close);
        checkForUpdate(setting);
    }

    @Test
    public void onAXiaomiWithoutTheAutoStartScreenThePermissionButtonOnlyReminds() throws Exception {
        // Reporting this manufacturer makes both settings screens show the permission button.
        ShadowBuild.setManufacturer("Xiaomi");
        // As on a device, an intent that no activity handles cannot be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        // Both settings screens must behave alike: the button is visible, no activity is started
        // and the reminder toast is shown.
        for (Activity screen : new Activity[]{start(SettingActivity.class), start(DriverSetting.class)}) {
            assertTrue(screen.findViewById(R.id.permission).isShown());
            // Null means no activity start was recorded for the permission click.
            assertNull(click(screen, R.id.permission));
            assertEquals("为了保证能正常推送货源，请确保 GPS 和悬浮窗权限正常开启", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void driverInfoShowsTheDriverAndLogoutEndsTheSessionAndClearsHim() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String token = logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        // A pushed order waiting in the snag queue and a pickup reminder in an hour.
        new GoodsSnagRecordDao(app).addRecord(new Gson().fromJson("{\"id\":\"g9\",\"reward\":{}}", PushGoodsBean.class));
        // Schedules a reminder an hour ahead, so logout has an alarm and a remind record to
        // remove.
        GoodsHelper.setGoodReminceClock(app, System.currentTimeMillis() + 3600000);

        // Opens driver info through the settings screen's person row, passing that row's intent
        // on.
        DriverInfoActivity info = start(DriverInfoActivity.class, click(start(SettingActivity.class), R.id.person));
        assertEquals("张师傅 13800138000 粤A12345  小型货车  厢式 3 张", text(info, R.id.name) + " " + text(info, R.id.phone)
                + " " + text(info, R.id.car) + " " + text(info, R.id.approvePhotos));
        assertDials("4000000000", info, R.id.service_number);
        info.findViewById(R.id.logout).performClick();
        // Logout asks for confirmation first; the checks after settle expect the session to have
        // ended.
        assertEquals("确定退出当前账号？", DriverHeaderTest.confirm());
        settle();
        // The session also ends on the backend: its token no longer finds a driver.
        assertNull(backend.getStore().driverByToken(token));
        assertNull(AccountHelper.getToken());
        assertNull(AccountHelper.getUser());
        // Local data tied to the driver goes as well: the queued pushed order, the remind records
        // and every scheduled alarm.
        assertNull(new GoodsSnagRecordDao(app).getFirstUnDisplaySnagRecord());
        assertTrue(new RemindTimeRecordDao(app).getRecord().isEmpty());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        // The login screen is started from MainActivity, which then finishes.
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void driverInfoWithoutAStoredDriverGoesBackToTheMainScreen() throws Exception {
        // Without a login, there is no stored driver, and the page sends the user back to
        // MainActivity.
        DriverInfoActivity info = start(DriverInfoActivity.class, click(start(SettingActivity.class), R.id.person));
        assertEquals(MainActivity.class.getName(), nextScreen(info));
    }
}

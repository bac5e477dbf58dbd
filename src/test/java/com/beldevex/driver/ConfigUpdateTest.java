/*
 * Covers the config download, the forced-update dialog and the device-info upload.
 * forceTheInstalledVersion writes a rule into the backend config that forces version 1 and sets
 * umeng.update.version to 2. The @After method clears that property, so later tests see no update
 * offered. The tests trigger a config download, either with a type 4 push or by starting
 * MainActivity, and answer the update dialog through pressInUpdateDialog. One case saves
 * SettingActivity's state, sends it through a Parcel and rebuilds the screen to check that the
 * UpdateDialog's text comes back.
 */
package com.beldevex.driver;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.SettingActivity;
import com.beldevex.driver.ui.dialog.UpdateDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J32 config download, J33 forced update, J34 device info upload. */
public class ConfigUpdateTest extends AppTestCase {

    @After
    public void noUpdateOffered() {
        System.clearProperty("umeng.update.version");
    }

    /** The backend now forces the installed version 1; the update server offers version 2. */
    private void forceTheInstalledVersion() {
        // The array holds one rule for version 1; focusUpdata is the field read back below through
        // isFocusUpdata.
        backend.getStore().config().add("forceToUpdateForAndroid", JsonParser.parseString("[{\"version\":1,\"focusUpdata\":true}]"));
        System.setProperty("umeng.update.version", "2");
    }

    private void pressInUpdateDialog(int button) throws Exception {
        // Clicks the given DialogInterface button on the newest AlertDialog, then settles so its
        // effect (toast, finish) has happened before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    @Test
    public void pushType4DownloadsTheConfigAgainAndMainRefusesAForcedVersion() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        assertEquals("广州", ConfigHelper.getConfigBean().getAreaName());
        forceTheInstalledVersion();
        // A type 4 push makes the app download the config again, which brings in the forced rule
        // written just before.
        DriverHeaderTest.push("{\"type\":4}");
        settle();
        assertTrue(ConfigHelper.getConfigBean().getForceToUpdateForAndroid().get(0).isFocusUpdata());
        // Declining a forced update shows the must-upgrade toast and finishes MainActivity.
        pressInUpdateDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("您必须要升级才能继续使用", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void onTheLogInScreenAForcedVersionGoesOnOnlyToTheUpdate() throws Exception {
        forceTheInstalledVersion();
        // The launcher starts the config download, opens the log-in screen and closes before it ends.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        LoginActivity login = start(LoginActivity.class);
        // Accepting the update on the log-in screen keeps that screen open and shows no toast,
        // unlike declining on the main screen.
        pressInUpdateDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(login.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The update dialog, shown from the downloaded config, comes back whole after the process was gone. */
    @Test
    public void theUpdateDialogKeepsItsTextWhenTheSystemRebuildsTheScreen() throws Exception {
        JsonObject config = backend.getStore().config();
        config.addProperty("currentVersion", "1.1");
        // The | separators in the description become line breaks in the dialog text, as the
        // expected string shows.
        config.addProperty("updateDesc", "修复定位|加快抢单");
        config.addProperty("updateUrl", "http://www.dz.driver-api.example/app/driver.apk");
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        UpdateDialog.create(false, ConfigHelper.getConfigBean()).show(settings.get().getFragmentManager(), "update");
        settle();

        Bundle state = new Bundle();
        // pause, saveInstanceState, stop and destroy run in the system's order, so the dialog
        // fragment is written into state before the activity is gone.
        settings.pause().saveInstanceState(state).stop().destroy();
        // The system keeps the saved state as a parcel while the app's process is gone.
        Parcel parcel = Parcel.obtain();
        // Writing the state out and reading it back pushes every saved value through Parcelable,
        // so text kept only in memory would not come back.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
        UpdateDialog dialog = (UpdateDialog) again.getFragmentManager().findFragmentByTag("update");
        assertEquals("新版本：1.1 \n\n更新内容:\n修复定位\n加快抢单",
                ((TextView) dialog.getDialog().findViewById(R.id.update_content)).getText().toString());
    }

    @Test
    public void theLoggedInStartUploadsTheDeviceInfo() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        JsonObject info = backend.getStore().deviceInfo(DRIVER_PHONE);
        // The four fields are joined into one string so they are compared in a single assertion;
        // appVersion is expected to be 1.0.
        assertEquals(Build.MODEL + Build.BRAND + Build.VERSION.RELEASE + "1.0", info.get("model").getAsString()
                + info.get("brand").getAsString() + info.get("osVersion").getAsString() + info.get("appVersion").getAsString());
    }
}

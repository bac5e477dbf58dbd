package com.beldevex.driver;

import android.content.DialogInterface;
import android.os.Build;

import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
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
        backend.getStore().config().add("forceToUpdateForAndroid", JsonParser.parseString("[{\"version\":1,\"focusUpdata\":true}]"));
        System.setProperty("umeng.update.version", "2");
    }

    private void pressInUpdateDialog(int button) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    @Test
    public void pushType4DownloadsTheConfigAgainAndMainRefusesAForcedVersion() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        assertEquals("广州", ConfigHelper.getConfigBean().getAreaName());
        forceTheInstalledVersion();
        DriverHeaderTest.push("{\"type\":4}");
        settle();
        assertTrue(ConfigHelper.getConfigBean().getForceToUpdateForAndroid().get(0).isFocusUpdata());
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
        pressInUpdateDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(login.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoggedInStartUploadsTheDeviceInfo() throws Exception {
        logIn(DRIVER_PHONE);
        start(MainActivity.class);
        JsonObject info = backend.getStore().deviceInfo(DRIVER_PHONE);
        assertEquals(Build.MODEL + Build.BRAND + Build.VERSION.RELEASE + "1.0", info.get("model").getAsString()
                + info.get("brand").getAsString() + info.get("osVersion").getAsString() + info.get("appVersion").getAsString());
    }
}

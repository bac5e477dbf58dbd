package com.beldevex.driver;

import android.app.Activity;
import android.content.Intent;

import com.beldevex.driver.helper.AccountHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import host.Host;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in, with the app's HTTP client pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The driver the stand-in's seed data holds. */
    protected static final String DRIVER_PHONE = "13800138000";

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Screens of an earlier test must not receive this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = Host.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, the started services and the HTTP calls until they are done. */
    protected void settle() throws Exception {
        Host.settle();
        Host.runServices();
    }

    /** Logs the driver in at the stand-in, as the log-in screen does, and stores the token. */
    protected String logIn(String phone) throws Exception {
        post("send_verification_code", "mobile=" + phone);
        String token = post("login", "mobile=" + phone + "&code=" + backend.getStore().lastCode(phone))
                .getAsJsonObject("data").get("token").getAsString();
        AccountHelper.saveToken(token);
        return token;
    }

    /** Posts a form to a route of the stand-in, with the stored token if any, and returns its envelope. */
    protected JsonObject post(String route, String form) throws Exception {
        URL url = new URL("http://127.0.0.1:" + backend.getPort() + "/api/dz/driver/" + route);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(java.net.Proxy.NO_PROXY);
        connection.setDoOutput(true);
        if (AccountHelper.getToken() != null) {
            connection.setRequestProperty("authorization", AccountHelper.getToken());
        }
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a screen as Android would, then lets its loading finish. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> screen) throws Exception {
        return start(screen, null);
    }

    /** The class name of the next activity the screen started, or null. */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}

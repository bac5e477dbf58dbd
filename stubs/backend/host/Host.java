// The host's part for the start command and the tests: what Android would do around the app under Robolectric.
package host;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in, runs the services the app starts, lets its HTTP calls finish. */
public class Host {

    /** Starts the backend stand-in on 127.0.0.1 and points the app's HTTP client at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        // The OSS stand-in stores uploads where the image host serves them from.
        System.setProperty("oss.dir", Files.createTempDirectory("oss").toString());
        // The device plays the app's sounds (MediaPlayer.create); each lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return backend;
    }

    /** Lets the main looper and the app's background HTTP calls run for about a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    /** Runs every service the app has started, as Android would, until none is left. */
    public static void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            Service service = controller.get();
            if (service instanceof IntentService) {
                // An IntentService handles its intent on a worker, then stops; here it runs in turn.
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, intent);
                controller.destroy();
            } else {
                service.onStartCommand(intent, 0, 1);
            }
            settle();
        }
    }

    /** Prints the visible texts of a screen. */
    public static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

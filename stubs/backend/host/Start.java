// The host's part of the start command (README): runs the app under Robolectric against the backend stand-in.
package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on 127.0.0.1, points the app at it through the JVM proxy settings,
 * launches MainActivity and prints what each screen shows. With -Dstart.phone=NUMBER it logs in
 * through the log-in screen with the code the stand-in sent.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        screen = show(screen);
        String phone = System.getProperty("start.phone");
        if (phone != null && screen.findViewById(R.id.sendCode) != null) {
            ((EditText) screen.findViewById(R.id.nameInput)).setText(phone);
            screen.findViewById(R.id.sendCode).performClick();
            settle();
            ((EditText) screen.findViewById(R.id.codeInput)).setText(backend.getStore().lastCode(phone));
            screen.findViewById(R.id.submit).performClick();
            settle();
            show(screen);
        }
        backend.stop();
    }

    /** Prints the screen, then follows the activities it started. */
    private static Activity show(Activity screen) throws Exception {
        while (true) {
            System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
            print(screen.getWindow().getDecorView(), "  ");
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                return screen;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Lets the main looper and the app's HTTP calls run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}

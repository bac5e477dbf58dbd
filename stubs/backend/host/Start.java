// The start command (README): runs the app under Robolectric against the backend stand-in.
package host;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beldevex.driver.R;
import com.beldevex.driver.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches MainActivity and prints each screen it leads to. With -Dstart.phone=NUMBER it logs in
 * through the log-in screen with the code the stand-in sent.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        BackendServer backend = Host.startBackend();
        Activity screen = follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        String phone = System.getProperty("start.phone");
        if (phone != null && screen.findViewById(R.id.sendCode) != null) {
            ((EditText) screen.findViewById(R.id.nameInput)).setText(phone);
            screen.findViewById(R.id.sendCode).performClick();
            Host.settle();
            ((EditText) screen.findViewById(R.id.codeInput)).setText(backend.getStore().lastCode(phone));
            screen.findViewById(R.id.submit).performClick();
            Host.settle();
            follow(screen);
        }
        backend.stop();
    }

    /** Prints the screen, then the activities it started. */
    private static Activity follow(Activity screen) throws Exception {
        while (true) {
            Host.runServices();
            Host.print(screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                return screen;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}

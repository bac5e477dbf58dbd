/*
 * Tests MainActivity as the launcher screen. Without a token, it finishes and opens LoginActivity.
 * With a logged-in driver, it shows four tabs with the first one selected and the driver's name.
 * Back opens an exit DialogFragment tagged "dialog" whose ok button finishes the activity. The
 * last test recreates the activity between opening and confirming that dialog, so the dialog found
 * on the new instance must still close it.
 */
package com.beldevex.driver;

import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the launcher screen. */
public class StartTest extends AppTestCase {

    @Test
    public void withoutTokenTheLogInScreenOpens() throws Exception {
        MainActivity main = start(MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void loggedInShowsFourTabsWithTheDriverAndBackAsksBeforeClosing() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_button1)).isChecked());
        // The pager's adapter holds the four tabs and starts on item 0, matching the checked first
        // radio button.
        assertEquals(4, MainActivity.getContentPager(main).getAdapter().getCount());
        assertEquals(0, MainActivity.getContentPager(main).getCurrentItem());
        assertEquals("张师傅", ((TextView) main.findViewById(R.id.name)).getText().toString());

        // Back does not finish the activity at once; it opens the exit dialog.
        main.onBackPressed();
        settle();
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        exit.getDialog().findViewById(R.id.ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theExitDialogOutlivesARotationAndStillCloses() throws Exception {
        logIn(DRIVER_PHONE);
        // Built through a controller, so recreate() can simulate the rotation below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        controller.get().onBackPressed();
        settle();
        MainActivity main = controller.recreate().get();
        settle();
        // Looked up on the recreated activity's fragment manager, since the earlier instance has
        // been replaced.
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        exit.getDialog().findViewById(R.id.ok).performClick();
        assertTrue(main.isFinishing());
    }
}

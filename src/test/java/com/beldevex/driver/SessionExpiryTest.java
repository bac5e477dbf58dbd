/*
 * Checks that a token the backend rejects ends the session. MainActivity starts with that token,
 * clears it and restarts itself with the relogin extra. That second start shows a toast and opens
 * LoginActivity. The intent captured from the first instance is passed unchanged to the second
 * start, so the extra reaches it.
 */
package com.beldevex.driver;

import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.ui.activity.MainActivity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J3: a response with status -2 ends the session. */
public class SessionExpiryTest extends AppTestCase {

    @Test
    public void anExpiredTokenClearsTheAccountAndBringsBackLogIn() throws Exception {
        AccountHelper.saveToken("expired-token");
        MainActivity main = start(MainActivity.class);
        assertNull(AccountHelper.getToken());
        // The relogin intent targets MainActivity again, not LoginActivity; the login screen only
        // follows from the second start.
        Intent relogin = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra("relogin", false));

        MainActivity again = start(MainActivity.class, relogin);
        assertEquals("授权已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextScreen(again));
    }
}

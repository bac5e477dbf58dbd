/*
 * Tests logging in with a phone number and an SMS code on LoginActivity. sendCode() enters the
 * phone and presses the send button; the code the backend store recorded for that phone is then
 * typed and submitted. A right code stores a token in AccountHelper, starts MainActivity and
 * finishes the login screen. A wrong code shows the backend's message and keeps submit usable. An
 * empty code sets an error on the field and starts no screen.
 */
package com.beldevex.driver;

import android.widget.Button;
import android.widget.EditText;

import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.ui.activity.LoginActivity;
import com.beldevex.driver.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J2: log in with phone number and SMS code. */
public class LoginTest extends AppTestCase {

    private LoginActivity sendCode(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.nameInput)).setText(phone);
        login.findViewById(R.id.sendCode).performClick();
        settle();
        return login;
    }

    @Test
    public void theSentCodeLogsInAndOpensMain() throws Exception {
        LoginActivity login = sendCode(DRIVER_PHONE);
        Button sendCode = (Button) login.findViewById(R.id.sendCode);
        assertFalse(sendCode.isEnabled());
        // While the countdown runs, the button is disabled and shows only digits in parentheses.
        assertTrue(sendCode.getText().toString().matches("\\(\\d+\\)"));
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        // The store keeps the last code sent to each phone, which the test reads back to type in.
        String code = backend.getStore().lastCode(DRIVER_PHONE);
        assertNotNull(code);

        ((EditText) login.findViewById(R.id.codeInput)).setText(code);
        login.findViewById(R.id.submit).performClick();
        settle();
        assertNotNull(AccountHelper.getToken());
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheMessageOfTheBackend() throws Exception {
        LoginActivity login = sendCode(DRIVER_PHONE);
        String code = backend.getStore().lastCode(DRIVER_PHONE);
        ((EditText) login.findViewById(R.id.codeInput)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AccountHelper.getToken());
        // Submit stays clickable after the failure, so the driver can try again.
        assertTrue(login.findViewById(R.id.submit).isClickable());
    }

    @Test
    public void anEmptyCodeIsRefusedWithoutARequest() throws Exception {
        // No code is requested here, so the code field stays empty when submit is pressed.
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.nameInput)).setText(DRIVER_PHONE);
        login.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("验证码不能为空", ((EditText) login.findViewById(R.id.codeInput)).getError().toString());
        // A null next screen means no activity was started.
        assertNull(nextScreen(login));
    }
}

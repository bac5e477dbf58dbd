/*
 * Robolectric tests that open the two web screens with an intent carrying a URL and a title, then
 * check through the shadow WebView what the engine loaded. They also check how the back button,
 * the share dialog and the page's script interface keep or finish the screen. Both tests build
 * their intent with page, so the URL asserted against the engine is the one put in the extras.
 */
package com.beldevex.driver;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

import com.beldevex.driver.ui.activity.DriverWebActivity;
import com.beldevex.driver.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static com.beldevex.driver.DriverHeaderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 web pages and J26 share from them. */
public class WebPageTest extends AppTestCase {
    /**
     * Both tests load this URL and assert it equal to the engine's last loaded URL, so a screen
     * that changes the URL before loading fails here.
     */
    private static final String PAGE = "http://www.dz.driver-api.example/page/about";

    /**
     * Puts the URL and title under the extras keys the screens read; screen should be the class
     * passed to start, or the intent names a different component.
     */
    private static Intent page(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("extras_url", PAGE).putExtra("extras_title", "关于我们");
    }

    @Test
    public void webPageShowsTheUrlGoesBackInHistoryAndSharesThePage() throws Exception {
        WebActivity web = start(WebActivity.class, page(WebActivity.class));
        WebView view = (WebView) web.findViewById(R.id.webview);
        ShadowWebView engine = shadowOf(view);
        assertEquals(PAGE, engine.getLastLoadedUrl());
        assertEquals("关于我们", text(web, R.id.title));

        // The driver follows a link in the page; the engine keeps both in its history.
        engine.pushEntryToHistory(PAGE);
        engine.pushEntryToHistory(PAGE + "/team");
        // With two history entries, the first click goes back in the engine instead of finishing;
        // the second finds no earlier entry and finishes the screen.
        web.findViewById(R.id.backButton).performClick();
        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.backButton).performClick();
        assertTrue(web.isFinishing());

        // The right image button shows a dialog fragment tagged share, which is looked up only
        // after settle.
        web.findViewById(R.id.rightImageButton).performClick();
        settle();
        DialogFragment share = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(R.id.shareWeixin).performClick();
        settle();
        // Picking a share target dismisses the dialog, so the tag no longer finds a fragment.
        assertNull(web.getSupportFragmentManager().findFragmentByTag("share"));
    }

    @Test
    public void driverWebPageStartedByAnIntentLoadsAndThePageClosesIt() throws Exception {
        DriverWebActivity web = start(DriverWebActivity.class, page(DriverWebActivity.class));
        ShadowWebView engine = shadowOf((WebView) web.findViewById(R.id.webview));
        assertEquals(PAGE, engine.getLastLoadedUrl());
        ((DriverWebActivity.Contact) engine.getJavascriptInterface("contact")).comeBack();
        assertTrue(web.isFinishing());
    }
}

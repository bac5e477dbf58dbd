/*
 * Walks the seed driver from the driver-info screen to the approval photos screen, then opens each
 * of the three photos in the full-screen viewer. Before the info screen starts, the test logs in
 * and runs the driver info service, so the screen can show the count of three photos. It then
 * settles repeatedly until Fresco has all three bitmaps in memory. Finally it checks that each
 * click passes the matching stored URL and that the viewer decodes the right image.
 */
package com.beldevex.driver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;

import com.beldevex.driver.server.DriverInfoIntentServer;
import com.beldevex.driver.ui.activity.ApprovePhotosActivity;
import com.beldevex.driver.ui.activity.DriverInfoActivity;
import com.beldevex.driver.ui.activity.PhotoViewActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J5: the approval photos, each opening full-screen. */
public class ApprovePhotosTest extends AppTestCase {

    /**
     * Restores Robolectric's default window visibility and unpaused choreographer, so later tests
     * in the same run are not affected.
     */
    @After
    public void hiddenWindows() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void driverInfoShowsTheThreeApprovalPhotosAndEachOpensFullScreen() throws Exception {
        // As on a device, windows are shown (drawee views load only when shown) and frames come
        // as time passes (their fade-in ends).
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        logIn(DRIVER_PHONE);
        // The service fetches the driver into the account before the info screen reads it; settle
        // lets the service and its HTTP call finish.
        DriverInfoIntentServer.start(RuntimeEnvironment.getApplication());
        settle();
        DriverInfoActivity info = start(DriverInfoActivity.class);
        assertEquals("3 张", ((TextView) info.findViewById(R.id.approvePhotos)).getText().toString());
        info.findViewById(R.id.approvePhotosButton).performClick();
        ApprovePhotosActivity photos = start(ApprovePhotosActivity.class, shadowOf(info).getNextStartedActivity());

        // The seed's photos (stubs/backend/photos) are 160x120, 200x120 and 120x160.
        JsonObject driver = backend.getStore().driver(DRIVER_PHONE);
        // The three arrays share their index. Index i clicks views[i], expects the URL stored as
        // vp(i+1) and a bitmap widths[i] wide; for example, i = 1 is the car photo, vp2, 200 px.
        int[] views = {R.id.drivingLicensePhoto, R.id.CarPhoto, R.id.avatarPhoto};
        int[] widths = {160, 200, 120};
        // The user waits for the three photos to show (their downloads run on Fresco's threads).
        for (int tries = 0; tries < 10 && !(shown(driver, "vp1") && shown(driver, "vp2") && shown(driver, "vp3")); tries++) {
            // At most ten settles. The loop stops early once all three URLs are cached, and the
            // assertions below fail if they never arrive.
            settle();
        }
        for (int i = 0; i < views.length; i++) {
            photos.findViewById(views[i]).performClick();
            Intent full = shadowOf(photos).getNextStartedActivity();
            assertEquals(driver.get("vp" + (i + 1)).getAsString(), full.getStringExtra(PhotoViewActivity.EXTRAS_PHOTO));
            PhotoViewActivity viewer = start(PhotoViewActivity.class, full);
            // The viewer's ImageView must hold a BitmapDrawable. Its width alone tells the three
            // seed photos apart.
            Bitmap bitmap = ((BitmapDrawable) PhotoViewActivity.getImageView(viewer).getDrawable()).getBitmap();
            assertEquals(widths[i], bitmap.getWidth());
        }
    }

    private static boolean shown(JsonObject driver, String vp) {
        // Only the bitmap memory cache is checked, so a photo counts as shown once it has been
        // decoded, not merely downloaded.
        return Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(driver.get(vp).getAsString()));
    }
}

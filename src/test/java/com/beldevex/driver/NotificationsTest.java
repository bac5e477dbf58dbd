/*
 * Covers the notifications on the main screen's tab 0, their list screen, and the pushes of types
 * 12 and 5. push() broadcasts a JSON custom message to the app's package category, then reads the
 * NotificationManager shadow and requires exactly one notification. It returns that notification
 * so tests can check its title and text, and the intent saved in its content PendingIntent. A type
 * 12 notification opens the post's page in WebActivity, carrying its title and URL as extras; a
 * type 5 notification opens MainActivity. Rows of the list screen are checked with
 * BroadcastTabTest.assertOpens, which the broadcast tests share.
 */
package com.beldevex.driver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldevex.driver.helper.CommonHelper;
import com.beldevex.driver.ui.activity.MainActivity;
import com.beldevex.driver.ui.activity.NotificationListActivity;
import com.beldevex.driver.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J21 notifications and the pushes that show one (J30 types 12 and 5). */
public class NotificationsTest extends AppTestCase {

    @Test
    public void tabZeroShowsTheFirstNotificationAndTheListRowsOpenTheirPages() throws Exception {
        logIn(DRIVER_PHONE);
        MainActivity main = start(MainActivity.class);
        TextView first = (TextView) main.findViewById(R.id.notification);
        assertEquals("系统将于今晚23点维护", first.getText().toString());
        first.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), next.getComponent().getClassName());

        NotificationListActivity screen = start(NotificationListActivity.class, next);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Two notifications give two laid-out rows; row 1 is the second notification.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("请及时申请提现", ((TextView) row.findViewById(R.id.summary)).getText().toString());
        row.findViewById(R.id.contentArea).performClick();
        BroadcastTabTest.assertOpens(screen, "http://www.dz.driver-api.example/post/n1002", "本周提现将于周五到账");
    }

    @Test
    public void pushTwelveStoresTheListAndNotifiesThePostWhichOpensItsPage() throws Exception {
        logIn(DRIVER_PHONE);
        Notification shown = push("{\"type\":12,\"data\":{\"postId\":\"n1002\"}}");
        assertEquals("示例通知", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("本周提现将于周五到账", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://www.dz.driver-api.example/post/n1002", open.getStringExtra("extras_url"));
        // After the push, the first entry of the stored notification list is the one shown first
        // on tab 0.
        assertEquals("系统将于今晚23点维护", CommonHelper.getNotificationList().get(0).getTitle());
    }

    @Test
    public void anOlderPostsNotificationStillOpensItsOwnPage() throws Exception {
        logIn(DRIVER_PHONE);
        Notification older = push("{\"type\":12,\"data\":{\"postId\":\"n1002\"}}");
        Context app = RuntimeEnvironment.getApplication();
        // The second push is sent without push(), so no count of shown notifications is asserted
        // after it.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":12,\"data\":{\"postId\":\"n1001\"}}"));
        settle();
        // The older notification's intent must still carry its own title and URL, not the later
        // post's.
        Intent open = shadowOf(older.contentIntent).getSavedIntent();
        assertEquals("本周提现将于周五到账 http://www.dz.driver-api.example/post/n1002",
                open.getStringExtra("extras_title") + " " + open.getStringExtra("extras_url"));
    }

    @Test
    public void pushFiveNotifiesTheRatingAndOpensTheApp() throws Exception {
        // No login happens here; the rating push is handled without one.
        Notification shown = push("{\"type\":5,\"data\":{\"message\":\"货主给了您5星好评\"}}");
        assertEquals("有新的评分", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("货主给了您5星好评", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Delivers a custom message as the push SDK does and returns the one notification shown. */
    private Notification push(String message) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // A push that shows no notification, or more than one, fails here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}

/*
 * Turns a fetched broadcast into a system notification. When the response has a "post" field, that
 * field is parsed into a BroadcastListBean, and tapping the notification opens WebActivity with
 * the broadcast's title and url as extras. The notification shows the broadcast title as its text
 * and cancels itself when tapped. A response without "post", a null bean or a failed request posts
 * nothing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.BroadcastListBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.server.NotificationLoadIntentServer;
import com.beldevex.driver.ui.activity.WebActivity;
import com.beldevex.driver.utils.GsonConverUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class BroadcastNotificationCallback implements ApiCallBack {

    final NotificationLoadIntentServer loadIntentServer;

    public BroadcastNotificationCallback(NotificationLoadIntentServer loadIntentServer) {
        this.loadIntentServer = loadIntentServer;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        if (response.has("post")) {
            BroadcastListBean listBean = GsonConverUtil.jsonToBean(response.getString("post"), BroadcastListBean.class);
            if (listBean != null) {
                Intent intent = new Intent(loadIntentServer, WebActivity.class);
                intent.putExtra("extras_title", listBean.getTitle());
                intent.putExtra("extras_url", listBean.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(loadIntentServer)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setAutoCancel(true)
                        .setContentTitle("示例通知") //标题
                        .setLargeIcon(BitmapFactory.decodeResource(loadIntentServer.getResources(), R.mipmap.ic_launcher))  //下拉显示的大图标
                        .setContentText(listBean.getTitle());  //内容
                // A request code of its own per broadcast keeps each notification's PendingIntent
                // apart, so FLAG_UPDATE_CURRENT does not give older notifications the latest title
                // and url.
                PendingIntent pIntent = PendingIntent.getActivity(loadIntentServer, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pIntent);
                NotificationManager notificationManager = (NotificationManager) loadIntentServer.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = builder.build();
                // notification id built from day of month, hour and second
                SimpleDateFormat format = new SimpleDateFormat("dHs");
                // Every pattern field is numeric, so parseInt succeeds, and the largest result,
                // 312359, fits in an int. An earlier notification with the same id is replaced.
                notificationManager.notify(Integer.parseInt(format.format(new Date())), notification);
            }
        }
    }

    /**
     * Failures are ignored, and no notification or message appears.
     */
    @Override
    public void onFail(int errorcode, String errorMessage, JSONObject response) throws Exception {

    }
}

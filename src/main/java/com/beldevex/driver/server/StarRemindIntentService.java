/*
 * Shows a pickup reminder: it posts a notification that opens the app when tapped and plays a
 * spoken MP3 prompt, both within one onHandleIntent call on the worker thread. The notification is
 * posted only when an open-app intent can be built, while the sound plays in either case. A
 * StarRemindCompletionListener is attached to the player after playback has started.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.app.NotificationCompat;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.helper.SpeekHelper;
import com.beldevex.driver.utils.CommonUtil;

import unnamed.StarRemindCompletionListener;

public class StarRemindIntentService extends IntentService {

    public static void start(Context context){
        Intent intent = new Intent(context,StarRemindIntentService.class);
        context.startService(intent);
    }

    public StarRemindIntentService() {
        super("StarRemindIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.i("StarRemindIntentService");

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.ic_notification)
                        .setAutoCancel(true)
                        .setContentTitle("运到哪提醒")
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher))
                        .setContentText("运单将在 15 分钟后进行提货，请及时出发。");

        Intent notificationIntent = CommonUtil.getOpenAppIntent(this,getPackageName());
        if(notificationIntent != null){
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and
            // replaces its extras with those of the new intent.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(contentIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mBuilder.build();
            // Plain assignment replaces every flag the builder set, leaving FLAG_AUTO_CANCEL as
            // the only one.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Id 1 is fixed, so a later reminder replaces one still on screen instead of adding a
            // second.
            mNotificationManager.notify(1, notification);
        }

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        MediaPlayer mediaPlayer = SpeekHelper.playingMp3StarRemaik(this,audioManager);
        // Runs even when no notification was posted above.
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new StarRemindCompletionListener(StarRemindIntentService.this));
    }
}

/*
 * Stops StarRemindIntentService when the media player this listener is set on finishes playback,
 * so the service ends with the sound.
 */
package unnamed;

import android.media.MediaPlayer;

import com.beldevex.driver.server.StarRemindIntentService;

public class StarRemindCompletionListener implements MediaPlayer.OnCompletionListener {


    final StarRemindIntentService remindService;

    public StarRemindCompletionListener(StarRemindIntentService remindService) {
        this.remindService = remindService;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        remindService.stopSelf();
    }
}

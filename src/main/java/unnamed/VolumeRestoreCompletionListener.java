/*
 * Completion listener that, when playback ends, sets the music stream to the level held in
 * SpeekHelper.currentStreamVolume, passing the vibrate flag.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.beldevex.driver.helper.SpeekHelper;

public final class VolumeRestoreCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioManager audioManager;
	
	public VolumeRestoreCompletionListener(AudioManager audioManager) {
		this.audioManager = audioManager;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// 还原到最初的音量
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				SpeekHelper.currentStreamVolume, AudioManager.FLAG_VIBRATE);
	}

}

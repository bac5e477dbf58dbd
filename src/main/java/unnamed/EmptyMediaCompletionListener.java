/*
 * MediaPlayer completion listener that does nothing when playback ends.
 */
package unnamed;

import android.media.MediaPlayer;

public final class EmptyMediaCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

}

/*
 * Drives the countdown on the snag button. Above the threshold the button is disabled and counts
 * down to its unlock; below it the button is enabled and counts down to the end. onFinish calls
 * onNext when a listener is set.
 */
package unnamed;

import android.os.CountDownTimer;

import com.beldevex.driver.ui.dialog.SnagDialog;

public class SnagCountDownTimer extends CountDownTimer {
    final SnagDialog dialog;
    final long disableThreshold;
    final SnagDialog.Lisener listener;

    public SnagCountDownTimer(SnagDialog snagDialog, long startTime, long interval, long disableThreshold, SnagDialog.Lisener listener) {
        super(startTime, interval);
        this.dialog = snagDialog;
        this.disableThreshold = disableThreshold;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Example with startTime 15000 and threshold 10000: at 13000 ms the label shows 3 and the
        // button is disabled, and at 8000 ms it shows 8 and the button is enabled.
        if (millisUntilFinished > disableThreshold) {
            SnagDialog.getSnagButton(dialog).setEnabled(false);
            SnagDialog.getSnagButton(dialog).setText("抢 (" + (millisUntilFinished - disableThreshold) / 1000 + ")");
        } else {
            SnagDialog.getSnagButton(dialog).setText("抢 (" + millisUntilFinished / 1000 + ")");
            SnagDialog.getSnagButton(dialog).setEnabled(true);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null)
            listener.onNext();
    }
}

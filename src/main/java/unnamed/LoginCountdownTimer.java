/*
 * Drives the cooldown of the send-code button. Each tick disables the button and shows the
 * remaining whole seconds in parentheses, and the finish hands the button to LoginActivity's
 * reset.
 */
package unnamed;

import android.os.CountDownTimer;

import com.beldevex.driver.ui.activity.LoginActivity;

public class LoginCountdownTimer extends CountDownTimer {

    final LoginActivity activity;

    public LoginCountdownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LoginActivity.getSendCodeButton(activity).setEnabled(false);
        // Example: 59,400 ms left shows "(59)".
        LoginActivity.getSendCodeButton(activity).setText("(" + (int) millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        LoginActivity.resetSendCodeButton(activity);
    }
}

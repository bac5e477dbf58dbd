/*
 * Click handler that closes the driver info screen by finishing the activity it was given; it
 * saves and sends nothing first.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.DriverInfoActivity;

public class DriverInfoBackClickListener implements View.OnClickListener {

    final DriverInfoActivity activity;

    public DriverInfoBackClickListener(DriverInfoActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

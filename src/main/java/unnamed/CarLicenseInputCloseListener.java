/*
 * Click handler that closes the plate input screen by calling finish without setting a result, so
 * the caller gets the default RESULT_CANCELED and no plate number.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.CarLicenseInputActivity;

public class CarLicenseInputCloseListener implements View.OnClickListener {

    final CarLicenseInputActivity carLicenseInputActivity;

    public CarLicenseInputCloseListener(CarLicenseInputActivity carLicenseInputActivity) {
        this.carLicenseInputActivity = carLicenseInputActivity;
    }

    @Override
    public void onClick(View v) {
        carLicenseInputActivity.finish();
    }
}

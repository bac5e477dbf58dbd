/*
 * Click handler that asks the plate input activity to remove its last entered character through
 * removeLastChar.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.CarLicenseInputActivity;

public class CarLicenseDeleteListener implements View.OnClickListener {

    final CarLicenseInputActivity carLicenseInputActivity;

    public CarLicenseDeleteListener(CarLicenseInputActivity carLicenseInputActivity) {
        this.carLicenseInputActivity = carLicenseInputActivity;
    }

    @Override
    public void onClick(View v) {
        CarLicenseInputActivity.removeLastChar(carLicenseInputActivity);
    }
}

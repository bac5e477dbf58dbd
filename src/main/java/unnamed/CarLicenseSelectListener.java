/*
 * Receives a key chosen in the CarLicenseAdapter and appends its label to the plate through the
 * input activity's addChar. The position is not used.
 */
package unnamed;

import com.beldevex.driver.adapter.CarLicenseAdapter;
import com.beldevex.driver.ui.activity.CarLicenseInputActivity;

public class CarLicenseSelectListener implements CarLicenseAdapter.Linstener {

    final CarLicenseInputActivity carLicenseInputActivity;

    public CarLicenseSelectListener(CarLicenseInputActivity carLicenseInputActivity) {
        this.carLicenseInputActivity = carLicenseInputActivity;
    }

    @Override
    public void select(int position, String label) {
        CarLicenseInputActivity.addChar(carLicenseInputActivity, label);
    }
}

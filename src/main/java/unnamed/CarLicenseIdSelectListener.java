/*
 * On click, shows a CarLisenceIdSeleteDialog over the plate input activity, creating it on first
 * use and storing it on the activity.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.CarLicenseInputActivity;
import com.beldevex.driver.ui.dialog.CarLisenceIdSeleteDialog;

public class CarLicenseIdSelectListener implements View.OnClickListener {

    final CarLicenseInputActivity carLicenseInputActivity;

    public CarLicenseIdSelectListener(CarLicenseInputActivity carLicenseInputActivity) {
        this.carLicenseInputActivity = carLicenseInputActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created only while the activity holds none, so later clicks show the same
        // instance.
        if (CarLicenseInputActivity.getSelectDialog(carLicenseInputActivity) == null) {
            CarLicenseInputActivity.setSelectDialog(carLicenseInputActivity, new CarLisenceIdSeleteDialog());
        }
        CarLicenseInputActivity.getSelectDialog(carLicenseInputActivity).show(carLicenseInputActivity.getSupportFragmentManager(), "dialog");
    }
}

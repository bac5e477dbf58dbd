/*
 * Builds the plate number from the first-character view followed by every character box in order.
 * It then returns the number to the caller as RESULT_OK with extra "extras_car_number" and closes
 * the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.beldevex.driver.ui.activity.CarLicenseInputActivity;
import com.beldevex.driver.utils.ToastHelper;

public class CarLicenseConfirmListener implements View.OnClickListener {

    final CarLicenseInputActivity carLicenseInputActivity;

    public CarLicenseConfirmListener(CarLicenseInputActivity carLicenseInputActivity) {
        this.carLicenseInputActivity = carLicenseInputActivity;
    }

    @Override
    public void onClick(View v) {
        String carNumber = CarLicenseInputActivity.getFirstCharView(carLicenseInputActivity).getText().toString();
        // With an empty box list, the result is the first character alone.
        for (int i = 0; i < CarLicenseInputActivity.getCharTexts(carLicenseInputActivity).size(); i++) {
            // Any empty box stops the loop with a toast and no result. The first-character view
            // itself is not checked.
            if (TextUtils.isEmpty(CarLicenseInputActivity.getCharTexts(carLicenseInputActivity).get(i).getText().toString())) {
                ToastHelper.ShowToast("请填写完车牌号", carLicenseInputActivity.mContext);
                return;
            } else {
                // For example, first "A" then boxes "B", "1" and "2" give "AB12".
                carNumber = carNumber + CarLicenseInputActivity.getCharTexts(carLicenseInputActivity).get(i).getText().toString();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("extras_car_number", carNumber);
        carLicenseInputActivity.setResult(Activity.RESULT_OK, intent);
        carLicenseInputActivity.finish();
    }
}

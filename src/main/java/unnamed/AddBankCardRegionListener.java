/*
 * Receives the province and city picked in the area dialog, stores their getN values on the
 * add-bank-card activity as city and province, and shows both in its city view.
 */
package unnamed;

import com.beldevex.driver.bean.RegionBean;
import com.beldevex.driver.ui.activity.AddBankCardActivity;
import com.beldevex.driver.ui.dialog.AreaDialog;

public class AddBankCardRegionListener implements AreaDialog.Listener {

    final AddBankCardActivity addBankCardActivity;

    public AddBankCardRegionListener(AddBankCardActivity addBankCardActivity) {
        this.addBankCardActivity = addBankCardActivity;
    }

    @Override
    public void onClick(RegionBean province, RegionBean city) {
        AddBankCardActivity.setCity(addBankCardActivity, city.getN());
        AddBankCardActivity.setProvince(addBankCardActivity, province.getN());
        // The two values are joined without a separator, so "A" and "B" show as "AB".
        AddBankCardActivity.getCityView(addBankCardActivity).setText(province.getN() + city.getN());
    }
}

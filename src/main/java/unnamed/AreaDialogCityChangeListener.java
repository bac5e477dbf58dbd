/*
 * Tracks the city column of the area dialog. Each time the picker's value changes, the city at
 * that index becomes the dialog's selected city, which the positive-button callback reads later.
 */
package unnamed;

import android.widget.NumberPicker;

import com.beldevex.driver.ui.dialog.AreaDialog;

public class AreaDialogCityChangeListener implements NumberPicker.OnValueChangeListener {
    final AreaDialog dialog;

    public AreaDialogCityChangeListener(AreaDialog areaDialog) {
        this.dialog = areaDialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // newVal indexes the city list currently loaded for the province.
        AreaDialog.setSelectedCity(dialog, AreaDialog.getCities(dialog).get(newVal));
    }
}

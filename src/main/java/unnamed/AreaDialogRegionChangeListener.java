package unnamed;

import android.widget.NumberPicker;

import com.beldevex.driver.ui.dialog.AreaDialog;

public class AreaDialogRegionChangeListener implements NumberPicker.OnValueChangeListener {
    final AreaDialog dialog;

    public AreaDialogRegionChangeListener(AreaDialog areaDialog) {
        this.dialog = areaDialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Changing province reloads its cities and refreshes the city picker,
        // so the city column follows it.
        AreaDialog.setSelectedProvince(dialog, AreaDialog.getProvinces(dialog).get(newVal));
        AreaDialog.setCities(dialog, AreaDialog.getRegionHelper(dialog).getRegionBeans(AreaDialog.getSelectedProvince(dialog).getI()));
        AreaDialog.refreshCityPicker(dialog);
    }
}

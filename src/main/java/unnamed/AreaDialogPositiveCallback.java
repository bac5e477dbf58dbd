/*
 * Handles the confirm button of the area dialog. A province and a city must both be selected;
 * otherwise a prompt toast is shown and the dialog's listener is not called.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.ui.dialog.AreaDialog;
import com.beldevex.driver.utils.ToastHelper;

public class AreaDialogPositiveCallback extends MaterialDialog.ButtonCallback {
    final AreaDialog dialog;

    public AreaDialogPositiveCallback(AreaDialog areaDialog) {
        this.dialog = areaDialog;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        if (AreaDialog.getSelectedProvince(dialog) == null || AreaDialog.getSelectedCity(dialog) == null) {
            ToastHelper.ShowToast("请选择", AreaDialog.getContext(dialog));
        } else {
            // The listener receives the province first, then the city.
            AreaDialog.getListener(dialog).onClick(AreaDialog.getSelectedProvince(dialog), AreaDialog.getSelectedCity(dialog));
        }
    }
}

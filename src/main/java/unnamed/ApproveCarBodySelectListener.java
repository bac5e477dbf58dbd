/*
 * Handles a choice in the car-body list dialog. It stores the chosen body index on the fragment,
 * copies that body's name, length, height, width, volume and load into the form fields, and clears
 * the error on the body field.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.bean.CarTypeBean;
import com.beldevex.driver.ui.fragment.ApproveActivityFragment;

public class ApproveCarBodySelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final ApproveActivityFragment fragment;

    public ApproveCarBodySelectListener(ApproveActivityFragment activityFragment) {

        this.fragment = activityFragment;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The index has to be stored first because the lookup below reads it back through
        // getCarBodyIndex; which indexes the body list of the car type that is currently selected.
        ApproveActivityFragment.setCarBodyIndex(fragment, which);
        CarTypeBean.CarBodyListBean c = ApproveActivityFragment.getCarTypes(fragment).get(ApproveActivityFragment.getCarTypeIndex(fragment)).getCarBodyList().get(ApproveActivityFragment.getCarBodyIndex(fragment));
        ApproveActivityFragment.getCarBodyView(fragment).setText(c.getName());
        ApproveActivityFragment.getCarLengthInput(fragment).setText(String.valueOf(c.getCarLong()));
        ApproveActivityFragment.getCarHeightInput(fragment).setText(String.valueOf(c.getCarHeight()));
        ApproveActivityFragment.getCarWidthInput(fragment).setText(String.valueOf(c.getCarWidth()));
        ApproveActivityFragment.getCarVolumeInput(fragment).setText(String.valueOf(c.getVolume()));
        ApproveActivityFragment.getCarLoadInput(fragment).setText(String.valueOf(c.getLoad()));
        ApproveActivityFragment.getCarBodyView(fragment).setError(null);
        // Returning true lets the dialog accept the choice.
        return true;
    }
}

/*
 * Handles a choice in the car-type dialog. It stores the type index and shows its label, then
 * selects that type's first body and fills the body name, size, volume and load fields from it,
 * and clears the error on the type field.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.bean.CarTypeBean;
import com.beldevex.driver.ui.fragment.ApproveActivityFragment;

public class ApproveCarTypeSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final ApproveActivityFragment fragment;

    public ApproveCarTypeSelectListener(ApproveActivityFragment activityFragment) {

        this.fragment = activityFragment;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        ApproveActivityFragment.setCarTypeIndex(fragment, which);
        ApproveActivityFragment.getCarTypeView(fragment).setText(text);
        // The body index goes back to 0 because the old value pointed into the previous type's
        // list. The chosen type needs at least one body, or get(0) below throws.
        ApproveActivityFragment.setCarBodyIndex(fragment, 0);

        CarTypeBean.CarBodyListBean c = ApproveActivityFragment.getCarTypes(fragment).get(ApproveActivityFragment.getCarTypeIndex(fragment)).getCarBodyList().get(ApproveActivityFragment.getCarBodyIndex(fragment));
        ApproveActivityFragment.getCarBodyView(fragment).setText(c.getName());
        ApproveActivityFragment.getCarLengthInput(fragment).setText(String.valueOf(c.getCarLong()));
        ApproveActivityFragment.getCarHeightInput(fragment).setText(String.valueOf(c.getCarHeight()));
        ApproveActivityFragment.getCarWidthInput(fragment).setText(String.valueOf(c.getCarWidth()));
        ApproveActivityFragment.getCarVolumeInput(fragment).setText(String.valueOf(c.getVolume()));
        ApproveActivityFragment.getCarLoadInput(fragment).setText(String.valueOf(c.getLoad()));
        ApproveActivityFragment.getCarTypeView(fragment).setError(null);
        // Returning true lets the dialog accept the choice.
        return true;
    }
}

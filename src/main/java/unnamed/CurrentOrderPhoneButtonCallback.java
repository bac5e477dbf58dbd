/*
 * Handles the confirm dialog for contacting by phone on the current order. The positive button
 * shows a loading dialog and sends the phone-contact request for the order's goods id; the
 * negative button does only the default.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.ui.dialog.PhoneLoadingDialog;
import com.beldevex.driver.ui.fragment.CurrentOrderSubmitFragment;

public class CurrentOrderPhoneButtonCallback extends MaterialDialog.ButtonCallback {
    final CurrentOrderSubmitFragment fragment;

    public CurrentOrderPhoneButtonCallback(CurrentOrderSubmitFragment fragment) {


        this.fragment = fragment;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);

    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        FragmentTransaction ft = fragment.getFragmentManager().
                beginTransaction();
        // The loading dialog is stored on the fragment before the request goes out, so
        // CurrentOrderPhoneCallback can dismiss it later.
        CurrentOrderSubmitFragment.setPhoneLoadingDialog(fragment, PhoneLoadingDialog.create());
        ft.add(CurrentOrderSubmitFragment.getPhoneLoadingDialog(fragment), "PhoneLoadingDialog");
        // commitAllowingStateLoss lets the commit go through even after the fragment's state is
        // saved, but the dialog is then not restored.
        ft.commitAllowingStateLoss();
        fragment.addApiCall(GoodsRequest.phoneContact(fragment.getActivity(), CurrentOrderSubmitFragment.getGoodsBean(fragment).get_id(), new CurrentOrderPhoneCallback(this)));
    }
}

/*
 * Handles the buttons of the phone contact dialog. Negative keeps the base behaviour only.
 * Positive stores and shows a new phone loading dialog, then queues a phone contact request for
 * the current goods id, whose reply goes to a PhoneContactCallback.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.ui.dialog.PhoneLoadingDialog;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;

public class PhoneContactDialogCallback extends MaterialDialog.ButtonCallback {

    final MainCurrentGoodsFragment fragment;

    public PhoneContactDialogCallback(MainCurrentGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        MainCurrentGoodsFragment.setPhoneLoadingDialog(fragment, PhoneLoadingDialog.create());
        fragmentTransaction.add(MainCurrentGoodsFragment.getPhoneLoadingDialog(fragment), "PhoneLoadingDialog");
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state is
        // saved.
        fragmentTransaction.commitAllowingStateLoss();

        fragment.addApiCall(GoodsRequest.phoneContact(fragment.getActivity(), MainCurrentGoodsFragment.getCurrentGoods(fragment).get_id(), new PhoneContactCallback(this)));
    }
}

/*
 * A DialogFragment that shows CarLicenseIdAdapter's items in a five-column grid inside an
 * AlertDialog. The host activity is passed to the adapter as its listener.
 */
package com.beldevex.driver.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldevex.driver.R;
import com.beldevex.driver.adapter.CarLicenseIdAdapter;

public class CarLisenceIdSeleteDialog extends DialogFragment {

    private View rootView;

    private RecyclerView recyclerView;
    private CarLicenseIdAdapter adapter;

    public CarLisenceIdSeleteDialog() {
        super();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        rootView = View.inflate(getActivity(), R.layout.dialog_car_license, null);
        setCancelable(true);
        findViews();
        // The host activity must implement CarLicenseIdAdapter.Linstener. Any other host makes
        // this cast throw ClassCastException when the dialog is created.
        adapter = new CarLicenseIdAdapter(getActivity(), (CarLicenseIdAdapter.Linstener) getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        // Replaces the span count of 1 given to the constructor, so each row holds five items.
        layoutManager.setSpanCount(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        builder.setView(rootView);
        return builder.create();
    }

    private void findViews() {
        recyclerView   = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }
}

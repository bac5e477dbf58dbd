/*
 * Shows a province column and a city column in a MaterialDialog. The constructor finds the pickers
 * first. Then init builds the dialog, loads the provinces through RegionHelper and preselects the
 * province at index 4 with its first city. The static accessors give the picker listeners and the
 * positive callback read and write access to the selection and the city list, and to
 * refreshCityPicker. refreshCityPicker rebuilds the city column and selects its first entry.
 */
package com.beldevex.driver.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.RegionBean;
import com.beldevex.driver.helper.RegionHelper;

import java.util.List;

import unnamed.AreaDialogCityChangeListener;
import unnamed.AreaDialogPositiveCallback;
import unnamed.AreaDialogRegionChangeListener;

public class AreaDialog {

    private RegionHelper regionHelper;
    private MaterialDialog dialog;
    private List<RegionBean> provinces;
    private List<RegionBean> cities;

    /**
     * Current choice, starting at the default province and its first city. setupCityPicker resets
     * the city each time it rebuilds the city column.
     */
    private RegionBean selectedProvince;
    private RegionBean selectedCity;

    private String[] cityNames;
    private String[] provinceNames;

    public static RegionBean getSelectedProvince(AreaDialog dialog) {
        return dialog.selectedProvince;
    }

    public static RegionBean setSelectedProvince(AreaDialog dialog, RegionBean selectedProvince) {
        dialog.selectedProvince = selectedProvince;
        return selectedProvince;
    }

    public static List setCities(AreaDialog dialog, List cities) {
        dialog.cities = cities;
        return cities;
    }

    public static RegionBean getSelectedCity(AreaDialog dialog) {
        return dialog.selectedCity;
    }

    public static RegionBean setSelectedCity(AreaDialog dialog, RegionBean selectedCity) {
        dialog.selectedCity = selectedCity;
        return selectedCity;
    }

    public static Context getContext(AreaDialog dialog) {
        return dialog.context;
    }

    public static Listener getListener(AreaDialog dialog) {
        return dialog.listener;
    }

    public static List<RegionBean> getProvinces(AreaDialog dialog) {
        return dialog.provinces;
    }

    public static RegionHelper getRegionHelper(AreaDialog dialog) {
        return dialog.regionHelper;
    }

    public static void refreshCityPicker(AreaDialog dialog) {
        dialog.setupCityPicker();
    }

    public static List<RegionBean> getCities(AreaDialog dialog) {
        return dialog.cities;
    }

    public interface Listener {
        void onClick(RegionBean selectedProvince, RegionBean selectedCity);
    }

    private Context context;
    private View contentView;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private Listener listener;


    public AreaDialog(Context context, LayoutInflater inflater, Listener listener) {
        this.context = context;
        this.listener = listener;
        regionHelper = new RegionHelper(context);
        contentView = inflater.inflate(R.layout.dialog_area_pick, null);
        // Must run before init, because setupProvincePicker and setupCityPicker use the pickers
        // found here.
        bindPickerListeners();

        init();
    }

    private void init() {
        dialog = new MaterialDialog.Builder(context)
                .customView(contentView, false)
                .positiveText("确定")
                .negativeText("取消")
                .callback(new AreaDialogPositiveCallback(this))
                .build();

        provinces = regionHelper.getProvinceRegionBeans();
        // Index 4 is the default province. So the province list needs at least five entries, and
        // that province's city list needs at least one.
        cities = regionHelper.getRegionBeans(provinces.get(4).getI());

        selectedProvince = provinces.get(4);
        selectedCity = cities.get(0);

        setupProvincePicker();

        // Moves the province column from the 0 set by setupProvincePicker to index 4, matching
        // selectedProvince.
        provincePicker.setValue(4);
        setupCityPicker();

    }

    private void setupProvincePicker() {
        provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).getN();
        }

        provincePicker.setDisplayedValues(provinceNames);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinceNames.length - 1);
        provincePicker.setValue(0);
    }

    private void setupCityPicker() {
        cityNames = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            cityNames[i] = cities.get(i).getN();
        }

        cityPicker.setMinValue(0);
        // NumberPicker rejects a displayed-values array shorter than its current range, so the
        // maximum drops to 0 first. For example, going from a province with 10 cities to one with
        // 3 would otherwise throw.
        cityPicker.setMaxValue(0);
        cityPicker.setDisplayedValues(cityNames);
        cityPicker.setMaxValue(cityNames.length - 1);
        cityPicker.setValue(0);

        // Rebuilding the column puts the selection back on the first city.
        this.selectedCity = cities.get(0);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void bindPickerListeners() {
        provincePicker = (NumberPicker) contentView.findViewById(R.id.privince);
        cityPicker = (NumberPicker) contentView.findViewById(R.id.city);
        provincePicker.setOnValueChangedListener(new AreaDialogRegionChangeListener(this));
        cityPicker.setOnValueChangedListener(new AreaDialogCityChangeListener(this));

        // Keeps focus off each picker's inner text field, so values are chosen by scrolling and
        // not typed on the soft keyboard.
        cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        provincePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

}

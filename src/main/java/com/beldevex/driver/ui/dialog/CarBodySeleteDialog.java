/*
 * Opens a single-choice MaterialDialog that lists car body names in list order.
 * defaultSelectedIndex marks the preselected row, and listCallback receives the user's choice.
 */
package com.beldevex.driver.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.bean.CarTypeBean;

import java.util.List;

public class CarBodySeleteDialog {

    public static void show(Context context, List<CarTypeBean.CarBodyListBean> list, int defaultSelectedIndex, MaterialDialog.ListCallbackSingleChoice listCallback){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("选择车体");
        // Item i is the name of list element i, so a chosen index maps straight back to the list.
        CharSequence[] items = new CharSequence[list.size()];
        for (int i = 0; i < list.size(); i++){
            items[i] = list.get(i).getName();
        }
        builder.items(items);
        builder.itemsCallbackSingleChoice(defaultSelectedIndex, listCallback);
        builder.show();
    }
}

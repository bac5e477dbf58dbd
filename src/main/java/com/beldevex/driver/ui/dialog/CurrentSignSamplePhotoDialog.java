/*
 * Shows a single sample photo as the only content of a MaterialDialog, with no title or buttons.
 */
package com.beldevex.driver.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.R;

public class CurrentSignSamplePhotoDialog {

    public static void show(Context context){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        ImageView view = new ImageView(context);
        // The view is full width, and adjustViewBounds lets its height follow the image's aspect
        // ratio, so FIT_XY fills the view without distorting the picture.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(R.drawable.sample_current_order_take_photo);
        builder.customView(view, false);
        builder.show();
    }
}

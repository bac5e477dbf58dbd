/*
 * Shows a modal dialog that compares the logged-in user with another driver described in a JSON
 * object. show inflates the layout, wraps it in an AlertDialog, binds its views and fills them
 * before displaying it. fillData sets both avatars, a shortened name for the other driver, and the
 * gap between that driver's orderDt and nowDt as minutes and seconds. Tapping the content area
 * dismisses the dialog, and a SnagFailDismissListener built around this instance is registered for
 * dismissal.
 */
package com.beldevex.driver.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.DriverBean;
import com.beldevex.driver.helper.AccountHelper;
import com.beldevex.driver.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SnagFailDismissListener;

public class SnagFailDialog implements View.OnClickListener {

    private View rootView;
    private JSONObject data;
    private TextView titleView;
    private TextView contentText;
    private SimpleDraweeView avatarMeView;
    private SimpleDraweeView avatarOtherView;
    private TextView nameMeView;
    private TextView nameOtherView;
    private TextView timeMeView;
    private TextView timeOtherView;
    private TextView timeView;
    private RelativeLayout contentAreaView;
    private AlertDialog dialog;
    private SnagDialog.Lisener listener;

    public void show(Context context, JSONObject data, SnagDialog.Lisener listener) {
        this.rootView = View.inflate(context, R.layout.dialog_snag_fail, null);
        this.data = data;
        this.listener = listener;
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialog = dialogBuilder.setView(rootView).create();
        // Views must be bound before fillData runs, since fillData writes into them and would hit
        // null fields otherwise.
        bindViews();
        dialog.setOnDismissListener(new SnagFailDismissListener(this));
        fillData();
        dialog.show();
    }

    /**
     * Static accessor that lets outside code read the listener passed to show, which is otherwise
     * private.
     */
    public static SnagDialog.Lisener getListener(SnagFailDialog self) {
        return self.listener;
    }

    private void fillData() {
        DriverBean driverBean = AccountHelper.getUser();
        avatarOtherView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        avatarMeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        avatarMeView.getHierarchy().setPlaceholderImage(R.drawable.ic_avatar);
        avatarOtherView.getHierarchy().setPlaceholderImage(R.drawable.ic_avatar);
        avatarMeView.setImageURI(Uri.parse(driverBean.getDriverAvatar()));
        try {
            JSONObject driver = data.getJSONObject("driver");
            // The other avatar is optional: a missing or empty value leaves the placeholder in
            // place. A missing "driver", "name", "orderDt" or "nowDt" throws, which skips every
            // later step in the try block.
            if (driver.has("avatar") && !TextUtils.isEmpty(driver.getString("avatar"))) {
                avatarOtherView.setImageURI(Uri.parse(driver.getString("avatar")));
            }
            String name = driver.getString("name");
            // Names of two or three characters keep the first character, and four-character names
            // keep the first two, before the suffix is added. Any other length is shown unchanged.
            if (name.length() == 2) {
                name = name.substring(0, 1) + "师傅";
            } else if (name.length() == 3) {
                name = name.substring(0, 1) + "师傅";
            } else if (name.length() == 4) {
                name = name.substring(0, 2) + "师傅";
            }
            nameOtherView.setText(name);

            long orderDt = driver.getLong("orderDt");
            long nowDt = driver.getLong("nowDt");
            long duration = nowDt - orderDt;

            timeView.setText(Html.fromHtml(String.format("慢了 <font color='#ff9000'>%s</font>", formatDuration(duration))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registered outside the try so the tap-to-dismiss still works when the JSON is
        // incomplete.
        contentAreaView.setOnClickListener(this);
    }

    // duration in milliseconds; shows at least 0.1 seconds
    private String formatDuration(long duration) {
        // Integer division already drops the remainder, so 1444000 ms gives 24 minutes and then
        // (1444000 - 1440000) / 1000 = 4.0 seconds. A negative duration gives 0 minutes and a
        // negative second count, which the 0.1 floor then replaces.
        int minute = (int) Math.floor(duration / 1000L / 60L);
        float second = (duration - minute * 1000 * 60) / 1000.0F;
        return (minute > 0 ? minute + " 分 " : "")
                + StringUtil.formatNumber(minute <= 0 && second < 0.1 ? 0.1F : second)
                + " 秒";
    }

    /**
     * Prints sample results to standard output: 12 ms falls under the floor, and 2200 ms stays
     * under one minute.
     */
    public static void main(String[] args) {
        SnagFailDialog dialog = new SnagFailDialog();
        System.out.println(dialog.formatDuration(12L));
        System.out.println(dialog.formatDuration(1L));
        System.out.println(dialog.formatDuration(0L));
        System.out.println(dialog.formatDuration(120L));
        System.out.println(dialog.formatDuration(2200L));
        System.out.println(dialog.formatDuration(2000L));
        System.out.println(dialog.formatDuration(1444000L));
        System.out.println(dialog.formatDuration(1440000L));
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    private void bindViews() {
        titleView = (TextView) findView(R.id.title);
        contentText = (TextView) findView(R.id.content);
        avatarMeView = (SimpleDraweeView) findView(R.id.avatarMe);
        avatarOtherView = (SimpleDraweeView) findView(R.id.avatarOther);
        nameMeView = (TextView) findView(R.id.nameMe);
        nameOtherView = (TextView) findView(R.id.nameOther);
        timeMeView = (TextView) findView(R.id.timeMe);
        timeOtherView = (TextView) findView(R.id.timeOther);
        timeView = (TextView) findView(R.id.time);
        contentAreaView = (RelativeLayout) findView(R.id.contentArea);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the content area close the dialog. The null check covers a click that
        // arrives before show has created it.
        if (v == contentAreaView && dialog != null) {
            dialog.dismiss();
        }
    }
}

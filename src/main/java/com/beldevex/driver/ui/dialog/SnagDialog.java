/*
 * Shows one pushed goods offer in a dialog the driver cannot cancel, and reads the offer aloud
 * once the text-to-speech engine is ready. show() must run first: it stores the offer, inflates
 * and fills the views, builds a countdown timer that is handed a callback to give up, starts a
 * driving-route search, shows the dialog and only then creates the speech engine. Pressing snag
 * opens SnagConfirmDialog with the same listener. Giving up, by button or through the timer's
 * callback, marks the local record, sends a refuse request and calls listener.onNext. dismiss()
 * closes the dialog and shuts speech down.
 */
package com.beldevex.driver.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.AddressInfoBean;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.PushGoodsBean;
import com.beldevex.driver.db.dao.GoodsSnagRecordDao;
import com.beldevex.driver.helper.ConfigHelper;
import com.beldevex.driver.helper.LocationHelper;
import com.beldevex.driver.helper.SpeekHelper;
import com.beldevex.driver.http.request.GoodsRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.SnagCountDownTimer;
import unnamed.SnagDialogDismissListener;
import unnamed.SnagDialogShowListener;
import unnamed.SnagDismissApiCallback;
import unnamed.SnagRouteResultListener;

/**
 * 抢单弹框: shows a pushed goods offer and reads it aloud. The grab button waits for the ready
 * time, then counts down the rest of the show time. Grab opens the confirm dialog; giving up, or the
 * time running out, marks the record, tells the server and moves on.
 */
public class SnagDialog implements View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Callback for moving on from this offer: giveUp calls it right away, and the same instance is
     * handed to SnagConfirmDialog.
     */
    public interface Lisener {
        void onNext();
    }

    private Context context;
    private PushGoodsBean pushBean;
    private GoodsBean goods;
    private Lisener listener;
    private GoodsSnagRecordDao recordDao;
    private AlertDialog dialog;
    private View rootView;
    private TextView contentView;
    private TextView timeView;
    private TextView startAddressView;
    private TextView endAddressView;
    private TextView rewardView;
    private TextView locationView;
    private Button giveUpButton;
    private Button snagButton;
    private CountDownTimer countDownTimer;
    private RoutePlanSearch routePlanSearch;
    private TextToSpeech textToSpeech;
    private String speekContent;
    /**
     * The Chinese characters are not pattern letters, so they are printed unchanged after the
     * month-day hour:minute pickup time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm 提货");

    /**
     * These static accessors let helper classes outside this class reach private state through the
     * dialog instance they were given.
     */
    public static CountDownTimer getCountDownTimer(SnagDialog self) {
        return self.countDownTimer;
    }

    public static Button getSnagButton(SnagDialog self) {
        return self.snagButton;
    }

    public static TextView getLocationView(SnagDialog self) {
        return self.locationView;
    }

    public static RoutePlanSearch getRoutePlanSearch(SnagDialog self) {
        return self.routePlanSearch;
    }

    /**
     * The push sound is played and stopped by the caller; the dialog only speaks the offer.
     */
    public void show(Context context, PushGoodsBean pushBean, GoodsBean goods, Lisener listener, MediaPlayer mediaPlayer, GoodsSnagRecordDao recordDao) {
        this.context = context;
        this.pushBean = pushBean;
        this.goods = goods;
        this.listener = listener;
        this.recordDao = recordDao;
        // Computed before fillData and before the speech engine starts, because both the content
        // text and onInit use it.
        speekContent = SpeekHelper.getSpeekContent(goods);
        rootView = View.inflate(context, R.layout.dialog_snag, null);
        bindViews();
        fillData();

        long showTime = ConfigHelper.getSnagShowTime();
        // The third value is the show time minus the ready time. For example, a show time of 30 s
        // and a ready time of 5 s leave 25 s. The anonymous callback makes the timer give up the
        // offer.
        countDownTimer = new SnagCountDownTimer(this, showTime, 1000, showTime - ConfigHelper.getSnagReadyTime(), new Lisener() {
            @Override
            public void onNext() {
                giveUp();
            }
        });
        // Runs before the dialog is built. routePlanSearch stays null when no location is known.
        searchRoute();

        // Not cancelable, so the back key and outside touches cannot close it. It goes away only
        // through dismiss().
        dialog = new AlertDialog.Builder(context).setView(rootView).setCancelable(false).create();
        dialog.setOnShowListener(new SnagDialogShowListener(this));
        dialog.setOnDismissListener(new SnagDialogDismissListener(this));
        dialog.show();

        // Created after the dialog is shown. onInit arrives later, when the textToSpeech field is
        // already set.
        textToSpeech = new TextToSpeech(context, this);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        // If the engine fails to start, the offer is still shown, just not spoken. QUEUE_FLUSH
        // drops any speech already queued.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
            textToSpeech.speak(speekContent, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity. Snagging neither dismisses this dialog nor
        // touches the timer here.
        if (v == snagButton) {
            new SnagConfirmDialog().show(context, pushBean, goods, listener);
        } else if (v == giveUpButton) {
            giveUp();
        }
    }

    /**
     * The record is marked locally first, then the refuse request is sent with a callback bound to
     * this dialog. onNext is called without waiting for the server's reply.
     */
    private void giveUp() {
        recordDao.setHasGiveUp(goods.get_id());
        GoodsRequest.refuseGoods(context, pushBean.getPushId(), goods.get_id(), new SnagDismissApiCallback(this));
        listener.onNext();
    }

    private void fillData() {
        contentView.setText(speekContent);
        timeView.setText(dateFormat.format(new Date(goods.getPickDt())));
        // The snag server shows only goods with at least one pickup and one delivery site.
        startAddressView.setText("提货：" + goods.getFromSites().get(0).getSiteInfo().getAddressInfo().getSite());
        // The delivery line shows the last delivery site, the final stop when there are several.
        endAddressView.setText("送货：" + goods.getToSites().get(goods.getToSites().size() - 1).getSiteInfo().getAddressInfo().getSite());
        PushGoodsBean.RewardBean reward = pushBean.getReward();
        if (reward != null) {
            // The three reward parts are added together. For example, 5 + 3 + 0 shows "奖励 8 元". A
            // total of zero or less, or no reward at all, leaves the view as the layout set it.
            int total = reward.getOrderReward() + reward.getRateReward() + reward.getLevelReward();
            if (total > 0) {
                rewardView.setText("奖励 " + total + " 元");
                rewardView.setVisibility(View.VISIBLE);
            }
        }
        giveUpButton.setOnClickListener(this);
        snagButton.setOnClickListener(this);
    }

    /**
     * Driving distance from the last known location to the first pickup site; without a known
     * location the distance line stays empty.
     */
    private void searchRoute() {
        // Only the last known location is used, so no new fix is requested.
        BDLocation location = LocationHelper.getLastLocation();
        if (location == null) {
            return;
        }
        // The route ends at the first pickup site's coordinates. The result goes to
        // SnagRouteResultListener.
        AddressInfoBean pickup = goods.getFromSites().get(0).getSiteInfo().getAddressInfo();
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(PlanNode.withLocation(new LatLng(location.getLatitude(), location.getLongitude())));
        option.to(PlanNode.withLocation(new LatLng(pickup.getLat(), pickup.getLng())));
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(new SnagRouteResultListener(this));
        routePlanSearch.drivingSearch(option);
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Needs rootView to be inflated already, and must run before fillData uses these fields.
     */
    private void bindViews() {
        contentView = (TextView) findView(R.id.content);
        timeView = (TextView) findView(R.id.time);
        startAddressView = (TextView) findView(R.id.startAddress);
        endAddressView = (TextView) findView(R.id.endAddress);
        rewardView = (TextView) findView(R.id.reward);
        locationView = (TextView) findView(R.id.location);
        giveUpButton = (Button) findView(R.id.giveUp);
        snagButton = (Button) findView(R.id.snag);
    }
}

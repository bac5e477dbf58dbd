/*
 * Confirms a grabbed order: onCreate takes the order bean from the intent, shows it in
 * OrderDetailFragment and plays the success sound. The call button dials the client and sets
 * callMade, so the next onResume shows a confirm dialog whose two buttons get listener objects
 * built with this activity and the dialog. returnToMain, reachable from outside through its static
 * wrapper, brings up the main screen, posts GoToMainEvent and finishes this screen.
 */
package com.beldevex.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.event.GoToMainEvent;
import com.beldevex.driver.helper.SpeekHelper;
import com.beldevex.driver.ui.fragment.OrderDetailFragment;
import com.beldevex.driver.utils.CommonUtil;
import com.beldevex.driver.utils.GsonConverUtil;

import de.greenrobot.event.EventBus;

import unnamed.SnagSuccessContactListener;
import unnamed.SnagSuccessDialListener;

/**
 * Shown after an order is grabbed; back is disabled and the screen is left only through
 * returnToMain.
 */
public class SnagSuccessActivity extends BaseHeadActivity implements View.OnClickListener {
    private Button callButton;
    private FrameLayout orderDetailArea;
    private GoodsBean goodsBean;
    public static final String EXTRAS_BEAN = "extras_bean";
    private boolean callMade = false;

    // 供外部监听器访问的方法
    public static GoodsBean getGoodsBean(SnagSuccessActivity activity) {
        return activity.goodsBean;
    }

    public static void returnToMain(SnagSuccessActivity activity) {
        activity.returnToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_snag_success);
        // Needs EXTRAS_BEAN, and the bean is read before findViews and initViews because initViews
        // passes it to the fragment.
        goodsBean = getIntent().getExtras().getParcelable(EXTRAS_BEAN);
        Logger.i("goodsBean:"+GsonConverUtil.objectToJson(goodsBean));
        findViews();
        initViews();
        SpeekHelper.playingMp3SnagSuccess(mContext, (AudioManager) getSystemService(Context.AUDIO_SERVICE));


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set once the driver has dialled, so coming back from the dialer asks for confirmation,
        // once: it is cleared when the dialog is shown.
        if(callMade){
            callMade=false;
            MaterialDialog dialog =
                    new MaterialDialog.Builder(mContext).customView(R.layout.dialog_snag_success_in_sure_call, false)
                            .build();
            Button ok = (Button) dialog.getCustomView().findViewById(R.id.ok);
            Button no = (Button) dialog.getCustomView().findViewById(R.id.no);
            ok.setOnClickListener(new SnagSuccessContactListener(this, dialog));
            no.setOnClickListener(new SnagSuccessDialListener(this, dialog));
            // Neither back nor an outside tap dismisses the dialog, so only its ok and no buttons
            // are left to act on it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        //禁止回退
    }

    @Override
    public void onClick(View v) {
        if (v == callButton) {
            // Dials the phone number when it is set, and falls back to the mobile number when
            // phone is empty or null.
            if(TextUtils.isEmpty(goodsBean.getClientInfo().getPhone())){
                CommonUtil.dial(mContext,goodsBean.getClientInfo().getMobile());
            }else{
                CommonUtil.dial(mContext,goodsBean.getClientInfo().getPhone());
            }
            callMade=true;
        }
    }

    private void returnToMain() {
        // When MainActivity is flagged alive, the app is brought forward by package name instead
        // of starting a new MainActivity.
        if(MainActivity.isAlivie){
            CommonUtil.openApp(mContext,getPackageName());
        }else{
            Intent intent = new Intent(mContext, MainActivity.class);
            mContext.startActivity(intent);
        }
        Logger.i("main acitvity is:"+MainActivity.isAlivie);
        // Posted after starting or resuming the main screen; this activity then finishes so it is
        // not left behind it.
        EventBus.getDefault().post(new GoToMainEvent());
        finish();
    }

    private void initViews() {
        showTitle(getString(R.string.title_activity_snag_success));
        OrderDetailFragment orderDetailFragment = OrderDetailFragment.newInstance(goodsBean);
        getSupportFragmentManager().beginTransaction().replace(R.id.orderDetail, orderDetailFragment).commit();
    }

    /**
     * Runs after setContentView; onClick compares taps against the callButton found here.
     */
    private void findViews() {
        callButton = (Button) findViewById(R.id.call);
        orderDetailArea = (FrameLayout) findViewById(R.id.orderDetail);
        callButton.setOnClickListener(this);
    }
}

/*
 * Shows the grab-order alert as a screen. On creation it wakes the screen, lifts the keyguard,
 * plays the alert sound, vibrates, and shows a SnagDialog built from the goods and push beans
 * passed as JSON extras. The static isAlive flag is true from onCreate until onDestroy. onDestroy
 * releases the wake lock, re-enables the keyguard, stops the sound and destroys the DAO. When the
 * dialog calls onNext, the screen closes and SnagServer is started.
 */
package com.beldevex.driver.server;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.annotation.Nullable;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.PushGoodsBean;
import com.beldevex.driver.db.dao.GoodsSnagRecordDao;
import com.beldevex.driver.helper.SpeekHelper;
import com.beldevex.driver.ui.activity.BaseActivity;
import com.beldevex.driver.ui.dialog.SnagDialog;
import com.beldevex.driver.utils.GsonConverUtil;

/**
 * 抢单提示
 */
public class GoodsSnagServer extends BaseActivity implements SnagDialog.Lisener
{
    /**
     * Extra key for a GoodsBean sent as a JSON string and parsed with GsonConverUtil in onCreate.
     */
    public static final String EXTRAS_GOODS_BEAN = "extras_goods_bean";

    public static final String EXTRAS_SNAGE_BEAN = "extras_bean";

    private int snagCount;


    private MediaPlayer mediaPlayer;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private KeyguardManager.KeyguardLock keyguardLock;
    KeyguardManager keyguardManager;
    AudioManager audioManager;
    private SnagDialog snagDialog;
    private GoodsSnagRecordDao recordDao;


    //是否抢单实例是否存在
    public static boolean isAlive = false;


    public static void start(Context context)
    {
        Intent intent = new Intent(context, GoodsSnagServer.class);
        context.startService(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        recordDao = new GoodsSnagRecordDao(this);
        isAlive = true;
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. The lock is held with
        // no timeout until onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "Tag");
        wakeLock.acquire();
        keyguardLock = keyguardManager.newKeyguardLock("");
        keyguardLock.disableKeyguard();


        // Both JSON extras must be present, because getExtras() is read without a null check.
        GoodsBean goodsBean = GsonConverUtil.jsonToBean(getIntent().getExtras().getString(EXTRAS_GOODS_BEAN), GoodsBean.class);
        PushGoodsBean snageBean = GsonConverUtil.jsonToBean(getIntent().getExtras().getString(EXTRAS_SNAGE_BEAN), PushGoodsBean.class);


        //播放提示音
        mediaPlayer = SpeekHelper.playingMp3Snag(this, audioManager);
        mediaPlayer.start();

        // 播放彈框
        snagDialog = new SnagDialog();
        // The dialog receives the same MediaPlayer and DAO that onDestroy later stops and
        // destroys.
        snagDialog.show(this, snageBean, goodsBean, this, mediaPlayer, recordDao);

        Vibrator vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(4000);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (wakeLock != null)
        {
            System.out.println("----> 终止服务,释放唤醒锁");
            wakeLock.release();
            wakeLock = null;
        }
        if (keyguardLock != null)
        {
            System.out.println("----> 终止服务,重新锁键盘");
            keyguardLock.reenableKeyguard();
        }
        if (mediaPlayer != null)
            mediaPlayer.stop();
        if (recordDao != null)
            recordDao.destroy();
        isAlive = false;
    }


    @Override
    public void onNext()
    {
        if (snagDialog != null)
            snagDialog.dismiss();
        // finish() leads to onDestroy, which releases the locks and clears isAlive before the next
        // screen runs.
        this.finish();
        SnagServer.start(mContext);
    }

}

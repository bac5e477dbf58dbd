/*
 * Plays the app's bundled voice prompts and builds the spoken text for a new goods offer. Every
 * playing method loads a raw resource through one of two loaders, starts it at once and returns
 * the player to the caller. Both loaders record the current music-stream volume in a shared static
 * field before playback. The max-volume loader also raises the music stream to its maximum and
 * attaches a completion listener built from the AudioManager.
 */
package com.beldevex.driver.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.bean.SitesBean;
import com.beldevex.driver.utils.StringUtil;

import unnamed.EmptyMediaCompletionListener;
import unnamed.VolumeRestoreCompletionListener;

public class SpeekHelper {
    /**
     * This value is shared by all players and each load overwrites it, so when loads overlap only
     * the latest reading is kept.
     */
    public static int currentStreamVolume;//保存当前声音大小

    public static MediaPlayer playingStarMp3(Context context, AudioManager mAm) {
        MediaPlayer mp3 = loadSound(context, R.raw.open_app, mAm);
        mp3.start();
        return mp3;
    }

    public static MediaPlayer playingMp3OnLine(Context context, AudioManager mAm) {
        MediaPlayer mp3 = loadSound(context, R.raw.online, mAm);
        mp3.start();
        return mp3;
    }

    public static MediaPlayer playingMp3SnagSuccess(Context context, AudioManager mAm) {
        MediaPlayer mp3 = loadSoundAtMaxVolume(context, R.raw.qiandan, mAm);
        mp3.start();
        return mp3;
    }

    public static MediaPlayer playingMp3OffLine(Context context, AudioManager mAm) {
        MediaPlayer mp3 = loadSound(context, R.raw.offline, mAm);
        mp3.start();
        return mp3;
    }

    public static MediaPlayer playingMp3Snag(Context context, AudioManager mAm) {
        MediaPlayer mp3 = loadSoundAtMaxVolume(context, R.raw.push, mAm);
        mp3.start();
        return mp3;
    }

    public static MediaPlayer playingMp3StarRemaik(Context context, AudioManager mAm) {
        MediaPlayer mp3 = loadSoundAtMaxVolume(context, R.raw.star_remark, mAm);
        mp3.start();
        return mp3;
    }

    public static MediaPlayer playingMp3GoodsStar(Context context, AudioManager mAm) {
        MediaPlayer mp3 = loadSound(context, R.raw.goods_star, mAm);
        mp3.start();
        return mp3;
    }

    /**
     * The stream volume is left unchanged here: it is only recorded, and the attached listener
     * takes no AudioManager.
     */
    private static MediaPlayer loadSound(Context context, int resId, AudioManager mAm) {
        MediaPlayer mp3 = createPlayer(context, resId);
        currentStreamVolume = mAm.getStreamVolume(AudioManager.STREAM_MUSIC);
        mp3.setOnCompletionListener(new EmptyMediaCompletionListener());
        return mp3;
    }

    /**
     * 抢单成功、推送语音时使用该方法，把声音调大最大，播放完再恢复
     */
    private static MediaPlayer loadSoundAtMaxVolume(Context context, int resId, AudioManager mAm) {
        MediaPlayer mMediaPlayer = createPlayer(context, resId);
        currentStreamVolume = mAm.getStreamVolume(AudioManager.STREAM_MUSIC);//保存当前声音大小

        int mStreamMaxVolume = mAm.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//设置为最大音量
        // FLAG_VIBRATE is the only flag passed, so this call does not ask for the volume UI to be
        // shown.
        mAm.setStreamVolume(AudioManager.STREAM_MUSIC, mStreamMaxVolume, AudioManager.FLAG_VIBRATE);
        mMediaPlayer.setOnCompletionListener(new VolumeRestoreCompletionListener(mAm));//播放完成时恢复音量
        return mMediaPlayer;
    }

    private static MediaPlayer createPlayer(Context context, int resId) {
        // MediaPlayer.create returns a player that is already prepared, which is why callers can
        // call start() straight away.
        return MediaPlayer.create(context, resId);
    }

    /**
     * 播放音频的内容
     */
    public static String getSpeekContent(GoodsBean bean) {
        String content = "";
        try {
            // The spoken route runs from the first loading site to the last unloading site.
            SitesBean start = bean.getFromSites().get(0);
            SitesBean end = bean.getToSites().get(bean.getToSites().size() - 1);
            // Mileage is divided by 1000 before formatting, so a total of 125000 is announced as
            // 125 公里. The fee comes from the driver's base bill.
            content = "畅途推荐新货源：" + start.getSiteInfo().getAddressInfo().getCity() + start.getSiteInfo().getAddressInfo().getDistrict() + "到" + end.getSiteInfo().getAddressInfo().getCity()
                    + end.getSiteInfo().getAddressInfo().getDistrict() + "，" + "里程:" + StringUtil.formatNumber((float) (bean.getGoodsInfo().getTotalMile() / 1000.0)) + "公里，" + "运价" + StringUtil.formatNumber((float) bean.getFeeTotalInfo().getDriverBaseBill())
                    + "元,提醒您及时抢货";
            Logger.i(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

}

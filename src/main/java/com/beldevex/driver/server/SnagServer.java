/*
 * Takes the first snag record not yet displayed from GoodsSnagRecordDao, marks it as displayed and
 * requests its goods detail, handing the record to GoodsSnagCallback. Each start runs one such
 * pass. The static isAlive flag is true from onCreate until onDestroy, so other code can check
 * whether an instance is running.
 */
package com.beldevex.driver.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.bean.PushGoodsBean;
import com.beldevex.driver.db.dao.GoodsSnagRecordDao;
import com.beldevex.driver.http.request.GoodsRequest;
import com.beldevex.driver.utils.GsonConverUtil;

import unnamed.GoodsSnagCallback;

public class SnagServer extends IntentService {

    /**
     * Shared across the process; set in onCreate and cleared in onDestroy.
     */
    public static boolean isAlive = false;

    public static void start(Context context){
        Intent intent = new Intent(context,SnagServer.class);
        context.startService(intent);
    }

    private GoodsSnagRecordDao goodsSnagRecordDao;

    public SnagServer() {
        super("SnagServer");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isAlive = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.i("SnagServer start");

        goodsSnagRecordDao = new GoodsSnagRecordDao(SnagServer.this);
        PushGoodsBean bean = goodsSnagRecordDao.getFirstUnDisplaySnagRecord();
        Logger.i("SnagServer bean:"+ GsonConverUtil.objectToJson(bean));
        // When no undisplayed record exists, the pass ends without any request.
        if(bean != null){
            Logger.i("GoodsSnagServer snag");
            // The record is marked before the detail request is sent, so the mark does not wait on
            // the request's result.
            goodsSnagRecordDao.setHasDisplay(bean.getId());
            GoodsRequest.getSnagGoodsDetail(
                    this,
                    bean.getId(),
                    bean.getPushId(),
                    new GoodsSnagCallback(this,bean)
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
        Logger.i("SnagServer onDestroy");
    }
}

package com.beldevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.db.dao.RemindTimeRecordDao;
import com.beldevex.driver.helper.LocationHelper;

/**
 * 启动BroadcastReceiver
 * 系统启动时接受开机广播
 * 启动采集位置服务
 *
 */
public class BootCompletedReceiver extends BroadcastReceiver
{

    /**
     * On boot, restarts periodic location collection and re-arms the stored reminder clocks. The DAO
     * is opened and destroyed within this call.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.i("系统开机，recevie boot completed ... ");
        LocationHelper.startLocationServiceRepeat(context);
        RemindTimeRecordDao recordDao = new RemindTimeRecordDao(context);
        recordDao.rearmRemindClocks();
        recordDao.destroy();
    }
}

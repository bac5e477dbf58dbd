/*
 * Receives the push library's result for the alias and tag change started by
 * DriverInfoLogoutCallback. On code 0 it records the tags, serialized to JSON, and the alias
 * through the same JpushHelper instance, using the context of the logout callback's activity.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.helper.JpushHelper;

import java.util.Set;

class JpushTagAliasCallback implements TagAliasCallback {


    final DriverInfoLogoutCallback logoutCallback;
    final JpushHelper jpushHelper;

    JpushTagAliasCallback(DriverInfoLogoutCallback logoutCallback, JpushHelper jpushHelper) {

        this.logoutCallback = logoutCallback;
        this.jpushHelper = jpushHelper;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        Logger.i("jpush  gotResult i: %d", code);
        switch (code) {
            case 0:
                //记录当前成功的别名与标签。
                String tag = new Gson().toJson(tags);
                jpushHelper.setRecordTags(logoutCallback.activity.mContext, tag);
                jpushHelper.setRecordAlias(logoutCallback.activity.mContext, alias);
                Logger.i("jpush set success alias:%s,tag: %s", alias, tag);
                break;
            // For this code, as for any code not listed, nothing is recorded and no call is made
            // again; the log line is the only effect.
            case 6002:
                Logger.i("jpush set Failed 6002, retry set again");
                break;
        }
    }
}

/*
 * Loads the current goods. The goods object in the reply is parsed, stored on the fragment and
 * saved. A refresh event carrying it is posted on the default bus, the detail is opened and the
 * progress dialog is dismissed. It then cancels a reminder clock for every goods id held in the
 * remind record store and clears that store. A failure toasts the error and dismisses the dialog.
 */
package unnamed;

import com.beldevex.driver.bean.GoodsBean;
import com.beldevex.driver.db.dao.RemindTimeRecordDao;
import com.beldevex.driver.event.CurrentGoodsRefreshEvent;
import com.beldevex.driver.helper.GoodsHelper;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.fragment.MainCurrentGoodsFragment;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class CurrentGoodsLoadCallback implements ApiCallBack {
    final MainCurrentGoodsFragment fragment;

    public CurrentGoodsLoadCallback(MainCurrentGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String msg) throws Exception {
        MainCurrentGoodsFragment.setCurrentGoods(fragment, GsonConverUtil.jsonToBean(jsonObject.getString("goods"), GoodsBean.class));
        GoodsHelper.saveCurrentGoods(MainCurrentGoodsFragment.getCurrentGoods(fragment));
        EventBus.getDefault().post(new CurrentGoodsRefreshEvent(MainCurrentGoodsFragment.getCurrentGoods(fragment)));
        MainCurrentGoodsFragment.callOpenCurrentDetail(fragment);
        fragment.dismissProgressDialog();

        RemindTimeRecordDao remindTimeRecordDao = new RemindTimeRecordDao(fragment.getActivity());
        List<String> goodsId = remindTimeRecordDao.getRecord();
        if (goodsId.size() > 0) {
            for (int i = 0; i < goodsId.size(); i++) {
                GoodsHelper.cancleGoodReminceClock(fragment.getActivity(), goodsId.get(i));
            }
        }
        // Records are deleted only after every id has been cancelled, and the DAO is destroyed
        // last, once it is no longer used.
        remindTimeRecordDao.deleteAllData();
        remindTimeRecordDao.destroy();
    }

    @Override
    public void onFail(int errcode, String errorMsg, JSONObject response) throws Exception {
        ToastHelper.ShowToast(errorMsg, fragment.getActivity());
        fragment.dismissProgressDialog();
    }
}

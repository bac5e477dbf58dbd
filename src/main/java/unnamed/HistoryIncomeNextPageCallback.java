/*
 * Handles the reply to a later page of the weekly-income list. Rows are appended after those
 * already shown, the loading footer is hidden, and the activity's loading flag is cleared on
 * success and on failure alike. Unlike the first-page callback, it never touches the full-screen
 * loading indicator.
 */
package unnamed;

import com.beldevex.driver.bean.WeekMoneyBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.MyHistoryInComeActivity;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import java.util.List;

import org.json.JSONObject;

public class HistoryIncomeNextPageCallback implements ApiCallBack {
    //region [---------------field-------------------]
    final MyHistoryInComeActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public HistoryIncomeNextPageCallback(MyHistoryInComeActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onSuccess(JSONObject response, String msg) throws Exception {
        List<WeekMoneyBean> temp = GsonConverUtil.jsonToBeanList(response.getString("money"), WeekMoneyBean.class);
        // addAll keeps the existing rows, so pages pile up in arrival order; notifyDataSetChanged
        // then redraws the whole list.
        MyHistoryInComeActivity.getAdapter(activity).entities.addAll(temp);
        MyHistoryInComeActivity.getAdapter(activity).notifyDataSetChanged();
        MyHistoryInComeActivity.hideLoadingFooter(activity);
        // This is the same short-page test as the first load: fewer rows than the page size
        // switches the footer to no-more.
        if (temp.size() < MyHistoryInComeActivity.getPageSize(activity)) {
            MyHistoryInComeActivity.showNoMoreFooter(activity);
        }
        // The flag is reset last, after the list and the footers are updated.
        MyHistoryInComeActivity.setLoading(activity, false);
    }

    @Override
    public void onFail(int code, String msg, JSONObject response) throws Exception {
        MyHistoryInComeActivity.hideLoadingFooter(activity);
        ToastHelper.ShowToast(msg, activity.mContext);
        MyHistoryInComeActivity.setLoading(activity, false);
    }
    //endregion
}

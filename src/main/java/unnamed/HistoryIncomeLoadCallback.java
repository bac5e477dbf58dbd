/*
 * Turns a successful weekly-income response into list rows, appending them to the adapter held by
 * MyHistoryInComeActivity, and ends the full-screen loading state on either outcome. A short page
 * switches the list to its no-more footer, and a failure only shows the server message.
 */
package unnamed;

import com.beldevex.driver.bean.WeekMoneyBean;
import com.beldevex.driver.http.ApiCallBack;
import com.beldevex.driver.ui.activity.MyHistoryInComeActivity;
import com.beldevex.driver.utils.GsonConverUtil;
import com.beldevex.driver.utils.ToastHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * Appends the first page of weekly income rows to the history list and hides the loading indicator.
 */
public class HistoryIncomeLoadCallback implements ApiCallBack {
    //region [---------------field-------------------]
    final MyHistoryInComeActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public HistoryIncomeLoadCallback(MyHistoryInComeActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onSuccess(JSONObject response, String msg) throws Exception {
        // The "money" value is parsed into a list of beans; getString throws if the key is
        // missing, so nothing below runs then.
        List<WeekMoneyBean> temp = GsonConverUtil.jsonToBeanList(response.getString("money"), WeekMoneyBean.class);
        MyHistoryInComeActivity.getAdapter(activity).entities.addAll(temp);
        MyHistoryInComeActivity.getAdapter(activity).notifyDataSetChanged();
        activity.hideLoading();
        // Example with a page size of 20: 7 rows gives 7 < 20 and shows the footer, while exactly
        // 20 rows leaves it hidden.
        if (temp.size() < MyHistoryInComeActivity.getPageSize(activity)) {
            MyHistoryInComeActivity.showNoMoreFooter(activity);
        }
    }

    @Override
    public void onFail(int code, String msg, JSONObject response) throws Exception {
        activity.hideLoading();
        ToastHelper.ShowToast(msg, activity.mContext);
    }
    //endregion
}

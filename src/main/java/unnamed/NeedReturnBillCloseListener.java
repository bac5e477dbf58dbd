/*
 * Close handler for the return-bill notice that opens the order detail for the current goods and
 * finishes the current detail activity, which it reaches through the finish callback's handler.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.CurrentDetailActivity;

class NeedReturnBillCloseListener implements View.OnClickListener {

    final CurrentDetailFinishCallback callback;

    NeedReturnBillCloseListener(CurrentDetailFinishCallback currentDetailFinishCallback) {
        this.callback = currentDetailFinishCallback;
    }

    @Override
    public void onClick(View v) {
        CurrentDetailActivity.openOrderDetail(callback.handler.currentDetailActivity);
        callback.handler.currentDetailActivity.finish();
    }
}

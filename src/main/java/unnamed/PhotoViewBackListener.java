/*
 * Click handler that closes PhotoViewActivity when its back control is tapped; it holds only that
 * activity.
 */
package unnamed;

import android.view.View;

import com.beldevex.driver.ui.activity.PhotoViewActivity;

public class PhotoViewBackListener implements View.OnClickListener {
    //region [---------------field-------------------]
    final PhotoViewActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public PhotoViewBackListener(PhotoViewActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onClick(View v) {
        // finish() ends the photo screen and returns to the one that opened it, such as the
        // finished-order detail.
        activity.finish();
    }
    //endregion
}

/*
 * Shrinks a taken photo off the main thread and writes it back to the same path, with a progress
 * dialog covering the work. On success the activity finishes with its result; on a write failure a
 * toast is shown instead. doInBackground and onPostExecute only delegate to compressImage and
 * handleResult.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.beldevex.driver.ui.activity.TakePhotoActivity;
import com.beldevex.driver.utils.ImageUtil;
import com.beldevex.driver.utils.ToastHelper;

import java.io.File;
import java.io.IOException;

public class TakePhotoCompressTask extends AsyncTask<File, Void, Integer> {
    //region [---------------field-------------------]
    final TakePhotoActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public TakePhotoCompressTask(TakePhotoActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("正在处理图片…");
    }

    protected Integer compressImage(File... photos) {
        // Only the first file is used, so at least one must be passed. The bitmap is requested
        // within 500 by 500 bounds.
        Bitmap bmp = ImageUtil.getSmallBitmap(photos[0].getPath(), 500, 500);
        try {
            // The scaled bitmap is written to the same path it was read from.
            ImageUtil.saveBitmapToFile(photos[0].getPath(), bmp);
            bmp.recycle();
            // 1 means the file was saved and 0 means the write threw; handleResult checks for 1.
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            bmp.recycle();
            return 0;
        }
    }

    protected void handleResult(Integer suc) {
        super.onPostExecute(suc);
        activity.dismissProgressDialog();
        if (suc == 1) {
            TakePhotoActivity.invokeFinishWithResult(activity);
        } else {
            ToastHelper.ShowToast("出错啦！", activity.mContext);
        }
    }
    //endregion

    //region [---------------operate-------------------]
    @Override
    protected Integer doInBackground(File... params) {
        return compressImage(params);
    }
    //endregion

    //region [---------------listener-------------------]
    @Override
    protected void onPostExecute(Integer suc) {
        handleResult(suc);
    }
    //endregion
}

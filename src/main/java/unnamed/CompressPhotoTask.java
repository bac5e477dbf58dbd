/*
 * Shrinks a taken photo in the background. Before it starts, a progress dialog is shown. The
 * background step loads the first file through getSmallBitmap with 500 and 500, writes it back
 * over the same path and recycles the bitmap. It returns 1 on success or 0 on an IO error. Back on
 * the main thread the dialog is dismissed. Then the photo is refreshed on 1, or a fixed error
 * toast is shown otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.beldevex.driver.ui.fragment.CurrentOrderTakeFinishPhotoFragment;
import com.beldevex.driver.utils.ImageUtil;
import com.beldevex.driver.utils.ToastHelper;

import java.io.File;
import java.io.IOException;

public class CompressPhotoTask extends AsyncTask<File, Integer, Integer> {

    final CurrentOrderTakeFinishPhotoFragment fragment;

    public CompressPhotoTask(CurrentOrderTakeFinishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(File[] params) {
        return compressImage(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onCompressed(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showProgressDialog("正在处理图片…");
    }

    protected Integer compressImage(File... files) {
        // Only the first file in the arguments is used, and any others are ignored.
        Bitmap bitmap = ImageUtil.getSmallBitmap(files[0].getPath(), 500, 500);
        try {
            ImageUtil.saveBitmapToFile(files[0].getPath(), bitmap);
            bitmap.recycle();
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            bitmap.recycle();
            return 0;
        }
    }

    protected void onCompressed(Integer result) {
        super.onPostExecute(result);
        fragment.dismissProgressDialog();
        if (result == 1) {
            CurrentOrderTakeFinishPhotoFragment.refreshPhoto(fragment);
        } else {
            ToastHelper.ShowToast("出错啦！", fragment.getActivity());
        }
    }
}

/*
 * Receives a decoded bitmap from the image pipeline's data source and places it in
 * PhotoViewActivity's image view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.beldevex.driver.ui.activity.PhotoViewActivity;

public class PhotoViewBitmapSubscriber extends BaseBitmapDataSubscriber {
    //region [---------------field-------------------]
    final PhotoViewActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public PhotoViewBitmapSubscriber(PhotoViewActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // Each new result replaces what the view shows, and the view is fetched from the activity
        // on every call.
        PhotoViewActivity.getImageView(activity).setImageBitmap(bitmap);
    }

    /**
     * A failed load changes nothing on screen.
     */
    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
    //endregion
}

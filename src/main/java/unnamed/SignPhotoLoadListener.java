/*
 * Image-controller listener for the sign photo on the finished-order screen. Once the final image
 * is set, it logs the image size and quality and only then makes the photo view tappable.
 */
package unnamed;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.orhanobut.logger.Logger;
import com.beldevex.driver.ui.activity.OrderFinishDetailActivity;

public class SignPhotoLoadListener extends BaseControllerListener<ImageInfo> {
    //region [---------------field-------------------]
    final OrderFinishDetailActivity activity;
    //endregion

    //region [---------------constructor-------------------]
    public SignPhotoLoadListener(OrderFinishDetailActivity act) {
        activity = act;
    }
    //endregion

    //region [---------------response-------------------]
    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // A null imageInfo skips both the log and the click wiring, so the view gets no click
        // listener from this code.
        if (imageInfo != null) {
            Logger.i(String.format(
                    "Final image received! " +
                            "Size %d x %d" +
                            "Quality level %d, good enough: %s, full quality: %s",
                    imageInfo.getWidth(),
                    imageInfo.getHeight(),
                    imageInfo.getQualityInfo().getQuality(),
                    imageInfo.getQualityInfo().isOfGoodEnoughQuality(),
                    imageInfo.getQualityInfo().isOfFullQuality()));
            // The click is wired here rather than at layout time, so a tap before the image
            // arrives opens nothing. Passing this lets the click listener reach the activity
            // through its owner field.
            OrderFinishDetailActivity.getSignPhotoView(activity).setOnClickListener(new SignPhotoClickListener(this));
        }
    }
    //endregion
}

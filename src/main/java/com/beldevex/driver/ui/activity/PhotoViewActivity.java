/*
 * Shows one photo full screen in a zoomable TouchImageView: openPhotoDetail puts the photo URI
 * string in the intent, and onCreate fetches the decoded image through Fresco's pipeline and
 * passes it to PhotoViewBitmapSubscriber.
 */
package com.beldevex.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.beldevex.driver.R;
import com.beldevex.driver.view.TouchImageView;

import unnamed.PhotoViewBackListener;
import unnamed.PhotoViewBitmapSubscriber;

public class PhotoViewActivity extends BaseHeadActivity {
    public static final String EXTRAS_PHOTO = "extras_photo";
    private TouchImageView imageView;

    // 供外部订阅者访问图片控件
    public static TouchImageView getImageView(PhotoViewActivity activity) {
        return activity.imageView;
    }

    /**
     * Any Context can start the activity; the photo string is stored under EXTRAS_PHOTO for
     * onCreate to parse as a URI.
     */
    public static void openPhotoDetail(Context mContext, String photo) {
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        intent.putExtra(EXTRAS_PHOTO, photo);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        showTitle("查看大图");
        showBackButton(new PhotoViewBackListener(this));
        imageView = (TouchImageView) findViewById(R.id.image);
        // Needs EXTRAS_PHOTO in the intent; opening the screen through openPhotoDetail always sets
        // it.
        ImageRequest imageRequest =
                ImageRequest.fromUri(Uri.parse(getIntent().getExtras().getString(EXTRAS_PHOTO)));
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

        // The subscriber gets its result on the main thread and closes the data source once the
        // result or a failure has been delivered.
        dataSource.subscribe(new PhotoViewBitmapSubscriber(this), UiThreadImmediateExecutorService.getInstance());
    }
}

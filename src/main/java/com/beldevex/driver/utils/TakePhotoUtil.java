package com.beldevex.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the camera and gallery intents that write the photo to a given file; the screen starts
 * them through its {@link Listener} and gets the result with the request code chosen here.
 */
public class TakePhotoUtil {
    // The screen shrinks the camera's full-size photo (101); the gallery's crop is already small (100).
    private static final int REQUEST_TAKE_PHOTO = 101;
    private static final int REQUEST_PICK_PHOTO = 100;

    /**
     * Starts the intents for results (implemented by the screen).
     */
    public interface Listener {
        void takePhoto(Intent intent, int requestCode);

        void pickPhoto(Intent intent, int requestCode);

        void cropPhoto(Intent intent, int requestCode);
    }

    /**
     * The camera writes the photo to output.
     */
    public static void takePhoto(Context context, Uri output, Listener listener) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        listener.takePhoto(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * The gallery picks an image, crops it to width by height and writes it to output.
     */
    public static void pickPhoto(Context context, Uri output, Listener listener, int width, int height) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        listener.pickPhoto(intent, REQUEST_PICK_PHOTO);
    }
}

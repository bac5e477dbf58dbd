package com.beldevex.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downscaling and saving of photos before they are shown or uploaded.
 */
public class ImageUtil {

    /**
     * Decodes the file downsampled to stay near reqWidth by reqHeight (3000x4000 to 500x500
     * decodes at 1/6); a size that is not positive (a layout's MATCH_PARENT) decodes it whole.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (options.outHeight > reqHeight || options.outWidth > reqWidth)) {
            int heightRatio = Math.round((float) options.outHeight / reqHeight);
            int widthRatio = Math.round((float) options.outWidth / reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Writes the bitmap as JPEG (quality 80) over the file at path.
     */
    public static void saveBitmapToFile(String path, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Saves the bitmap as a JPEG copy named after the file at path in the temporary (cache)
     * folder, leaving the original untouched; null when it cannot be written.
     */
    public static File BitmapToFile(String path, Bitmap bitmap) {
        File file = new File(System.getProperty("java.io.tmpdir"), new File(path).getName());
        try {
            saveBitmapToFile(file.getPath(), bitmap);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

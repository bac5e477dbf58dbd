// The host's part: BitmapFactory decoding into the bitmap the caller hands it (options.inBitmap), as Android does.
package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.InputStream;

/** Robolectric's BitmapFactory, whose streams decode into options.inBitmap when one is given (Fresco's decoder needs that). */
@Implements(BitmapFactory.class)
public class ShadowReusingBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        if (decoded == null || opts == null || opts.inBitmap == null) {
            return decoded;
        }
        int width = decoded.getWidth(), height = decoded.getHeight();
        opts.inBitmap.reconfigure(width, height, decoded.getConfig());
        int[] pixels = new int[width * height];
        decoded.getPixels(pixels, 0, width, 0, 0, width, height);
        opts.inBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return opts.inBitmap;
    }
}

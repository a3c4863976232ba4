/*
 * Prepares downloaded images as square thumbnails: createResizeProcessor wraps downscaleBitmap
 * followed by cropToSquare into an image loader BitmapProcessor. Scaling uses whole-number factors
 * only. A lazily created singleton also offers an image picker intent.
 */
package com.veldavex.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class ImageUtils {

    public static final String TAG = ImageUtils.class.getSimpleName();

    private static ImageUtils instance;

    public static Bitmap downscaleBitmap(int maxsize, Bitmap bitmap){
        // When both sides exceed maxsize, the bitmap shrinks by the integer quotient of its longer
        // side and maxsize; 1000x800 with maxsize 300 gives factor 3 and a 333x266 result, which
        // can still be larger than maxsize.
        if (maxsize < bitmap.getWidth() && maxsize < bitmap.getHeight()) {
            int factor;
            if (bitmap.getWidth() > bitmap.getHeight())
                factor = bitmap.getWidth() / maxsize;
            else
                factor = bitmap.getHeight() / maxsize;
            return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / factor, bitmap.getHeight() / factor, false);
        } else {
            // A side is at most maxsize here: it grows by the whole factor that keeps the shorter
            // side within maxsize, so 300x200 with maxsize 400 gives factor 2 and a 600x400 result.
            int dimen;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                dimen = maxsize / bitmap.getHeight();
            } else {
                dimen = maxsize / bitmap.getWidth();
            }
            return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * dimen, bitmap.getHeight() * dimen, false);
        }
    }

    public static Bitmap cropToSquare(Bitmap bitmap){
        int width  = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        // This works out to width, so both branches make a square whose side is the shorter
        // dimension.
        int newHeight = (height > width)? height - ( height - width) : height;
        // Half the excess on the longer side is cut and clamped at zero; 600x400 gives cropW 100,
        // and drawing at x -100 keeps the middle 400 columns.
        int cropW = (width - height) / 2;
        cropW = (cropW < 0)? 0: cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0)? 0: cropH;
        Bitmap cropImg = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(cropImg);
        if (width > height) {
            canvas.drawBitmap(bitmap, -cropW, 0f, null);
        } else {
            canvas.drawBitmap(bitmap, 0f, -cropH, null);
        }
        return cropImg;
    }

    public static BitmapProcessor createResizeProcessor(final int maxSize) {
        return new BitmapProcessor() {
            @Override
            public Bitmap process(Bitmap bitmap) {
                // Any exception from scaling or cropping falls through to returning the untouched
                // input bitmap.
                try {
                    Bitmap resizedBitmap = downscaleBitmap(maxSize, bitmap);
                    Bitmap croppedBitmap = cropToSquare(resizedBitmap);
                    return croppedBitmap;
                } catch (Exception e) {

                }
                return bitmap;
            }
        };
    }

    /**
     * Synchronized lazy creation; only openImagePicker needs the instance, and the other helpers
     * are static.
     */
    public static synchronized ImageUtils getInstance() {
        if(instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    public void openImagePicker(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back to the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
    }
}

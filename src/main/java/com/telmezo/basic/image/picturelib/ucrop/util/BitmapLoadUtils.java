package com.telmezo.basic.image.picturelib.ucrop.util;

import android.graphics.BitmapFactory;

/**
 * Bitmap decoding helpers.
 */
public final class BitmapLoadUtils {

    private BitmapLoadUtils() {
    }

    /**
     * The largest power of two to sample by so the decoded image stays at least [reqWidth] by
     * [reqHeight]; the options must hold the image's size (decoded with inJustDecodeBounds).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            while ((height / (inSampleSize * 2)) >= reqHeight && (width / (inSampleSize * 2)) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}

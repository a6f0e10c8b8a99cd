package com.telmezo.basic.image.picturelib.selector.immersive;

import android.os.Build;

/**
 * Checks of the Android release the app runs on.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /** Android 7 (API 24 or 25). */
    public static boolean isAndroidVersionSeven() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }
}

package com.telmezo.basic.image.picturelib.selector.tools;

import android.os.SystemClock;

/**
 * Guards against a second click that follows the first too closely.
 */
public final class DoubleUtils {

    private static final long TIME_INTERVAL = 800;
    private static long lastClickTime;

    private DoubleUtils() {
    }

    /** True when this click comes within 800 ms of the last one that passed. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < TIME_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

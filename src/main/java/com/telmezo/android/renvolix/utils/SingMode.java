/*
 * Wraps the system vibrator obtained from an activity and skips vibrate calls when no vibrator is
 * available.
 */
package com.telmezo.android.renvolix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class SingMode {
    private Vibrator vibrator;
    /**
     * The service is fetched only for a non-null activity that is not finishing; otherwise the
     * field stays null and vibrate does nothing.
     */
    public SingMode(Activity activity) {
        if (vibrator == null) {
            if (activity != null && !activity.isFinishing()) {
                vibrator = (Vibrator) (activity.getSystemService(Context.VIBRATOR_SERVICE));
            }
        }
    }

    public void vibrate(long milliseconds) {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (vibrator != null) {
                vibrator.vibrate(milliseconds);
            }
        }
    }
}

package com.ixnefen.transcoder;

import android.util.Log;

/**
 * Log lines of the transcoder module, written through android.util.Log: s for status lines, e for
 * errors.
 */
public final class PSLog {
    private PSLog() {
    }

    public static void s(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

// Stand-in for the Zego avatar SDK (not on Maven Central): its log, written through android.util.Log.
package com.zego.core;

import android.util.Log;

public class ZALog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

// Part of the Google Mobile Ads stand-in: reports "no fill" to a load's listener, later on the main
// looper as the SDK does, never from inside the load call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void report(Runnable toListener) {
        new Handler(Looper.getMainLooper()).post(toListener);
    }

    public static LoadAdError error() {
        return LoadAdError.noFill();
    }
}

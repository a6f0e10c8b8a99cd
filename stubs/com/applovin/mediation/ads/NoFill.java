// Part of the AppLovin MAX stand-in: a load ends in onAdLoadFailed with NO_FILL, later on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;

final class NoFill {
    private NoFill() {
    }

    static void report(String adUnitId, MaxAdListener listener) {
        if (listener == null) {
            return;
        }
        final MaxError error = new MaxError() {
            @Override
            public int getCode() {
                return MaxErrorCode.NO_FILL;
            }

            @Override
            public String getMessage() {
                return "No Fill";
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, error));
    }
}

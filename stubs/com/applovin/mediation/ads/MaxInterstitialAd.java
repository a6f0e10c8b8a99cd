// Stand-in for AppLovin MAX's interstitial: every load ends in onAdLoadFailed with NO_FILL (on the
// main looper), so it is never ready and never shows.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(adUnitId, listener);
    }

    public boolean isReady() {
        return false;
    }

    /** Never ready, so nothing is shown. */
    public void showAd() {
    }

    public void destroy() {
        listener = null;
    }
}

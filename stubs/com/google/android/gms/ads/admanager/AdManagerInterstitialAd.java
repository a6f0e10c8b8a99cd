// Stand-in for Google Mobile Ads' AdManagerInterstitialAd. The app only holds a reference that
// stays null; no stand-in load ever yields one.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
}

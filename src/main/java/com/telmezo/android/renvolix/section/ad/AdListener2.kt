/*
 * Ad lifecycle callbacks. Both failure callbacks carry an AdError2, and onAdLoaded receives an
 * untyped object.
 */
package com.telmezo.android.renvolix.section.ad

interface AdListener2 {
    fun onAdLoaded(bannerAdView: Any?)
    fun onAdOpened()
    fun onAdImpression()
    fun onAdFailedToLoad(error: AdError2)
    fun onAdFailedToShow(error: AdError2)
    fun onAdClicked()
    fun onAdClosed()
}

/*
 * Adapts a Facebook ad obtained through AdLoader to the app's Ad2 interface. The constructor
 * builds the request with the placement id and a callback that forwards SDK events to the current
 * AdListener2. After that, loadAd asks the loader to fetch, isLoaded inspects the loaded ad, and
 * show logs metadata before displaying it. If no activity is alive at construction there is no
 * loader, and every later call does nothing or reports not loaded.
 */
package com.telmezo.android.renvolix.section.ad.facebook

import android.app.Activity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.section.ad.Ad2
import com.telmezo.android.renvolix.section.ad.AdError2
import com.telmezo.android.renvolix.section.ad.AdListener2
import com.telmezo.android.renvolix.section.ad.AdPlatform
import ads.AdCallback
import ads.AdLoader
import ads.AdRequest2
import java.lang.ref.WeakReference
import java.util.HashMap

class FacebookInterstitialAd(ctx: Activity, private val adSource: AdPlatform, private val id: String) : Ad2 {
    /**
     * The callbacks read this field each time they fire, so setAdListener may be called after
     * construction and still receive load results.
     */
    private var listener: AdListener2? = null
    private var activityRef: WeakReference<Activity> = WeakReference(ctx)

    var adLoader: AdLoader? = null
       private set

    init {
        if (activityRef.get() != null) {
            adLoader = AdLoader(activityRef.get())
        }
        val adRequest =
                AdRequest2.Builder().network(AdRequest2.AdNetwork.FACEBOOK).format(AdRequest2.AdFormat.BANNER).callback(object : AdCallback<Ad> {
                    override fun onLoaded(ad: Ad?, adObject: Any?) {
                        listener?.onAdLoaded(ad)
                    }

                    override fun onError(ad: Ad?, adError: AdError?, error: Int) {
                        // A null SDK error becomes code -1 with a null message.
                        listener?.onAdFailedToLoad(AdError2(adError?.errorCode ?: -1, adError?.errorMessage))
                    }

                    override fun onClick2(ad: Ad?) {
                        listener?.onAdClicked()
                    }

                    // Impressions and media downloads are not passed to the listener.
                    override fun onImpression(ad: Ad?) {
                    }

                    override fun onMediaDownloaded(ad: Ad?) {
                    }

                    override fun onAdOpened() {
                        listener?.onAdOpened()
                    }

                    override fun onAdClosed() {
                        listener?.onAdClosed()
                    }
                }).placementId(id).build()
        adLoader?.create(adRequest)
    }

    override fun getAdId(): String {
        return id
    }

    override fun setAdListener(l: AdListener2) {
        listener = l
    }

    override fun getPlatform(): AdPlatform {
        return adSource
    }

    override fun getAdObject(): Any? {
        return Object()
    }

    override fun isLoaded(): Boolean {
        // True only when the loader holds an InterstitialAd that reports itself loaded; a missing
        // loader or another ad type gives false.
        return (adLoader?.loadedAd as? InterstitialAd)?.isAdLoaded ?: false
    }

    override fun loadAd() {
        adLoader?.loadAds()
    }

    override fun show() {
        val map = HashMap<String, String>()
        try {
            map["ad_info"] = "facebook"
            map["ad_id"] = id
            map["ad_source"] = adSource.value
        } catch (e: Exception) {
            map["err_msg"] = e.message.toString()
        }
        AnalyticsTracker.logEvent("ad", "interstitial_ad_showed_metadata", map)
        (adLoader?.loadedAd as? InterstitialAd)?.takeUnless {
            it.isAdInvalidated || !isLoaded()
        }?.run {
            (adLoader?.loadedAd as? InterstitialAd)?.show()
        }
    }
}

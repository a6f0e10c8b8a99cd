/*
 * Wraps one interstitial ad unit behind the Ad2 interface. loadAd requests an ad through the
 * mobile ads SDK, and the load callback stores the result and forwards outcomes to the single
 * AdListener2. show displays the stored ad on the activity held by the weak reference. A
 * successful load also installs a full-screen callback that relays open, impression, close and
 * show-failure events, and clears the stored ad after close or failure, so each loaded ad is shown
 * at most once.
 */
package app.ad.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.section.ad.Ad2
import com.telmezo.android.renvolix.section.ad.AdError2
import com.telmezo.android.renvolix.section.ad.AdListener2
import com.telmezo.android.renvolix.section.ad.AdPlatform
import com.telmezo.android.renvolix.section.ad.logLoadError
import com.safedk.android.internal.special.SpecialsBridge
import java.lang.ref.WeakReference

/**
 * 有ctx引用不可缓存
 *
 */
class InterstitialAdSource(private val ctx: Activity, val adSource: AdPlatform, val id: String) :
    Ad2 {
    /**
     * Non-null only between a successful load and the close or show failure of that ad; isLoaded
     * and getAdObject read it directly.
     */
    private var interstitialAd: InterstitialAd? = null
    private var listener: AdListener2? = null
    private var loading = false
    private var activityRef:WeakReference<Activity> = WeakReference(ctx)

    override fun getAdId(): String
        = id

    override fun setAdListener(l: AdListener2) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = l
    }

    override fun getPlatform(): AdPlatform
        = adSource

    /**
     * 是否准备好了
     */
    override fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    /**
     * 加载广告
     */
    override fun loadAd() {
        loading = true
        // When the activity has already been collected, no request is made and no listener
        // callback fires for this call.
        if (activityRef.get() == null) {
            return
        }

        val callback = object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)

                loading = false
                interstitialAd = null
                listener?.onAdFailedToLoad(AdError2(error.code, error.message))

                error.logLoadError(
                    "interstitial_ad", "load_ad_error", hashMapOf(
                        "ad_source" to adSource.value,
                        "unit_id" to id
                    )
                )
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)

                loading = false
                interstitialAd = ad
                interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        listener?.onAdClosed()
                        // Clearing after close means another loadAd is needed before the next
                        // show.
                        interstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        super.onAdFailedToShowFullScreenContent(error)
                        listener?.onAdFailedToShow(AdError2(error.code, error.message))
                        interstitialAd = null
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        listener?.onAdImpression()
                    }


                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        listener?.onAdOpened()
                    }
                })
                // Called after the ad and its full-screen callback are in place, so the listener
                // may call show at once; the argument is always null here.
                listener?.onAdLoaded(null)
            }
        }

        try {

            // The load call returns before the ad arrives, so this measures only the time spent
            // inside the call, not the full load.
            val starttime = System.currentTimeMillis()
            activityRef.get()?.let { InterstitialAd.load(it, id, AdRequest.Builder().build(), callback) }
            val endtime = System.currentTimeMillis()
            AnalyticsTracker.logValueEvent(
                "ad",
                "admob",
                "time:" + (endtime - starttime)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any throwable from building or sending the request becomes a synthetic error with
            // code -1, sent through the same failure path, so the listener still gets
            // onAdFailedToLoad.
            callback.onAdFailedToLoad(LoadAdError(-1, "load error", "unknow domain", AdError(-1,"load error","null"),null))
        }
    }

    override fun getAdObject(): InterstitialAd?
        = interstitialAd

    override fun show() {

        val map = HashMap<String, String>()
        try {
            // Without a stored ad the info falls back to the text empty; the event is logged
            // before the display check either way.
            map.put("ad_info", interstitialAd?.responseInfo?.toString() ?: "empty")
            map.put("ad_id", id)
            map.put("ad_source", adSource.value)
        } catch (e: Exception) {
            map.put("err_msg", e.message.toString())
        }

        AnalyticsTracker.logEvent("ad", "interstitial_ad_showed_metadata", map)
        // Nothing is shown and no listener callback fires when the activity is gone or no ad is
        // loaded.
        activityRef?.get()?.let { ac ->
            interstitialAd?.let {
                SpecialsBridge.interstitialAdShow(it, ac)
            }
        }
    }
}

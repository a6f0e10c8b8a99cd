/*
 * Adapts an AppLovin MAX interstitial to the app's Ad2 interface and relays the SDK's
 * MaxAdListener callbacks to an AdListener2. The loadAd method may first arm a main-thread
 * timeout. It then waits in a coroutine for MaxManager.initFlow to report the SDK ready before
 * creating the ad, registering this wrapper as its listener and starting the load. The loading
 * flag links these two paths: the timeout reports failure only while the flag is still false, and
 * onAdLoaded clears the pending timeout. The show method displays the ad only when the SDK says it
 * is ready.
 */
package com.telmezo.android.renvolix.section.ad.max

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.telmezo.android.renvolix.common.log.log
import com.telmezo.android.renvolix.section.ad.Ad2
import com.telmezo.android.renvolix.section.ad.AdError2
import com.telmezo.android.renvolix.section.ad.AdListener2
import com.telmezo.android.renvolix.section.ad.AdPlatform
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import logging.Logger2
import java.lang.ref.WeakReference

class MaxInterstitialAdWrapper(
    activity: Activity,
    private val unitId: String,
    private val adSource: AdPlatform,
    private var timeout: Long? = null,
) : Ad2, MaxAdListener {
    private var listener: AdListener2? = null
    private var activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * Volatile so that the write made in the load coroutine is visible to timeoutRunnable, which
     * runs on the main looper.
     */
    @Volatile
    private var loading = false
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var loadJob: Job? = null

    private var interstitialAd: MaxInterstitialAd? = null

    // Gives up when the SDK never got to start the load before the timeout.
    private val timeoutRunnable = object : Runnable {
        override fun run() {
            if (loading.not()) {
                // Cancelling the job stops the wait for SDK init, so a late init cannot start a
                // load after failure was reported.
                loadJob?.cancel()
                interstitialAd?.destroy()
                listener?.onAdFailedToLoad(AdError2(100, "ad load timeout"))
            }
        }
    }

    // Creates the ad only once, and only while the activity is still alive.
    private fun createInterstitialAd() {
        if (interstitialAd == null) {
            activityRef.get()?.let {
                interstitialAd = MaxInterstitialAd(unitId, it)
            }
        }
    }

    override fun getAdId(): String {
        return unitId
    }

    override fun setAdListener(l: AdListener2) {
        listener = l
    }

    override fun getPlatform(): AdPlatform {
        return adSource
    }

    override fun getAdObject(): Any? {
        return interstitialAd
    }

    override fun isLoaded(): Boolean {
        return interstitialAd?.isReady == true
    }

    override fun loadAd() {
        Logger2.tag("ads").log("MaxInterstitialAd.loadAd")
        timeout?.let {
            handler.postDelayed(timeoutRunnable, it * 1000)
        }
        // Only one wait for SDK init is pending at a time; a repeated call replaces the earlier
        // job.
        loadJob?.cancel()
        loadJob = launchCoroutine {
            // Waits for the first true value, then starts a load, reusing the instance if
            // it already exists. Cancelling loadJob stops the wait.
            MaxManager.initFlow.first { it }.let { sdkInit ->
                Logger2.tag("ads").log("MaxInterstitialAd.loadAd sdk init = $sdkInit")
                if (sdkInit) {
                    loading = true
                    createInterstitialAd()
                    // The listener is set before loadAd so that the load result reaches this
                    // wrapper and is forwarded.
                    interstitialAd?.setListener(this@MaxInterstitialAdWrapper)
                    Logger2.tag("ads").log("MaxInterstitialAd.loadAd start loadAd")
                    interstitialAd?.loadAd()
                }
            }
        }

    }

    override fun show() {
        Logger2.tag("ads").log("MaxInterstitialAd.show ${interstitialAd?.isReady}")
        interstitialAd?.takeIf {
            it.isReady
        }?.run {
            showAd()
        }
    }

    override fun onAdLoaded(ad: MaxAd?) {
        // Removes the pending timeoutRunnable, the only thing this class posts to the handler, so
        // a loaded ad is not later reported as timed out.
        handler.removeCallbacksAndMessages(null)
        loading = false
        Logger2.tag("ads").log("MaxInterstitialAd.onAdLoaded")
        listener?.onAdLoaded(ad)
    }


    override fun onAdDisplayed(ad: MaxAd?) {
        Logger2.tag("ads").log("MaxInterstitialAd.onAdDisplayed")
        listener?.onAdOpened()
    }

    override fun onAdHidden(ad: MaxAd?) {
        Logger2.tag("ads").log("MaxInterstitialAd.onAdHidden")
        listener?.onAdClosed()
    }

    override fun onAdClicked(ad: MaxAd?) {
        Logger2.tag("ads").log("MaxInterstitialAd.onAdClicked")
        listener?.onAdClicked()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Logger2.tag("ads").log("MaxInterstitialAd.onAdLoadFailed ${error?.code} , ${error?.message}")

        // A null MaxError becomes code -1 with a null message.
        listener?.onAdFailedToLoad(AdError2(error?.code ?: -1, error?.message))
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Logger2.tag("ads").log("MaxInterstitialAd.onAdDisplayFailed")

        listener?.onAdFailedToShow(AdError2(error?.code ?: -1, error?.message))
    }
}

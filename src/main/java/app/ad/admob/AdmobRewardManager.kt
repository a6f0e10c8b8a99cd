/*
 * Keeps one process-wide AdMob rewarded ad loaded ahead of use and passes its playback events to
 * whatever listener the caller has set. initAds starts the Mobile Ads SDK once. preloadRewardAd
 * takes the ad unit from the user's rewards data, builds the ad through createRewardAd, attaches a
 * PreloadListener, starts loading and then closes the canPreload gate. PreloadListener reopens
 * that gate when a load or a show fails, retries failed loads after a growing delay up to
 * maxRetry, and starts a reset preload after a show failure. All state sits in the object's
 * fields, shared by callers and the ad callbacks.
 */
package app.ad.admob

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.section.ad.Ad2
import com.telmezo.android.renvolix.section.ad.AdError2
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.AdPlatform
import com.telmezo.android.renvolix.section.ad.FullScreenAd
import com.telmezo.android.renvolix.section.ad.RewardedAdListener
import logging.Logger2
import java.util.Locale
import java.util.concurrent.TimeUnit

object AdmobRewardManager {

    /**
     * Set before MobileAds.initialize is called, so a second initAds call only logs a warning.
     */
    @Volatile
    private var sdkInitialized = false
    /**
     * The single ad being preloaded or shown; each preloadRewardAd call that gets past its checks
     * replaces it.
     */
    private var rewardAd: FullScreenAd? = null
    /**
     * Counts consecutive failed preload loads against maxRetry; only a preload with reset set
     * clears it.
     */
    private var retryCount = 0

    /**
     * Receives the open, close, show-failure and reward events that PreloadListener relays; a
     * reset preload clears it.
     */
    private var listener: RewardedAdListener? = null

    /**
     * Copied from the matching preload entry on each preload. With 0, no retry happens, because
     * retryCount is at least 1 when it is compared.
     */
    private var maxRetry = 0

    /**
     * Closed by preloadRewardAd after it starts a load. Only setPreloadEnabled or a load or show
     * failure opens it again.
     */
    @Volatile
    private var canPreload = true


    fun setPreloadEnabled(enable: Boolean) {
        canPreload = enable
    }


    fun createAdLoader(ctx: Activity, adSource: AdPlatform, id: String): Ad2 {
        return InterstitialAdSource(ctx, adSource, id)
    }

    /**
     * Callers must handle null, which comes back when the id is null or blank or the platform is
     * missing.
     */
    fun createRewardAd(id: String?, type: AdPlatform?, position: String? = null, extra: HashMap<String, String>? = null, timeout: Long? = null):
            FullScreenAd? {
        return if (id.isNullOrBlank() || type == null) {
            null
        } else RewardedAdSource(id, type, position, extra, timeout)
    }

    /**
     * Returns null while the ad is showing or still loading, so an ad on screen is never handed
     * out a second time. Otherwise it returns the ad only if it reports loaded.
     */
    fun getLoadedRewardAd(): FullScreenAd? {
        return if (rewardAd?.isShowing() == true || rewardAd?.isLoading() == true) {
            null
        } else {
            return if (rewardAd?.isLoaded() == true) rewardAd else null
        }
    }

    /**
     * The completion callback logs the full SDK start time. sdk_init_duration is logged as soon as
     * initialize returns, so it measures only that call.
     */
    fun initAds(ctx: Context) {
        if (!sdkInitialized) {
            sdkInitialized = true
            DebugLog.debug(Logger2.tag("ads"), "start MobileAds.initialize ")
            val time = System.currentTimeMillis()
            MobileAds.initialize(ctx) {
                DebugLog.debug(Logger2.tag("ads"), "MobileAds state===> " + (System.currentTimeMillis() - time))
            }
            AppLog.logValueEvent("app", "sdk_init_duration", (System.currentTimeMillis() - time).toString())
            // Test device ids from the client config are registered only in debug builds.
            if (App.isDebug()) {
                val devices = ClientConfigManager.xConfig.ad?.device?.testdeviceids
                if (devices != null) {
                    val configuration = RequestConfiguration.Builder().setTestDeviceIds(devices).build()
                    MobileAds.setRequestConfiguration(configuration)
                }
            }
        } else {
            DebugLog.warn(Logger2.tag("ads"), "admob sdk has inited")
        }
    }

    /**
     * Returns without loading unless the gate is open, the config switch allows preloading and the
     * preload list holds an entry of type admob, compared without case. If several entries match,
     * the last one's unit id and maxRetry are used.
     */
    fun preloadRewardAd(reset: Boolean = false) {
        if (!canPreload) {
            return
        }
        if (!ClientConfigManager.xConfig.debug.rewardAdPreloadEnable) {
            return
        }
        var adunitId: String? = null
        val userRewards = AccountManager.userRewardsLiveData.value
        val rewardAdData = userRewards?.ad
        val preloadAdList = rewardAdData?.preloadAdList
        if (userRewards != null && rewardAdData != null && preloadAdList != null) {
            preloadAdList.forEach {
                if (it.type?.lowercase(Locale.getDefault()) == "admob") {
                    adunitId = it.unitId
                    maxRetry = it.maxRetry
                }
            }
        }
        if (adunitId == null) {
            return
        }
        // A reset clears the retry count and drops the caller's listener, logging whether one was
        // attached.
        if (reset) {
            retryCount = 0
            AppLog.logValueEvent("ad", "reset", rewardAd?.adName + "_reset, " + (listener != null))
            listener = null
        }
        rewardAd = createRewardAd(adunitId, AdPlatform.ADMOB)
        rewardAd?.setPreload(true)
        rewardAd?.setRewardListener(PreloadListener())
        rewardAd?.loadAd()
        DebugLog.debug(Logger2.tag("ads"), "start preload :" + rewardAd?.adName)
        // is_preload is "1" only if the ad already reports ready right after loadAd.
        AppLog.recordEvent("ad", "request", rewardAd?.adName.toString(),
                mapOf(
                        "ad_platform" to rewardAd?.adName.toString(),
                        "ad_type" to "reward_ad",
                        "is_preload" to if (rewardAd?.isReady() == true) "1" else "0"
                ))
        // Closing the gate stops repeated calls from starting loads side by side.
        canPreload = false
    }

    /**
     * Events go to whichever listener is set when they fire; pass null to detach it.
     */
    fun setListener(listener: RewardedAdListener?) {
        this.listener = listener
        AppLog.logValueEvent("ad", "setListener", "admob_" + rewardAd?.adName + "_setListener :" + (this.listener != null))
    }

    fun setMaxRetry(count: Int) {
        maxRetry = count
    }

    class PreloadListener : RewardedAdListener {

        override fun onAdLoaded(any: Any?) {
            UmengLogger.logEvent("reward_ad", "preload_${rewardAd?.adName}_loaded")
        }

        /**
         * The gate is reopened before the retry is scheduled, since preloadRewardAd returns at
         * once while canPreload is false.
         */
        override fun onAdFailedToLoad(error: AdError2) {
            canPreload = true
            UmengLogger.logEventWithParams("reward_ad", "preload_${rewardAd?.adName}_request_fail",
                    mapOf("error_type" to error.code.toString(),
                            "message" to error.message.toString(),
                            "google_service_code" to AdManager.getGoogleServiceCode().toString(),
                            "errorcount" to retryCount.toString()
                    ))
            // Worked case with maxRetry 3: the first failure makes retryCount 1 and retries after
            // 2 s, the second makes it 2 and retries after 4 s, and the third makes it 3 and
            // stops. Error code 0 is never retried.
            retryCount++
            if (retryCount < maxRetry && error.code != 0) {
                // retry with exponential backoff: 2^retryCount seconds
                val handler = Handler()
                handler.postDelayed({
                    AdmobRewardManager.preloadRewardAd()
                }, TimeUnit.SECONDS.toMillis(Math.pow(2.0, retryCount.toDouble()).toLong()))
            }
        }

        override fun onAdOpened() {
            listener?.onAdOpened()
        }

        override fun onAdClosed() {
            listener?.onAdClosed()
        }

        /**
         * The caller hears about this failure before the reset preload drops its listener, so it
         * gets no later events.
         */
        override fun onAdFailedToShow(error: AdError2) {
            canPreload = true
            listener?.onAdFailedToShow(error)
            AdmobRewardManager.preloadRewardAd(true)
        }

        /**
         * With no listener attached, the reward is only logged.
         */
        override fun onReward(reward: Any?) {
            AppLog.recordEvent("ad", "admobManager_onEarnedReward", rewardAd?.adName.toString(),
                    mapOf("haslistener" to (listener != null).toString())
            )
            listener?.onReward(reward)
        }
    }

}

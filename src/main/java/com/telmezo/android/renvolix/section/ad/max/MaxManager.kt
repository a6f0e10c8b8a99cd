/*
 * Keeps one preloaded AppLovin MAX rewarded ad and hands it out once it has loaded.
 * preloadRewardAd reads the "max" entry from the user's reward config and uses the activity saved
 * by setActivity. It starts the SDK if needed, builds a MaxRewardAd with an internal listener, and
 * requests a load. That internal listener retries failed loads up to maxRetry and passes open,
 * reward, show-failure and close events to the listener given to setListener. The enabled flag,
 * rewardAd, failCount and listener are shared by all these callbacks, and nothing is preloaded
 * until setActivity has supplied a live activity.
 */
package com.telmezo.android.renvolix.section.ad.max

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.xConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.section.ad.AdError2
import com.telmezo.android.renvolix.section.ad.Ad2
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.AdPlatform
import com.telmezo.android.renvolix.section.ad.FullScreenAd
import com.telmezo.android.renvolix.section.ad.RewardedAdListener
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import logging.Logger2
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object MaxManager {
    private var sdkInitialized = false

    /**
     * Becomes true only from initSdk's completion callback and is never set back to false here.
     */
    private val mutableInitFlow = MutableStateFlow(false)
    val initFlow: StateFlow<Boolean> = mutableInitFlow

    /**
     * Held weakly, so this object does not keep the activity from being collected; preloadRewardAd
     * returns early once it has been cleared.
     */
    private var activityRef: WeakReference<Activity>? = null

    fun setActivity(activity: Activity?) {
        activityRef = if (activity == null) null else WeakReference(activity)
    }

    fun getLoadedAd(): FullScreenAd? {
        // The elvis operator returns null when no ad has been created, and an ad that is currently
        // showing is also withheld, so only a loaded ad that is not showing is returned.
        if (rewardAd?.isShowing() ?: return null) {
            return null
        }
        return if (rewardAd?.isLoaded() == true) {
            rewardAd
        } else {
            null
        }
    }

    // Gates preloading: cleared after a request is sent, set again when loading or showing fails
    @Volatile
    private var enabled = true

    fun setEnabled(enable: Boolean) {
        enabled = enable
    }


    fun createAdController(ctx: Activity, adSource: AdPlatform, id: String): Ad2 {
        return MaxInterstitialAdWrapper(
            ctx,
            id,
            adSource
        )
    }

    fun createRewardAd(
        id: String?,
        type: AdPlatform?,
        activity: Activity,
        position: String? = null,
        timeout: Long? = null
    ): FullScreenAd? {
        // A null or blank id, or a null platform, gives null instead of an ad.
        if (id.isNullOrBlank() || type == null) {
            return null
        }
        return MaxRewardAd(
            id, type, WeakReference(activity), position, timeout
        )
    }

    private var rewardAd: FullScreenAd? = null
    /**
     * failCount counts load failures since the last reset, and maxRetry is overwritten from the
     * config on every preload that gets past the guards.
     */
    private var failCount = 0
    private var listener: RewardedAdListener? = null
    private var maxRetry = 0

    fun setListener(listener: RewardedAdListener?) {
        this.listener = listener
        AppLog.logValueEvent(
            "ad",
            "setListener",
            "max_${rewardAd?.adName}_setListener :${this.listener != null}"
        )
    }

    fun setMaxRetry(count: Int) {
        maxRetry = count
    }

    /**
     * Returns true both when the SDK is marked initialized and when initialization has only just
     * been started, since sdkInitialized is set later by the callback. It returns false when the
     * Play Services code is not 0, or when the SDK already reports itself initialized while this
     * flag is still false.
     */
    private fun ensureSdkInitialized(activity: Activity): Boolean {
        if (sdkInitialized) {
            return true
        }
        if (AdManager.googlePlayServiceCode() == 0 && !AppLovinSdk.getInstance(App.context).isInitialized) {
            initSdk(activity) {
                Logger2.tag("ads").logDebug("ApplovinMax Sdk initialized reward. ${activity.javaClass.simpleName}")
                sdkInitialized = true
            }
            return true
        }
        return false
    }

    fun initSdk(ctx: Context, callback: ((Boolean) -> Unit)?) {
        Logger2.tag("ads").logDebug("MaxManager.initSdk")
        val start = System.currentTimeMillis()
        // Any exception thrown while starting initialization is printed and swallowed, and in that
        // case the callback is never invoked.
        try {
            AppLovinSdk.getInstance(ctx).mediationProvider = "max"
            if (App.isDebug) {
                AppLovinSdk.getInstance(ctx).settings.setVerboseLogging(true)
            }
            AppLovinSdk.initializeSdk(ctx) {
                Logger2.tag("ads").logDebug("MaxManager.initSdk finished")
                callback?.invoke(true)
                // emit is a suspending call, so it runs in a coroutine because the SDK completion
                // callback is not suspending.
                launchCoroutineDefault {
                    mutableInitFlow.emit(true)
                }
                AppLog.logValueEvent(
                    "app",
                    "sdk_init_ApplovinMax_duration",
                    (System.currentTimeMillis() - start).toString() + " state:" + AppLovinSdk.getInstance(ctx).isInitialized
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun preloadRewardAd(reset: Boolean = false) {
        if (!enabled) {
            return
        }
        if (!xConfig.debug.rewardAdPreloadEnable) {
            return
        }
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing) {
            return
        }
        val ad = AccountManager.userRewardsLiveData.value?.ad
        val config =
            ad?.preloadAdList?.firstOrNull { it.type?.lowercase(java.util.Locale.getDefault()) == "max" } ?: return
        val unitId = config.unitId ?: return
        if (!ensureSdkInitialized(activity)) {
            Logger2.log("max Sdk reward manager init finished. ")
            return
        }
        maxRetry = config.maxRetry
        // A reset clears the failure count and drops the external listener, so a caller must call
        // setListener again after it.
        if (reset) {
            failCount = 0
            AppLog.logValueEvent(
                "ad",
                "reset",
                rewardAd?.adName.toString() + "_reset, before clear listener :" + (listener != null)
            )
            listener = null
        }
        // Replaces the previous rewardAd reference, so getLoadedAd and the callbacks below then
        // refer to this new ad.
        rewardAd = createRewardAd(unitId, AdPlatform.MAX, activity)
        rewardAd?.setPreload(true)
        rewardAd?.setRewardListener(object : RewardedAdListener {
            override fun onAdLoaded(any: Any?) {
                UmengLogger.logEventWithParams(
                    "reward_ad",
                    "preload_${rewardAd?.adName}_loaded",
                    mapOf("source" to (any as? MaxAd)?.networkName.toString())
                )
            }

            override fun onAdFailedToLoad(error: AdError2) {
                // Re-enabled first because preloadRewardAd returns at once when enabled is false.
                // With maxRetry 3, the first and second failures each trigger a retry and the
                // third stops. Error code 10000 is never retried, and retries do not reset
                // failCount.
                enabled = true
                failCount++
                if (failCount < maxRetry && error.code != 10000) {
                    preloadRewardAd()
                }
                UmengLogger.logEventWithParams(
                    "reward_ad",
                    "preload_${rewardAd?.adName}_request_fail",
                    mapOf(
                        "error_type" to error.code.toString(),
                        "error_message" to error.message.toString(),
                        "google_service_code" to AdManager.googlePlayServiceCode().toString(),
                    )
                )
            }

            override fun onAdOpened() {
                // Keeps preloadRewardAd from replacing the ad while it is on screen.
                enabled = false
                listener?.onAdOpened()
            }

            override fun onReward(reward: Any?) {
                enabled = false
                AppLog.recordEvent(
                    "ad",
                    "MaxManager_onEarnedReward",
                    rewardAd?.adName.toString(),
                    mapOf("haslistener" to (listener != null).toString())
                )
                listener?.onReward(reward)
            }

            override fun onAdFailedToShow(error: AdError2) {
                enabled = true
                listener?.onAdFailedToShow(error)

                // Passes the failure to the external listener first, then calls reset, which
                // clears failCount and the listener before a fresh ad is loaded.
                preloadRewardAd(true)
            }

            override fun onAdClosed() {
                AppLog.recordEvent(
                    "ad",
                    "MaxManager_onAdClosed",
                    rewardAd?.adName.toString(),
                    mapOf("haslistener" to (listener != null).toString())
                )
                // Closing does not re-enable preloading, so enabled stays false until
                // setEnabled(true) or a failure callback sets it.
                listener?.onAdClosed()
            }
        })
        rewardAd?.loadAd()
        AppLog.recordEvent(
            "ad",
            "request",
            rewardAd?.adName.toString(),
            mapOf(
                "ad_platform" to rewardAd?.adName.toString(),
                "ad_type" to "reward_ad",
                "is_preload" to if (rewardAd?.isReady() == true) "1" else "0"
            )
        )
        // Cleared after the request, so later preload calls do nothing until a load or show
        // failure, or setEnabled(true), sets it again.
        enabled = false
    }
}

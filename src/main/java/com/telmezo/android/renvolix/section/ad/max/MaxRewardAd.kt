/*
 * Wraps one MAX rewarded ad unit behind the app's FullScreenAd interface. loadAd builds a
 * listener, gets the MaxRewardedAd for unitId from the held activity and starts a load, and show
 * plays the ad once the SDK reports it ready. The SDK callbacks update the loading, failed and
 * showing flags, pass each outcome to the registered RewardedAdListener and record analytics
 * events. All callbacks of one load share a single parameter map, so keys written by an earlier
 * event remain in later ones unless they are overwritten. rewardedAd is cleared after a load
 * failure, a display failure or a close, so a new loadAd must complete before the next show can
 * act.
 */
package com.telmezo.android.renvolix.section.ad.max

import android.app.Activity
import androidx.annotation.UiThread
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.section.ad.AdError2
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.AdPlatform
import com.telmezo.android.renvolix.section.ad.FullScreenAd
import com.telmezo.android.renvolix.section.ad.RewardedAdListener
import java.lang.ref.WeakReference
import java.util.HashMap
import logging.Logger2

/**
 * The activity is held weakly, so the load path must handle it having been collected. timeoutMs
 * may be null or 0, and timeout maps both to its default.
 */
class MaxRewardAd(
    private val unitId: String,
    val adSource: AdPlatform,
    private val activity: WeakReference<Activity>,
    pos: String?,
    private var timeoutMs: Long?
) : FullScreenAd{
    /**
     * Set in loadAd and reset to null by the load-failure, display-failure and hidden callbacks.
     * show and isLoaded act only when it is non-null and isReady.
     */
    private var rewardedAd: MaxRewardedAd? = null
    private var listener: RewardedAdListener? = null
    /**
     * True from the start of loadAd until a load callback arrives or creating the ad throws.
     */
    private var loading: Boolean = false
    /**
     * True after any load error, including a loaded callback with a null ad. A successful load
     * sets it back to false.
     */
    private var failed: Boolean = false
    /**
     * Set by onAdDisplayed and cleared when display fails or the ad is hidden.
     */
    private var showing: Boolean = false
    /**
     * Epoch milliseconds that the callbacks subtract from the current time to get load_duration
     * and show_duration. showStartTime is set only by show, so it stays 0 until show runs.
     */
    private var loadStartTime: Long = 0L
    private var showStartTime: Long = 0L
    /**
     * Reported as is_preload and also returned by isReady.
     */
    private var preload: Boolean = false
    /**
     * Every callback reads this again, so a change made after loadAd still reaches later events.
     */
    var position: String? = pos

    override val adId: String
        get() = unitId

    /** The ad source's value, as the admob reward source names itself. */
    override val adName: String
        get() = adSource.value

    override fun setRewardListener(rewardListener: RewardedAdListener) {
        this.listener = rewardListener
    }

    fun getAdSourceValue(): String = adSource.value

    override fun show(currentActivity: Activity) {
        // When no ad is loaded or the SDK says it is not ready, this only logs, so callers can
        // check isLoaded first.
        if (rewardedAd != null && rewardedAd!!.isReady) {
            // Marks when showing was requested. onAdDisplayed and onAdHidden report the time
            // elapsed since then as show_duration.
            showStartTime = System.currentTimeMillis()
            val readyParam: MutableMap<String, String> = HashMap()
            readyParam["is_preload"] = preload.toString()
            readyParam["ad_id"] = rewardedAd?.adUnitId.toString()
            readyParam["ad_type"] = "max"
            readyParam["position"] = position.toString()
            readyParam["is_ready"] = rewardedAd?.isReady.toString()
            AnalyticsTracker.logMetadata("ad", "reward_ad_show_metadata", readyParam)
            // The outcome arrives later through onAdDisplayed or onAdDisplayFailed.
            rewardedAd?.showAd()
        } else {
            Logger2.debug("mopub reward ads is loading , wait a moment")
        }
    }

    override fun setPreload(preload: Boolean) {
        this.preload = preload
    }

    override val timeout: Long
        get() {
            // Null or zero falls back to 10000 ms. For example, setTimeout(0) gives 10000 and
            // setTimeout(3000) gives 3000.
            return if (timeoutMs == null || timeoutMs == 0L) 10000L else timeoutMs!!
        }


    /**
     * Returns the preload flag rather than SDK readiness; isLoaded checks the ad itself.
     */
    override fun isReady(): Boolean = preload

    override fun isLoading(): Boolean {
        return loading
    }

    override fun isLoaded(): Boolean {
       return rewardedAd != null && rewardedAd!!.isReady
    }

    override fun isShowing(): Boolean = showing

    /**
     * Converts a duration in milliseconds to seconds, in half-second steps.
     */
    private fun toSecondsCount(duration: Long): String {
        // Integer division floors to whole half-seconds, then one half-second is added. For
        // example, 1200 ms gives 2, then 3.0 / 2 = "1.5"; 999 ms gives "1.0"; 0 ms gives "0.5".
        return (((duration / 500).toFloat() + 1) / 2).toString()
    }

    /**
     * Called only from loadAd, when creating the ad throws or the activity is gone. It builds its
     * own map, so it leaves the listener's shared parameters untouched.
     */
    private fun trackLoadFailed(message: String) {
        AnalyticsTracker.recordEvent("ad", "load", adSource.value, hashMapOf(
            "source" to adSource.label,
            "ad_platform" to adSource.platform,
            "ad_type" to "reward_ad",
            "is_preload" to if (isReady()) "1" else "0",
            "position" to position.toString(),
        ).apply {
            put("is_fail", "1")
            put("position", position.toString())
            put("fail_error_type", "-1")
            put("message", message)
            put("unit_id", unitId)
        })
    }

    @UiThread
    override fun loadAd() {
        // A new listener is created on each loadAd, so every load gets its own commonParam.
        val mMaxRewardedAdListener = object : MaxRewardedAdListener{
            // Built once when the listener is created, so is_preload reflects the preload flag at
            // loadAd time. Each callback mutates this same map with apply, so keys from an earlier
            // event, such as is_fail or load_duration, carry into later events unless overwritten.
            private val commonParam: HashMap<String, String> = hashMapOf(
                "source" to adSource.label,
                "ad_platform" to adSource.platform,
                "ad_type" to "reward_ad",
                "is_preload" to if (isReady()) "1" else "0",
                "position" to position.toString(),
            )

            override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                AnalyticsTracker.recordEvent(
                    "ad",
                    "max onRewardedAdCompleted",
                    adSource.value,
                    commonParam.apply {
                        put("has_listener", (listener!=null).toString())
                        put("network", ad?.networkName + ":" + ad?.networkPlacement)
                        put("position", position.toString())
                    })
                // Analytics is recorded before the reward is passed on. With no listener set, the
                // reward is only logged, and has_listener records that.
                listener?.onReward(reward)
            }

            /**
             * Called when the ad is displayed.
             */
            override fun onAdDisplayed(ad: MaxAd?) {
                AnalyticsTracker.recordEvent(
                    "ad", "show", adSource.value, commonParam.apply {
                        put("is_fail", "0")
                        put("source", ad?.networkName + ":" + ad?.networkPlacement)
                        put("position", position.toString())
                        put(
                            "load_duration",
                            toSecondsCount(System.currentTimeMillis() - loadStartTime)
                        )
                        put(
                            "show_duration",
                            toSecondsCount(System.currentTimeMillis() - showStartTime)
                        )
                    })
                // A separate map is built fresh for the impression metadata, so it carries none of
                // the shared keys.
                val mapParams = HashMap<String, String>().apply {
                    put("is_preload", preload.toString())
                    put("ad_id", rewardedAd?.adUnitId.toString())
                    put("ad_type", "max")
                    put("position", position.toString())
                    // If reading the extended fields throws, source falls back to
                    // networkName:placement:networkPlacement and the exception is printed rather
                    // than propagated.
                    try {
                        val b = ad?.networkName + ":" + ad?.placement + ":" + ad?.networkPlacement + ":" + ad?.adUnitId + ":" + ad?.creativeId + ":"+
                                ad?.adReviewCreativeId + ":" + ad?.getAdValue("network_placement")
                        put("source", b)
                    } catch (e: Exception) {
                        val b = ad?.networkName + ":" + ad?.placement + ":" + ad?.networkPlacement
                        put("source", b)
                        e.printStackTrace()
                    }
                }
                AnalyticsTracker.logMetadata("ad", "reward_ad_impression_metadata", mapParams)
                // Receives the shared map itself, after the show event's keys were added to it.
                AdManager.updateExtraParams(commonParam)
                // showing is set and the listener is told only after the analytics above are
                // recorded.
                showing = true
                listener?.onAdOpened()
            }

            /**
             * Called when the ad failed to display.
             */
            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                showing = false
                // A null error is reported with code 0.
                listener?.onAdFailedToShow(AdError2(error?.code ?: 0, error?.message))
                // Dropping the ad makes isLoaded false, so another loadAd is needed before show
                // can act again.
                rewardedAd = null
                AnalyticsTracker.recordEvent("ad", "show", adSource.value, commonParam.apply {
                    put("is_fail", "1")
                    put("source", ad?.networkName + ":" + ad?.networkPlacement)
                    put("fail_error_type", error?.code.toString())
                    put("position", position.toString())
                    put("network", NetworkManager.instance.getProxyHost())
                    put(
                        "load_duration",
                        toSecondsCount(System.currentTimeMillis() - loadStartTime)
                    )
                    put("google_service_code", AdManager.getGoogleServiceCode().toString())
                })
            }

            /**
             *  Called when the ad welled dismissed
             */
            override fun onAdHidden(ad: MaxAd?) {
                AnalyticsTracker.recordEvent("ad", "click_close_btn", adSource.value, commonParam.apply {
                    put("load_duration", toSecondsCount(System.currentTimeMillis() - loadStartTime))
                    put("show_duration", toSecondsCount(System.currentTimeMillis() - showStartTime))
                    put("source", ad?.networkName.toString())
                    put("position", position.toString())
                    put("has_listener", (listener != null).toString())
                })
                showing = false
                // The listener is notified before rewardedAd is cleared.
                listener?.onAdClosed()
                rewardedAd = null
            }
            override fun onAdClicked(ad: MaxAd?) {
                AnalyticsTracker.recordEvent("ad", "click", adSource.value, commonParam.apply {
                    put("network", ad?.networkName+ ":" + ad?.networkPlacement)
                    put("position", position.toString())
                })
            }

            override fun onAdLoadFailed(adUnitId: String?, errorCode: MaxError?) {
                loading = false
                failed = true
                listener?.onAdFailedToLoad(AdError2(errorCode?.code ?: 0, errorCode?.message))
                rewardedAd = null
                AnalyticsTracker.recordEvent("ad", "response", adSource.value, commonParam.apply {
                    put("is_fail", "1")
                    put("position", position.toString())
                    // Counts as a timeout when the message contains "time" in any case; for
                    // example, "Request timed out" gives "1", and a null message gives "0".
                    put("is_timeout", if(errorCode?.message?.contains("time", true) == true)  "1" else "0")
                    put("fail_error_type", errorCode?.code.toString())
                    put("message", errorCode?.message.toString())
                    put("network", NetworkManager.instance.getProxyHost())
                    put("unit_id", this@MaxRewardAd.getAdUnitId().toString())
                })
            }

            override fun onAdLoaded(ad: MaxAd?) {
                loading = false
                // A null ad is treated as a failure: the listener gets error code 2 and failed is
                // set, while loading was already cleared above.
                if(ad!=null) {
                    failed = false
                    listener?.onAdLoaded(ad)
                    AnalyticsTracker.recordEvent("ad", "response", adSource.value, commonParam.apply {
                        put("network", ad.networkName.toString())
                        put("is_fail", "0")
                        put("position", position.toString())
                        put("ad_id", ad.adUnitId.toString())
                        put(
                            "load_duration",
                            toSecondsCount(System.currentTimeMillis() - loadStartTime)
                        )
                        put("ad_load_type", "max")
                        put("is_timeout", "0")

                        try {
                            val b = ad.networkName + ":" + ad.placement + ":" + ad.networkPlacement + ":" + ad.adUnitId + ":" + ad.creativeId + ":"+
                                    ad.adReviewCreativeId + ":" + ad.getAdValue("network_placement")
                            put("source", b)
                        } catch (e: Exception) {
                            val b = ad.networkName + ":" + ad.placement + ":" + ad.networkPlacement
                            put("source", b)
                            e.printStackTrace()
                        }
                    })

                }else{
                    failed = true
                    val adError2 = AdError2(2, "requst success,but no available rewards")
                    listener?.onAdFailedToLoad(adError2)
                    AnalyticsTracker.recordEvent("ad","response",adSource.value, commonParam.apply {
                        put("message", adError2.message.toString())
                        put("unit_id",this@MaxRewardAd.getAdUnitId().toString())
                        put("network","null")
                        put("is_fail","1")
                        put("position",position.toString())
                        // The fixed message above has no "time" in it, so is_timeout is always "0"
                        // here.
                        put("is_timeout",if(adError2.message?.contains("time", true) == true)  "1" else "0")
                    })
                }
            }

            // Left empty; the reward reaches the listener through onUserRewarded instead.
            override fun onRewardedVideoStarted(ad: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(ad: MaxAd?) {
            }
        }
        // The flag and start time are set before the activity check, so both failure branches
        // below must reset loading.
        loading = true
        loadStartTime = System.currentTimeMillis()
        activity.get()?.let {
            try {
                rewardedAd = MaxRewardedAd.getInstance(unitId, it)
                rewardedAd?.setListener(mMaxRewardedAdListener)
                rewardedAd?.loadAd()
            } catch (e: Exception) {
                loading = false
                failed = true
                Logger2.error(e)
                e.message?.let { msg ->
                    trackLoadFailed(msg)
                }
            }
            // Makes the let result non-null in every case. Otherwise a caught exception with a
            // null message would yield null and also run the activity-gone branch.
            Unit
        } ?: {
            loading = false
            failed = true
            trackLoadFailed("activity is destory.")
        }.invoke()
    }

    /**
     * Takes effect on the next read of timeout; null restores the 10000 ms default.
     */
    fun setTimeout(timeout: Long?) {
        this.timeoutMs = timeout
    }

    /**
     * Supplies unit_id in load-failure events.
     */
    fun getAdUnitId(): String = unitId
}

/*
 * Loads and shows a single rewarded ad unit through the mobile ads SDK and records analytics for
 * each stage. loadAd stamps the load start time and requests an ad with the application context;
 * its callback stores the ad, updates the loading flag and notifies the RewardedAdListener. show
 * installs a full-screen callback on the stored ad, stamps the show start time, logs metadata and
 * hands the ad to SpecialsBridge.rewardedAdShow, whose reward callback is forwarded to the
 * listener. The full-screen callback tracks the showing flag, reports durations measured from both
 * time stamps and clears the stored ad on close or show failure, so each loaded ad is shown at
 * most once.
 */
package app.ad.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.section.ad.AdError2
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.AdPlatform
import com.telmezo.android.renvolix.section.ad.FullScreenAd
import com.telmezo.android.renvolix.section.ad.RewardedAdListener
import com.safedk.android.internal.special.SpecialsBridge

/**
 * 用这个类来管理进行事件统计
 */
class RewardedAdSource(
    private val unitId: String,
    val adSource: AdPlatform,
    var pos: String?,
    var logExtra: HashMap<String, String>?,
    timeout: Long?
) : FullScreenAd {
    /**
     * Stored as given; the timeout getter replaces null or zero with a default.
     */
    private var timeoutMs: Long? = timeout

    override val adId: String
        get() = unitId

    val unitIdValue: String
        get() = unitId

    /**
     * Set only by a successful load and cleared on close or show failure; isLoaded reports whether
     * it is set.
     */
    private var rewardedAd: RewardedAd? = null

    private var listener: RewardedAdListener? = null

    private var loading = false
    private var loadFailed = false
    private var showing = false
    override fun setRewardListener(l: RewardedAdListener) {
        listener = l
    }

    override val adName: String
        get() = adSource.value

    /**
     * 显示广告。
     */
    override fun show(ac: Activity) {
        var callback: FullScreenContentCallback = object : FullScreenContentCallback() {

            // Built once per show call and shared by all callbacks of that show, so keys written
            // by one event, such as is_fail or the failure details, remain in later events sent
            // from the same map. is_preload reflects the preload flag at the moment show is
            // called.
            private val a: HashMap<String, String> = hashMapOf(
                "source" to adSource.label,
                "ad_platform" to adSource.platform,
                "ad_type" to "reward_ad",
                "is_preload" to if (isReady()) "1" else "0",
                "position" to pos.toString()
            ).also {
                // Only this key is copied from logExtra; other extra entries are not added to the
                // event.
                val signRefer = logExtra?.get("sing_refer")
                if (signRefer != null) {
                    it.put("sing_refer", signRefer)
                }
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                super.onAdDismissedFullScreenContent()
                val value = adSource.value

                // position is rewritten on each event because pos is a var and may change after
                // show; a null pos is logged as the text null.
                a["position"] = pos.toString()
                // Durations run from the latest loadAd and show calls respectively; see
                // formatDuration for the units.
                a["load_duration"] = formatDuration(System.currentTimeMillis() - loadStartTime)
                a["show_duration"] = formatDuration(System.currentTimeMillis() - showStartTime)
                AnalyticsTracker.recordEvent("ad", "click_close_btn", value, a)
                showing = false
                listener?.onAdClosed()

                // Clearing the ad after close makes isLoaded false, so another loadAd is required
                // before the next show.
                rewardedAd = null

            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                super.onAdFailedToShowFullScreenContent(error)
                val value = adSource.value
                a["is_fail"] = "1"
                a["position"] = pos.toString()
                a["fail_error_type"] = error.code.toString()//错误类型
                a["load_duration"] = formatDuration(System.currentTimeMillis() - loadStartTime)
                //同onAdFailedToLoad
                a["message"] = error.domain + ":" + error.cause + ":" + error.message
                a["unit_id"] = unitIdValue
                a["network"] = NetworkManager.proxyHost
                a["google_service_code"] = AdManager.googleServiceCode().toString()

                AnalyticsTracker.recordEvent("ad", "show", value, a)
                showing = false
                listener?.onAdFailedToShow(AdError2(error.code, error.message))

                rewardedAd = null

            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdmobRewardManager.setPreloadEnabled(false)
                val value = adSource.value
                a["is_fail"] = "0"
                a["position"] = pos.toString()
                a["load_duration"] = formatDuration(System.currentTimeMillis() - loadStartTime)
                a["show_duration"] = formatDuration(System.currentTimeMillis() - showStartTime)
                AnalyticsTracker.recordEvent("ad", "show", value, a)
                // The shared show map, now carrying is_fail 0 and both durations, is also passed
                // to AdManager.updateExtraParams after the show event is logged.
                AdManager.updateExtraParams(a)

                val map = HashMap<String, String>()
                map.put("is_preload", preload.toString())
                map.put("ad_id", "${rewardedAd?.adUnitId}")
                map.put("ad_type", "admob")
                map.put("position", pos.toString())
                try {
                    // Each entry of the ad metadata bundle is copied as text; an exception while
                    // reading stops the copy, keeps entries already added and records its message
                    // as err_msg.
                    rewardedAd?.adMetadata?.let { bundle ->
                        bundle.keySet().forEach {
                            map.put(it, bundle.get(it).toString())
                        }
                    }
                } catch (e: Exception) {
                    map.put("err_msg", e.message.toString())
                }
                AnalyticsTracker.logEvent("ad", "reward_ad_impression_metadata", map)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                showing = true
                listener?.onAdOpened()
            }
        }
        // Attached before display so no full-screen event is missed; if no ad is loaded nothing is
        // attached, only the metadata events below are logged and nothing is shown.
        rewardedAd?.fullScreenContentCallback = callback

        showStartTime = System.currentTimeMillis()
        AnalyticsTracker.logValueEvent("ad", "admobShowCallback", adSource.value)
        val map = HashMap<String, String>()
        map.put("is_preload", preload.toString())
        map.put("ad_id", "${rewardedAd?.adUnitId}")
        map.put("ad_type", "admob")
        map.put("position", pos.toString())
        try {
            rewardedAd?.adMetadata?.let { bundle ->
                bundle.keySet().forEach {
                    map.put(it, bundle.get(it).toString())
                }
            }
        } catch (e: Exception) {
            map.put("err_msg", e.message.toString())
        }
        AnalyticsTracker.logEvent("ad", "reward_ad_show_metadata", map)
        try {
            rewardedAd?.let { ra ->
                SpecialsBridge.rewardedAdShow(ra, ac, OnUserEarnedRewardListener {
                    AnalyticsTracker.logValueEvent(
                        "ad",
                        "onEarnedReward show",
                        adSource.value
                    )
                    // The reward is first logged as its own event, then the SDK reward item is
                    // passed to the listener's onReward.
                    listener?.onReward(it)
                })
            }
        } catch (e: Exception) {
            // A show exception is logged with the platform value and message; the listener gets no
            // failure callback here and showing keeps its current value.
            e.printStackTrace()
            AnalyticsTracker.logValueEvent(
                "ad",
                "admobShowException",
                adSource.value + "_" + e.message
            )
        }

    }


    private var loadStartTime = 0L
    private var showStartTime = 0L

    private fun formatDuration(duration: Long): String {
        // Integer-divides by 500, then adds one and halves, giving half-second steps starting at
        // 0.5: 400 ms gives 0 then 0.5, 1700 ms gives 3 then 2.0, 2400 ms gives 4 then 2.5.
        return (((duration / 500).toFloat() + 1) / 2).toString()
    }

    override fun isShowing(): Boolean {
        return showing
    }

    private var preload = false

    override fun setPreload(preload: Boolean) {
        this.preload = preload
    }

    override val timeout: Long
        get() = if (timeoutMs == null || (timeoutMs != null && timeoutMs == 0L)) 10000 else (timeoutMs
            ?: 10000)

    fun setTimeout(t: Long?) {
        timeoutMs = t;
    }

    override fun isReady(): Boolean {
        // Reports the preload flag set through setPreload, not whether an ad is stored; isLoaded
        // answers that.
        return preload
    }

    /**
     * 是否准备好了
     */
    override fun isLoaded(): Boolean {
        return rewardedAd != null
    }

    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * 加载广告
     */
    override fun loadAd() {
        var callback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {

            // Created per loadAd call, so each load reports its own fields; is_preload is captured
            // when loadAd runs.
            private val a: HashMap<String, String> = hashMapOf(
                "source" to adSource.label,
                "ad_platform" to adSource.platform,
                "ad_type" to "reward_ad",
                "is_preload" to if (isReady()) "1" else "0",
                "position" to pos.toString()
            )

            //加载失败
            override fun onAdFailedToLoad(error: LoadAdError) {
                // Handle the error.
                super.onAdFailedToLoad(error)
                val value = adSource.value

                a["is_fail"] = "1"
                // A message containing time in any letter case, such as Timeout, marks the failure
                // as a timeout.
                a["is_timeout"] = if (error.message.contains("time", true)) "1" else "0"
                a["fail_error_type"] = error.code.toString()//错误类型
                a["message"] = error.domain + ":" + error.cause + ":" + error.message
                a["unit_id"] = unitIdValue
                a["position"] = pos.toString()
                a["network"] = NetworkManager.proxyHost

                AnalyticsTracker.recordEvent("ad", "response", value, a)
                // The listener is told before the ad is cleared and the flags reset, so isLoading
                // still reads true inside its callback.
                listener?.onAdFailedToLoad(AdError2(error.code, error.message))
                rewardedAd = null
                loading = false
                loadFailed = true

            }

            //加载成功
            override fun onAdLoaded(ad: RewardedAd) {
                super.onAdLoaded(ad)
                val value = adSource.value
                a["is_fail"] = "0"
                a["is_timeout"] = "0"
                a["position"] = pos.toString()
                a["haslistener"] = (listener != null).toString()
                a["adapter_type"] = ad.responseInfo?.mediationAdapterClassName.toString()
                a["ad_id"] = ad.adUnitId.toString()
                a["load_duration"] = formatDuration(System.currentTimeMillis() - loadStartTime)
                AnalyticsTracker.recordEvent("ad", "response", value, a)
                val map = HashMap<String, String>()
                map.put("is_preload", preload.toString())
                map.put("ad_id", ad.adUnitId.toString())
                map.put("position", pos.toString())
                map.put("ad_type", "admob")
                try {
                    ad.adMetadata?.let { bundle ->
                        bundle.keySet().forEach {
                            map.put(it, bundle.get(it).toString())
                        }
                    }
                } catch (e: Exception) {
                    map.put("err_msg", e.message.toString())
                }
                AnalyticsTracker.logEvent("ad", "reward_ad_loaded_metadata", map)
                // The ad is stored before the listener is notified, so isLoaded is true inside
                // onAdLoaded, while isLoading stays true until that call returns.
                rewardedAd = ad
                listener?.onAdLoaded()
                loading = false
                loadFailed = false
            }
        }
        // Set before the request; the load callback resets it to false on either outcome.
        loading = true

        loadStartTime = System.currentTimeMillis()
        // The application context is used for loading, so no activity is needed until show.
        RewardedAd.load(
            App.getAppContext(), unitId,
            AdRequest.Builder().build(), callback
        )

    }
}

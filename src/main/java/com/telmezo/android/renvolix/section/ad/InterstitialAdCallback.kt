/*
 * Forwards interstitial ad lifecycle events from an ad platform to AdManager's shared adCallback
 * and to analytics. An instance serves one scene. The constructor builds a base params map. Each
 * listener method reports a numeric status code through AdManager.adCallback when that is set, and
 * records an analytics event built from params. The platform is read through a Ref whenever a code
 * is reported, so it can follow a platform changed after construction. The source and ad_platform
 * values in params stay as they were at construction.
 */
package com.telmezo.android.renvolix.section.ad

import com.facebook.ads.Ad
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.section.ad.AdManager.AdScene
import com.telmezo.android.renvolix.section.debug.DebugTool
import kotlin.jvm.internal.Ref
import logging.Logger2

class InterstitialAdCallback(private val platformRef: Ref.ObjectRef<AdPlatform>, private val scene: AdScene, position: String?, private val config: XConfig.AdConfig?, private val adRef: Ref.ObjectRef<Ad2>) : AdListener2 {

    /**
     * Base fields shared by every event of this instance. The load and show handlers put keys into
     * this same map with apply, so those keys stay in it for any later event this instance
     * records.
     */
    private val params: HashMap<String, String> = hashMapOf(
            "source" to platformRef.element.label,
            "ad_platform" to platformRef.element.platform,
            "ad_type" to "interstitial_ad")

    init {
        params.apply {
            // boot_type is added only for the hot and cold scenes; any other scene value leaves it
            // out.
            if (scene.value == "hot" || scene.value == "cold") {
                put("boot_type", scene.value)
            }
            if (position != null) {
                put("position", position)
            }
        }
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
        AnalyticsTracker.recordEvent("ad", "click", scene.value, params)

        AdManager.adCallback?.run {
            // Codes passed to report in this class are 1 loaded, 2 load failed, 3 opened, 4
            // clicked, 6 closed and 8 failed to show.
            report(4, null, platformRef.element, scene)
        }
    }

    override fun onAdOpened() {
        AdManager.adCallback?.run {
            report(3, null, platformRef.element, scene)
        }

        StoragePrefs.getDefaultPrefs().edit().apply {
            putLong("last_ads_show", System.currentTimeMillis())
        }

        // Open metadata is built on a copy of params, so the keys added below never reach params.
        val extra = HashMap<String, String>()

        try {
            extra.putAll(params)
            extra["ad_id"] = config?.unitId.toString()
            extra["ad_info"] = when (platformRef.element) {
                // AdMob platforms log the response info when the ad object is an InterstitialAd
                // and empty0 otherwise; platforms not listed give empty1.
                AdPlatform.ADMOB, AdPlatform.ADMOB_VIDEO, AdPlatform.ADMOB_IMG -> {
                    (adRef.element.getAdObject() as? InterstitialAd)?.responseInfo?.toString() ?: "empty0"
                }
                AdPlatform.FACEBOOK -> {
                    "facebook_ad_load"
                }
                else -> {
                    "empty1"
                }
            }
            extra["boot_type"] = scene.value

        } catch (e: Exception) {
            // On an exception, the fields already put are kept and err_msg is added, so the
            // metadata event is still sent.
            extra["err_msg"] = e.message.toString()
        }

        AnalyticsTracker.logEvent("ad", "interstitial_ad_open_metadata", extra)
    }

    override fun onAdClosed() {
        AnalyticsTracker.recordEvent("ad", "click_close_btn", scene.value, params)
        Logger2.tag("ads").log("onAdClosed ${AdManager.adCallback == null}")
        AdManager.adCallback?.run {
            report(6, null, platformRef.element, scene)
        }
    }

    override fun onAdLoaded(adObject: Any?) {
        with(AdManager) {
            // The loaded code is reported only when checkPriorityToShow allows it; the response
            // event below is recorded either way.
            if (checkPriorityToShow()) {
                adCallback?.run {
                    report(1, null, platformRef.element, scene)
                }
            }
        }

        AnalyticsTracker.recordEvent("ad", "response", scene.value, params.apply {
            put("is_fail", "0")
            put("load_duration", "${AdManager.elapsedRatio}")
            put("start_duration", "${System.currentTimeMillis() - DebugTool.Flags.appStartTime()}")
        })

        val extra = HashMap<String, String>()

        try {
            extra.putAll(params)
            extra.apply {
                // Unlike onAdOpened, ad_info here depends on the runtime type of the loaded object
                // rather than on the platform.
                put("ad_info",
                        when (adObject) {
                            is InterstitialAd -> {
                                adObject.responseInfo.toString()
                            }
                            is Ad -> {
                                "facebook_ad_load"
                            }
                            else -> {
                                "empty1"
                            }
                        })
                put("ad_id", config?.unitId.toString())
                put("boot_type", scene.value)
            }
        } catch (e: Exception) {
            extra["err_msg"] = e.message.toString()
        }

        AnalyticsTracker.logEvent("ad", "interstitial_ad_loaded_metadata", extra)
    }

    override fun onAdFailedToLoad(adError: AdError2) {
        AdManager.adCallback?.run {
            report(2, adError.message, platformRef.element, scene)
        }

        AnalyticsTracker.recordEvent("ad", "response", scene.value, params.apply {
            put("is_fail", "1")
            put("message", "${adError.message}")
            // This is a case-insensitive prefix test: a message such as Timeout gives 1, and a
            // null message gives 0.
            put("is_timeout", if (adError.message?.startsWith("time", true) == true) "1" else "0")
            put("load_duration", "${AdManager.elapsedRatio}")
            put("start_duration", "${System.currentTimeMillis() - DebugTool.Flags.appStartTime()}")
            put("fail_error_type", "${adError.code}")
            put("network", "${NetworkManager.Instance.getProxyHost()}")
            put("google_service_code", "${AdManager.getGoogleServiceCode()}")
        })
        // After reporting and logging, AdManager is asked to clear the failed client for this
        // platform and scene.
        AdManager.clearFailedAdClient(platformRef.element, scene, AdManager.adCallback)
    }

    override fun onAdFailedToShow(adError: AdError2) {
        AdManager.adCallback?.run {
            report(8, adError.message, platformRef.element, scene)
        }

        // Show failures are reported and logged, but unlike load failures they do not clear the
        // client.
        AnalyticsTracker.recordEvent("ad", "show", scene.value, params.apply {
            put("is_fail", "1")
            put("fail_error_type", "${adError.code}")
            put("load_duration", "${AdManager.elapsedRatio}")
            put("network", "${NetworkManager.Instance.getProxyHost()}")
            put("google_service_code", "${AdManager.getGoogleServiceCode()}")
        })
    }
}

/*
 * Listens to the first native ad request, logs the same Umeng events as the event listener, and on
 * failure switches to the next configured ad unit. It shares the scene's network and current-ad
 * Ref holders with the event listener and changes them during fallback, so later events from
 * either listener use the new unit's names. The retry is started with whatever listener the
 * eventListener holder contains when the error arrives, so that holder should be set before a
 * request is made.
 */
package com.telmezo.android.renvolix.section.ad

import ads.AdCallback
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.XConfig
import functional.TriFunction
import kotlin.jvm.internal.Ref

internal class NativeAdLoadListener(
        private val scene: String,
        private val network: Ref.ObjectRef<String>,
        private val currentAd: Ref.ObjectRef<XConfig.ListAd>,
        private val context: Context,
        private val eventListener: Ref.ObjectRef<NativeAdEventListener>,
        private val callback: TriFunction<in Boolean, in XConfig.ListAd?, in Any?, Unit>
) : AdCallback<Ad> {
    override fun onClick2(facebookAd: Ad?) {
    }

    override fun onError(facebookAd: Ad?, facebookAdError: AdError?, googleErrCode: Int) {
        val errorMap = HashMap<String, String>()
        errorMap["google_service_code"] = ConfigManager.googleServiceCode.toString()
        if (facebookAdError == null) {
            errorMap["error_type"] = googleErrCode.toString()
            UmengLogger.logEventWithParams("native_ad", "${scene}_${network.element}_${currentAd.element?.adType?.let {
                if (it.isNotBlank()) "${it}_" else ""
            } ?: ""}request_fail", errorMap)
            UmengLogger.logEvent("native_ad", "${scene}_${network.element}_${currentAd.element?.adType?.let {
                if (it.isNotBlank()) "${it}_" else ""
            } ?: ""}request_fail_${googleErrCode}")
        } else {
            errorMap["error_type"] = facebookAdError.errorCode.toString()
            UmengLogger.logEventWithParams("native_ad", "${scene}_${network.element}_${currentAd.element?.adType?.let {
                if (it.isNotBlank()) "${it}_" else ""
            } ?: ""}request_fail", errorMap)
            UmengLogger.logEvent("native_ad", "${scene}_${network.element}_${currentAd.element?.adType?.let {
                if (it.isNotBlank()) "${it}_" else ""
            } ?: ""}request_fail_${facebookAdError.errorCode}")
        }
        // Fall back to the ad unit configured as the next one of the failed unit
        ConfigManager.adsConfig?.list?.ids?.forEach {
            // Matching uses currentAd.element, which the loop itself reassigns, so after a switch
            // the remaining entries are compared against the new unit's nextId.
            if (currentAd.element?.nextId == it.adId) {
                // Only the facebook and admob types, compared case-insensitively, rename the
                // network; any other type keeps the previous name.
                when {
                    it.type.equals("facebook", ignoreCase = true) -> {
                        network.element = "Facebook"
                    }
                    it.type.equals("admob", ignoreCase = true) -> {
                        network.element = "Admob"
                    }
                }
                // This request event is logged before currentAd is replaced, so it pairs the new
                // network with the failed unit's adType.
                UmengLogger.logEvent("native_ad", "${scene}_${network.element}_${currentAd.element?.adType?.let {
                    if (it.isNotBlank()) "${it}_" else ""
                } ?: ""}request")
                currentAd.element = it
                // This listener's onError never invokes the callback itself, so when no entry
                // matches, no result is reported from here.
                ConfigManager.loadNativeAdView(context, it, eventListener.element, it.position)
            }
        }
    }

    override fun onImpression(facebookAd: Ad?) {
        UmengLogger.logEvent("native_ad", "${scene}_${network.element}_${currentAd.element?.adType?.let {
            if (it.isNotBlank()) "${it}_" else ""
        } ?: ""}show")
    }

    override fun onMediaDownloaded(facebookAd: Ad?) {
    }

    override fun onAdClosed() {
    }

    override fun onAdOpened() {
        UmengLogger.logEvent("native_ad", "${scene}_${network.element}_${currentAd.element?.adType?.let {
            if (it.isNotBlank()) "${it}_" else ""
        } ?: ""}click")
    }

    override fun onLoaded(facebookAd: Ad?, nativeBean: Any?) {
        // A missing current ad yields false with nulls and no success event.
        currentAd.element?.let {
            UmengLogger.logEvent("native_ad", "${scene}_${network.element}_${it.adType?.let {
                if (it.isNotBlank()) "${it}_" else ""
            } ?: ""}success")
            callback.invoke(true, currentAd.element, nativeBean)
        } ?: callback.invoke(false, null, null)
    }

}

/*
 * Turns native ad lifecycle callbacks into Umeng analytics events and reports the load result to a
 * three-argument callback. Every event name joins the scene, the network, an optional ad type and
 * a suffix with underscores. The network and the current ad are read from Ref holders at the
 * moment each callback fires, so any code that shares those holders can change them between
 * events. Errors report false with nulls, and a load reports true with the current ad and the
 * native object.
 */
package com.telmezo.android.renvolix.section.ad

import ads.AdCallback
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.XConfig
import functional.TriFunction
import kotlin.jvm.internal.Ref

internal class NativeAdEventListener(
        private val scene: String,
        private val network: Ref.ObjectRef<String>,
        private val currentAd: Ref.ObjectRef<XConfig.ListAd>,
        private val callback: TriFunction<in Boolean, in XConfig.ListAd?, in Any?, Unit>) : AdCallback<Ad> {
    override fun onClick2(facebookAd: Ad?) {
    }

    override fun onError(facebookAd: Ad?, facebookAdError: AdError?, googleErrCode: Int) {
        // Both branches add google_service_code and error_type to the parameterised event, then
        // log a second plain event with the error code appended. For example, scene home, network
        // Admob, type banner and code 3 give home_Admob_banner_request_fail and
        // home_Admob_banner_request_fail_3.
        val errorMap = HashMap<String, String>()
        errorMap["google_service_code"] = ConfigManager.googleServiceCode.toString()
        if (facebookAdError == null) {
            errorMap["error_type"] = googleErrCode.toString()
            // A blank or null adType drops the type and its underscore, giving
            // home_Admob_request_fail.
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
        callback.invoke(false, null, null)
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
        // If no ad is set, nothing is logged and the callback receives false with nulls, the same
        // as on error.
        currentAd.element?.let {
            UmengLogger.logEvent("native_ad", "${scene}_${network.element}_${it.adType?.let {
                if (it.isNotBlank()) "${it}_" else ""
            } ?: ""}success")
            callback.invoke(true, currentAd.element, nativeBean)
        } ?: callback.invoke(false, null, null)
    }

}

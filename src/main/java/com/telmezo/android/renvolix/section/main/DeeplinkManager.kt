package com.telmezo.android.renvolix.section.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import codec.decode
import codec.encode
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.AppsFlyerLogger
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.GoogleAFResult
import com.telmezo.android.renvolix.section.webview.getQueryParameterSafely
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.utils.urlEncode
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import logging.Logger2

/**
 * Holds the pending deep link (including the deferred one requested after the first launch)
 * and rewrites incoming deep link URIs into in-app routes.
 */
class DeeplinkManager private constructor() {

    /**
     * Filled through postValue, so it can be set from any thread; after clearDeepLink it holds an
     * empty string, not null.
     */
    val deeplinkLiveData = MutableLiveData<String>()
    // cache local deeplink url
    val deeplinkUrl: String? get() = _deeplinkUrl

    val adTag: String? get() = _adTag
    val refer: String? get() = _refer

    /**
     * Zero means unset; the first request fills it from ServerConfig, and every later request
     * reuses that same value.
     */
    var timestamp = 0L
    /**
     * True only while the HTTP request is in flight, and both callbacks reset it; together with a
     * cached URL it blocks a second start.
     */
    @Volatile
    var requesting = false

    @Volatile
    private var _deeplinkUrl: String? = null
    @Volatile
    private var _adTag :String? = null
    @Volatile
    private var _refer :String? = null
    /**
     * The coroutine started by the latest initGoogleDeeplink call, which cancels it before
     * starting a new one.
     */
    private var adJob: Job? = null

    fun initGoogleDeeplink(campaignName: String? = null) {
        // firstLaunch
        if (AppConfig.launchTimes > 1) return
        // Returns while a request is running or once any URL is cached, so a first launch sends at
        // most one request at a time.
        if (requesting || _deeplinkUrl != null) return// request limit 30s
        adJob?.cancel();
        adJob = launchCoroutine {
            var dispose: Disposable? = null
            try {
                // The response arrives through the subscribe callbacks, so the block ends once
                // subscribe returns; in practice the 30000 ms bound covers the wait for the
                // conversion flag.
                withTimeout(30000L){
                    // Polls every 500 ms, so the flag is checked about 60 times before the timeout
                    // fires.
                    while (!AppsFlyerLogger.isConversionReceived){
                        delay(500)
                    }

                    if (timestamp == 0L) {
                        timestamp = ServerConfig.getCurrentTime()
                    }
                    requesting = true
                    AppLog.logEvent("af_new_user_first_launch",
                        "ad_tag_request",
                        hashMapOf("timestamp" to timestamp.toString()).apply {
                            campaignName?.let { put("campaign", it) }
                        })

                    dispose = HttpManager.getApi()
                        .getGoogleAFJUMP( AppConfig.launchTimes,
                            timestamp,
                            campaignName.encode()
                        ).runOnMainThread()
                        .subscribe({
                            requesting = false
                            // Tags the response "main_create" when no campaign name was given and
                            // "gcd_campaign" otherwise.
                            handleGoogleAfResult(it, if (campaignName == null)"main_create"else "gcd_campaign")
                        }, { throwable ->
                            requesting = false
                            AppLog.logEvent("af_new_user_first_launch","ad_tag_response",hashMapOf("is_success" to "0"))
                            Logger2.tag("deeplink").debugLog("GoogleAF fail ${throwable.message}")
                        })

                }
            }catch (e: TimeoutCancellationException ){
                // Clearing the flag lets a later call retry; dispose is still null if the timeout
                // hit during polling.
                requesting = false
                dispose?.disposeSubscriptionIfActive()
                AppLog.logValueEvent("af_new_user_first_launch","ad_tag_request_fail", "af init timeout")
                Logger2.tag("deeplink").debugLog("Timeout while waiting for af init")
            }
        }
    }

    fun handleGoogleAfResult(it: GoogleAFResult, source: String?) {
        val param = hashMapOf("is_success" to "1","refer" to "dl_google_af")
        it.campaign?.let { param ["campaign"] = it }
        it.adTag?.let { param ["ad_tag"] = it }
        it.openUrl?.let { openUrl -> param ["open_url"] = openUrl }
        it.endTs?.let { endTs -> param ["end_ts"] = endTs.toLong().toString() }
        it.startTs?.let { startTs -> param ["start_ts"] = startTs.toLong().toString() }
        it.endTs?.let { timestamp -> param ["end_ts"] = timestamp.toLong().toString() }
        it.requestTs?.let { requestTs -> param ["request_ts"] = requestTs.toLong().toString() }
        source?.let { param ["source"] = it }
        AppLog.logEvent("af_new_user_first_launch","ad_tag_response",param)
        if (!it.openUrl.isNullOrBlank()) {
            updateDeeplinkIfNecessary(
                StringBuilder().apply { appendParam("deep_link_value", it.openUrl) }.toString(),
                param
            )
            Logger2.tag("deeplink").debugLog("GoogleAF. api success----updateDeeplinkIfNecessary source:$source")
        }
    }

    /**
     * The first URL wins: later calls are logged but ignored until clearDeepLink runs with
     * clearCache true.
     */
    fun updateDeeplinkIfNecessary(url: String?, refer : HashMap<String, String>?) {
        if (url.isNullOrBlank()) {
            return // ignore null or blank url
        }

        Logger2.tag("deeplink").debugLog("Deeplink update Necessary from:$refer,url:$url,value:${_deeplinkUrl != null}")
        AppLog.logEvent("deep_link","updateDeeplinkIfNecessary_1", HashMap<String, String>().apply { put("open_url", url) })
        if (_deeplinkUrl != null) {
            return
        }

        Logger2.tag("deeplink").debugLog("Deeplink real update from:$refer url:$url")
        // The fields are written before postValue, so the observer notified later on the main
        // thread already finds adTag and refer set.
        _deeplinkUrl = url
        _adTag = refer?.get("ad_tag")
        _refer = refer?.get("refer")
        deeplinkLiveData.postValue(url)
        AppLog.logEvent("deep_link","updateDeeplinkIfNecessary_2", HashMap<String, String>().apply { put("open_url", url) })
    }

    /**
     * Observers of the given owner are removed first, so they do not receive the empty string set
     * next. That write uses setValue, which LiveData only allows on the main thread. With the
     * default clearCache, _deeplinkUrl stays, so isLoungeAdIntent and isFromLandscapeAd still see
     * the old link.
     */
    fun clearDeepLink(
        owner: LifecycleOwner? = null,
        refer: String? = null,
        clearCache: Boolean? = false
    ) {
        Logger2.tag("deeplink").debugLog("Deeplink clearDeepLink from:$refer")
        owner?.let { deeplinkLiveData.removeObservers(it) }
        deeplinkLiveData.value = ""
        if (clearCache == true) {
            _deeplinkUrl = null
        }
    }

    /** Once the deep link's page is opened, the link is consumed as clearDeepLink does. */
    fun markAdOpened(owner: LifecycleOwner? = null, refer: String? = null) = clearDeepLink(owner, refer)

    /** Returns whether a lounge ad link was pending and got cleared. */
    fun clearDeepLinkIfNecessary(refer: String?): Boolean {
        Logger2.tag("deeplink").debugLog("Deeplink clearDeepLinkIfNecessary from:$refer")
        // No intent is passed, so only the cached URL is tested.
        if (isLoungeAdIntent()) {
            clearDeepLink(refer = refer)
            return true
        }
        return false
    }

    /**
     * Tests the intent's data URI first and then the cached URL, each as a case-insensitive prefix
     * match; a null intent and an empty cache give false.
     */
    fun isLoungeAdIntent(intent: Intent? = null): Boolean {
        intent?.data?.let { data ->
            if (data.toString().isLoungeAd()) {
                return true
            }
        }
        _deeplinkUrl?.let { deepLink ->
            if (deepLink.isLoungeAd()) {
                return true
            }
        }
        return false
    }

    fun rewriteDeepLink(uri: Uri): Uri {
        var uri = uri
        var originUri = uri.toString()
        // URIs that fail isDeepLinkUrl come back unchanged and are not logged.
        if (!originUri.isDeepLinkUrl()) {
            return uri
        }

        val host = resolveDeepLinkHost(uri)
        // With a blank host, the URI is only re-parsed and logged.
        if (host.isNotBlank()) {
            // 广告深链接重写DeepLink格式
            if (host == "from_lounge_ad") {
                originUri = originUri.replace("renvolix://$host?", "renvolix://root?tab=song_ktv&")
                originUri = originUri.replace("renvolix://?", "renvolix://root?tab=song_ktv&")
            } else if (host == "from_zhaocaimao") {
                originUri = originUri.replace("renvolix://$host?", "renvolix://coupon?")
                originUri = originUri.replace("renvolix://?", "renvolix://coupon?")
            } else {
                if (originUri.startsWith("renvolix://?") || originUri.startsWith(afLinkUrl) || originUri.startsWith(
                        universalUrl)) {
                    // con is the prefix to strip; the two web prefixes are checked before the bare
                    // scheme.
                    val con = when {
                        originUri.startsWith(afLinkUrl) -> {
                            afLinkUrl
                        }
                        originUri.startsWith(universalUrl) -> {
                            universalUrl
                        }
                        else -> {
                            appScheme + "?"
                        }
                    }
                    originUri = appScheme + host + "?" + originUri.replace(con, "")
                }
            }
        }
        // 最终Uri值,上报使用
        uri = Uri.parse(originUri)
        handleDeepLink(uri, host)

        return uri
    }

    private fun resolveDeepLinkHost(uri: Uri): String {
        val deepLinkValue = uri.getQueryParameterSafely("deep_link_value")?.decode()
        if (deepLinkValue != null) {
            return deepLinkValue
        }

        val finalDeeplinkValue: String =
            uri.getQueryParameterSafely("af_dp")?.decode() ?: ""
        return Uri.parse(finalDeeplinkValue).authority ?: ""
    }


    /**
     * Only reports the final URI and host; it routes nothing.
     */
    private fun handleDeepLink(uri: Uri, host: String?) {
        AppLog.logEvent("app_buginfo", "deeplink_handle_1",
            hashMapOf(
                "uri" to uri.toString(),
                "authority" to host
        ))
        Logger2.tag("deeplink").debugLog("openUrl handleDeepLink $uri ")
    }

    /**
     * The JvmName is needed because the adTag and refer property getters already compile to
     * getAdTag and getRefer; isFromLandscapeAd and instance use the same pattern.
     */
    @JvmName("adTagFn") fun getAdTag(): String? = adTag
    @JvmName("referFn") fun getRefer(): String? = refer

    /**
     * Marks where the user goes next from, so what opens after this sees it as the refer.
     */
    fun fromSource(source: String?) {
        // Overwrites _refer even when no link is cached; the next URL that
        // updateDeeplinkIfNecessary actually stores replaces it.
        _refer = source
    }

    val isFromLandscapeAd: Boolean
        @JvmName("isFromLandscapeAdValue") get() = isFromLandscapeAd()

    /**
     * True only when the cached URL itself starts with from_landscape_ad, ignoring case; a null
     * cache gives false.
     */
    fun isFromLandscapeAd(): Boolean {
        return _deeplinkUrl?.isLandscapeAd() ?: false
    }

    companion object {
        // 缩略版深链接
        private val afLinkUrl = "https://app.onelink.example/ONELINK_TEMPLATE_ID?"
        // 全版深链接
        private val universalUrl = "https://www.app.example/universal/?"
        val appScheme = "renvolix://"

        /**
         * The SYNCHRONIZED lazy creates exactly one instance per process, on first access and
         * under a lock.
         */
        val instance: DeeplinkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeeplinkManager() }

        @JvmName("instanceFn")
        fun getInstance(): DeeplinkManager = instance

        // The call forms of the extensions below that callers also use.
        @JvmName("appendParamTo")
        fun appendParam(sb: StringBuilder, key: String, value: String?) = sb.appendParam(key, value)
        @JvmName("isDeepLinkUrlOf")
        fun isDeepLinkUrl(url: String?): Boolean = url.isDeepLinkUrl()
        @JvmName("isLandscapeAdOf")
        fun isLandscapeAd(url: String?): Boolean = url?.isLandscapeAd() == true
        @JvmName("isLoungeAdOf")
        fun isLoungeAd(url: String?): Boolean = url?.isLoungeAd() == true

        /**
         * These prefix checks pass ignoreCase true and look only at the start of the whole string.
         */
        fun String.isLandscapeAd(): Boolean {
            return startsWith("from_landscape_ad", true)
        }

        fun String.isLoungeAd(): Boolean {
            return startsWith("from_lounge_ad", true)
        }

        fun String.isZhaocaimaoAd(): Boolean {
            return startsWith("from_zhaocaimao", true)
        }

        /**
         * 只能判断是否是深链接,无法判断深链接是否已消耗(即 deeplinkUrl 为 null)
         */
        fun String?.isDeepLinkUrl(): Boolean {
            // Case-sensitive substring matches anywhere in the string; null gives false.
            return try {
                this?.contains("ONELINK_TEMPLATE_ID") == true || this?.contains("af_dp") == true || this?.contains("deep_link_value") == true || this?.contains("/universal") == true
            } catch (e: Exception) {
                false
            }
        }

        fun StringBuilder.appendParam(key: String, value: String?) {
            if (isEmpty() && value != null && (value.startsWith("renvolix") || value.startsWith("http") || value.startsWith("https"))) {
                append(value)
            } else if (value != null) {
                if (!startsWith(appScheme)) {
                    insert(0, appScheme)
                }
                append(if (contains("?")) "&" else "?")
                append(if (value.contains("$key=")) value else "$key=${value.urlEncode()}")
            }
        }
    }

}

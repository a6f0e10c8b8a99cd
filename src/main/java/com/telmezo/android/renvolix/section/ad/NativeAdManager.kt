/*
 * Keeps one shared cache of loaded native ads, which may be Facebook or Google Mobile Ads objects,
 * along with the ad-unit configs used to request more. Callers first register configs with
 * registerAd, then call preloadAd or loadAd. loadAd hands out the newest valid cached ad;
 * otherwise it picks a config through findAdConfig and starts a request via loadAdInternal and
 * loadNativeAd. The listener built in loadAdInternal either caches the result or passes it to the
 * caller. On failure it counts errors per config, drops configs that fail twice and retries with a
 * next config. The counters, lastAdId and feedPosition are shared between callers and these
 * asynchronous callbacks, and reset clears all of it.
 */
package com.telmezo.android.renvolix.section.ad

import android.app.Activity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.XConfig
import ads.AdCallback
import ads.AdDelegate
import ads.AdRequest2
import java.lang.ref.WeakReference

/**
 * Reached through getInstance, so every caller and every ad listener reads and writes the same
 * cache, configs and counters.
 */
class NativeAdManager {

    companion object {
        @Volatile
        private var instance: NativeAdManager? = null

        /**
         * Double-checked locking: the volatile field is rechecked inside the lock, so two racing
         * first calls still create only one instance.
         */
        fun getInstance(): NativeAdManager {
            if (instance == null) {
                synchronized(NativeAdManager::class.java) {
                    if (instance == null) {
                        instance = NativeAdManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Typed Any? because it holds two unrelated ad types. It is used as a stack: only the last
     * element is checked by hasLoadedAd and handed out by loadAd.
     */
    val nativeAds = mutableListOf<Any?>()
    /**
     * Keyed by adId. It holds each registered config plus the config named by its nextId, so the
     * failure path can switch to it.
     */
    val adConfigs = mutableMapOf<String, XConfig.ListAd>() //配置 id
    @Volatile
    var loadingCount: Int = 0 // 正在进行的加载请求

    @Volatile
    var retryCount: Int = 0 // 失败重试次数

    private var lastAdId: String? = null
    /**
     * Set only by non-preload loads and reported as feed_pos with show and click events. It stays
     * -1 until the first such load.
     */
    var feedPosition = -1
        private set

    /**
     * Destroys each ad according to its SDK type; entries of any other type are simply dropped by
     * clear.
     */
    private fun releaseAds() {
        nativeAds.forEach {
            if (it is NativeAd) {
                it.destroy()
            } else if (it is com.google.android.gms.ads.nativead.NativeAd) {
                it.destroy()
            }
        }
        nativeAds.clear()
    }

    /**
     * Returns without changes if the id, the global config list or a matching entry is missing.
     * Registering the same id twice overwrites the entry under that key.
     */
    fun registerAd(ad: AdBean) {
        val pid = ad.adId ?: return
        val adInfoList = AdManager.getAdsConfig()?.list?.ids ?: return
        val listAd = adInfoList.firstOrNull { it.adId == pid } ?: return
        adConfigs[pid] = listAd
        listAd.nextId?.let { nid ->
            AdManager.getAdsConfig()?.list?.ids?.firstOrNull { it.adId == nid }?.let {
                adConfigs[nid] = it
            }
        }
        DebugLog.logWarn("add ad.. id ${listAd.adId} ${adConfigs.size}")
    }

    /**
     * reset leaves feedPosition as it was.
     */
    fun reset() {
        releaseAds()
        adConfigs.clear()
        lastAdId = null
        loadingCount = 0
        retryCount = 0
    }

    /**
     * The list entry is removed whatever the value's type; only Facebook ads also get
     * unregisterView before destroy.
     */
    fun removeAd(value: Any?) {
        if (value is NativeAd) {
            value.unregisterView()
            value.destroy()
        } else if (value is com.google.android.gms.ads.nativead.NativeAd) {
            value.destroy()
        }
        nativeAds.remove(value)
    }

    /**
     * The requested config is used only while it has failed fewer than 2 times. For example, with
     * errorLoadCount 2 the method falls through to the first map entry, in insertion order, whose
     * adId differs from lastAdId. It returns null if the map is empty or every entry is lastAdId.
     */
    fun findAdConfig(pid: String?): XConfig.ListAd? {
        if (pid != null) {
            adConfigs[pid]?.let {
                if (it.errorLoadCount < 2) {
                    return it
                }
            }
        }
        // fall back to any config other than the one requested last
        for (entity in adConfigs) {
            if (entity.value.adId != lastAdId) {
                return entity.value
            }
        }
        return null
    }

    /**
     * Only the newest cached entry decides the result; older entries are never inspected.
     */
    fun hasLoadedAd(): Boolean {
        val loadedAd: Any?
        if (nativeAds.isNotEmpty()) {
            loadedAd = nativeAds[nativeAds.size - 1]
            DebugLog.logWarn("mNativeAdsLoadedList size ${nativeAds.size}")
        } else {
            return false
        }
        if (loadedAd is NativeAd) {
            // True only when the Facebook ad reports loaded and not invalidated; a cached Google
            // ad counts as usable whenever present.
            return !(loadedAd.isAdInvalidated || !loadedAd.isAdLoaded)
        } else if (loadedAd is com.google.android.gms.ads.nativead.NativeAd) {
            return true
        }
        return false
    }

    fun loadAd(context: Activity, pid: String?, isPreload: Boolean, position: Int,
               callback: ((Any?) -> Unit)?) {
        DebugLog.logWarn("load ad isPreload:$isPreload callback:${callback == null} ..start")
        if (!isPreload) {
            feedPosition = position
        }
        // On a cache hit, a preload does nothing further, while a real load pops the newest ad so
        // it cannot be handed out twice.
        if (hasLoadedAd()) {
            val size = nativeAds.size
            if (isPreload) {
                DebugLog.logWarn("pre load ad has cache $size.. end ")
            } else {
                DebugLog.logWarn("load Ad from cache $size")
                callback?.invoke(nativeAds.removeAt(size - 1))
            }
            return
        }
        var config = findAdConfig(pid)
        if (config == null) {
            DebugLog.logWarn("load Ad has no availabe config $pid")
            // A null result tells the caller that no ad is available; preloads pass no callback,
            // so nothing is reported.
            callback?.invoke(null)
            return
        }
        loadAdInternal(context, config, isPreload, callback)
    }

    fun loadAdInternal(ctx: Activity, config: XConfig.ListAd, preload: Boolean,
                       callback: ((Any?) -> Unit)?) {
        DebugLog.logWarn("start loadAd Internel preload:" + preload + "  loadingCount:" + loadingCount)
        // Event names are built from this prefix. For example, with preload true and adsType "x",
        // adKey is "preload_x_" and the first event is "preload_x_request".
        val source = if (preload) "preload" else "load"
        var adKey = "${source}_${config.adsType}_"
        // A var captured by the listener: onError reassigns it, so later events on the same
        // listener are logged and counted against the retried config.
        var adConfig: XConfig.ListAd? = config
        UmengLogger.instance.logEvent("native_ad", "${adKey}request")
        adConfig?.let {
            loadNativeAd(ctx, it,  object :AdCallback<Ad> {
                override fun onClick2(ad: Ad?) {}

                override fun onAdClosed() {}

                override fun onImpression(ad: Ad?) {
                    AppLog.logEvent("ad", "show", hashMapOf(
                        "type" to "${adConfig?.adsType}",
                        "feed_pos" to "$feedPosition"))
                }

                override fun onAdOpened() {
                    AppLog.logEvent("ad", "click", hashMapOf(
                        "type" to "${adConfig?.adsType}",
                        "feed_pos" to "$feedPosition"))
                }

                override fun onError(ad: Ad?, error: AdError?, code: Int) {
                    DebugLog.logWarn("onAdFailedToLoad $adConfig $code ")
                    val params = hashMapOf("google_service_code" to AdManager.googleServiceCode.toString())
                    if (error == null) {
                        params["error_type"] = code.toString()
                    } else {
                        params["error_type"] = error.errorCode.toString()
                        params["error_message"] = error.errorMessage
                    }
                    UmengLogger.instance.logEventWithParams("native_ad", "${adKey}request_fail", params)
                    UmengLogger.instance.logEvent("native_ad", "${adKey}request_fail_${params["error_type"]}")
                    loadingCount--
                    adConfig?.let {
                        it.errorLoadCount += 1
                        if (it.errorLoadCount >= 2) {
                            // A config is removed only while another remains, so this path never
                            // empties the map.
                            if (adConfigs.size > 1) {
                                adConfigs.remove(it.adId)
                            }
                            DebugLog.logWarn("remove error ad.. id ${it.adId} ${adConfigs.size}")
                        }
                    }
                    // If the nextId config is missing or has failed twice, findAdConfig falls back
                    // to any config other than lastAdId.
                    adConfig = findAdConfig(adConfig?.nextId)
                    retryCount += 1
                    // retryCount is cleared by a successful load or when retrying stops, so at most
                    // three retries follow one request before the callback receives null.
                    if (adConfig != null && NetworkManager.instance.isNetworkAvailable()
                            && retryCount < 4 && !(loadingCount > 4 && hasLoadedAd())) {
                        AppLog.logValueEvent("native_ad", "error_try_nextid",
                                "${adConfig?.adId} ${adConfig?.adsType} ")
                        // The key is rebuilt so that events from the retry carry the new config's
                        // type.
                        adKey = "${source}_${adConfig?.adsType}_"
                        // The same listener object is reused, so the original callback and preload
                        // flag carry over to the retry.
                        loadNativeAd(ctx, adConfig, this)
                    } else {
                        // Zeroed so that the next request starts with a fresh retry budget.
                        retryCount = 0
                        callback?.invoke(null)
                    }
                }

                override fun onLoaded(ad: Ad?, nativeAd: Any?) {
                    DebugLog.logWarn("onAdLoaded ${adConfig?.adsType}  preload:$preload hasLoaded:${hasLoadedAd()}")
                    UmengLogger.instance.logEvent("native_ad", "${adKey}success")
                    // A success clears this config's error count, so it becomes eligible again in
                    // findAdConfig.
                    adConfig?.errorLoadCount = 0
                    retryCount = 0
                    loadingCount--

                    if (preload || hasLoadedAd() && callback == null) {
                        // && binds tighter than ||, so this reads preload || (hasLoadedAd() &&
                        // callback == null). Preloads always cache; a load without a callback
                        // caches only when a valid ad is already on top.
                        DebugLog.logWarn("add to cache")
                        this@NativeAdManager.nativeAds.add(nativeAd)
                    } else {
                        DebugLog.logWarn("add to callback")
                        callback?.invoke(nativeAd)
                    }
                }

                override fun onMediaDownloaded(ad: Ad?) {
                    DebugLog.logWarn("onMediaDownloaded")
                }
            })
        }
    }

    fun loadNativeAd(ctx: Activity, adBean: XConfig.ListAd?,  adListener: AdCallback<Ad>) {
        if (adBean == null) return
        // When more than 4 requests are in flight and a valid ad is cached, no request starts and
        // the listener gets no call.
        if (loadingCount > 4 && hasLoadedAd()) return
        AppLog.logValueEvent("native_ad", "loadNativeAd", " start ${adBean.adsType}")
        val activity = WeakReference<Activity>(ctx).get() ?: return
        val adDelegate = AdDelegate(activity)
        var request = AdRequest2.Builder().build()
        when {
            // The network is chosen by a case-insensitive prefix of type. Positions search, song
            // and song_detail get NATIVEBANNERADS; all other positions get NATIVEADS.
            adBean.type?.startsWith("facebook", true) == true -> {
                val format = when (adBean.position) {
                    "search", "song" -> AdRequest2.AdFormat.NATIVEBANNERADS
                    "song_detail" -> AdRequest2.AdFormat.NATIVEBANNERADS
                    else -> AdRequest2.AdFormat.NATIVEADS
                }

                request = AdRequest2.Builder().network(AdRequest2.AdNetwork.FACEBOOK)
                        .format(format)
                        .listener(adListener)
                        .unitId(adBean.unitId)
                        .build()
            }
            adBean.type?.startsWith("admob", true) == true -> {
                request = AdRequest2.Builder().network(AdRequest2.AdNetwork.GOOGLE)
                        .size(AdRequest2.AdSize2.GOOGLE_480)
                        .format(if (adBean.adType == "large_banner") {
                            AdRequest2.AdFormat.ADAPTER_BANNER
                        } else {
                            AdRequest2.AdFormat.NATIVEADS
                        })
                        .listener(adListener)
                        .unitId(adBean.unitId)
                        .build()
            }
        }

        adDelegate.create(request)
        adDelegate.loadAds()
        // Incremented only after the request starts; onLoaded and onError decrement it. lastAdId
        // lets findAdConfig's fallback avoid the config just requested.
        loadingCount++
        lastAdId = adBean.adId
    }

    fun preloadAd(context: Activity, pid: String?) {
        DebugLog.logWarn("pre load ad.. start")
        // Position -1 keeps feedPosition unchanged, and the null callback means a loaded ad is
        // always cached.
        loadAd(context, pid, true, -1, null)
    }

}

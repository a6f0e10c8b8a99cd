/*
 * Holds the app's interstitial, native and reward ad state in one singleton: it caches the ads
 * config, builds ad clients for each scene, picks which loaded client to show, and reads and
 * updates the user's reward-ad counts held in AccountManager.userRewardsLiveData. Each of
 * loadLaunchAds, loadHotAds, loadBeforeSingAds and loadRewardSubstituteAd first clears the shared
 * lists, then passes every configured entry through initInterstitialAd, which appends a client to
 * loadedAds and its platform value to adSourceValues in config order, and then starts every load.
 * Client listeners send success to adCallback and failure to clearFailedAdClient, which drops that
 * source and runs checkPriorityToShow again. Callers read currentAd, the timeouts and the close
 * delays through the getters, so a load call has to come before those reads. Reward flows go from
 * showRewardAd through a server refresh and canShowRewardAd to the reward page, and RewardRecorder
 * keeps the reward that is in progress.
 */
package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import app.ad.admob.AdmobRewardManager
import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.google.android.gms.common.GoogleApiAvailability
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppLifecycleTracker
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.common.log.infoLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ReportRewardBody
import com.telmezo.android.renvolix.data.bean.RewardAd
import com.telmezo.android.renvolix.data.bean.RewardAdInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.ad.facebook.FacebookAdFactory
import com.telmezo.android.renvolix.section.ad.max.MaxManager
import com.telmezo.android.renvolix.section.ad.reward.RewardAdActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchOnMain
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.basic.utils.DLog
import io.reactivex.disposables.Disposable
import nativead.NativeAdListener
import nativead.NativeAdLoader
import nativead.NativeAdRequest
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.math.max

/** 广告管理器 */
object AdManager {

    /** The manager itself, for callers that write AdManager.instance. */
    val instance: AdManager get() = this

    private val adsDisabled: Boolean = false

    /**
     * Receives the result codes that the ad clients report, forwarded by initInterstitialAd's
     * listener and by clearFailedAdClient together with the platform and scene involved.
     */
    interface AdCallback {
        fun onAdEvent(code: Int, msg: String?, adSource: AdPlatform, type: AdScene)

        /** onAdEvent as the interstitial listener reports it. */
        fun report(code: Int, msg: String?, adSource: AdPlatform, type: AdScene) = onAdEvent(code, msg, adSource, type)
    }

    /**
     * The scene an interstitial is loaded for; value is the lowercase label. isCloseWhenClickAd
     * maps all four scenes to their own config block.
     */
    enum class AdScene(val value: String) {
        COLD("cold"),
        HOT("hot"),
        BEFORE_SING("before_sing"),
        REWARD_SUBSTITUTE("reward_substitute")
    }

    /**
     * Set when a scene starts loading or when a hot-ad check runs; getElapsedRatio measures from
     * this time.
     */
    private var lastLoadTime: Long = 0
    private var adsConfig: XConfig.Ads? = null
    /**
     * currentAd, adCallback and the other renamed properties put JvmName on their accessors so
     * that their generated JVM getters and setters do not clash with the explicit getCurrentAd,
     * setAdCallback, setCurrentAd and similar functions declared below, which have the same JVM
     * signatures.
     */
    @get:JvmName("currentAdValue") @set:JvmName("currentAdValue")
    var currentAd: Ad2? = null
    @get:JvmName("adCallbackValue") @set:JvmName("adCallbackValue")
    var adCallback: AdCallback? = null
    /**
     * When true, checkPriorityToShow takes the first loaded client in any order; when false, it
     * waits for the top-priority source only.
     */
    private var preferLoaded = false
    /**
     * The four timeouts and the two max display times are kept in milliseconds: the config values
     * are multiplied by 1000 when a scene loads.
     */
    private var launchTimeout = 0f
    private var launchMaxDisplayTime = 0f
    private var enterForegroundTimeout = 0f
    @get:JvmName("beforeSingTimeoutValue")
    var beforeSingTimeout = 0f
        private set
    /**
     * Clients for the current scene in config order. adSourceValues holds their platform values at
     * matching positions, but clearFailedAdClient removes entries from adSourceValues only, so
     * after a failure the two lists can differ in length and order of use.
     */
    val loadedAds = mutableListOf<Ad2>()
    @get:JvmName("adSourceValuesValue")
    val adSourceValues = mutableListOf<String>()
    @get:JvmName("currentAdPositionValue")
    var currentAdPosition: String? = null
    @get:JvmName("interstitialShowingValue") @set:JvmName("interstitialShowingValue")
    var interstitialShowing = false
    /**
     * Close delay keyed by platform value, copied from each AdConfig's showCloseDelay; a second
     * client of the same platform overwrites the first one's delay.
     */
    private val adCloseDelays = HashMap<String, Float>()
    /**
     * Stays -1 until initPlayServicesStatus stores the GoogleApiAvailability result; that function
     * checks for -1 so the query runs once.
     */
    private var googlePlayServicesStatus = -1
    private var extraParams = hashMapOf<String, String>()
    private var enterForegroundMaxDisplayTime = 0f
    @get:JvmName("rewardSubstituteTimeoutValue")
    var rewardSubstituteTimeout = 0f
        private set
    /**
     * Wall-clock time in ms before which checkEnterForegroundInterval refuses a hot ad; only
     * setNextAllowedTime moves it, and only ever later.
     */
    private var nextAllowedTime: Long = 0

    /**
     * Logs the show label once while hasReportedShow stays set, and only when a scene has set
     * currentAdPosition.
     */
    fun reportInterstitialShow() {
        if (!hasReportedShow && currentAdPosition != null) {
            hasReportedShow = true
            UmengLogger.logUmengLabel("interstitial_ad", "${currentAdPosition}_show_and_enter_main")
        }
    }

    /** The Play services state and the ad sources in play, for the logs of Google services. */
    fun debugInfo(): Map<String, String> = mapOf(
        "google_play_services_status" to googlePlayServicesStatus.toString(),
        "ad_sources" to adSourceValues.toString()
    )

    fun setAdCallback(adListener: AdCallback?) {
        Timber.tag("ads").debugLog("setCallback ${adListener == null}")
        adCallback = adListener
    }

    /**
     * Replaces the cached config even with null, but puts the JSON under local_ads only for a
     * non-null config, so a null leaves the earlier stored copy in place for initAdsConfig to
     * read.
     */
    fun saveAdsConfig(ac: Context, ads: XConfig.Ads?) {
        this.adsConfig = ads
        StoragePrefs.adsPrefs.edit().apply {
            if (ads != null)
                putString("local_ads", GsonUtils.instance.gson.toJson(ads))
        }
    }

    /**
     * Reads the stored copy only while nothing is cached, so a config set by saveAdsConfig is
     * never replaced by the stored one; the parse time is logged as config_init_duration.
     */
    fun initAdsConfig() {
        if (adsConfig == null) {
            val stm = System.currentTimeMillis()
            val adsJson = StoragePrefs.adsPrefs.getString("local_ads", "")
            adsConfig = GsonUtils.defaultGson.fromJson(adsJson, XConfig.Ads::class.java)
            AppLog.logValueEvent("app", "config_init_duration", (System.currentTimeMillis() - stm).toString())
        }
    }

    fun isInterstitialShowing() = interstitialShowing

    fun getAdsConfig(): XConfig.Ads? {
        return adsConfig
    }

    /**
     * Returns the selection state to idle: choice mode, showing flag, chosen client and both
     * lists. It also passes null to MaxManager.setActivity through destroyMaxAds.
     */
    fun resetRewardAdStatus(source: String?) {
        Timber.tag("ads").debugLog("resetRewardAdStatus $source")
        preferLoaded = false
        interstitialShowing = false
        currentAd = null
        adSourceValues.clear()
        loadedAds.clear()
        destroyMaxAds(null)
    }

    private var hasReportedShow = false

    /**
     * Walks from the end so that removeAt does not shift the entries still to be checked; every
     * entry equal to the platform's value is removed. If any sources remain, the choice runs
     * again; with none left, the callback gets code 7 for that platform and scene.
     */
    fun clearFailedAdClient(adSource: AdPlatform, type: AdScene, callback: AdCallback?) {
        for (i in adSourceValues.size - 1 downTo 0) {
            val s = adSourceValues[i]
            if (adSource.value == s) {
                adSourceValues.removeAt(i)
            }
        }
        Timber.tag("ads").debugLog("clearFailedAdClient ${callback != null} ${adSource.value}")
        if (adSourceValues.size > 0) {
            checkPriorityToShow()
        } else {
            callback?.onAdEvent(7, null, adSource, type)
        }
    }

    fun updateExtraParams(extra: HashMap<String, String>?) {
        extraParams.clear()
        extra?.let { extraParams.putAll(it) }
    }

    /**
     * The current client wins if it is loaded. Otherwise sources are tried in adSourceValues
     * order, and the first loaded client of that platform becomes currentAd, so a removed source
     * is never picked here even if its client finished loading.
     */
    fun hasLoadedAd(): Boolean {
        currentAd?.let {
            if (it.isLoaded()) {
                return true
            }
        }
        adSourceValues.forEach { platform ->
            loadedAds.forEach {
                if (platform == it.platform().value && it.isLoaded()) {
                    currentAd = it
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns false at once when no source is left. It only sets currentAd and currentAdPosition;
     * showing the ad is left to the caller.
     */
    fun checkPriorityToShow(): Boolean {
        val size = adSourceValues.size
        Timber.tag("ads").debugLog("checkPriorityToShow $size $preferLoaded")
        if (size == 0) return false
        if (preferLoaded) {
            loadedAds.forEach {
                if (it.isLoaded()) {
                    currentAdPosition = it.platform().value
                    currentAd = it
                    return true
                }
            }
        } else {
            // Priority mode: only the head of adSourceValues counts. With sources [max, admob]
            // where only admob has loaded, currentAdPosition becomes max and the result is false
            // until max loads or fails and is removed.
            adSourceValues[0].let { position ->
                currentAdPosition = position
                loadedAds.forEach {
                    if (position == it.platform().value) {
                        if (it.isLoaded()) {
                            currentAd = it
                            return true
                        }
                    }
                }
            }

        }
        return false
    }

    /**
     * 0f when no client is chosen or its platform has no recorded delay.
     */
    fun getCurrentAdCloseDelay(): Float {
        return currentAd?.let { adCloseDelays[it.platform().value] } ?: 0f
    }


    /**
     * Cold-start path: the config is read from storage when not cached, the scene state is reset,
     * the launch gate and display interval are checked, and then every valid batch entry is built
     * and loaded.
     */
    fun loadLaunchAds(ac: Activity) {
        AppLog.logValueEvent("ad", "should_request", "cold")
        initAdsConfig()
        logAdEvent("getLaunchAd", "adsConfig:${adsConfig != null}")
        loadedAds.clear()
        adSourceValues.clear()
        adCloseDelays.clear()
        currentAdPosition = null
        currentAd = null
        // The reset above happens before this gate, so a disabled launch ad still leaves the lists
        // empty and currentAd null.
        if (!isLaunchAdEnabled(true)) return
        adsConfig?.let { ads ->
            ads.launchAd?.let { launchAd ->
                val lastShowTime = StoragePrefs.defaultPrefs.getLong("last_ads_show", 0)
                // Config values are seconds. A displayStepInterval of 30 gives 30000 ms here.
                val displayStepInterval = (launchAd.common?.displayStepInterval ?: 0f) * 1000
                launchTimeout = (launchAd.common?.timeoutInterval ?: 0f) * 1000
                // A missing maxDisplayTime falls back to 6 seconds, stored as 6000 ms.
                launchMaxDisplayTime = (launchAd.common?.maxDisplayTime ?: 6.0f) * 1000
                lastLoadTime = System.currentTimeMillis()

                logAdEvent("getLaunchAd", "time check lastShowTime:$lastShowTime displayStepInterval:$displayStepInterval launchTimeoutInterval:" +
                        "$launchTimeout launchMaxDisplayTime:$launchMaxDisplayTime")

                // Compares now against the last stored show time: with a 30000 ms interval and a
                // show 20000 ms ago, 20000 < 30000 and the launch is dropped with an
                // interval_interrupt event.
                if (lastLoadTime - lastShowTime < displayStepInterval) {
                    AppLog.logValueEvent("ad", "interval_interrupt", "cold")
                    return
                }
                launchAd.batchAdIds?.forEach { batchAdId ->
                    val adConfig = launchAd.getAdConfig(batchAdId)
                    if (adConfig?.isValid() == true) {
                        adConfig.let { config ->
                            initInterstitialAd(ac, config, AdScene.COLD, null)
                        }
                    }
                }
                // Every client starts loading at once; the first one's platform becomes the
                // initial currentAdPosition.
                loadedAds.forEach {
                    if (currentAdPosition == null) currentAdPosition = it.platform().value
                    it.loadAd()
                    AppLog.recordEvent("ad", "request", "cold", hashMapOf("source" to it.platform().label, "ad_platform" to it.platform().platform, "ad_type" to "interstitial_ad", "boot_type" to "cold"))
                }
            }
        }
    }

    /**
     * Integer division rounds the elapsed time down to whole half seconds: 1730 ms gives 1730 /
     * 500 = 3, and 3 * 0.5f = 1.5f.
     */
    fun getElapsedRatio(): Float {
        val elapsedTime = System.currentTimeMillis() - lastLoadTime
        val ed = elapsedTime / 500
        return ed * 0.5f
    }

    /** getElapsedRatio() in the property form the ad screens read. */
    val elapsedRatio: Float
        @JvmName("elapsedRatioValue") get() = getElapsedRatio()

    /**
     * Unlike the other scenes, the ad list comes from the user's rewards (ad.aidAds), not from
     * adsConfig, and position is passed on to each client. Without aidAds the function returns
     * after the reset, before lastLoadTime or the timeout change.
     */
    fun loadRewardSubstituteAd(ac: Activity, position: String?) {
        AppLog.logValueEvent("ad", "should_request", "reward_substitute")
        val rewardConfig = AccountManager.userRewardsLiveData.value
        logAdEvent("getRewardSubstituteAd rewardConfig:${rewardConfig?.ad.toString()}")
        loadedAds.clear()
        adSourceValues.clear()
        adCloseDelays.clear()
        currentAdPosition = null
        currentAd = null
        val ads = AccountManager.userRewardsLiveData.value?.ad?.aidAds ?: return
        lastLoadTime = System.currentTimeMillis()
        rewardSubstituteTimeout = (ads.common?.timeoutInterval ?: 0f) * 1000
        ads.batchAdIds?.forEach { batchAdId ->
            val adConfig = ads.getAdConfig(batchAdId)
            if (adConfig?.isValid() == true) {
                adConfig.let { config ->
                    initInterstitialAd(ac, config, AdScene.REWARD_SUBSTITUTE, position)
                }
            }
        }
        loadedAds.forEach {
            if (currentAdPosition == null) currentAdPosition = it.platform().value
            it.loadAd()
            UmengLogger.logUmengLabel("reward_ad", "${it.platform().label}_interstitial_ad_request")
            AppLog.recordEvent("ad", "request", "reward_substitute", hashMapOf("source" to it.platform().label, "ad_platform" to it.platform().platform, "ad_type" to "interstitial_ad"))
        }
    }

    /**
     * Hot-start path. It uses the cached adsConfig without calling initAdsConfig, so it depends on
     * the config having been loaded or saved earlier.
     */
    fun loadHotAds(ac: Activity) {
        AppLog.logValueEvent("ad", "should_request", "hot")
        loadedAds.clear()
        adSourceValues.clear()
        adCloseDelays.clear()
        currentAdPosition = null
        currentAd = null
        // Besides its gates, this check also sets enterForegroundTimeout,
        // enterForegroundMaxDisplayTime and lastLoadTime.
        if (!checkEnterForegroundInterval()) {
            Timber.tag("ads").debugLog("getEnterForegroundAd checkEnterForegroundAdInterval false")
            return
        }
        val ad = adsConfig?.enterForeground
        enterForegroundTimeout = (ad?.common?.timeoutInterval ?: 0f) * 1000
        logAdEvent("getEnterForegroundAd $ad")
        // The enterForeground block has a single source, so one AdConfig is built by hand. An
        // unknown or missing source leaves sourceEnum and unitId unset, and initInterstitialAd's
        // isValid check decides whether any client is built.
        val hotAd = XConfig.AdConfig().apply {
            showCloseDelay = ad?.common?.maxDisplayTime ?: 6.0f
            ad?.source?.let { source ->
                when (source) {
                    "admob" -> {
                        sourceEnum = AdPlatform.ADMOB
                        // For admob, the admob unit is used while the global player is playing and
                        // the admobVideo unit otherwise.
                        unitId = if (GlobalPlayer.instance.isPlaying) ad?.admob?.unitId
                        else ad?.admobVideo?.unitId
                    }

                    "facebook" -> {
                        sourceEnum = AdPlatform.FACEBOOK
                        unitId = ad?.facebook?.unitId
                    }

                    "max" -> {
                        sourceEnum = AdPlatform.MAX
                        unitId = ad?.max?.unitId
                    }
                }
            }
        }
        initInterstitialAd(ac, hotAd, AdScene.HOT, null)

        loadedAds.forEach {
            if (currentAdPosition == null) currentAdPosition = it.platform().value
            it.loadAd()
            UmengLogger.logUmengLabel("interstitial_ad", "${it.platform().label}_request_hot")
            AppLog.recordEvent("ad", "request", "hot", hashMapOf("source" to it.platform().label, "ad_platform" to it.platform().platform, "ad_type" to "interstitial_ad", "boot_type" to "hot"))
        }
    }

    /**
     * Before-sing path, fed from adsConfig.songLaunches. Without that block it returns after the
     * reset, leaving lastLoadTime and beforeSingTimeout unchanged.
     */
    fun loadBeforeSingAds(ac: Activity) {
        AppLog.logValueEvent("ad", "should_request", "before_sing")
        logAdEvent("getBeforeSingAd adsConfig:$adsConfig")
        loadedAds.clear()
        adSourceValues.clear()
        adCloseDelays.clear()
        currentAdPosition = null
        currentAd = null
        val ads = adsConfig?.songLaunches ?: return
        lastLoadTime = System.currentTimeMillis()
        beforeSingTimeout = (ads.common?.timeoutInterval ?: 0f) * 1000
        // Entries are passed on without a validity check here; initInterstitialAd drops null or
        // invalid configs.
        ads.batchAdIds?.forEach { batchAdId ->
            initInterstitialAd(ac, ads.getAdConfig(batchAdId), AdScene.BEFORE_SING, null)
        }
        loadedAds.forEach {
            if (currentAdPosition == null) currentAdPosition = it.platform().value
            it.loadAd()
            UmengLogger.logUmengLabel("reward_ad", "${it.platform().label}_sing_ad_request")
            AppLog.recordEvent("ad", "request", "before_sing", hashMapOf("source" to it.platform().label, "ad_platform" to it.platform().platform, "ad_type" to "interstitial_ad"))
        }
    }

    /**
     * Builds one client for a config and registers it in loadedAds, adSourceValues and
     * adCloseDelays. Platforms other than the admob kinds, FACEBOOK and MAX get no client and
     * leave the lists unchanged.
     */
    private fun initInterstitialAd(activity: Activity, adConfig: XConfig.AdConfig?, type: AdScene, position: String? = null) {
        if (WeakReference(activity).get() == null) {
            Timber.tag("ads").debugLog("initInterstitialAd ctx = null")
            return
        }
        if (adConfig == null || !adConfig.isValid()) return
        Timber.tag("ads").debugLog("initInterstitialAd ${adConfig.sourceEnum}")
        val unitId = adConfig.unitId!!
        var source = adConfig.sourceEnum!!
        val showCloseDelay = adConfig.showCloseDelay
        var ad: Ad2? = when (source) {
            AdPlatform.ADMOB, AdPlatform.ADMOB_VIDEO, AdPlatform.ADMOB_IMG -> AdmobRewardManager.createAdLoader(activity, source, unitId)
            AdPlatform.FACEBOOK -> FacebookAdFactory.createAd(activity, source, unitId)
            AdPlatform.MAX -> MaxManager.createAdController(activity, source, unitId)
            else -> null
        }
        val client = ad
        if (client != null) {
            // The listener reads adCallback when an event arrives, not when the client is made, so
            // a callback set after loading still gets the events.
            client.setListener { code, msg ->
                if (code == 0) {
                    adCallback?.onAdEvent(code, msg, source, type)
                } else {
                    // a failed source is dropped and the next one in priority is tried
                    clearFailedAdClient(source, type, adCallback)
                }
            }
            // HOT is left out, so loading a hot ad does not set interstitialShowing.
            when (type) {
                AdScene.COLD, AdScene.BEFORE_SING, AdScene.REWARD_SUBSTITUTE -> interstitialShowing = true
                else -> {}
            }
            adCloseDelays[source.value] = showCloseDelay
            loadedAds.add(client)
            adSourceValues.add(source.value)
            logAdEvent("initAdManager", "type:$source , unit_id to ${ad?.unitId()} ")
        }
    }


    /**
     * Finds the list ad entry by id in adsConfig.list.ids. If none matches, the callback gets
     * (false, null, null) and nothing is requested.
     */
    fun loadNativeAd(ctx: Context, id: String, adEventName: String, callback: (Boolean, XConfig.ListAd?, Any?) -> Unit) {
        var adBean: XConfig.ListAd? = null
        // forEach keeps overwriting, so with duplicate ids the last matching entry is used.
        adsConfig?.list?.ids?.forEach { ad ->
            if (ad.adId == id) adBean = ad
        }
        if (adBean == null) {
            callback.invoke(false, null, null)
            return
        }
        var adsType = adBean?.adsType ?: "Other"
        // A non-blank adType adds a trailing underscore: adType banner with adsType Other and
        // event home gives home_Other_banner_request, and a blank adType gives home_Other_request.
        val typeName = adBean?.adType.let { if (it.isNullOrBlank()) "" else "${it}_" }
        UmengLogger.logUmengLabel("native_ad", "${adEventName}_${adsType}_${typeName}request")
        var listener: NativeAdListener<Ad> = object : NativeAdListener<Ad> {
            override fun onAdLoaded(ad: Ad?) {
                callback.invoke(true, adBean, ad)
            }

            override fun onAdFailed(msg: String?) {
                callback.invoke(false, adBean, null)
            }
        }
        // falls back to the configured next ad id when this one fails
        val nextListener = object : NativeAdListener<Ad> {
            override fun onAdLoaded(ad: Ad?) {
                callback.invoke(true, adBean, ad)
            }

            override fun onAdFailed(msg: String?) {
                // Looks up the entry whose adId equals nextId. With none, the failure goes to the
                // callback with the entry that failed.
                val nextAd = adsConfig?.list?.ids?.findLast { it.adId == adBean?.nextId }
                if (nextAd == null) {
                    callback.invoke(false, adBean, null)
                    return
                }
                adBean = nextAd
                adsType = nextAd.adsType ?: "Other"
                // The retry uses the plain listener, so at most one fallback step is taken even
                // when the next entry has its own nextId.
                requestNativeAd(ctx, nextAd, listener, nextAd.position)
            }
        }
        if (adBean?.nextId.isNullOrEmpty()) {
            requestNativeAd(ctx, adBean, listener, adBean?.position)
        } else {
            requestNativeAd(ctx, adBean, nextListener, adBean?.position)
        }
    }

    /**
     * Builds a request from the entry type and starts the load. Without a FragmentActivity for the
     * context it returns, and the listener is never called.
     */
    fun requestNativeAd(ctx: Context, adBean: XConfig.ListAd?, adListener: NativeAdListener<Ad>, position: String?) {
        val activity = ActivityUtils.getFragmentActivity(ctx) ?: return
        val loader = NativeAdLoader(activity)
        var request = NativeAdRequest.Builder().build()
        // A type matched case-insensitively as starting with facebook uses native ads, or native
        // banner ads for the song_detail, search and song positions, and returns after loading.
        if (adBean?.type != null && adBean.type!!.startsWith("facebook", true)) {
            var format = NativeAdRequest.AdFormat.NATIVEADS
            when (position) {
                "song_detail", "search", "song" -> format = NativeAdRequest.AdFormat.NATIVEBANNERADS
            }
            request = NativeAdRequest.Builder().setSource(NativeAdRequest.Source.FACEBOOK).setFormat(format)
                    .setListener(adListener).setUnitId(adBean.unitId).build()
            loader.setRequest(request)
            loader.loadAds()
            return
        }
        // A type starting with admob uses the adapter banner format for adType large_banner and
        // native ads for anything else.
        if (adBean?.type != null && adBean.type!!.startsWith("admob", true)) {
            request = NativeAdRequest.Builder().setSource(NativeAdRequest.Source.GOOGLE)
                    .setFormat(if (adBean.adType == "large_banner") NativeAdRequest.AdFormat.ADAPTER_BANNER
                    else NativeAdRequest.AdFormat.NATIVEADS).setListener(adListener).setUnitId(adBean.unitId).build()
        }
        loader.setRequest(request)
        loader.loadAds()
    }

    /**
     * Gate for the hot ad; isLaunch false makes any log use the hot label.
     */
    fun isEnterForegroundEnabled(needLog: Boolean = false): Boolean =
            isAdEnabled(adsConfig?.enterForeground?.common, false, needLog)

    /**
     * Also resets the native ad manager and extraParams, but unlike resetRewardAdStatus it leaves
     * preferLoaded, interstitialShowing and currentAdPosition as they are.
     */
    fun clearAll() {
        NativeAdManager.getInstance().reset()
        loadedAds.clear()
        adSourceValues.clear()
        adCloseDelays.clear()
        extraParams.clear()
        currentAd = null
    }

    /**
     * Reads the user's reward list held by AccountManager; no rewards, no list or an empty list
     * give false.
     */
    fun canShowRewardAd(position: String): Boolean {
        if (adsDisabled) return true
        val userRewards = AccountManager.userRewardsLiveData.value
        val ad = userRewards?.ad ?: return false
        val list = ad.list ?: return false
        if (list.isEmpty()) return false
        // Only the first entry with this position decides; later duplicates are not read.
        list.forEach {
            if (position == it.position) {
                // An ad may be offered only while no reward is held (rewardCount 0). With silver
                // enabled, an adRemainCount of -1 is accepted as well as positive counts;
                // otherwise the count has to be above 0.
                val canShow = if (ClientConfigManager.isSilverEnabled()) {
                    if (it.rewardCount == 0 && (it.adRemainCount == -1 || it.adRemainCount > 0)) true else false
                } else {
                    if (it.rewardCount == 0 && it.adRemainCount > 0) true else false
                }
                return canShow
            }
        }
        return false
    }

    /** Whether the user holds a reward at position (a reward-ad unlock left): hasRewardCount. */
    fun hasReward(position: String): Boolean = hasRewardCount(position)

    fun isRewarded(position: String): Boolean = hasRewardCount(position)

    fun isRewardUnlocked(position: String): Boolean = hasRewardCount(position)

    /** Whether a reward ad may be offered at position now: canShowRewardAd. */
    fun isRewardAdAvailable(position: String): Boolean = canShowRewardAd(position)

    /**
     * Loads the reward ads ahead of a page that may offer one. The preload list is shared by all
     * positions, so position only names the asking page.
     */
    @Suppress("UNUSED_PARAMETER")
    fun preload(position: String) = requestPreloadReward(false)

    /**
     * True only when the first entry for this position holds at least one reward; no list or no
     * match gives false.
     */
    fun hasRewardCount(position: String): Boolean {
        val list = AccountManager.userRewardsLiveData.value?.ad?.list ?: return false
        if (list.isEmpty()) return false
        list.forEach {
            if (position == it.position) {
                return it.rewardCount > 0
            }
        }
        return false
    }

    /**
     * position is nullable, so a null position matches an entry whose position is also null.
     */
    fun findRewardAd(position: String?): RewardAd? {
        val list = AccountManager.userRewardsLiveData.value?.ad?.list ?: return null
        if (list.isEmpty()) return null
        list.forEach {
            if (position == it.position) {
                return it
            }
        }
        return null
    }

    /**
     * Checks login and network first, and each failure ends with the callback getting false.
     * Otherwise it refreshes the rewards from the server and opens the reward page only if
     * canShowRewardAd passes on the fresh data.
     */
    fun showRewardAd(
        context: Context, position: String, refer: String? = null,
        extra: HashMap<String, String>? = null, callback: ((Boolean) -> Unit)? = null
    ) {
        // Falls back to the given context when no activity can be found from it.
        val ctx = findActivity(context) ?: context
        val reference = WeakReference(callback)
        val params = HashMap<String, String>().apply {
            put("position", position)
            put("ad_type", "reward_ad")
            val userRewards = AccountManager.userRewardsLiveData.value
            put("is_limit", userRewards?.ad?.adUseUpMsg.toString())
            put("is_login", AccountManager.isLoggedIn.toString())
            put("is_network", NetworkManager.isNetworkAvailable.toString())
            extra?.let { putAll(it) }
            refer?.let { put("refer", it) }
        }
        // The pre_click event carries the state the checks below use: login, network and the
        // rewards' adUseUpMsg.
        AppLog.logEvent("ad", "pre_click", params)
        if (!AccountManager.isLoggedIn) {
            // A logged-out user is sent to login with the same refer and extra, and no reward
            // check is run.
            LoginActivity.start(ctx, refer, extra)
            (reference.get() ?: callback)?.invoke(false)
            return
        }
        if (!NetworkManager.isNetworkAvailable) {
            ctx.toastResourceDefault(R.string.status_error_no_network)
            (reference.get() ?: callback)?.invoke(false)
            return
        }

        // The check runs inside success, after requestUserRewards has posted the fresh rewards to
        // the LiveData. A failed request gives false without opening anything.
        requestUserRewards(source = "check", success = {
            if (canShowRewardAd(position)) {
                openRewardAdPage(ctx, position, refer, extra)
                (reference.get() ?: callback)?.invoke(true)
            } else {
                (reference.get() ?: callback)?.invoke(false)
            }
        }, failed = {
            (reference.get() ?: callback)?.invoke(false)
        })
    }

    /** openRewardAdPage under the sing score page's name. */
    fun openRewardAdActivity(ctx: Context, position: String, refer: String?, extra: HashMap<String, String>?) =
        openRewardAdPage(ctx, position, refer, extra)

    /**
     * Logs the position and starts RewardAdActivity; no reward check is made here, so callers
     * check first, as showRewardAd does.
     */
    fun openRewardAdPage(ctx: Context, position: String, refer: String?, extra: HashMap<String, String>?) {
        logAdEvent("loadRewardAd - position:$position")
        RewardAdActivity.start(ctx, position, refer, extra)
    }

    /**
     * A websocket push for ads (only its command number arrives): 1021 tells that the user's
     * reward-ad state changed, so the counts are fetched again; other commands are ignored.
     */
    fun handlePush(command: String) {
        if (command == "1021") requestUserRewards(source = "push")
    }

    /** Refreshes the user's reward-ad counts from the server (on entering the foreground). */
    fun requestRewardAd(source: String?) {
        requestUserRewards(source = source)
    }

    /**
     * Posts the fetched rewards to AccountManager.userRewardsLiveData and then calls success;
     * errors go only to failed. The returned Disposable is ignored by every caller shown here.
     */
    private fun requestUserRewards(
        map: Map<String, String> = HashMap(),
        source: String? = null,
        success: ((UserRewards) -> Unit)? = null,
        failed: ((Throwable) -> Unit)? = null
    ): Disposable {
        return RxUtils.unwrapOnMainThread(HttpManager.api.getUserRewards(map, source = source))
                .subscribe({
                    AccountManager.userRewardsLiveData.postValue(it)
                    success?.invoke(it)
                }, {
                    failed?.invoke(it)
                })
    }

    /** Applies a reward ad result's counts to the stored rewards (updateRewardInfo). */
    fun applyRewardAdInfoStatic(data: RewardAdInfo) = updateRewardInfo(data)

    /**
     * Copies the server counts into the matching entries of the held rewards in place. An entry
     * without a position is ignored.
     */
    private fun updateRewardInfo(data: RewardAdInfo) {
        val position = data.position ?: return
        var changed = false
        AccountManager.userRewardsLiveData.value?.ad?.list?.forEach {
            if (it.position == position) {
                // changed is assigned for each matching entry, so with duplicates it reflects the
                // last one only.
                changed = !(it.adRemainCount == data.adRemainCount && it.rewardCount == data.rewardCount)
                it.adRemainCount = data.adRemainCount
                it.rewardCount = data.rewardCount
            }
        }
        if (changed) {
            // The entries were changed in place, so the same object is posted again to tell
            // observers.
            AccountManager.userRewardsLiveData.postValue(AccountManager.userRewardsLiveData.value)
        }
    }

    /** The user's reward ad entry for the position, or null when there is none. */
    fun getRewardAdByPosition(position: String): RewardAd? = findRewardAd(position)

    /**
     * 0 when there are no rewards or no entry for the position.
     */
    fun getGiftCount(position: String): Int {
        val userRewards = AccountManager.userRewardsLiveData.value
        val list = userRewards?.ad?.list ?: return 0
        list.forEach {
            if (position == it.position) {
                return it.giftCount
            }
        }
        return 0
    }

    /**
     * Matched with contains against the current activity's full class name, so package prefixes
     * and bare class names both work, and any class whose name contains an entry also matches.
     */
    private val skipPages = listOf("com.telmezo.android.renvolix.section.login", "com.ixnenex.karagame.business.page", "SingPreviewActivity",
            "SingActivity", "SingPublishActivity", "LineAuthenticationActivity", "OAuthActivity", "SignInHubActivity",
            "LiveRoomActivity", "BeforeSingInterstitialAdActivity", "RewardAdActivity")

    /**
     * The first matching entry is logged as a page_skip event and ends the loop.
     */
    fun isSkipPage(): Boolean {
        skipPages.forEach {
            if ((CurrentActivityHolder.instance.appCompatActivity?.javaClass?.name ?: "").contains(it)) {
                AppLog.recordEvent("ad", "page_skip", "hot", hashMapOf("page" to it))
                return true
            }
        }
        return false
    }

    /**
     * Hot-ad gate, checked in order: config present, not on a skip page, enabled, then three time
     * checks. Any failing time check logs interval_interrupt.
     */
    fun checkEnterForegroundInterval(): Boolean {
        if (adsDisabled) return true
        val ad = adsConfig?.enterForeground ?: return false
        val common = ad.common ?: return false
        if (isSkipPage()) {
            return false
        }
        if (!isEnterForegroundEnabled(true)) return false
        enterForegroundTimeout = (common.timeoutInterval ?: 0f) * 1000
        enterForegroundMaxDisplayTime = (common.maxDisplayTime ?: 6.0f) * 1000
        val lastShowTime = StoragePrefs.defaultPrefs.getLong("last_ads_show", 0)
        val displayStepInterval = (common.displayStepInterval ?: 0f) * 1000

        val stayInterval = (common.enterForegroundInterval ?: 0f) * 1000

        val curTime = System.currentTimeMillis()
        // lastLoadTime is set even when the check then fails.
        lastLoadTime = curTime
        var success = true
        // Example with displayStepInterval 60 s and enterForegroundInterval 10 s: a show 30 s ago
        // fails the first check; a show 90 s ago with the app back after 5 s away fails the second
        // (5000 < 10000); both pass but nextAllowedTime in the future fails the third.
        if (curTime - lastShowTime < displayStepInterval) {
            success = false
        } else if (curTime - AppLifecycleTracker.stayEndTime < stayInterval) {
            success = false
        } else if (System.currentTimeMillis() < nextAllowedTime) {
            success = false
        }

        if (!success) {
            AppLog.logValueEvent("ad", "interval_interrupt", "hot")
        }
        return success
    }

    /**
     * With no configured maxRetrySkip the limit is Int.MAX_VALUE.
     */
    fun getMaxRetrySkip(): Int {
        if (adsConfig?.songLaunches?.maxRetrySkip != null) {
            return adsConfig!!.songLaunches!!.maxRetrySkip
        }
        return Int.MAX_VALUE
    }

    /**
     * Only enable == true and a non-empty batchAdIds list decide the result; isMember and
     * vipEnable go only into the log line.
     */
    private fun beforeSingEnable(): Boolean {
        val enable = adsConfig?.songLaunches?.common?.enable
        val isMember = AccountManager.isMember
        val vipEnable = adsConfig?.songLaunches?.common?.vipEnable
        logAdEvent("beforeSingEnable", "config:$enable  isMember:$isMember  vipEnable:$vipEnable")
        return adsConfig?.songLaunches?.common?.enable == true && (adsConfig?.songLaunches?.batchAdIds?.size ?: 0) > 0
    }

    /**
     * Members and songs with a valid single purchase pass without touching the counter.
     * Non-members pass and add one to the counter until it reaches songShowadN; from then on, each
     * call opens the before-sing ad page and returns false without counting.
     */
    fun checkSingPermission(ctx: Context, song: Song, refer: String? = null, extra: HashMap<String, String>? = null): Boolean {
        val count = StoragePrefs.singCheckPrefs.getInt("not_member_sing_count", 0)
        if (AccountManager.isMember) return true
        if (song.isSingleBoughtValidity()) return true
        if (!AccountManager.isMember && beforeSingEnable()) {
            val needCount = adsConfig?.songLaunches?.songShowadN ?: Int.MAX_VALUE
            // With songShowadN 3, counts 0, 1 and 2 pass and become 1, 2 and 3; at count 3 the ad
            // page opens instead. A missing songShowadN is Int.MAX_VALUE, so the ad page is never
            // reached.
            if (count >= needCount) {
                if (!NetworkManager.isNetworkAvailable) {
                    // Without a network the user only gets a toast and the sing is refused.
                    ctx.toastResourceDefault(R.string.status_error_no_network)
                    return false
                }
                BeforeSingInterstitialAdActivity.start(ctx, song, refer, extra)
                return false
            }
        }
        // Reached both when before-sing ads are off and when the count is still below the limit.
        StoragePrefs.singCheckPrefs.edit().apply {
            putInt("not_member_sing_count", count + 1)
        }
        return true
    }

    /**
     * Puts 0 back into the not-member sing counter that checkSingPermission reads.
     */
    fun clearNotMemberSingCount(ctx: Context) {
        StoragePrefs.singCheckPrefs.edit().apply {
            putInt("not_member_sing_count", 0)
        }
    }

    private fun isLaunchAdEnabled(needLog: Boolean): Boolean =
            isAdEnabled(adsConfig?.launchAd?.common, true, needLog)

    /**
     * Enabled means enable is true and the user is either not a member or vipEnable is not "0". A
     * member with vipEnable null or "1" is allowed; only "0" blocks members.
     */
    private fun isAdEnabled(common: XConfig.AdCommon?, isLaunch: Boolean, needLog: Boolean): Boolean {
        if (adsDisabled) return true
        val isMember = AccountManager.isMember
        val isEnable = (common?.enable == true) && ((!isMember) || (common?.vipEnable != "0"))
        // With needLog, a refusal logs no_config when the block is missing, member_interrupt for a
        // member, and for anything else an unknown_error event with the config and flags.
        if (needLog && !isEnable) {
            val type = if (isLaunch) "cold" else "hot"
            if (common == null) {
                AppLog.logValueEvent("ad", "no_config", type)
            } else {
                if (isMember) {
                    AppLog.logValueEvent("ad", "member_interrupt", type)
                } else {
                    //异常情况
                    AppLog.recordEvent("ad", "unknown_error", type, hashMapOf("config" to adsConfig.toString(), "member" to isMember.toString(),
                            "enable" to common.enable.toString(),"vipEnable" to common.vipEnable.toString()))
                }
            }
        }
        logAdEvent("isAdsEnable", "isEnable :${isEnable} ( config:${common?.enable}  isMember:$isMember  vipEnable:${common?.vipEnable})")
        return isEnable
    }

    /** Logs one line to the ad event log (as logAdEvent with a label only). */
    fun log(message: String) = logAdEvent(message)

    /**
     * Every ad event goes to DLog; debug builds also write it to the ads Timber tag.
     */
    private fun logAdEvent(label: String, value: String? = null, extra: HashMap<String, String>? = null) {
        DLog.onEvent("ad", "advertising", label, value, extra)
        if (App.isDebug()) {
            Timber.tag("ads").infoLog("$label>>$value>>$extra")
        }
    }

    /**
     * The config is read first, then the MAX SDK, AdMob and the Play services status. Any
     * throwable is caught and logged, so a failure skips the steps after it without reaching the
     * caller.
     */
    suspend fun initAds(ac: Context) {
        try {
            initAdsConfig()
            MaxManager.initSdk(ac) {}
            AdmobRewardManager.initAds(ac)
            initPlayServicesStatus()
        } catch (th: Throwable) {
            logAdEvent("init error:${th.message}")
        }
    }

    /**
     * Runs the check on the main thread. The callback is held weakly, so if it has been collected
     * by then, nothing is called.
     */
    fun checkRewardAvailability(position: String, callback: ((Boolean) -> Unit)?) {
        val reference = WeakReference(callback)
        launchOnMain {
            reference.get()?.invoke(canShowRewardAd(position))
        }
    }

    fun getCurrentAd(): Ad2? {
        return currentAd
    }

    /**
     * Passes the activity, or null, to MaxManager.setActivity.
     */
    fun destroyMaxAds(activity: Activity?) {
        MaxManager.setActivity(activity)
    }

    /**
     * Returns the Play services status code, or -1 before initAds has stored it.
     */
    fun getAppLaunchStatus(): Int {
        return googlePlayServicesStatus
    }

    /** The Play services status code that ad reports carry, under the names callers use. */
    val googleServiceCode: Int
        @JvmName("googleServiceCodeValue") get() = googlePlayServicesStatus

    fun getGoogleServiceCode(): Int = googlePlayServicesStatus

    fun googleServiceCode(): Int = googlePlayServicesStatus

    fun googlePlayServiceCode(): Int = googlePlayServicesStatus

    /**
     * Stores the status only once, on the first call after initAds.
     */
    private fun initPlayServicesStatus() {
        if (googlePlayServicesStatus == -1) {
                googlePlayServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getAppContext())
        }
    }

    /**
     * Each scene reads closeWhenClickAd from its own block; reward substitute reads it from the
     * user's aidAds, like its loader. Missing config gives false.
     */
    fun isCloseWhenClickAd(type: AdScene): Boolean {
        return when (type) {
            AdScene.HOT -> adsConfig?.enterForeground?.common?.closeWhenClickAd ?: false
            AdScene.COLD -> adsConfig?.launchAd?.common?.closeWhenClickAd ?: false
            AdScene.BEFORE_SING -> adsConfig?.songLaunches?.common?.closeWhenClickAd ?: false
            AdScene.REWARD_SUBSTITUTE -> AccountManager.userRewardsLiveData.value?.ad?.aidAds?.common?.closeWhenClickAd ?: false
        }
    }

    /**
     * These return the live lists and map themselves, so callers see later changes made by the
     * load and clear functions.
     */
    fun getMutableLoadedAds(): List<Ad2> = loadedAds
    fun getAdSourceValues(): List<String> = adSourceValues
    fun getExtraParams() = extraParams
    fun getCurrentAdPosition() = currentAdPosition
    fun getLaunchTimeout() = launchTimeout
    fun getRewardSubstituteTimeout() = rewardSubstituteTimeout
    fun getBeforeSingTimeout() = beforeSingTimeout
    fun getEnterForegroundTimeout() = enterForegroundTimeout
    fun isPreferLoaded() = preferLoaded
    fun getAdCallback() = adCallback
    fun setCurrentAd(ad: Ad2?) {
        currentAd = ad
    }

    fun setPreferLoaded(value: Boolean) {
        preferLoaded = value
    }

    fun setInterstitialShowing(showing: Boolean) {
        interstitialShowing = showing
    }

    /**
     * Sends the use report only for the first entry at this position that still holds a reward,
     * and returns after starting it; the callback gets the request's success. Without such an
     * entry the callback gets false at once.
     */
    fun reportRewardFeatureUse2(position: String, callback: ((Boolean) -> Unit)? = null) {
        val userRewards = AccountManager.userRewardsLiveData.value
        userRewards?.ad?.list?.forEach {
            if (it.position == position && it.rewardCount > 0) {
                val body = ReportRewardBody(position)
                RxUtils.unwrapOnMainThread(HttpManager.api.reportRewardFeatureUse(body)).subscribe({
                    callback?.invoke(true)
                }, {
                    callback?.invoke(false)
                })
                return
            }
        }
        callback?.invoke(false)
    }


    /**
     * Reports a reward ad show and applies the counts the server returns through updateRewardInfo;
     * errors are dropped.
     */
    fun reportRewardAdShow2(position: String, adType: String, isPreload: Boolean, disableWs: Boolean, extra: HashMap<String, String>?) {
        AppLog.logValueEvent("ad", "postRewardAdShowed", "position:$position")
        RxUtils.unwrapOnMainThread(HttpManager.api.reportRewardAdShow(ReportRewardBody(position, adType, disableWs = disableWs, eventType = extra?.get("event_type"))))
                .subscribe({ info ->
                    updateRewardInfo(info)
                }) { }
    }


    /**
     * Skipped on special devices. Each preload entry of type admob or max sets that manager's
     * retry limit before preloading; other types are ignored.
     */
    fun requestPreloadReward(reset: Boolean) {
        if (DeviceHardware.isSpecialDevice) {
            return
        }
        Timber.tag("ads").debugLog("requestPreloadReward")
        AccountManager.userRewardsLiveData.value?.ad?.preloadAdList?.forEach {
            when (it.type) {
                "admob" -> {
                    AdmobRewardManager.apply {
                        setMaxRetry(it.maxRetry)
                        preloadRewardAd(reset)
                    }
                }
                "max" -> {
                    MaxManager.apply {
                        setMaxRetry(it.maxRetry)
                        preloadRewardAd(reset)
                    }
                }
            }
        }
    }

    /**
     * Turns preloading on or off in both the AdMob and MAX managers together.
     */
    fun enablePreloadReward(enable: Boolean) {
        Timber.tag("ads").debugLog("enablePreloadReward $enable")
        AdmobRewardManager.setPreloadEnabled(enable)
        MaxManager.setEnabled(enable)
    }

    /**
     * Keeps the later of the two times: with nextAllowedTime 60 s ahead, setNextAllowedTime(10000)
     * leaves it unchanged, while 120000 moves it to 120 s ahead.
     */
    fun setNextAllowedTime(durationMs: Long) {
        val targetTime = durationMs + System.currentTimeMillis()
        nextAllowedTime = max(nextAllowedTime, targetTime)
    }

    /**
     * Refreshes the rewards through AccountManager with empty success and failure handlers.
     */
    fun syncUserRewards(source: String?) {
        AccountManager.refreshUserRewards(source = source, success = {}, failed = {})
    }

    /**
     * Holds the reward flow in progress: record sets position, type name and event type,
     * earnReward marks it earned, and clear resets all four. hasReward is true while a position is
     * recorded.
     */
    object RewardRecorder {
        var position: String? = null
            private set
        var adTypeName: String? = null
            private set
        var eventType: String? = null
            private set
        var isEarned = false
            private set

        /** The recorder itself, for callers that write RewardRecorder.instance. */
        val instance: RewardRecorder get() = this

        /** The recorded ad's type name, as the reward screen reports it. */
        val sourceName: String? get() = adTypeName

        /** Whether a rewarded position is recorded and not yet cleared. */
        fun hasReward(): Boolean = position != null

        /** Notes in the bug-info log that a reward ad flow reached the given step. */
        fun recordStart(source: String?) {
            AppLog.trackEvent("app_buginfo", "reward_start", hashMapOf("source" to source.toString()))
        }

        /** Notes in the bug-info log that the reward was handled at the given step. */
        fun record(source: String) {
            AppLog.trackEvent("app_buginfo", "reward_record", hashMapOf("source" to source))
        }

        /**
         * Same as the three-argument record: it logs the position and stores the values.
         */
        fun recordPosition(position: String, adTypeName: String, eventType: String?) =
            record(position, adTypeName, eventType)

        /**
         * Logs the source and resets every field, including isEarned.
         */
        fun clear(source: String? = null) {
            AppLog.trackEvent("app_buginfo", "reward_clear", hashMapOf("source" to source.toString()))
            position = null
            adTypeName = null
            eventType = null
            isEarned = false
        }

        /**
         * Sets only the earned flag; the recorded position stays until clear.
         */
        fun earnReward() {
            AppLog.trackEvent("app_buginfo", "earnReward", hashMapOf("position" to position.toString()))
            isEarned = true
        }

        /**
         * Overwrites any earlier record but leaves isEarned as it is, so clear has to run between
         * flows for a new one to start unearned.
         */
        fun record(position: String, adTypeName: String, eventType: String?) {
            AppLog.trackEvent("app_buginfo", "reward_record", hashMapOf("position" to position))
            this.position = position
            this.adTypeName = adTypeName
            this.eventType = eventType
        }
    }

}

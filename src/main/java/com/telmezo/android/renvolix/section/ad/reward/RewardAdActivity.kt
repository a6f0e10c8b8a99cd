/*
 * Runs a full-screen flow that gets a rewarded ad for one reward position and reports the outcome
 * back to the caller. loadRewardAd builds an ordered queue of rewarded ads from the user's reward
 * config, and tryLoadNextAds loads or shows the head of that queue. Per-ad listeners and
 * main-thread Handler timeouts move the queue forward when an ad fails. If the queue empties after
 * a request error or a timeout, loadInterstitialAd falls back to an interstitial substitute
 * through an AdManager callback. The flags isPause, isRewardShow, isInterstitialShow and
 * adIsShowed gate the show paths, and AdManager.RewardRecorder holds the pending reward that
 * finish, onDestroy and the reporting helpers read.
 */
package com.telmezo.android.renvolix.section.ad.reward

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.RewardAdConfig
import com.telmezo.android.renvolix.databinding.ActvityRewardAdBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.ad.AdError2
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.AdPlatform
import com.telmezo.android.renvolix.section.ad.Ad2
import com.telmezo.android.renvolix.section.ad.FullScreenAd
import com.telmezo.android.renvolix.section.ad.JumpButton
import com.telmezo.android.renvolix.section.ad.RewardedAdListener
import com.telmezo.android.renvolix.section.ad.max.MaxManager
import com.telmezo.android.renvolix.section.ad.max.MaxRewardAd
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.ad.admob.AdmobRewardManager
import app.ad.admob.RewardedAdSource
import image.loadFrameSequenceResource
import timber.log.Timber
import java.util.Locale
import kotlin.math.min

/**
 * The screen itself is only a loading, cancel or failure panel, and the ads appear in the SDKs'
 * own screens. The caller receives RESULT_OK, with the intent's POSITION extra, once a reward or a
 * substitute counts as done.
 */
class RewardAdActivity : KaraActivity<ActvityRewardAdBinding>() {

    /**
     * Analytics parameters taken from the EXTRA intent extra or from saved state. onCreate adds
     * the position, and reportRewardAdShow may add event_type. Admob ads created or reused here
     * receive this same map as logExtra.
     */
    private val extras: HashMap<String, String> by lazy { HashMap() }

    /**
     * Set when a rewarded ad is shown or opened, and cleared on its close. showInterstitialAd does
     * nothing while this is set, and checkRewardAdToShow skips the substitute branch.
     */
    var isRewardShow = false
    /**
     * Set whenever the substitute interstitial is shown, and cleared only by its close event or by
     * onDestroy. While set, checkRewardAdToShow shows no rewarded ad and showInterstitialAd
     * returns at once.
     */
    @Volatile
    private var isInterstitialShow = false
    /**
     * Set by the close button, back press and onDestroy, and cleared by the continue button. While
     * set, checkRewardAdToShow and the normal path of showInterstitialAd do nothing, and AdManager
     * event 1 is ignored.
     */
    private var isPause = false
    /**
     * Used with ClientConfigManager.isRewardAdActivityCheckOnceShow to limit this screen to one
     * show: when that config is on, each show site skips once this is true. It survives recreation
     * through onSaveInstanceState. It is reset only by onCreate without saved state and by the
     * continue button.
     */
    private var adIsShowed = false
    /**
     * Marks that the interstitial fallback has started, so tryLoadNextAds does not start it again
     * until releaseAds resets this flag.
     */
    private var useSubstitute = false
    private var tryPreload = false

    /**
     * Only read from the intent and carried through saved state.
     */
    private var refer: String? = null
    /**
     * Reward position key from the intent. It selects the ad config, the reward record and the
     * report. A null or blank value ends loading with ERROR_ERROR_POSITION.
     */
    var position: String? = null
    /**
     * Platform name of whichever ad granted the reward or counted as shown. It is only written
     * here.
     */
    var shownAdType: String? = null

    /**
     * The queue head that tryLoadNextAds is loading or showing. An onAdLoaded from any other ad
     * does not trigger a show, because its id does not match this one.
     */
    @Volatile
    var currentRewardAd: FullScreenAd? = null

    /**
     * Candidate rewarded ads, kept in batchAdIds order by loadRewardAd. Failed or timed-out ads
     * are removed, and the new first element is tried next.
     */
    @Volatile
    var rewardList: MutableList<FullScreenAd> = mutableListOf()

    private val priorityList: MutableList<String> by lazy { mutableListOf() }

    /**
     * Time since loadStartTimestamp in seconds, rounded down to a half second. The Long division
     * by 500 truncates before the multiply, so 1730 ms gives 1730 / 500 = 3, then 3 * 0.5 = 1.5.
     * It is only used inside event names.
     */
    private val loadDuration: Float
        get() {
            return (System.currentTimeMillis() - loadStartTimestamp) / 500 * 0.5f
        }

    /**
     * Moves the rewarded queue forward and returns whether an ad is still being pursued. errorCode
     * is the failure that emptied the queue, and only 2 or 3 start the substitute (3 is also what
     * the timeout passes). The default Int.MIN_VALUE means an empty queue on the first call from
     * loadRewardAd fails at once with ERROR_NO_NEXT instead of falling back.
     */
    @SuppressLint("VisibleForTests")
    fun tryLoadNextAds(errorCode: Int = Int.MIN_VALUE): Boolean {
        // The previous head's timeout is cancelled first, so a stale runnable cannot remove a
        // different ad or advance the queue twice.
        adsNextTimeoutRunnable?.let { handler.removeCallbacks(it) }
        Timber.tag("ads").debugLog("tryLoadNextAds cur:${currentRewardAd?.adId} size:${rewardList.size}")
        if (rewardList.isEmpty()) {
            if (!useSubstitute && (errorCode == 3 || errorCode == 2)) {
                // 打底广告
                useSubstitute = true
                Timber.tag("ads").debugLog("next:loadInterstitialAd")
                loadInterstitialAd()
            } else {
                // Passing false drops the timers, the substitute flag and the reward status, but
                // leaves the AdManager, AdmobRewardManager and MaxManager listeners attached. Only
                // onDestroy clears those.
                releaseAds(false, "all_failed")
                switchView(VIEW_TYPE_LOAD_FAIL, ERROR_NO_NEXT)
            }
            return false
        } else {
            Timber.tag("ads").debugLog("next:${rewardList[0].adId}")
            rewardList[0]?.let {
                AppLog.logEvent("ad", "tryLoadNextAds", hashMapOf("rewardid" to "${it.adId}", "type" to "${it.adName}","is_preload" to "${it.isReady()}", "is_loaded" to "${it.isLoaded()}"))
                currentRewardAd = it
                // An ad that is not loaded yet is requested and given its own timeout. When it
                // loads, its listener's onAdLoaded calls checkRewardAdToShow, which shows it if it
                // is still the current ad.
                if (!it.isLoaded()) {
                    // Reset here so that loadDuration measures only this ad's request.
                    loadStartTimestamp = System.currentTimeMillis()
                    it.loadAd()
                    // If the ad is still not loaded after it.timeout milliseconds, it is dropped
                    // and the queue advances with code 3. That code lets an otherwise empty queue
                    // fall back to the substitute.
                    adsNextTimeoutRunnable = Runnable {
                        AppLog.logValueEvent("ad", "request_timeout_by_config", "reward_${it.adName}")
                        if (!it.isLoaded()) {
                            rewardList.remove(it)
                            tryLoadNextAds(3)
                        }
                    }
                    UmengLogger.logEvent("reward_ad", "${it.adName}_request")
                    handler.postDelayed(adsNextTimeoutRunnable!!, it.timeout)

                    val map2 = hashMapOf("ad_platform" to "${it.adName}",
                            "ad_type" to "reward_ad",
                            "position" to position.toString())
                    map2.put("is_preload", if (it.isReady()) "1" else "0")
                    AppLog.recordEvent("ad", "request", "${it.adName}", map2)
                } else {
                    // This branch handles an ad that is already loaded, such as a reused preloaded
                    // one. It records the pending reward position unless one is already recorded,
                    // then shows the ad at once unless the once-only rule has been used.
                    AppLog.logEvent("ad", "adLoaedAndShow", hashMapOf("rewardid" to "${it.adId}", "position" to "${position}", "type" to "${it.adName}"))
                    if (!AdManager.RewardRecorder.hasReward()) {
                       position?.let { pos -> AdManager.RewardRecorder.recordPosition(pos, it.adName ?: "", extras["event_type"]) }
                    }
                    if (!ClientConfigManager.isRewardAdActivityCheckOnceShow || !adIsShowed) {
                        isRewardShow = true
                        it.show(this)
                        adIsShowed = true
                    }
                }
            }
            return true
        }
    }

    /**
     * Stops GlobalPlayer when the ad flow starts; a false argument does nothing.
     */
    private fun processPlayer(startAd: Boolean) {
        if (startAd) {
            GlobalPlayer.instance.stop()
        }
    }

    /**
     * Cancels every pending runnable on this screen's handler, forgets the three timeout
     * references and resets the substitute flag. It also resets AdManager's reward status, tagged
     * with source. Passing all also detaches the AdManager callback and both SDK listeners, which
     * only onDestroy does.
     */
    private fun releaseAds(all: Boolean = true, source: String? = null) {
        useSubstitute = false
        // removeCallbacksAndMessages(null) clears both timeouts and the jump-button runnable in
        // one call.
        handler.removeCallbacksAndMessages(null)
        adsMaxDisplayRunnable = null
        adsTimeoutRunnable = null
        adsNextTimeoutRunnable = null

        AdManager.resetRewardAdStatus(source)
        if(all){
            Timber.tag("ads").debugLog("releaseAds clear all $source")
            AdManager.setAdCallback(null)
            AdmobRewardManager.setListener(null)
            MaxManager.setListener(null)
        }
    }

    override fun bindingView(): ActvityRewardAdBinding {
        return ActvityRewardAdBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * A reward still pending in RewardRecorder is returned to the caller as RESULT_OK, even if no
     * listener set the result.
     */
    override fun finish() {
        Timber.tag("ads").debugLog("finish")
        if (AdManager.RewardRecorder.hasReward()) {
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    /**
     * Listener for the ads created in loadRewardAd, and it drives the queue. A load failure
     * removes this ad and advances, a load success shows it if it is still current, and a close
     * finishes the screen.
     */
    fun getRewardListener(rewardAd: FullScreenAd): RewardedAdListener {
        return object : RewardedAdListener {
            override fun onReward(reward: Any?) {
                // Clears the recorder and returns RESULT_OK with the recorder's position. It
                // reports at once unless the position is one of the needDestroyReport types, which
                // onDestroy reports instead.
                AdManager.RewardRecorder.clear()
                intent.putExtra("POSITION", AdManager.RewardRecorder.position)
                setResult(Activity.RESULT_OK, intent)
                UmengLogger.logEventWithValue("reward_ad", "${currentRewardAd?.adName}_onEarnedReward", "position:${position}")
                AdManager.RewardRecorder.position?.apply {
                    if (!needDestroyReport(this)) {
                        reportRewardAdShow(false, false)
                    }
                }
                shownAdType = rewardAd.adName
            }

            override fun onAdClosed() {
                isRewardShow = false
                UmengLogger.logEvent("reward_ad", "${currentRewardAd?.adName}_close")
                finish()
            }

            /**
             * The SDK error code is passed on, so that codes 2 and 3 can start the substitute if
             * this was the last queued ad.
             */
            override fun onAdFailedToLoad(error: AdError2) {
                UmengLogger.logEventWithParams("reward_ad", "${rewardAd.adName}_request_fail", hashMapOf(
                        "error_type" to "${error.code}",
                        "message" to "${error.message}",
                        "google_service_code" to "${AdManager.googleServiceCode}"
                ))
                rewardList.remove(rewardAd)
                tryLoadNextAds(error.code)
            }

            /**
             * A show failure ends on the failure view and does not advance the queue.
             */
            override fun onAdFailedToShow(error: AdError2) {
                switchView(VIEW_TYPE_LOAD_FAIL, ERROR_SHOW_FAIL, hashMapOf("message" to "${error.message}"))
                UmengLogger.logEventWithParams(
                        "reward_ad",
                        "${rewardAd.adName}_show_fail",
                        hashMapOf("error_type" to "${error.code}",
                                "message" to "${error.message}",
                                "google_service_code" to "${AdManager.googleServiceCode}"))
            }


            override fun onAdLoaded(any: Any?) {
                // Reward preloading is switched off while this screen owns a loaded ad; onDestroy
                // switches it back on.
                AdManager.enablePreloadReward(false)
                if (rewardAd.adId == currentRewardAd?.adId) {
                    checkRewardAdToShow()
                }
                AppLog.logEvent("ad", "reward_onAdLoaded", hashMapOf(
                        "rewardid" to "${rewardAd.adId}",
                        "type" to "${rewardAd.adName}",
                        "currentAd" to "${currentRewardAd?.adId}"))
            }

            override fun onAdOpened() {
                AdManager.enablePreloadReward(false)
                isRewardShow = true
                UmengLogger.logEvent("reward_ad", "${rewardAd.adName}_show")
                UmengLogger.logEvent("reward_ad", "${rewardAd.adName}_load_duration_$loadDuration")
                // Once the ad is on screen, neither the queue timeout nor the substitute timeout
                // may fire and replace it.
                adsNextTimeoutRunnable?.let { handler.removeCallbacks(it) }
                adsTimeoutRunnable?.let { handler.removeCallbacks(it) }
            }
        }
    }

    /**
     * Listener for preloaded ads that loadRewardAd reuses. Unlike getRewardListener it does not
     * drive the queue: load events are ignored, because tryLoadNextAds shows an already loaded ad
     * directly. The report on reward also requires RewardRecorder.sourceName.
     */
    private fun getPreloadListener(rewardAd: FullScreenAd): RewardedAdListener {
        return object : RewardedAdListener {
            override fun onReward(reward: Any?) {
                AdManager.RewardRecorder.clear()
                // Unlike getRewardListener, the POSITION extra here comes from this screen's
                // position field rather than from the recorder.
                intent.putExtra("POSITION", position)
                setResult(Activity.RESULT_OK, intent)
                UmengLogger.logEvent("reward_ad", "preload_${rewardAd.adName}_onEarnedReward")
                AdManager.RewardRecorder.position?.apply {
                    if (!needDestroyReport(this) && AdManager.RewardRecorder.sourceName != null) {
                        reportRewardAdShow(true, false)
                    }
                }
                shownAdType = rewardAd.adName
            }

            override fun onAdClosed() {
                isRewardShow = false
                UmengLogger.logEvent("reward_ad", "preload_${rewardAd.adName}_close")
                finish()
            }

            override fun onAdFailedToLoad(error: AdError2) {

            }

            override fun onAdFailedToShow(error: AdError2) {
                switchView(VIEW_TYPE_LOAD_FAIL, ERROR_PRELOAD_SHOW_FAIL, hashMapOf("message" to "${error.message}"))
                UmengLogger.logEventWithParams(
                        "reward_ad",
                        "preload_${rewardAd.adName}_show_fail",
                        hashMapOf(
                                "error_type" to "${error.code}",
                                "message" to "${error.message}",
                                "google_service_code" to "${AdManager.googleServiceCode}"))
            }


            override fun onAdLoaded(any: Any?) {
            }

            override fun onAdOpened() {
                AdManager.enablePreloadReward(false)
                isRewardShow = true
                UmengLogger.logEvent("reward_ad", "preload_${rewardAd.adName}_show")
                UmengLogger.logEvent("reward_ad", "preload_${rewardAd.adName}_load_duration_$loadDuration")
                adsNextTimeoutRunnable?.let { handler.removeCallbacks(it) }
                adsTimeoutRunnable?.let { handler.removeCallbacks(it) }
            }
        }
    }

    private fun addRewardAd(config: RewardAdConfig) {
    }

    /**
     * Rebuilds the queue from the user's reward config for position and starts it. It returns
     * false when position or config is missing, and otherwise returns the result of
     * tryLoadNextAds.
     */
    private fun loadRewardAd(): Boolean {
        switchView(VIEW_TYPE_LOADING, "loadRewardAd")
        if (position.isNullOrBlank()) {
            switchView(VIEW_TYPE_LOAD_FAIL, ERROR_ERROR_POSITION)
            return false
        }

        // The config is read from the latest value of userRewardsLiveData. A null anywhere along
        // the chain gives ERROR_CONFIG_EMPTY.
        val config = AccountManager.instance.userRewardsLiveData.value?.ad?.getAdByPosition(position)

        if (config == null) {
            switchView(VIEW_TYPE_LOAD_FAIL, ERROR_CONFIG_EMPTY)
            return false
        }

        // Clearing first means a reload from the continue button starts a fresh queue.
        rewardList.clear()
        priorityList.clear()

        // Ids are tried in batchAdIds order. Ids missing from adConfigMap, types other than admob
        // or max, and null results from the managers are all skipped, so the queue can end up
        // empty and fail immediately.
        for (id in config.batchAdIds.orEmpty()) {
            config.adConfigMap!![id]?.let { adConfig ->
                val ad = when (adConfig.type?.lowercase(Locale.getDefault())) {
                    "admob" -> {
                        // A preloaded ad is reused, otherwise a new one is created
                        val tmpRewardAd = AdmobRewardManager.getLoadedRewardAd()
                        if (tmpRewardAd != null) {
                            (tmpRewardAd as RewardedAdSource).pos = position
                            (tmpRewardAd as RewardedAdSource).logExtra = extras
                            (tmpRewardAd as RewardedAdSource).setTimeout((config.common?.timeInterval ?: 0L) * 1000)
                            // The manager's listener is replaced so that the reused ad reports to
                            // this screen.
                            AdmobRewardManager.setListener(getPreloadListener(tmpRewardAd))
                            tmpRewardAd
                        } else {
                            AdmobRewardManager.createRewardAd(adConfig.unitId,
                                    AdPlatform.fromType(adConfig.type),
                                    position,
                                    extras,
                                    (config.common?.timeInterval ?: 0L) * 1000)?.apply {
                                setRewardListener(getRewardListener(this))
                            }
                        } as FullScreenAd?
                    }

                    "max" -> {
                        // The same reuse-or-create choice for the max platform. A reused max ad
                        // receives position and timeout but not extras.
                        val tmpRewardAd = MaxManager.getLoadedAd()
                        if (tmpRewardAd != null) {
                            (tmpRewardAd as MaxRewardAd).position = position
                            (tmpRewardAd as MaxRewardAd).setTimeout((config.common?.timeInterval ?: 0L) * 1000)
                            MaxManager.setListener(getPreloadListener(tmpRewardAd))
                            tmpRewardAd
                        } else {
                            MaxManager.createRewardAd(adConfig.unitId,
                                    AdPlatform.fromType(adConfig.type),
                                    this,
                                    position,
                                    (config.common?.timeInterval ?: 0L) * 1000)?.apply {
                                setRewardListener(getRewardListener(this))
                            }
                        } as FullScreenAd?
                    }

                    else -> null
                }
                ad?.let { rewardList.add(ad) }
            }
        }

        return tryLoadNextAds()
    }

    /**
     * Positions whose report is deferred to onDestroy. The listeners and interstitial events skip
     * their immediate report for these five, and onDestroy reports them, with disableWs set only
     * for default_ad.
     */
    fun needDestroyReport(position: String): Boolean {
        return position in listOf(TYPE_GIFT_LIGHT_STICKS, TYPE_GIFT_MIC, TYPE_SIGN_IN, TYPE_DEFAULT_AD, TYPE_SILVER)
    }

    /**
     * Does nothing unless RewardRecorder still holds a reward. It sends the recorder's position
     * and source name (an empty string if the name is null). The recorder's eventType is copied
     * into extras when extras lacks one, so later reports carry it as well.
     */
    fun reportRewardAdShow(isPreload: Boolean, disableWs: Boolean) {
        if (AdManager.RewardRecorder.hasReward()) {
            val position = AdManager.RewardRecorder.position
            val adType = AdManager.RewardRecorder.sourceName
            val eventType = AdManager.RewardRecorder.eventType
            if (!extras.containsKey("event_type") && !eventType.isNullOrBlank()) {
                extras["event_type"] = eventType
            }
            position?.let { AdManager.reportRewardAdShow2(it, adType ?: "", isPreload, disableWs, extras) }
        }
    }

    /**
     * Timeout for the current queue head, posted by tryLoadNextAds.
     */
    private var adsNextTimeoutRunnable: Runnable? = null
    /**
     * Timeout for the interstitial substitute, posted by loadInterstitialAd.
     */
    private var adsTimeoutRunnable: Runnable? = null
    /**
     * Shows the jump button once the substitute's close delay has passed.
     */
    private var adsMaxDisplayRunnable: Runnable? = null
    /**
     * Uses the main looper, so every runnable here runs on the UI thread; releaseAds clears it
     * completely.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set when a queued ad starts loading, and read by loadDuration.
     */
    private var loadStartTimestamp = 0L

    /**
     * Fallback used when the rewarded queue is exhausted. It installs an AdManager callback that
     * shows, tracks and closes an interstitial, requests the substitute ad, then arms a timeout.
     * Without a network connection it fails at once with ERROR_NO_CONNECTION.
     */
    private fun loadInterstitialAd() {
        if (!NetworkManager.instance.isNetworkAvailable) {
            releaseAds(false, "loadInterstitialAd")
            switchView(VIEW_TYPE_LOAD_FAIL, ERROR_NO_CONNECTION)
            return
        }
        switchView(VIEW_TYPE_LOADING, "loadInterstitialAd")
        AdManager.setAdCallback(
                object : AdManager.AdCallback {
                    override fun onAdEvent(code: Int, msg: String?, adSource: AdPlatform, type: AdManager.AdScene) {
                        val label = adSource.label
                        Timber.tag("ads").debugLog("onAdListenerCallback code:$code $label")
                        when (code) {
                            // Event 1 shows AdManager's current loaded ad, but only while the app
                            // is in the foreground and the screen is not paused, and only after
                            // cancelling both timeouts. With no current ad, it shows one only if
                            // the prefer-loaded flag is set and the priority check passes.
                            1 -> {
                                if (App.isForeground() && !isPause) {
                                    adsTimeoutRunnable?.let { handler.removeCallbacks(it) }
                                    adsNextTimeoutRunnable?.let { handler.removeCallbacks(it) }
                                    AdManager.currentAd?.let {
                                        if (it.isLoaded()) {
                                            showInterstitialAd(it, type, "newCurrentClient")
                                        }
                                    } ?: run {
                                        if (AdManager.isPreferLoaded() && AdManager.checkPriorityToShow()) {
                                            AdManager.currentAd?.let {
                                                if (it.isLoaded()) {
                                                    showInterstitialAd(it, type, "skipShowPriority")
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Event 4 is logged as a click. If AdManager closes on click for the
                            // substitute scene, the click counts as completion: the jump button's
                            // activity is closed, RESULT_OK is set, and the report is sent unless
                            // it is deferred to onDestroy.
                            4 -> {
                                AppLog.logValueEvent("ad", "${currentRewardAd?.adName}_postRewardAdShowed", "InterstitialAd clicked")
                                if (AdManager.isCloseWhenClickAd(AdManager.AdScene.REWARD_SUBSTITUTE)) {
                                    AdManager.RewardRecorder.clear()
                                    JumpButton.closeActivity()
                                    intent.putExtra("POSITION", position)
                                    setResult(Activity.RESULT_OK, intent)
                                    position?.let { pos ->
                                        if (!needDestroyReport(pos)) {
                                            AdManager.currentAd?.let {
                                                if (it.platform()?.name != null) {
                                                    reportRewardAdShow(false, false)
                                                }
                                            }

                                        }
                                    }
                                    shownAdType = AdManager.currentAd?.platform()?.name
                                }
                                UmengLogger.logEvent("reward_ad", "${label}_interstitial_ad_click")
                            }

                            // Event 6 is logged as the close and completes the flow. It sets
                            // RESULT_OK, reports unless deferred, releases the timers and finishes
                            // the screen.
                            6 -> {
                                AdManager.RewardRecorder.clear()
                                intent.putExtra("POSITION", position)
                                setResult(Activity.RESULT_OK, intent)
                                position?.let { pos ->
                                    AppLog.logValueEvent("ad", "${currentRewardAd?.adName}_postRewardAdShowed", "position:$pos InterstitialAd closed")
                                    if (!needDestroyReport(pos)) {
                                        AdManager.currentAd?.let {
                                            if (it.platform()?.name != null) {
                                                reportRewardAdShow(false, false)
                                            }
                                        }
                                    }
                                }
                                shownAdType = AdManager.currentAd?.platform()?.name
                                isInterstitialShow = false
                                UmengLogger.logEvent("reward_ad", "${label}_interstitial_ad_close")
                                releaseAds(false, "close")
                                finish()
                            }

                            // Event 3 is logged as the show. It sets isInterstitialShow, which
                            // blocks any further show, and records show analytics, adding
                            // sing_refer from extras when present.
                            3 -> {
                                isInterstitialShow = true
                                AdManager.RewardRecorder.clear()
                                val map = hashMapOf(
                                        "source" to "${adSource.label}",
                                        "ad_platform" to "${adSource.platform}",
                                        "ad_type" to "interstitial_ad",
                                        "position" to "reward_substitute",
                                        "is_fail" to "0",
                                        "isInterstitialShow" to "$isInterstitialShow",
                                        "load_duration" to "${AdManager.elapsedRatio}"
                                )
                                val value = extras["sing_refer"]
                                value?.let {
                                    map.put("sing_refer", it)
                                }
                                AppLog.recordEvent("ad", "show", "reward_substitute", map)
                                AdManager.updateExtraParams(map)
                                UmengLogger.logEvent("reward_ad", "${adSource.label}_interstitial_ad_show")
                                UmengLogger.logEvent("reward_ad", "${adSource.label}_interstitial_load_duration_${AdManager.elapsedRatio}")
                                UmengLogger.logEventWithParams(
                                        "reward_ad",
                                        "${adSource.label}_interstitial_load_duration",
                                        hashMapOf("duration" to "${AdManager.elapsedRatio}"))
                            }

                            // Event 7 ends on the failure view with the SDK message, which
                            // switchView maps to a user-facing text.
                            7 -> {
                                releaseAds(
                                        false,
                                        "load_failed"
                                )
                                switchView(VIEW_TYPE_LOAD_FAIL, ERROR_SUBSTITUTE_LOAD_FAIL, hashMapOf("message" to "$msg"))
                                AppLog.recordEvent("ad", "load_fail", "reward_substitute", hashMapOf("code" to "$code", "message" to "$msg"))
                            }
                        }
                    }
                }
        )

        AdManager.loadRewardSubstituteAd(this, position)

        // The timeout is armed only when AdManager has both loaded ads and ad sources. Otherwise
        // the screen fails right away with ERROR_SUBSTITUTE_EMPTY.
        if (AdManager.loadedAds.size != 0 && AdManager.adSourceValues.isNotEmpty()) {
            adsTimeoutRunnable =
                    Runnable {
                        AdManager.setPreferLoaded(true)
                        if (AdManager.hasLoadedAd()) {
                            if (!AdManager.RewardRecorder.hasReward()) {
                                position?.let { AdManager.RewardRecorder.recordPosition(it, AdManager.currentAd?.platform()?.name ?: "", extras["event_type"]) }
                            }
                            if (!ClientConfigManager.isRewardAdActivityCheckOnceShow || !adIsShowed) {
                                isInterstitialShow = true
                                AdManager.currentAd?.show()
                                adIsShowed = true
                            }
                        } else {
                            releaseAds(false, "timeout")
                            switchView(VIEW_TYPE_LOAD_FAIL, ERROR_SUBSTITUTE_LOAD_TIMEOUT)
                        }
                        UmengLogger.logEvent("reward_ad", "${AdManager.currentAdPosition}_interstitial_request_fail_time_out")
                        AppLog.logValueEvent("ad", "request_timeout_by_config", "reward_substitute")
                    }
            // The wait is capped at 5 seconds: a configured 8000 gives 5000 ms, while 3000 stays
            // 3000 ms.
            handler.postDelayed(
                    adsTimeoutRunnable!!,
                    min(AdManager.rewardSubstituteTimeout.toLong(), 5000L)
            )
        } else {
            releaseAds(false, "substitute_empty")
            switchView(VIEW_TYPE_LOAD_FAIL, ERROR_SUBSTITUTE_EMPTY)
        }
    }

    /**
     * Shows the substitute ad, unless a rewarded ad or interstitial is already marked as showing,
     * in which case it returns at once.
     */
    private fun showInterstitialAd(ad: Ad2, type: AdManager.AdScene, source: String? = null) {
        if (isInterstitialShow || isRewardShow) return
        val activity = JumpButton.activityRef?.get() as? Activity
        Timber.tag("ads").debugLog("showInterstitialAd :${activity?.javaClass?.simpleName} $source")
        // activityRef comes from JumpButton. Only AdMob's AdActivity and Audience Network's
        // activity take the branch that closes and completes.
        if (activity != null && (activity is AdActivity || activity is AudienceNetworkActivity)) {
            // An ad screen is already in front: close it and finish with the reward
            AdManager.RewardRecorder.clear()
            activity.finish()
            intent.putExtra("POSITION", position)
            setResult(Activity.RESULT_OK, intent)
            AppLog.recordEvent("ad", "${currentRewardAd?.adName}_postRewardAdShowed",
                    "showInterstitialAd",
                    hashMapOf("test_pos" to "${AdManager.RewardRecorder.position}",
                            "position" to "${position}",
                            "isInterstitialShow" to "$isInterstitialShow"))
            AdManager.RewardRecorder.position?.apply {
                if (!needDestroyReport(this)) {
                    AdManager.currentAd?.let {
                        if (it.platform()?.name != null) {
                            reportRewardAdShow(false, false)
                        }
                    }
                }
            }
            shownAdType = AdManager.currentAd?.platform()?.name
            releaseAds(false, "showInterstitialAd")
            finish()
        } else {
            // Pausing blocks only this normal show path; the ad-screen branch above finishes
            // regardless of isPause.
            if (isPause) return
            if (!AdManager.RewardRecorder.hasReward()) {
               position?.let { AdManager.RewardRecorder.recordPosition(it, currentRewardAd?.adName ?: "", extras["event_type"]) }
            }
            Timber.tag("ads").debugLog("showInterstitialAd real_show isInterstitialShow:$isInterstitialShow")
            if (!ClientConfigManager.isRewardAdActivityCheckOnceShow || !adIsShowed) {
                isInterstitialShow = true
                ad.show()
                adIsShowed = true
            }
            val adSource = ad.platform()
            val map = hashMapOf(
                    "source" to "${adSource?.label}",
                    "ad_platform" to "${adSource?.platform}",
                    "ad_type" to "interstitial_ad"
            )
            // boot_type is attached only when the scene value is hot or cold.
            if (type.value in listOf("hot", "cold")) {
                map["boot_type"] = type.value
            }
            adsMaxDisplayRunnable = Runnable { JumpButton.showJumpButton(map) }
            // getCurrentAdCloseDelay is in seconds, so 3 becomes 3000 ms before the jump button
            // appears. A value of 0 or less posts nothing.
            val adCloseDelay = AdManager.getCurrentAdCloseDelay().times(1000)
            if (adCloseDelay > 0f) handler.postDelayed(adsMaxDisplayRunnable!!, adCloseDelay.toLong())
        }
    }


    private fun initView() {
        mViewBinding.rewardAdBtnCancel.setOnClickListener {
            finish()
            UmengLogger.logEvent("reward_ad", "load_click_quit")
        }

        // Continue clears the pause and the once-only flag, so a fresh show is allowed.
        mViewBinding.rewardAdBtnContinue.setOnClickListener {
            isPause = false
            adIsShowed = false
            switchView(VIEW_TYPE_LOADING, "reward_ad_btn_continue")
            checkRewardAdToShow()
            // switchView above has just set the loading type. So this reloads the queue only when
            // checkRewardAdToShow, or a listener it triggered, switched to the failure view, for
            // example because rewardList was empty.
            if (currentViewType == VIEW_TYPE_LOAD_FAIL) {
                loadRewardAd()
            }
        }

        mViewBinding.rewardAdClose.setOnClickListener {
            isPause = true
            switchView(VIEW_TYPE_CANCEL, "reward_ad_close")
            UmengLogger.logEvent("reward_ad", "load_click_back_button")
        }

        // Retry only logs and finishes the screen; a reload is done only by the continue button.
        mViewBinding.rewardAdRetry.setOnClickListener {
            UmengLogger.logEvent("reward_ad", "load_click_retry")
            finish()
        }
    }

    /**
     * Starts at -1 so that the first switchView call always applies.
     */
    private var currentViewType = -1
    /**
     * A call with the current type is ignored entirely, so a second failure with a different
     * errorCode is neither shown nor logged.
     */
    fun switchView(type: Int, errorCode: String = "", extras: HashMap<String, String>? = null) {
        Timber.tag("ads").debugLog("switchView type:$type $errorCode")
        if (currentViewType == type) return
        when (type) {
            VIEW_TYPE_CANCEL -> {
                mViewBinding.rewardAdCancelContainer.visibility = View.VISIBLE
                mViewBinding.rewardAdLoadingContainer.visibility = View.GONE
                mViewBinding.rewardAdAnim.stopAnimatedDrawable()
            }
            VIEW_TYPE_LOAD_FAIL -> {
                mViewBinding.rewardAdCancelContainer.visibility = View.GONE
                mViewBinding.rewardAdLoadingContainer.visibility = View.VISIBLE
                mViewBinding.rewardAdRetry.visibility = View.VISIBLE
                // Example: the message "No fill." lowercases to contain "no fill" and selects the
                // nofill text. Any other message, or none, gets the generic text.
                val msg = extras?.get("message")?.lowercase()
                val msgId = when {
                    msg?.contains("javascriptengine") == true -> {
                        R.string.play_ad_load_error_msg_js
                    }
                    msg?.contains("no fill") == true -> {
                        R.string.play_ad_load_error_msg_nofill
                    }
                    else -> R.string.play_ad_load_error_msg6
                }
                mViewBinding.rewardAdLoadingText.text = getString(msgId)
                mViewBinding.rewardAdAnim.stopAnimatedDrawable()
                mViewBinding.rewardAdAnim.setImageRes(R.drawable.ic_ad_load_failed)
                // Only failures are logged, with errorCode and the network type. extras here is
                // the parameter, not the field.
                val map = hashMapOf("code" to errorCode)
                map["network"] = NetworkManager.instance.netTypeName2
                if (extras != null) {
                    map.putAll(extras)
                }
                AppLog.logEvent("ad", "ad_load_failed", map)
            }
            else -> {
                mViewBinding.rewardAdCancelContainer.visibility = View.GONE
                mViewBinding.rewardAdLoadingContainer.visibility = View.VISIBLE
                mViewBinding.rewardAdRetry.visibility = View.INVISIBLE
                mViewBinding.rewardAdLoadingText.text = getString(R.string.play_ad_load_msg)
                mViewBinding.rewardAdAnim.loadFrameSequenceResource(R.drawable.loading_anim_ktv_ads) {
                    it?.start()
                }
            }
        }
        currentViewType = type
    }

    /**
     * Decides what to show now and logs the branch taken as logType. 0 means paused, 1 the current
     * ad was loaded and shown, 2 the substitute is in progress, 3 nothing is queued (failure
     * view), 4 the queue head was loaded and shown, and 5 it is still waiting.
     */
    fun checkRewardAdToShow() {
        if (isPause) {
            AppLog.logEvent("ad", "checkRewardAdToShow", hashMapOf("logType" to "0"))
            return
        }
        if (!isInterstitialShow && currentRewardAd?.isLoaded() == true) {
            if (!AdManager.RewardRecorder.hasReward()) {
               position?.let { AdManager.RewardRecorder.recordPosition(it, currentRewardAd?.adName ?: "", extras["event_type"]) }
            }
            if (!ClientConfigManager.isRewardAdActivityCheckOnceShow || !adIsShowed) {
                isRewardShow = true
                currentRewardAd?.show(this)
                adIsShowed = true
            }
            AppLog.logEvent("ad", "checkRewardAdToShow", hashMapOf("logType" to "1"))
        } else if (useSubstitute && !isInterstitialShow && !isRewardShow) {
            if (AdManager.isPreferLoaded()) {
                if (AdManager.checkPriorityToShow()) {
                    AdManager.currentAd?.let {
                        if (it.isLoaded()) {
                            showInterstitialAd(it, AdManager.AdScene.REWARD_SUBSTITUTE, "checkRewardAdToShow")
                        }
                    }
                }
            }
            AppLog.logEvent("ad", "checkRewardAdToShow", hashMapOf("logType" to "2"))
        } else if (rewardList.size == 0) {
            switchView(VIEW_TYPE_LOAD_FAIL, ERROR_REWARD_LIST_EMPTY)
            AppLog.logEvent("ad", "checkRewardAdToShow", hashMapOf("logType" to "3"))
        } else {
            // When the current ad is not loaded, the queue head becomes current. It is shown only
            // if already loaded; otherwise its pending load calls back through onAdLoaded.
            currentRewardAd = rewardList[0]
            if (!isInterstitialShow && currentRewardAd?.isLoaded() == true) {
                if (!AdManager.RewardRecorder.hasReward()) {
                   position?.let { AdManager.RewardRecorder.recordPosition(it, currentRewardAd?.adName ?: "", extras["event_type"]) }
                }
                if (!ClientConfigManager.isRewardAdActivityCheckOnceShow || !adIsShowed) {
                    isRewardShow = true
                    currentRewardAd?.show(this)
                    adIsShowed = true
                }
                AppLog.logEvent("ad", "checkRewardAdToShow", hashMapOf("logType" to "4"))
            } else {
                AppLog.logEvent("ad", "checkRewardAdToShow", hashMapOf("logType" to "5"))
            }
        }
    }

    /**
     * Back does not leave the screen. It pauses showing and opens the cancel panel, whose buttons
     * finish or continue.
     */
    override fun onBackPressed() {
        isPause = true
        switchView(VIEW_TYPE_CANCEL)
    }

    /**
     * Restores state from the intent on first start, or from onSaveInstanceState after recreation.
     * It then builds the UI, stops the player and starts loading. Restoring adIsShowed keeps the
     * once-only rule across recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            refer = intent?.getStringExtra("REFER")
            (intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>)?.also {
                extras.putAll(it)
            }
            position = intent?.getStringExtra("POSITION")
            adIsShowed = false
        } else {
            refer = savedInstanceState.getString("REFER")
            position = savedInstanceState.getString("POSITION")
            (savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>)?.also {
                extras.putAll(it)
            }
            adIsShowed = savedInstanceState.getBoolean("ad_load_state")
        }

        AppLog.logEvent("reward_ad","reward_state_oncreate", hashMapOf(
                "show_state" to "$adIsShowed",
                "savedInstance" to "${savedInstanceState == null}",
                "rewardAdShow" to "${ClientConfigManager.isRewardAdActivityCheckOnceShow}"))

        position?.also { extras["position"] = it }
        UmengLogger.logEventWithParams("reward_ad", "enter", extras)

        initView()

        processPlayer(true)

        loadRewardAd()

        // isShown lives in the companion, so it covers all instances; onDestroy clears it.
        isShown = true
    }

    companion object {

        private var isShown = false

        fun isShown(): Boolean {
            return isShown
        }

        /**
         * Failure codes passed to switchView and logged there as code.
         */
        private const val ERROR_NO_CONNECTION = "1"
        private const val ERROR_ERROR_POSITION = "2"
        private const val ERROR_CONFIG_EMPTY = "3"
        private const val ERROR_REWARD_LIST_EMPTY = "4"
        private const val ERROR_SHOW_FAIL = "5"
        private const val ERROR_PRELOAD_SHOW_FAIL = "6"
        private const val ERROR_SUBSTITUTE_EMPTY = "7"
        private const val ERROR_SUBSTITUTE_LOAD_TIMEOUT = "8"
        private const val ERROR_SUBSTITUTE_LOAD_FAIL = "9"
        private const val ERROR_NO_NEXT = "10"

        const val TYPE_DEFAULT_AD = "default_ad"
        const val TYPE_MEMBER_LIMIT_AD = "member_limit_complete"
        const val TYPE_RESURRECTION = "resurrection"
        const val TYPE_GIFT_LIGHT_STICKS = "light"
        const val TYPE_GIFT_MIC = "mic"
        const val TYPE_SIGN_IN = "sign_in_popup"

        /**号牌*/
        const val TYPE_CHARTLET = "pic"
        /**弹幕颜色*/
        const val TYPE_COMMENT_COLOR = "color"
        /**房间背景*/
        const val TYPE_ROOM_BACKGROUND = "background"
        /**银币*/
        const val TYPE_SILVER = "silver"
        const val TYPE_HQ_SING = "hq"
        /**道具*/
        const val TYPE_EFFECT = "effect"

        /**常用事件*/
        const val TYPE_COMMON_EVENT = "common_event"

        /**
         * View types used by switchView; any value other than cancel and failure shows the loading
         * panel.
         */
        private const val VIEW_TYPE_CANCEL = 1
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_LOAD_FAIL = 2

        /**
         * Request code used when the screen is started for a result; finish returns RESULT_OK when
         * a reward is pending.
         */
        const val REQUEST_CODE = 5544

        /**
         * Launches the screen for position. If ctx does not resolve to an Activity, the current
         * activity from CurrentActivityHolder is used instead. With an Activity the result comes
         * back under REQUEST_CODE; otherwise the screen starts in a new task and no result is
         * delivered.
         */
        fun start(ctx: Context, position: String, refer: String?, extras: HashMap<String, String>?) {

            var cx = findActivity(ctx)
            if (cx !is Activity) {
                val current = CurrentActivityHolder.instance.appCompatActivity
                if (current != null) {
                    cx = current
                }
            }

            // 激励视频拉取和展示记录
            AdManager.RewardRecorder.recordStart("start")

            val starter = Intent(cx, RewardAdActivity::class.java)
            starter.putExtra("POSITION", position)
            starter.putExtra("REFER", refer)
            starter.putExtra("EXTRA", extras)
            if (cx is Activity) {
                cx.startActivityForResult(starter, REQUEST_CODE)
            } else {
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                (cx ?: ctx).startActivity(starter)
            }
        }

    }

    /**
     * Final step of the flow. It stops the animation, flags and lists. If a reward is still
     * pending, it shows a success toast for the cosmetic positions or sends the deferred report
     * for the five needDestroyReport positions; other positions get nothing here. It then releases
     * every listener and re-enables reward preloading.
     */
    override fun onDestroy() {
        AppLog.logDevEventExtra("app_buginfo","reward_destroy", hashMapOf(
                "has_reward" to AdManager.RewardRecorder.hasReward().toString(),
                "position" to AdManager.RewardRecorder.position.toString(),
                "memory" to DeviceHardware.instance.availableMemoryMb.toString()
        ))
        mViewBinding.rewardAdAnim?.stopAnimatedDrawable()
        isPause = true
        rewardList.clear()
        priorityList.clear()
        processPlayer(false)
        isInterstitialShow = false
        if (AdManager.RewardRecorder.hasReward()) {
            AdManager.RewardRecorder.position?.let {
                when (it) {
                    TYPE_ROOM_BACKGROUND, TYPE_EFFECT, TYPE_HQ_SING, TYPE_CHARTLET, TYPE_COMMENT_COLOR -> {
                        App.getAppContext().toastResourceDefault(R.string.tip_gift_success)
                    }

                    TYPE_SILVER, TYPE_DEFAULT_AD, TYPE_GIFT_MIC, TYPE_GIFT_LIGHT_STICKS, TYPE_SIGN_IN -> {
                        AdManager.RewardRecorder.position?.apply {
                            AppLog.logValueEvent("ad", "${currentRewardAd?.adName}_postRewardAdShowed", "position:$this onDestroy")
                            // isPreload follows whether the current ad reports isReady, and
                            // disableWs is true only for default_ad.
                            reportRewardAdShow(currentRewardAd?.isReady() ?: false, this == TYPE_DEFAULT_AD)
                        }
                    }

                    else -> {
                    }
                }
            }
        }
        isShown = false
        releaseAds(true, "destroy")
        // Preloading, which onAdLoaded and onAdOpened switched off, is switched back on and a
        // preload is requested.
        AdManager.enablePreloadReward(true)
        AdManager.requestPreloadReward(true)
        super.onDestroy()
    }

    /**
     * These keys must match the ones onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putString("POSITION", position)
        outState.putSerializable("EXTRA", extras)
        outState.putBoolean("ad_load_state", adIsShowed)

        AppLog.logEvent("reward_ad","reward_savestate", hashMapOf(
                "show_state" to "$adIsShowed",
                "rewardAdShow" to "${ClientConfigManager.isRewardAdActivityCheckOnceShow}"))
        super.onSaveInstanceState(outState)
    }

}

/*
 * Runs the app's launch screen and decides how to leave it for MainActivity: after a cached boot
 * splash image or video, after an interstitial from AdManager, or directly. SplashViewModel init
 * states, the Activity lifecycle (onStart above all) and AdManager callbacks all drive one flow
 * held in two status fields: splashAdStatus for the boot splash and admobAdStatus for the
 * interstitial, both on a -1/0/1/2 ladder. On a cold start the boot splash goes first, and an
 * interstitial may show only once splashAdStatus has reached 2. A missing ad or a timeout ends in
 * the boot image fallback or the main screen. When MainActivity already exists, the screen
 * requests a foreground ad instead, and every exit passes through finalStartMain or startMain,
 * which clear the shared AdManager state and choose the simple or normal main screen or a shortcut
 * target.
 */
package com.telmezo.android.renvolix.section.splash

import android.app.ActivityManager
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.App.Companion.isForeground
import com.telmezo.android.renvolix.app.App.Companion.isHotFromSplashActivity
import com.telmezo.android.renvolix.app.App.Companion.isLaunch
import com.telmezo.android.renvolix.app.App.Companion.isMainActivityCreated
import com.telmezo.android.renvolix.app.App.Companion.isNewIntentSplashActivity
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.app.InitState
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.bootsplash.BootSplashAds
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.BootSplashItem
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.ActivitySplashBinding
import com.telmezo.android.renvolix.databinding.StubSplashPlayerLayoutBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.ad.Ad2
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.AdPlatform
import com.telmezo.android.renvolix.section.ad.JumpButton
import com.telmezo.android.renvolix.section.ad.facebook.FBInterstitialAdActivity
import com.telmezo.android.renvolix.section.ad.facebook.FacebookInterstitialAd
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.main.DeeplinkManager
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.notification.LocalSpecifyPushManager
import com.telmezo.android.renvolix.shortcutbadger.BadgeManager
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import app.event.FromSourceEvent
import app.event.NonConsumablePurchaseEvent
import app.event.ShortCutEvent
import app.eventbus.EventBusHelper
import app.shortcut.ShortcutPublisher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    /**
     * The four status constants form an ordered ladder (-1 < 0 < 1 < 2). The code compares them
     * with <, <= and >= rather than equality, so their numeric order matters: a new value placed
     * between them would change which branches run.
     */
    companion object {
        const val FLAG_SPLASH_AD_LOAD = "splash_ad_load"
        const val TAGS = "ads"
        const val START_MAIN_NORMAL = 0
        const val START_MAIN_DEDAY = 1
        const val ADMOB_STATUS_UNSPECIFIED = -1
        const val ADMOB_STATUS_LOAD = 0
        const val ADMOB_STATUS_STRAT_SHOW = 1
        const val ADMOB_STATUS_FAIED_SHOW = 2
    }

    /**
     * Main-looper handler that carries the boot splash show post, the boot timeout runnable and
     * the delayed startMain. finish and onDestroy clear every message on it with
     * removeCallbacksAndMessages(null).
     */
    internal val handler = Handler(Looper.getMainLooper())
    private val billingViewModel: BillingViewModel by viewModels()
    /**
     * Set when code 3 arrives while MainActivity already exists, and cleared on code 6. While it
     * is true, loadBootSplashAd and onStart skip requesting another foreground ad and go straight
     * to the main screen.
     */
    private var isHotAdOpened = false
    /**
     * Read only in onFailedLoadInterstitialAd, which first reloads it from the ads config; true
     * when the config has no value.
     */
    private var showBootImage: Boolean = true
    /**
     * Delay job started by checkLoadAds. It is cancelled when a foreground ad arrives, when a new
     * timer starts, and on release or destroy, so at most one timeout is pending.
     */
    private var adsTimeoutJob: Job? = null
    private var adsMaxDisplayRunnable: Runnable? = null
    private var hasPaymentInited = false

    var player: ExoAudioPlayer? = null
    /**
     * Boot splash item from the last load attempt. It is kept even when loading reports failure,
     * so onFailedLoadInterstitialAd can still show its file if that file exists on disk.
     */
    var currentItem: BootSplashItem? = null
    /**
     * Timer that ends the boot splash. onStop removes it and clears this field, so a stopped
     * activity does not leave on its own later.
     */
    var showBootRunnable: Runnable? = null
    private var adManagerInterstitialAd: AdManagerInterstitialAd? = null//Admob
    /**
     * Held in a field because SharedPreferences keeps its change listeners only weakly; an
     * anonymous listener with no other reference could be collected and stop receiving deep link
     * updates.
     */
    private var deepLinkListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private var ddlPreferences: SharedPreferences? = null
    private var mViewStubBinding: StubSplashPlayerLayoutBinding? = null
    private var mViewStubViewBinding: StubSplashPlayerLayoutBinding? = null

    /**
     * State of the interstitial (launch or foreground ad) flow, on the same ladder as
     * splashAdStatus. It is volatile because ad callbacks may update it away from the main thread.
     */
    @Volatile var admobAdStatus: Int = ADMOB_STATUS_UNSPECIFIED
    /**
     * State of the boot splash flow. It stays -1 until loadBootSplashAd first runs, which limits
     * that load to once per instance. It becomes 2 once the boot splash has failed or been
     * bypassed, and 2 is the only value that lets showInterstitialAd proceed.
     */
    @Volatile private var splashAdStatus: Int = ADMOB_STATUS_UNSPECIFIED

    /**
     * Set when a boot splash load starts; the duration getter and the boot splash enter_app timing
     * are measured from it.
     */
    var startLoadTime: Long = 0
    var startShowTime: Long = 0

    val viewModel: SplashViewModel by viewModels()

    // Load time rounded down to half seconds
    private val duration: Float
        get() = ((System.currentTimeMillis() - startLoadTime) / 500) * 0.5f

    /**
     * Shows the skip button over a displayed interstitial once AdManager's close delay has passed.
     * Its callback offers a VIP dialog on the activity held by JumpButton, or else on the current
     * activity, and does nothing when neither exists.
     */
    private fun addJumpButton() {
        val adPlatform = AdManager.getCurrentAd()?.getPlatform()
        val adExtras = hashMapOf(
            "source" to "${adPlatform?.label}",
            "ad_platform" to "${adPlatform?.platform}",
            "ad_type" to "interstitial_ad",
            "boot_type" to if (!isMainActivityCreated) "cold" else "hot"
        )
        JumpButton.showJumpButtonDelayed(
            AccountManager.loginStatus,
            AdManager.getCurrentAdCloseDelay(),
            adExtras
        ) {
            val activity = JumpButton.activityRef?.get()
                ?: CurrentActivityHolder.instance.getActivity()
            if (activity != null) {
                var title = getString(R.string.Startup_Page_ad_freeVIP)
                var icon = getString(R.string.Startup_AD_VIP_1month)
                var button = getString(R.string.Search_ClearYes)
                // When a free trial is still available, the trial title, text and button replace
                // the plain no-ad offer, and the popup is reported as vip_no_ad_trial instead of
                // vip_no_ad_no_trial.
                val hasTrialChanceLastTime = AccountManager.checkFreeTrial(false)
                DebugLog.log(Logger2.tag("vip_trail2"), "hasTrialChanceLastTime $hasTrialChanceLastTime")
                var statsFrom = "vip_no_ad_no_trial"
                if (hasTrialChanceLastTime) {
                    title = getString(R.string.start_VIP_title)
                    icon = getString(R.string.Login_freeVIP_explain)
                    button = getString(R.string.start_freeVIP_button)
                    statsFrom = "vip_no_ad_trial"
                }
                val karaTipDialog = KaraTipDialog(
                    activity,
                    title, icon, button,
                    AccountManager.dialogCallback(
                        hasTrialChanceLastTime, activity, statsFrom,
                        this@SplashActivity
                    )
                ).apply {
                    // The dialog can only be left through its own button, not by Back or an
                    // outside tap.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
                // Any exception from show is caught and printed. The popup event is logged only
                // when show returns normally.
                try {
                    karaTipDialog.show()
                    AppLog.logEvent(
                        "popup", "pop",
                        hashMapOf("popup_name" to statsFrom)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun bindingView(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    /**
     * Default stats fields attached to every boot splash event. This path always reports itself as
     * a cold start under the poke_bg source.
     */
    var extras: HashMap<String, String> = hashMapOf(
        "source" to "poke_bg",
        "ad_platform" to "poke_bg",
        "ad_type" to "interstitial_ad",
        "boot_type" to "cold"
    )

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // sessionStart is written only while it is still zero, so a later splash keeps the first
        // start time, which onPause uses for launch timing.
        AppStateStore.getInstance().run {
            if (sessionStart == 0L) {
                sessionStart = System.currentTimeMillis()
            }
        }
        // Requests the launch interstitial and installs the ad callback before super.onCreate, so
        // ad loading overlaps the rest of the setup below.
        getColdLaunchAd("onCreate")
        DebugTool.startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        DebugLog.log(Logger2.tag("launch_task"), "============ Splash create ===========")
        // Registers this activity on the EventBus and starts observing the init state, which
        // chooses between the boot splash, the interstitial and the main screen.
        initObservers()

        ShortcutPublisher.publishShortcuts(this)
        BadgeManager.clearBadge()
        LocalSpecifyPushManager.cancelScheduledPush()
        // Reacts only to the "deeplink" key. Its value is wrapped as a deep_link_value parameter
        // and handed to DeeplinkManager with refer dl_firebase_splash. Errors are printed and
        // swallowed, so a preference update cannot crash the splash.
        deepLinkListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, s: String? ->
            try {
                if ("deeplink" == s) {
                    val stringBuilder = StringBuilder()
                    val l = sharedPreferences.getString(s, null)
                    DebugLog.log(Logger2.tag("deeplink"), "Firebase,DeepLink, callback success, $s,$l")
                    DeeplinkManager.appendParam(stringBuilder, "deep_link_value", l)
                    DeeplinkManager.getInstance()
                            .updateDeeplinkIfNecessary(
                                    stringBuilder.toString(),
                                    hashMapOf("refer" to "dl_firebase_splash")
                            )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Listens on the deferred deep link preferences file; onStop unregisters the listener and
        // drops the reference.
        ddlPreferences = getSharedPreferences("google.analytics.deferred.deeplink.prefs", MODE_PRIVATE)
        ddlPreferences?.registerOnSharedPreferenceChangeListener(deepLinkListener)
        DebugLog.log(Logger2.tag("deeplink"), "Firebase,DeepLink,init")

        run {
            val map: MutableMap<String, String> = HashMap()
            map["is_launch"] = "$isLaunch"
            map["is_foreground"] = "$isForeground"
            map["is_main_create"] = "$isMainActivityCreated"
            map["is_hot_from_splash"] = "$isHotFromSplashActivity"
            map["is_new_intent_splash"] = "$isNewIntentSplashActivity"
            AppLog.logEvent("app_buginfo", "before_splash_create", map)
        }

        // Inflating the stub in showVideoView fires this listener, which is what fills
        // mViewStubViewBinding, the binding the video code reads afterwards.
        mViewBinding.stubSplashPlayer.setOnInflateListener { stub, inflated ->
            mViewStubViewBinding = StubSplashPlayerLayoutBinding.bind(inflated)
        }
        // Logs every product list delivery, but records payment_sdk_init only on the first one,
        // timed from AppStateStore.retryTime.
        billingViewModel.subsProductDetailsListLiveData.observe(this) {
            DebugLog.log(
                Logger2.tag("vip_trail2"),
                "pay service prepared ${it.isNotEmpty()} cost:" + (System.currentTimeMillis() - AppStateStore.getInstance().retryTime)
            )
            if (!hasPaymentInited) {
                AppLog.logEvent(
                    "ad", "payment_sdk_init",
                    hashMapOf(
                        "time" to "${System.currentTimeMillis() - AppStateStore.getInstance().retryTime}"
                    )
                )
                hasPaymentInited = true
            }
        }
    }

    /**
     * Replaces the stored intent so startMain reads the newest extras. The flag makes the next
     * onStart reload both the launch ad and the boot splash, and onStop resets it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
        }
        isNewIntentSplashActivity = true
    }

    override fun needEnterForegroundAds(): Boolean {
        return false
    }

    /**
     * Maps each init state to the next launch step. Launch count and online config decide between
     * the boot splash and the main screen; the observer is tied to this activity's lifecycle.
     */
    private fun initObservers() {
        EventBusHelper.register(this)
        viewModel.initLiveData.observe(this) {
            DebugLog.log(Logger2.tag("launch_task"), "Splash collect: $it")
            when (it) {
                is InitState.InitSyncCompleted -> {
                    AppLog.logEvent(
                        "app_buginfo", "app_sync_init_complete", hashMapOf(
                            "config_result" to "${ClientConfigManager.clientConfig.isOnlineConfig}",
                            "splash_ad_status" to "${splashAdStatus}"
                        )
                    )
                    // A returning user (more than one launch) with an online config starts the
                    // boot splash already here. Otherwise InitCompleted starts it, and the status
                    // guard in loadBootSplashAd drops any second call.
                    if (AppConfig.getLaunchTimes() > 1 && ClientConfigManager.clientConfig.isOnlineConfig) {
                        loadBootSplashAd("InitSyncCompleted")
                    }
                }
                is InitState.UpdateConfigCompleted -> {
                    AppLog.logEvent(
                        "app_buginfo",
                        "app_async_update_config_complete",
                        hashMapOf(
                            "config_result" to "${ClientConfigManager.clientConfig.isOnlineConfig}",
                            "splash_ad_status" to "${splashAdStatus}",
                            "launch_time" to "${AppConfig.getLaunchTimes()}"
                        )
                    )
                    //首次启动直接进入主页
                    if (AppConfig.getLaunchTimes() <= 1) {
                        // Later launches ignore this state and wait for InitCompleted or the boot
                        // splash flow instead.
                        finalStartMain("new_user")
                    }
                }

                is InitState.InitCompleted -> {
                    AppLog.logEvent(
                        "app_buginfo", "app_async_init_complete", hashMapOf(
                            "config_result" to "${ClientConfigManager.clientConfig.isOnlineConfig}",
                            "splash_ad_status" to "${splashAdStatus}",
                            "launch_time" to "${AppConfig.getLaunchTimes()}"
                        )
                    )
                    //判定是否是首次启动
                    if (AppConfig.getLaunchTimes() > 1) {
                        loadBootSplashAd("InitCompleted")
                    }
                }

                is InitState.InitError -> {
                    AppLog.logEvent(
                        "app_buginfo", "app_init_error", hashMapOf(
                            "config_result" to "${ClientConfigManager.clientConfig.isOnlineConfig}"
                        )
                    )
                    // Any init error skips every ad and goes straight toward the main screen.
                    finalStartMain("ad error")
                }

                else -> {}
            }
        }
    }

    /**
     * Starts the boot splash at most once per instance, because only status -1 passes the check.
     * With MainActivity already created, it requests a foreground ad instead, or opens main if a
     * hot ad was already shown.
     */
    private fun loadBootSplashAd(from: String) {
        if (splashAdStatus < 0) {
            DebugLog.log(
                Logger2.tag("launch_task"),
                "Splash init()@" + Thread.currentThread().name + " " + splashAdStatus + " " + from
            )
            //Main界面没有被创建，尝试显示启动广告
            if (!App.Companion.isMainActivityCreated) {
                // The status is set to loading before the asynchronous request, so calls from
                // other init states or from onStart see 0 and only log.
                splashAdStatus = ADMOB_STATUS_LOAD
                DebugLog.log(Logger2.tag(TAGS), "try show Boot Splash")
                startLoadTime = System.currentTimeMillis()
                // On success the status moves to 1, which keeps showInterstitialAd blocked, and
                // the show is posted to the main-looper handler.
                BootSplashAds.loadBootSplash({
                    DebugLog.log(Logger2.tag("app_launch"), "boot Ad loaded..." + Thread.currentThread().name)
                    //ad load success
                    val map = HashMap<String, String>()
                    map.putAll(extras)
                    // Reported in half seconds, rounded down: 1740 ms elapsed gives 1740 / 500 = 3
                    // in integer division, times 0.5 = 1.5.
                    map["load_duration"] = "" + duration
                    AppLog.logEvent("ad", "response", map)
                    currentItem = it
                    splashAdStatus = ADMOB_STATUS_STRAT_SHOW
                    handler.post { showBootSplashAd(it, extras, FLAG_SPLASH_AD_LOAD)}
                }) { bootAd, s ->
                    //ad load failed
                    if (bootAd != null) {
                        currentItem = bootAd
                    }
                    val map = HashMap<String, String>()
                    map.putAll(extras)
                    // is_fail is "0" when the failure carries no message and "1" otherwise. The
                    // response and show events both go out with the same map.
                    map["is_fail"] = if (s == null) "0" else "1"
                    map["message"] = "$s"
                    map["load_duration"] = "" + duration
                    map["poke_bg_ad_id"] = "${bootAd?.id}"
                    AppLog.logEvent("ad", "response", map)
                    AppLog.logEvent("ad", "show", map)
                    // Status 2 unlocks showInterstitialAd, so showAdOrFailed either shows a loaded
                    // interstitial or falls back to the boot image or the main screen.
                    splashAdStatus = ADMOB_STATUS_FAIED_SHOW
                    runOnMainThread {
                        showAdOrFailed(FLAG_SPLASH_AD_LOAD)
                    }
                }
            } else {
                DebugLog.log(Logger2.tag(TAGS), "Main has created")
                // With MainActivity alive this is a return to the app: a foreground ad is
                // requested unless one was already opened in this flow.
                if (!isHotAdOpened) {
                    getEnterForegroundAd()
                } else {
                    DebugLog.log(
                        Logger2.tag("app_launch"),
                        "============ Splash onStart isHotAdOpened=$isHotAdOpened"
                    )
                    startMain("onStart")
                }
            }
        } else {
            DebugLog.log(
                Logger2.tag("launch_task"),
                "Splash inited: $splashAdStatus $from "
            )
        }
    }

    /**
     * 加载全屏广告回调失败
     *
     */
    private fun onFailedLoadInterstitialAd(from: String) {
        // Ignored once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        // While a cold start's boot splash is still loading or on screen (status 0 or 1), the
        // failure is only logged. The boot splash flow calls showAdOrFailed or checkLoadAds itself
        // when it ends.
        if (splashAdStatus <= ADMOB_STATUS_STRAT_SHOW && !App.Companion.isMainActivityCreated) {
            Logger2.tag(TAGS).log(
                "onFailedLoadInterstitialAd preload:$splashAdStatus from:$from"
            )
            AppLog.logLabelEvent(
                "app_buginfo", "onFailedLoadInterstitialAd_return_$from"
            )
            return
        }
        admobAdStatus = ADMOB_STATUS_FAIED_SHOW
        Logger2.tag(TAGS).log("onFailedLoadInterstitialAd  from:$from")
        // The boot splash path already logged its own failure, so load_fail is recorded only for
        // the other sources.
        if (FLAG_SPLASH_AD_LOAD != from) {
            AppLog.recordEvent(
                "ad",
                "load_fail",
                if (!App.Companion.isMainActivityCreated) "cold" else "hot",
                hashMapOf("reason" to "$from")
            )
        }
        val adsConfig = AdManager.getAdsConfig()
        showBootImage = adsConfig?.launchAd?.common?.showBootWhenFailed ?: true
        // On a cold start with showBootImage, a boot item whose file exists gets one more try.
        // That call passes no from flag, so the last-shown id stays unchanged. Every other case
        // goes to the main screen.
        if (!App.Companion.isMainActivityCreated && showBootImage) {
            if (currentItem != null && currentItem?.file != null && currentItem?.file?.exists() == true) {
                showBootSplashAd(currentItem!!, extras)
                return
            }
        }
        finalStartMain(from)
    }
    /**
     * Replaces AdManager's single callback with one bound to this activity. getColdLaunchAd and
     * getEnterForegroundAd install it, and releaseInterstitialAd clears it.
     */
    private fun setAdCallback() {
        AdManager.setAdCallback(object : AdManager.AdCallback {
            override fun onAdEvent(code: Int, message: String?, adSource: AdPlatform, type: AdManager.AdScene) {
                DebugLog.log(Logger2.tag(TAGS), "callback $code ${adSource.value}")
                when (code) {
                    // Code 1 acts only while the app is in the foreground: the pending timeout is
                    // cancelled and the current ad is shown at once.
                    1 -> {
                        if (App.Companion.isForeground) {
                            adsTimeoutJob?.cancel()
                            showAdOrFailed("loaded")
                        }
                    }
                    // Code 3 records the show, marks a hot ad as opened, and adds the skip button
                    // 500 ms later. The same stats map is then stored in AdManager.
                    3 -> {
                        if (App.Companion.isMainActivityCreated) {
                            isHotAdOpened = true
                        }
                        val adExtras = hashMapOf(
                            "source" to adSource.label,
                            "ad_platform" to adSource.platform,
                            "ad_type" to "interstitial_ad",
                            "is_fail" to "0",
                            "position" to type.value,
                            "load_duration" to "${AdManager.getElapsedRatio()}",
                            "boot_type" to if (isMainActivityCreated) "hot" else "cold"
                        )
                        AppLog.recordEvent(
                            "ad",
                            "show", type.value, adExtras
                        )
                        mainHandler.postDelayed({
                            addJumpButton()
                        }, 500)
                        AdManager.updateExtraParams(adExtras)
                    }
                    4 -> {
                        // Code 4 closes the jump button activity and leaves for the main screen
                        // only when the ads config says a click closes the ad in the current
                        // scene.
                        if (AdManager.isCloseWhenClickAd(if (App.Companion.isMainActivityCreated) AdManager.AdScene.HOT else AdManager.AdScene.COLD)) {
                            //消除广告计时按钮的activity引用
                            JumpButton.closeActivity()
                            finalStartMain("ad_click")
                        }
                    }
                    6 -> {
                        // Code 6 clears the hot flag and logs enter_app, adding boot_type only for
                        // the hot and cold scene values. It then releases the ad state and leaves.
                        DebugLog.log(Logger2.tag("lifecycle"), "STATUS_CLOSED")
                        if (isHotAdOpened) {
                            isHotAdOpened = false
                        }
                        val adExtras = hashMapOf(
                            "source" to adSource.label,
                            "ad_platform" to adSource.platform,
                            "ad_type" to "interstitial_ad",
                            "request_to_enter_duration" to "${AdManager.getElapsedRatio()}"
                        )
                        if (type.value == "hot" || type.value == "cold")
                            adExtras.put("boot_type", type.value)
                        AppLog.recordEvent(
                            "ad",
                            "enter_app", adSource.value, adExtras
                        )
                        releaseInterstitialAd()
                        finalStartMain("ad_close")
                    }
                    7 -> {
                        // Code 7 goes down the same path as a failed load, tagged none_available.
                        onFailedLoadInterstitialAd("none_available")
                    }
                }
            }
        })
    }

     internal fun showAdOrFailed(from: String) {
        // Shows the ad AdManager currently holds; with none, the failure path decides between the
        // boot image and the main screen.
        DebugLog.log(Logger2.tag("app_launch"), "showAdOrFailed...$from")
        val adSource = AdManager.getCurrentAd()?: return onFailedLoadInterstitialAd(from)
        showInterstitialAd(adSource)
    }

    private fun executeOnMainThread(runnable: Runnable) {
        // Compares the thread name with "main". Off that thread the runnable is posted to the
        // main-looper handler; on it, the runnable runs at once.
        if (Thread.currentThread().name != "main") {
            handler.post(runnable)
        } else {
            runnable.run()
        }
    }

    private fun showInterstitialAd(adItem: Ad2) {
        // Only status 2, meaning the boot splash failed or was bypassed, lets an interstitial
        // show; 1 means the boot splash owns the screen.
        if (splashAdStatus <= ADMOB_STATUS_STRAT_SHOW) {
            return
        }
        if (!isForeground) {
            return
        }
        admobAdStatus = ADMOB_STATUS_STRAT_SHOW
        // Shows nothing while JumpButton still holds an activity. A Facebook ad is passed through
        // App.ad to FBInterstitialAdActivity; any other ad shows itself.
        if (JumpButton.activityRef?.get() == null) {
            when (adItem) {
                is FacebookInterstitialAd -> {
                    App.Companion.ad = adItem.adLoader?.interstitialAd
                    FBInterstitialAdActivity.start(this)
                }
                else -> {
                    adItem.show()
                }
            }
        }
    }

    private fun showBootSplashAd(item: BootSplashItem, adExtras: HashMap<String, String>, from: String = "") {
        // Loads the item's file with Glide. When it is ready, it becomes the window background
        // with countdown, tap areas and optional video, and a timer leaves after the display time.
        // A failed load falls back to the interstitial flow.
        GlideRequestsProvider.with(this).asDrawable().load(item.file)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                    DebugLog.log(Logger2.tag(TAGS), "show renvolix ad success pic")
                    // Status 1 keeps any interstitial from opening over the boot splash while it
                    // is visible.
                    splashAdStatus = ADMOB_STATUS_STRAT_SHOW
                    startShowTime = System.currentTimeMillis()
                    window.decorView.background = drawable
                    AppLog.logValueEvent(
                        "boot_image",
                        "view",
                        "${item.id}"
                    )
                    val map = HashMap<String, String>()
                    map.putAll(adExtras)
                    map.put("position", "cold")
                    map.put("is_fail", "0")
                    map.put("load_duration", "" + duration)
                    map.put("poke_bg_ad_id", "${item.id}")
                    AppLog.logEvent("ad", "show", map)
                    // A video item also starts playback in the stub player, above the image
                    // background.
                    if (item.isVideo) {
                        showVideoView(item)
                    }
                    mViewBinding.splashActivityImage.setVisibleOrGone(true)
                    // Tap areas come from item.clickInfo and go to SplashAdClickListener, with the
                    // same stats map and the item id.
                    mViewBinding.splashActivityImage.setItems(item.clickInfo)
                    mViewBinding.splashActivityImage.setOnAction(
                        SplashAdClickListener(
                            this@SplashActivity,
                            adExtras,
                            item.id
                        )
                    )
                    // The skip control clears every pending handler message, showBootRunnable
                    // included. It then logs the close and enter_app timings and leaves.
                    mViewBinding.splashActivityCountDown.setOnClickListener {
                        handler.removeCallbacksAndMessages(null)
                        mViewBinding.splashActivityCountDownView.stopAnimation()
                        val stats = HashMap<String, String>()
                        stats.putAll(adExtras)
                        stats.put("poke_bg_ad_id", "${item.id}")
                        stats["show_duration"] =
                            "" + (System.currentTimeMillis() - startShowTime)
                        AppLog.logEvent(
                            "ad", "click_close_btn",
                            stats
                        )
                        AppLog.logEvent("ad", "enter_app", HashMap<String, String>().let {
                            it.putAll(adExtras)
                            it.put("request_to_enter_duration", "" + (System.currentTimeMillis() - startLoadTime))
                            it
                        })
                        finalStartMain("boot_count_click")
                    }
                    // Display time is item.duration or 3000 ms, and images are capped at 5000 ms:
                    // null gives 3000, an 8000 ms image gives 5000, an 8000 ms video keeps 8000.
                    var duration = item.duration ?: 3000
                    if (!item.isVideo) {
                        duration = min(duration, 5000)
                    }
                    mViewBinding.splashActivityCountDown.setVisibility(View.VISIBLE)
                    mViewBinding.splashActivityCountDownView.setVisibility(View.VISIBLE)
                    mViewBinding.splashActivityCountDownView.setDurationAndStart(duration)
                    AppLog.logEvent(
                        "ad", "show_close_btn",
                        adExtras
                    )
                    // Only a boot splash from a fresh load updates the last-shown id.
                    if (from == FLAG_SPLASH_AD_LOAD) {
                        BootSplashAds.updateLastShowId(item.id)
                    }
                    if (adManagerInterstitialAd != null) {
                        UmengLogger.logUmengLabel(
                            "interstitial_ad", "GAM_fail_show_native_ad"
                        )
                    }
                    // At the end of the countdown, the screen is reset, the video paused and main
                    // started with canJump true, which skips the foreground check. The finishing
                    // check keeps a late run from acting on a closing activity.
                    showBootRunnable = Runnable {
                        if (!isFinishing && !isDestroyed) {
                            mViewBinding.splashActivityCountDownView.stopAnimation()
                            window.decorView.setBackgroundResource(R.color.colorAppText)
                            mViewBinding.splashActivityImage.setVisibleOrGone(false)
                            mViewBinding.splashActivityCountDown.setVisibleOrGone(false)
                            mViewBinding.splashActivityCountDownView.setVisibleOrGone(false)
                            player?.pause()
                            finalStartMain("boot_auto_timeout", true)
                        }
                    }
                    // Fires 40 ms after the countdown length, for example at 3040 ms for a 3000 ms
                    // item.
                    handler.postDelayed(
                        showBootRunnable!!,
                        duration.toLong() + 40
                    ) //Display the page duration
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    DebugLog.log(
                        Logger2.tag(TAGS),
                        "image onLoadFailed " + Thread.currentThread().name
                    )
                    // A failed show event is logged only for fresh loads; the fallback replay
                    // stays silent.
                    if (from == FLAG_SPLASH_AD_LOAD) {
                        val map = HashMap<String, String>()
                        map.putAll(adExtras)
                        map.put("is_fail", "1")
                        map.put("message", "load file failed")
                        map.put("load_duration", "" + duration)
                        map.put("poke_bg_ad_id", "${item.id}")
                        AppLog.logEvent("ad", "show", map)
                    }
                    splashAdStatus = ADMOB_STATUS_FAIED_SHOW
                    executeOnMainThread(Runnable {
                        // If the interstitial has not got past loading (status 0 or below), a
                        // timeout wait starts; otherwise the current ad is shown, or the flow
                        // fails on to main.
                        if (admobAdStatus <= ADMOB_STATUS_LOAD) {
                            checkLoadAds("failed $from")
                        } else {
                            showAdOrFailed(from)
                        }
                    })
                }
            })
    }

    private fun showVideoView(item: BootSplashItem) {
        DebugLog.log(Logger2.tag(TAGS), "show renvolix ad success video")
        // Takes a player from GlobalPlayer and binds it to the stub's player view with cropping
        // and zoom. Playback starts before the listener is attached, and the view stays hidden
        // until the player reports ready while playing.
        player = GlobalPlayer.instance.getPlayer(App.Companion.context2, 0f, 2, "SplashActivity")
        player?.exoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        // The stub is inflated only once; a later call reuses the view already inflated.
        if (!mViewBinding.stubSplashPlayer.isInflated) {
            mViewStubBinding = StubSplashPlayerLayoutBinding.bind(mViewBinding.stubSplashPlayer.viewStub!!.inflate())
        }
        mViewStubViewBinding?.splashPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        mViewStubViewBinding?.splashPlayerView?.setPlayer(player?.exoPlayer)
        val startTime = System.currentTimeMillis()
        player?.prepare(Uri.parse(item.videoUrl))
        player?.start()
        player?.exoPlayer?.addListener(object : Player.Listener {
            private var firstPlay: Boolean = true
            private var lastPlayWhenReady: Boolean? = null

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                DebugLog.log(Logger2.tag(TAGS), "splash video play state $playbackState")
                // Reacts only when the player is ready and playWhenReady differs from the last
                // value seen, so repeated callbacks do not toggle the view. The first
                // ready-and-playing callback logs the latency from prepare.
                if (playbackState == Player.STATE_READY && playWhenReady != lastPlayWhenReady) {
                    lastPlayWhenReady = playWhenReady
                    if (playWhenReady) {
                        mViewStubViewBinding?.splashPlayerView?.setVisible()
                        if (firstPlay) {
                            firstPlay = false
                            AppLog.logEvent(
                                "ad",
                                "video_play", hashMapOf(
                                    "latency" to "${System.currentTimeMillis() - startTime}"
                                )
                            )
                        }
                    } else {
                        mViewStubViewBinding?.splashPlayerView?.setGone()
                    }
                }

            }
        })
    }

    override fun onBackPressed() {
        // super is not called, so Back does not close the splash; it is only logged.
        AppLog.logLabelEvent("app_buginfo", "splash_on_back_pressed")
    }

    override fun onPause() {
        super.onPause()
        // Cold starts only. Times are in seconds from sessionStart: sessionStart 10000,
        // DebugTool.startTime 10250 and now 12500 give startup 0.25 and duration 2.5.
        if (!App.Companion.isMainActivityCreated) {
            AppStateStore.getInstance().run {
                if (sessionStart > 0L) {
                    AppLog.logEvent(
                        "app", "launch_logo_show", hashMapOf(
                            "startup" to "${(DebugTool.startTime - sessionStart) / 1000f}",
                            "duration" to "${(System.currentTimeMillis() - sessionStart) / 1000f}"
                        )
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // lastSync is stamped only while MainActivity has not been created.
        if (!App.Companion.isMainActivityCreated) AppStateStore.getInstance().run {
            lastSync = System.currentTimeMillis()
        }
        DebugLog.log(Logger2.tag("launch_task"), "============ Splash resume End ===========")
        val map: MutableMap<String, String> = HashMap()
        map["is_launch"] = "$isLaunch"
        map["is_foreground"] = "$isForeground"
        map["is_main_create"] = "$isMainActivityCreated"
        map["is_hot_from_splash"] = "$isHotFromSplashActivity"
        map["is_new_intent_splash"] = "$isNewIntentSplashActivity"
        AppLog.logEvent("app_buginfo", "splash_resume", map)
    }

    override fun onStart() {
        super.onStart()
        DebugLog.log(
            Logger2.tag("lifecycle"),
            "============ Splash onStart =========== " + viewModel.launchInitializer.state.value + " isHotAdOpened=" + isHotAdOpened
        )

        //Begin the ad coming
        viewModel.initLiveData.value?.takeIf { it.state >= 1 }?.let {
            // Acts only once init has reached state 1 or above. An empty udid waits 3 s and then
            // calls startMain directly, skipping finalStartMain's foreground and finishing checks.
            if (TextUtils.isEmpty(ServerConfig.udid)) {
                DebugLog.log(
                    Logger2.tag("app_launch"),
                    "============ Splash onStart postDelayed ==========="
                )
                handler.postDelayed({ startMain("1")}, 3000)
            } else {
                // A warm return requests a foreground ad, or goes straight to main if a hot ad
                // already opened.
                if (App.Companion.isMainActivityCreated) {
                    if (!isHotAdOpened) {
                        getEnterForegroundAd()
                    } else {
                        DebugLog.log(
                            Logger2.tag("app_launch"),
                            "============ Splash onStart isHotAdOpened=$isHotAdOpened"
                        )
                        finalStartMain("onStart")
                    }
                } else {
                    DebugLog.log(
                        Logger2.tag("app_launch"),
                        ("============ Splash onStart "
                                + "isMainActivityCreated=" + App.Companion.isMainActivityCreated
                                + " splashAdStatus:" + splashAdStatus
                                + " admobAdStatus:" + admobAdStatus)
                                + " isNewIntentSplashActivity:" + App.Companion.isNewIntentSplashActivity)
                    // A cold start restarts both ad requests when the splash was reopened or the
                    // boot splash never started. A boot splash that failed while the interstitial
                    // is still loading waits for the timeout; every other state leaves for main.
                    if (isNewIntentSplashActivity || splashAdStatus < ADMOB_STATUS_LOAD) {
                        getColdLaunchAd("onStart")
                        loadBootSplashAd("onStart")
                    } else {
                        if (splashAdStatus == ADMOB_STATUS_FAIED_SHOW &&
                                admobAdStatus <= ADMOB_STATUS_LOAD) {
                            checkLoadAds("onstart")
                        } else {
                            finalStartMain("onStart")
                        }
                    }
                }
            }
        }

        run {
            val map = HashMap<String, String>()
            map["is_launch"] = "$isLaunch"
            map["is_foreground"] = "$isForeground"
            map["is_main_create"] = "$isMainActivityCreated"
            map["is_hot_from_splash"] = "$isHotFromSplashActivity"
            map["is_new_intent_splash"] = "$isNewIntentSplashActivity"
            AppLog.logEvent("app_buginfo", "splash_start", map)
        }
        DebugLog.log(Logger2.tag("launch_task"), "============ Splash onStart End ===========")
    }

    /**
     * 开启超时定时器：冷启动用启动超时，回前台用前台超时
     */
    internal fun checkLoadAds(from:String) {
        DebugLog.log(Logger2.tag(TAGS), "checkLoadAds $from")
        // Fails at once, without waiting, when nothing is loaded or no ad source is configured.
        if (AdManager.loadedAds.isEmpty() || AdManager.getAdSourceValues().isEmpty()) {
            onFailedLoadInterstitialAd("checkLoadAds $from")
            return
        }
        // Cold starts use the launch timeout and warm returns the foreground timeout. Any earlier
        // job is cancelled, so only the newest timer runs.
        val timeout = if (!isMainActivityCreated) AdManager.getLaunchTimeout() else AdManager.getEnterForegroundTimeout()
        adsTimeoutJob?.cancel()
        adsTimeoutJob = lifecycleScope.launchWithScope {
            delay(timeout.toLong())
            // After the delay, showAdOrFailed shows the current ad or takes the failure path; a
            // code 1 callback cancels this job if an ad arrives first.
            showAdOrFailed("timeout")
        }
    }

    private fun getEnterForegroundAd() {
        DebugLog.log(Logger2.tag("app_launch"), "Ad getEnterForegroundAd...")
        // Status 2 on the boot splash side is what lets showInterstitialAd act during a warm
        // return.
        splashAdStatus = ADMOB_STATUS_FAIED_SHOW
        setAdCallback()
        AdManager.loadHotAds(this@SplashActivity)
        checkLoadAds("foreground")
    }

    override fun onStop() {
        // Cancels a pending boot splash timeout and hides its countdown, so leaving the screen
        // does not trigger a jump later.
        if (showBootRunnable != null) {
            handler.removeCallbacks(showBootRunnable!!)
            window.decorView.setBackgroundResource(R.color.colorAppText)
            mViewBinding.splashActivityCountDown.setVisibility(View.GONE)
            mViewBinding.splashActivityCountDownView.setVisibility(View.GONE)
            showBootRunnable = null
        }
        showBootImage = false
        if (player?.isPlaying() == true) {
            player?.pause()
        }
        super.onStop()
        if (ddlPreferences != null) {
            ddlPreferences?.unregisterOnSharedPreferenceChangeListener(deepLinkListener)
        }
        deepLinkListener = null
        // Resets the reopen flag so the next onStart does not treat the splash as reopened.
        App.Companion.isNewIntentSplashActivity = false
        DebugLog.log(Logger2.tag("app_launch"), "splash onStop...")
    }

    internal fun startMain(from: String = "0") {
        DebugLog.log(Logger2.tag("app_launch"), "============ SplashstartMain from:$from")
        // Clears the shared ad state before navigating, so MainActivity starts with an empty
        // AdManager.
        releaseInterstitialAd()
        ThemeManager.refreshTheme(from)
        var targetActivity = intent.getStringExtra("target_activity")
        // With no shortcut target, new devices (dtype 0) go to the simple main screen unless
        // showsLiteVersion is 0. reinstallSimple 1 also sends users there. A saved simple_jump
        // flag or a lounge ad intent skips both checks.
        if (targetActivity.isNullOrBlank()) {
            val contains = StoragePrefs.newDevicePrefs.contains("simple_jump")
            val isNewDevice = StoragePrefs.defaultPrefs.getLong("dtype", 0L) == 0L
            run launch@{
                if (!contains && !DeeplinkManager.getInstance().isLoungeAdIntent(intent)) {
                    if (isNewDevice) {
                        //A new user goes to the simple version unless the server sets showsLiteVersion to 0
                        val v = ClientConfigManager.clientConfig.canary?.showsLiteVersion?.let { it == 0 } ?: false
                        if (!v) {
                            MainActivity.startMain(this@SplashActivity, true, intent)
                            return@launch
                        }
                    }
                    if (ClientConfigManager.clientConfig.canary?.reinstallSimple == 1) {
                        MainActivity.startMain(this@SplashActivity, true, intent)
                        return@launch
                    }
                }
                // simple_jump is written only on the normal path, because the simple branches
                // return first. The simple choice is therefore checked again on each launch until
                // the normal path has run once.
                if (!contains) {
                    StoragePrefs.newDevicePrefs.edit().putBoolean("simple_jump", true).apply()
                }
                MainActivity.startMain(this@SplashActivity, false, intent)
            }

            AppLog.recordEvent(
                "app_buginfo",
                "splash_start_main",
                "$contains",
                hashMapOf(
                    "is_simple" to "${ClientConfigManager.clientConfig.canary?.showsLiteVersion}",
                    "is_new_device" to "$isNewDevice",
                    "udid" to ServerConfig.udid,
                    "dtype" to "${ServerConfig.dtype}",
                    "from" to "$from"
                )
            )
        } else {
            // A shortcut launch opens MainActivity and posts the target as a ShortCutEvent 100 ms
            // later, through the image view's queue.
            mViewBinding.splashActivityImage.postDelayed({
                intent?.getStringExtra("target_activity")?.let {
                    EventBusHelper.post(ShortCutEvent(it))
                }
            }, 100)
            MainActivity.start(this@SplashActivity)
            AppLog.recordEvent(
                "app_buginfo",
                "splash_start_main",
                "start_by_short_cut",
                hashMapOf(
                    "udid" to ServerConfig.udid,
                    "dtype" to "${ServerConfig.dtype}",
                    "from" to "$from"
                )
            )
        }
    }

    private fun getColdLaunchAd(from: String) {
        DebugLog.log(Logger2.tag("app_launch"), "Ad get cold LaunchAd..." + from +" " + admobAdStatus +","+ (JumpButton.activityRef?.get() == null))
        // Skipped only when a load has already begun and JumpButton holds an activity. Otherwise
        // the status returns to 0 and launch ads are requested again.
        if (admobAdStatus >= ADMOB_STATUS_LOAD && JumpButton.activityRef?.get() != null)
            return
        admobAdStatus = ADMOB_STATUS_LOAD
        setAdCallback()

        AdManager.loadLaunchAds(this@SplashActivity)
    }

    override fun finish() {
        super.finish()
        AppLog.logLabelEvent("app_buginfo", "splash_call_finish")
        // Pending handler work, such as the boot timeout or the delayed startMain, is dropped once
        // finish is called.
        handler.removeCallbacksAndMessages(null)
    }

    private fun releaseInterstitialAd() {
        // Cancels timers and clears the shared AdManager state: callback, current ad, source list
        // and loaded ads. Any later AdManager user starts empty.
        DebugLog.log(Logger2.tag(TAGS), "releaseInterstitialAd")
        adsMaxDisplayRunnable?.let { handler.removeCallbacks(it) }
        JumpButton.setActivity(null)
        adsTimeoutJob?.cancel()
        AdManager.setInterstitialShowing(false)
        AdManager.setAdCallback(null)
        AdManager.setCurrentAd(null)
        AdManager.adSourceValues.clear()
        AdManager.loadedAds.clear()
    }

    override fun onDestroy() {
        releaseInterstitialAd()
        MiniPlayer.instance.release()
        mViewStubViewBinding?.splashPlayerView?.setPlayer(null)
        player?.pause()
        player?.release()
        AppLog.logLabelEvent("splash", "destroy")
        handler.removeCallbacksAndMessages(null)
        EventBusHelper.unregister(this)
        adsTimeoutJob?.cancel()

        super.onDestroy()
        // When the splash is destroyed while the app is not in the foreground, every app task is
        // finished and removed, and the process is killed.
        if (!isForeground) {
            try {
                (getSystemService(ACTIVITY_SERVICE) as ActivityManager).run {
                    appTasks?.forEach {
                        it.finishAndRemoveTask()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        DebugLog.log(Logger2.tag("app_launch"), "splash onDestroy")
    }

    //退出应用信号
    @Subscribe
    fun onExitAppEvent(event: FromSourceEvent) {
        // Any FromSourceEvent finishes the splash; event.from goes into the log.
        DebugLog.log(Logger2.tag("launch_task"), "============ Splash finish() ===========")
        AppLog.logValueEvent("app_buginfo", "splash_exit_app", event.from)
        finish()
    }

    /**
     * Leave the start page and enter the main page
     */
    private fun finalStartMain(from: String, canJump: Boolean? = isForeground) {
        // canJump defaults to isForeground at call time, so a call made from the background does
        // nothing unless the caller passes true.
        DebugLog.log(Logger2.tag("launch_task"), "Splash finalStartMain() from:$from")
        AdManager.setInterstitialShowing(false)
        if (canJump == true && !isFinishing) {
            // While the Facebook interstitial activity was opened from an ad and MainActivity
            // exists, that activity is started again instead of the main screen.
            if (FBInterstitialAdActivity.isCreatedFromAd && isMainActivityCreated) {
                FBInterstitialAdActivity.start(this@SplashActivity)
            } else {
                startMain(from)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: NonConsumablePurchaseEvent) {
        // Only logs the purchase result; the splash flow does not change.
        DebugLog.log(Logger2.tag("vip_trail2"), "${event.nonConsumable} ${event.isSuccess}")
    }
}

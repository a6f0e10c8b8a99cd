/*
 * Sets up the Android application object and tracks which activities are running.
 * attachBaseContext resolves the process name, and onCreate then branches on it: every process
 * gets the RxJava error handler and the debug checks, while only the process named after the
 * package runs tryInitMainProcess. That setup runs once, registers activityLifeListener and
 * finishes the main-process work. The listener counts started activities to decide when the app
 * enters and leaves the foreground. On each change it updates the shared flags in the companion
 * object, posts the LiveData, sends a broadcast and an event bus event, and logs cold or hot
 * launches.
 */
package com.telmezo.android.renvolix.app

import com.telmezo.android.renvolix.common.baseview.pageName
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.CursorWindow
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.support.multidex.MultiDex
import android.util.Log
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import com.applovin.adview.AppLovinFullscreenActivity
import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTDelegateActivity
import com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.InterstitialAd
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.android.gms.ads.AdActivity
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.bootsplash.BootSplashAds
import com.telmezo.android.renvolix.common.global.GlobalDialogLifecycleCallbacks
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.AppsFlyerLogger
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.FirebaseTracker
import com.telmezo.android.renvolix.common.log.LogReportManager
import com.telmezo.android.renvolix.common.log.TimeAnchorLogger
import com.telmezo.android.renvolix.common.log.TalkingDataLogger
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.common.network.monitor.ApiMonitor
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.storage.KVStoreManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.live.fragment.LiveFeedFragment
import com.telmezo.android.renvolix.matrix.MatrixLogUpdate
import com.telmezo.android.renvolix.monitor.performance.PerformanceWatcher
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.JumpButton
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.ktv.home.SongKtvFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.setting.SettingActivity
import com.telmezo.android.renvolix.section.notification.PokeNotificationScheduler
import com.telmezo.android.renvolix.section.notification.PushLockScreenActivity
import com.telmezo.android.renvolix.section.notification.PushPermChangeEvent
import com.telmezo.android.renvolix.section.notification.PushServiceManager
import com.telmezo.android.renvolix.section.notification.RouterActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.splash.SplashActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.shortcutbadger.BadgeManager
import com.telmezo.android.renvolix.utils.ActivityLimiter
import com.telmezo.android.renvolix.utils.ProcessNameUtils
import com.telmezo.android.renvolix.utils.cacheNotificationStatus
import com.telmezo.android.renvolix.utils.canUseFullScreenIntent
import com.telmezo.android.renvolix.utils.getTaskActivities
import com.telmezo.android.renvolix.utils.isNotificationEnabled
import com.telmezo.android.renvolix.utils.isWishGuideShown
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setWishGuideShown
import com.telmezo.basic.image.BitmapMemoryCacheParamsSupplier
import com.telmezo.basic.view.IconFontView
import com.mbridge.msdk.reward.player.MBRewardVideoActivity

import analytics.AnalyticsTracker
import logging.Logger2
import overlay.OverlayPermissionHelper
import pool.PoolCallback
import app.event.ForegroundBackgroundChangeEvent
import app.eventbus.EventBusHelper
import image.ImageManager
import io.reactivex.plugins.RxJavaPlugins

import io.reactivex.exceptions.UndeliverableException

import java.io.IOException
import java.lang.reflect.Field
import java.util.concurrent.TimeoutException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Application object for every process of the app. It also supplies the WorkManager configuration
 * and observes the process lifecycle, but it is added as that observer only in the main process.
 */
class App : BaseApplication(), androidx.lifecycle.LifecycleEventObserver, Configuration.Provider {

    /**
     * lateinit: initMainProcess and the first activity creation both call it, and both throw if
     * injection has not happened by then.
     */
    @Inject
    lateinit var launchInitializer: LaunchInitializer

    /**
     * Scope for the log report launched when the app goes to the background. As a lateinit it must
     * be injected before the first background transition.
     */
    @Inject
    lateinit var applicationScope: CoroutineScope

    /** The application object and its state, under the holder names that some callers use. */
    object AppHolder {
        @JvmStatic
        fun get(): App = context

        @JvmStatic
        fun getApp(): App = context

        @JvmStatic
        fun getInstance(): App = context

        @JvmStatic
        fun isForeground(): Boolean = App.isForeground
    }

    /**
     * Read-only views of the companion's isDebug and isForeground, for callers that go through a
     * holder object.
     */
    object AppStateHolder {
        val isDebug: Boolean
            get() = App.isDebug

        val isForeground: Boolean
            get() = App.isForeground
    }

    /**
     * Process-wide state. The lifecycle listener writes the launch and foreground flags here, and
     * other code reads them through the getters. Each process has its own copy, so in secondary
     * processes the flags the listener writes keep their defaults.
     */
    companion object {
        /**
         * Set three times, always to the same instance: in the init block when the object is
         * built, in onCreate and in tryInitMainProcess. Every alias below reads it and throws
         * UninitializedPropertyAccessException if it is read before construction.
         */
        @JvmStatic
        @get:JvmName("contextProperty")
        lateinit var context: App

        /** The application object: instance, appContext and the getters below all give it. */
        val instance: App
            @JvmName("instanceProperty") get() = context

        val appContext: App
            @JvmName("appContextProperty") get() = context

        @JvmStatic
        fun getContext(): App = context

        @JvmStatic
        fun getInstance(): App = context

        @JvmStatic
        fun instance(): App = context

        @JvmStatic
        fun appContext(): App = context

        fun context(): App = context

        /** Whether a user is signed in (AccountManager's state), for the callers that ask the application. */
        @JvmStatic
        fun isLoggedIn(): Boolean = AccountManager.isLoggedIn()

        /** The application object once onCreate has set it (throws before that, as context does). */
        @JvmStatic
        fun ensureInitialized(): App = context

        /** isForeground, for the callers that call it. */
        @JvmName("isForegroundNow")
        fun isForeground(): Boolean = isForeground

        @JvmStatic
        fun getAppContext(): App = context

        @JvmStatic
        fun isDebug(): Boolean = isDebug

        /** Debug logging is on in debug builds. */
        @JvmStatic
        fun isLogEnabled(): Boolean = isDebug

        /** A debug build on the dev environment (AppResourceCache.isDebugEnabled). */
        @JvmStatic
        fun isDebugEnabled(): Boolean = AppResourceCache.isDebugEnabled

        /** Debug builds let crashes surface instead of catching them. */
        @JvmStatic
        fun shouldSkipCrashCatch(): Boolean = isDebug

        /** Debug switch: load the avatar from the built-in prefabs instead of the downloaded model config. */
        @JvmStatic
        var localConfig: Boolean = false

        @JvmStatic
        fun isLocalConfig(): Boolean = localConfig

        /** The device's memory is below the app's low-memory threshold. */
        @JvmStatic
        fun isLowMemoryMode(): Boolean = com.telmezo.android.renvolix.utils.DeviceHardware.isMemoryBelowThreshold

        /** A debug build on a test server (the check WebSocketManager makes). */
        @JvmStatic
        fun isTestEnv(): Boolean = isDebug && !DebugTool.isReleaseServer()

        /** Test mode: the test environment (isTestEnv). */
        @JvmStatic
        fun isTestMode(): Boolean = isTestEnv()

        // No statistics switch or sound setting is in the files: play statistics are posted and
        // the score screen's sounds play.
        @JvmStatic
        fun isReportEnabled(): Boolean = true

        @JvmStatic
        fun isSoundEnabled(): Boolean = true

        /** True when the device's region is mainland China. */
        @JvmStatic
        fun isChinaRegion(): Boolean = java.util.Locale.getDefault().country.equals("CN", ignoreCase = true)

        /** The login screens reset the pending login action (0: none) when left without a login. */
        @JvmStatic
        fun setLoginCancelType(type: Int) {
            loginAction = type
        }

        /**
         * Writes the same loginAction as setLoginCancelType, so whichever of the two is called
         * last wins.
         */
        @JvmStatic
        fun updateLoginState(state: Int) {
            loginAction = state
        }

        /** True in the app's own process, whose name is the package name. */
        @JvmStatic
        fun isMainProcess(): Boolean = "com.telmezo.android.renvolix" == sCurrentProcessName

        /** True while one of the app's activities is in the foreground. */
        @JvmStatic
        fun isAppActive(): Boolean = isForeground

        /**
         * More aliases of context; none of them holds its own state.
         */
        val context2: App
            @JvmName("context2Property") get() = context

        val app: App
            @JvmName("appProperty") get() = context

        val mContext: App
            @JvmName("mContextProperty") get() = context

        val applicationContext: App
            get() = context

        @JvmStatic
        fun getContext2(): App = context

        @JvmStatic
        fun get(): App = context

        @JvmStatic
        fun getApp(): App = context

        @JvmStatic
        fun b(): App = context

        /** The root of the app's caches. */
        @JvmStatic
        fun getCacheRoot(): java.io.File = context.cacheDir

        @JvmStatic
        fun getMContext(): App = context

        @JvmStatic
        fun getApplicationInstance(): App = context

        val DEBUG: Boolean
            get() = isDebug

        @JvmStatic
        fun isDebugMode(): Boolean = isDebug

        @JvmStatic
        fun isDebugBuild(): Boolean = isDebug

        /** The flag that runIfAppFlag checks: on in debug builds. */
        @JvmStatic
        fun isFlagEnabled(): Boolean = isDebug

        /**
         * Follows the same rule as isApplicationAvailability: false until tryInitMainProcess has
         * run, and so always false outside the main process.
         */
        @JvmStatic
        fun isAppAvailable(): Boolean = isApplicationAvailability()

        /**
         * Null until attachBaseContext has resolved the name with ProcessNameUtils.
         */
        val currentProcessName: String?
            get() = sCurrentProcessName

        /**
         * The same LiveData object as foregroundStateLiveData.
         */
        val foregroundLiveData: MutableLiveData<Boolean>
            @JvmName("foregroundLiveDataProperty") get() = foregroundStateLiveData

        @JvmStatic
        fun getForegroundLiveData(): MutableLiveData<Boolean> = foregroundStateLiveData

        @JvmStatic
        fun isAppInForeground(): Boolean = isForeground

        @JvmStatic
        fun getIsForeground(): Boolean = isForeground

        @JvmStatic
        fun isInForeground(): Boolean = isForeground
        /**
         * Starts at false and is updated with postValue from the lifecycle callbacks. Observers
         * therefore get the change on the main thread, and if several posts happen before it runs,
         * they see only the last value.
         */
        val foregroundStateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
        /**
         * Set by the first created activity that is not the lock-screen one, so the ad SDK is
         * started once per process.
         */
        var hasActivityCreated = false
        /**
         * True from onCreate, and again whenever both MainActivity and SplashActivity are
         * destroyed. The next foregrounding reads it to log a cold launch, then clears it.
         */
        var isLaunch = false
        /**
         * Written only by tryInitMainProcess, which uses it as a once-only guard.
         */
        var isMainInit = false
            private set
        /**
         * These two track whether MainActivity and SplashActivity instances exist: set on
         * creation, cleared on destruction.
         */
        var isMainActivityCreated = false
        var isSplashActivityCreated = false
        /**
         * Turns true on the start that brings the app forward, and false when the started-activity
         * count reaches zero. The lock-screen activity never changes it.
         */
        var isForeground = false
        var ad: InterstitialAd? = null
        /**
         * Full class name of the last stopped activity, also sent in the lifecycle debug report.
         */
        var lastStopActivityName = ""
        /**
         * Wall-clock milliseconds of the last move to the background. It stays 0 until the first
         * one, which keeps the session and login checks from running on the first foregrounding.
         */
        var intoBackgroundTime: Long = 0

        /**
         * Set whenever a signed-in user returns to the foreground, just before a continuous login
         * may be requested.
         */
        var singlePaintLogin = false

        /**
         * Per-screen no-Wi-Fi toast flags. This file resets only firstNoWifiToastMv, and only
         * after the configured time in the background.
         */
        var firstNoWifiToastLive = false

        var firstNoWifiToastImmersive = false

        var firstNoWifiToastMv = false

        /**
         * Pending login action, 0 for none; written by the two setters above.
         */
        var loginAction = 0

        /**
         * Single backing field for the two aliases below, so writing any of the three names
         * changes all of them.
         */
        var H5ExtraToPublish: JsonObject? = null

        // H5ExtraToPublish under the names the sing and chat screens use.
        var h5ExtraToPublish: JsonObject?
            @JvmName("h5ExtraToPublishValue") get() = H5ExtraToPublish
            @JvmName("setH5ExtraToPublishValue") set(value) {
                H5ExtraToPublish = value
            }
        var mMsgHomeH5ExtraToPublish: JsonObject?
            get() = H5ExtraToPublish
            set(value) {
                H5ExtraToPublish = value
            }
        /** The extra info of the share panel last built (kept until the next panel replaces it). */
        var shareExtraInfo: JsonObject? = null

        /**
         * Replaces shareExtraInfo; passing null clears it.
         */
        fun saveShareExtraInfo(extraInfo: JsonObject?) {
            shareExtraInfo = extraInfo
        }
        /**
         * Set when a hot start begins at SplashActivity, so the hot-launch event is logged on its
         * resume instead of on start. It is cleared once that event is logged.
         */
        var isHotFromSplashActivity = false
        /**
         * Chooses the node of that deferred event: "launcher" when true, "recent" otherwise.
         */
        var isNewIntentSplashActivity = false
        /**
         * Set once in attachBaseContext; the private setter keeps other code from changing it.
         */
        var sCurrentProcessName: String? = null
            private set

        var requestTimes = 0

        // 是否手动点开app
        var isManualOpen = false

        /**
         * One-shot flags. When one is set and notification permission is found to be on at the
         * next foregrounding, a success event is logged and the flag is cleared, so each success
         * is logged once.
         */
        var newUserPushOpenPush = false

        var newUserMessageOpenPush = false


        /**
         * True only after the context is set and main-process setup has run, so callers can avoid
         * touching main-process services too early.
         */
        @JvmStatic
        fun isApplicationAvailability(): Boolean {
            return isContextSet() && isMainInit
        }

        /** Main-process initialisation has run (isApplicationAvailability). */
        @JvmStatic
        fun isAppInitialized(): Boolean = isApplicationAvailability()

        // ::context.isInitialized, which the context() function beside the property makes ambiguous.
        private fun isContextSet(): Boolean = try {
            // Reading an unset lateinit throws; the catch below turns that into false.
            context
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }

        const val TAG_LIFECYCLE = "lifecycle"
        const val TAG_LAUNCH = "app_launch"
        const val TAG_LAUNCH_TASK = "launch_task"
        /**
         * A constant false here, so the StrictMode setup, the Matrix branch and the getters built
         * on it all take their non-debug path.
         */
        @JvmField
        val isDebug = false
    }

    /**
     * Process id cached by fixWebView the first time it runs.
     */
    var pid: Int = 0
    /**
     * Number of times the app has come to the foreground. The first time is the launch itself, and
     * it skips the token refresh and the ad loading.
     */
    private var foregroundCount: Int = 0
    /**
     * Time of the last push token refresh, used to skip refreshes that come less than 500 ms
     * apart.
     */
    private var lastReportTokenTime: Long = 0
    /**
     * Whether the most recently started activity was MainActivity. It is read at the next
     * foreground or background change to time the live-room guide.
     */
    private var curActIsMainActivity = false
    /**
     * This and enterBackgroundTime are in seconds, not milliseconds. They are compared against a
     * 180-second threshold and reset to 0 afterwards.
     */
    private var enterForegroundTime: Long = 0
    private var enterBackgroundTime: Long = 0
    /**
     * Activities started and not yet stopped, not counting PushLockScreenActivity; 0 means the app
     * is in the background.
     */
    private var activityCount: Int = 0
    /**
     * Registered only in the main process, by initMainProcess. Its start and stop callbacks drive
     * all foreground and background state.
     */
    private val activityLifeListener = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "$activity onActivityCreated")
            // The activity being created is the top one for what it builds before it starts (a
            // room page's view model takes the app's room repository only under LiveRoomActivity).
            if (activity !is PushLockScreenActivity) CurrentActivityHolder.getInstance().setActivity(activity)
            if (activity is PoolCallback) activity.addToPool()
            when (activity) {
                is MainActivity -> {
                    isMainActivityCreated = true
                }

                is SplashActivity -> {
                    isSplashActivityCreated = true
                }
            }

            // The ad SDK starts lazily on the first real activity, so a launch that only shows the
            // lock-screen activity does not start it.
            if (activity !is PushLockScreenActivity) {
                if (!hasActivityCreated) {
                    launchInitializer.initAdSdk()
                    hasActivityCreated = true
                }
            }

            // A KaraBaseActivity reports under its pageName; any other activity reports under its
            // class's simple name.
            PerformanceWatcher.instance.onActivityCreated((activity as? KaraBaseActivity)?.pageName ?: activity.javaClass.simpleName)
            ActivityLimiter.trackActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "${activity::class.java.simpleName} onActivityStarted")
            val isKaraBaseActivity = activity is KaraBaseActivity
            PerformanceWatcher.instance.onActivityStarted((activity as? KaraBaseActivity)?.pageName ?: activity.javaClass.simpleName)
            // The lock-screen activity only logs a launch event, and only when the app is in the
            // background. It returns before the count and foreground state are touched, so it
            // never makes the app count as foreground.
            if (activity is PushLockScreenActivity) {
                if (!isForeground) {
                    if (isLaunch) AppLog.logValueEvent("launch", "cold", "push_lock_screen")
                    else AppLog.logValueEvent("launch", "hot", "push_lock_screen")
                }
                return
            } else CurrentActivityHolder.getInstance().setActivity(activity)
            // Ad screens get the jump button attached on every start.
            if (isAdActivity(activity)) {
                JumpButton.setActivity(activity)
            }

            if (activity is MainActivity) {
                AdManager.destroyMaxAds(activity)
            }


            if (isKaraBaseActivity) {
                TalkingDataLogger.init()
                DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "init talking data")
            }

            // Counted before the foreground check, so the first start after a background period
            // sees activityCount 1 with isForeground still false.
            activityCount++
            if (ClientConfigManager.xConfig.debug.reportActivityLifecycle) {
                AppLog.recordEvent("app_buginfo", "activity_lifecycle_start", activityCount.toString(), hashMapOf<String, String>(
                        "activity_name" to activity::class.java.simpleName,
                        "is_foreground" to isForeground.toString()
                ))
            }
            // Runs once per foreground session, because only the start that finds isForeground
            // false gets here.
            if (!isForeground) {
                // 进入前台
                if (curActIsMainActivity) {
                    // 记录进入前台的时间
                    enterForegroundTime = System.currentTimeMillis() / 1000

                    // Example: the user left MainActivity at 1000 s and came back at 1200 s; 200 ≥
                    // 180, so the guide event is logged. A background time of 0 means the timer
                    // was never set, and nothing is logged.
                    if (enterBackgroundTime != 0L && enterForegroundTime - enterBackgroundTime >= 60 * 3) {
                        AnalyticsTracker.logEvent("event_refresh_live_room_guide", null)
                    }
                    enterForegroundTime = 0
                    enterBackgroundTime = 0
                }


                // Refreshes the cached notification permission status each time the app comes
                // forward.
                cacheNotificationStatus(context)
                // Cold path: the intent categories, if any, are appended to the class name. For
                // example, the node becomes "SplashActivity [android.intent.category.LAUNCHER]".
                if (isLaunch) {
                    val category = activity.intent.categories
                    val node = StringBuilder().append(activity::class.java.simpleName)
                    if (category != null) node.append(" ").append(category)
                    AppLog.logValueEvent("launch", "cold", node.toString())
                    DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "launch cold: ${activity.intent.action}, $node, ${activity.intent.scheme},${activity.intent.flags}, ${activity.intent.type}")

                    isLaunch = false
                } else {
                    // For hot starts the label says where the user came back: empty for
                    // SplashActivity, fixed labels for the playback and router screens, otherwise
                    // the class's simple name.
                    var action = ""
                    when (activity) {
                        is SplashActivity -> {
                            // Returning through the splash screen clears the launcher badge, and
                            // its hot event is deferred to onActivityResumed.
                            BadgeManager.clearBadge()
                            isHotFromSplashActivity = true
                        }

                        is PlaybackActivity -> {
                            action = "notification_player"
                        }

                        is RouterActivity -> {
                            action = "notification"
                        }
                        else -> {
                            action = activity::class.java.simpleName
                        }
                    }
                    // Skipped for starts from SplashActivity, since onActivityResumed logs that
                    // case with a launcher or recent node.
                    if (!isHotFromSplashActivity) {
                        AppLog.logValueEvent("launch", "hot", action)
                    }
                }
                DebugLog.logTagged(Logger2.tag(TAG_LAUNCH), "App ${activity::class.java.simpleName} onActivityStarted isForeground=${isForeground} count=${activityCount}")
                // The flag flips only after the logs above, so they record the old value.
                isForeground = true
                sendVisibilityBroadcast(true)
                foregroundStateLiveData.postValue(true)
                // isForeground was just set, so this always stores "1".
                AppConfig.get(this@App).putParam("is_active", if (isForeground) "1" else "0")


                val currentTimestamp = System.currentTimeMillis()
                // intoBackgroundTime is 0 until the first move to the background, so a cold start
                // skips the session, login and toast checks.
                if (intoBackgroundTime > 0) {
                    if (currentTimestamp - intoBackgroundTime > 1000 * 60 * 5) {
                        // 超过五分钟重新更新session id
                        AppLog.setSession(null)
                    }

                    // 恢复前台请求登录
                    val accountManager = AccountManager
                    // A returning signed-in user is marked. A continuous login is then requested,
                    // unless the returning screen is SettingActivity with logoutFromEasyLogin set.
                    if (accountManager.isLoggedIn) {
                        singlePaintLogin = true
                        if (activity !is SettingActivity || !activity.logoutFromEasyLogin) {
                            accountManager.requestContinuousLogin()
                        }
                    }

                    // mvSizeToastTime is in seconds. With 600, the flag resets after 600000 ms in
                    // the background, and the toast can show again.
                    if (currentTimestamp - intoBackgroundTime >= ClientConfigManager.xConfig.mvSizeToastTime * 1000) {
                        firstNoWifiToastMv = false
                    }
                }

                AppLifecycleTracker.onAppStarted()

                // 回到前台时回传一次通知权限状态
                launchCoroutine {
                    // The full-screen-intent permission is read first, so both results go into the
                    // same PushPermChangeEvent, which is posted whether notifications are on or
                    // off.
                    val hasIntentPermission = canUseFullScreenIntent(context)
                    if (isNotificationEnabled(context, true)) {
                        if (isWishGuideShown()) {
                            setWishGuideShown(false)
                            AppLog.logLabelEvent("authorize_guide_page_old", "authorize_guide_open_success")
                        }
                        if (newUserPushOpenPush) {
                            newUserPushOpenPush = false
                            UmengLogger.logEvent("push", "authorize_guide_open_success")
                        }
                        if (newUserMessageOpenPush) {
                            newUserMessageOpenPush = false
                            UmengLogger.logEvent("message", "authorize_guide_open_success")
                        }
                        if (WebViewLauncher.isPending()) {
                            WebViewLauncher.setPending(false)
                            UmengLogger.logEvent("task","task_message_open_success")
                        }
                        EventBusHelper.post(PushPermChangeEvent(true, hasIntentPermission))
                    } else {
                        EventBusHelper.post(PushPermChangeEvent(false, hasIntentPermission))
                    }
                }
                // From the second foregrounding on, the push token refresh, boot splash load and
                // reward ad request run. Example: foregroundCount is 2 and 800 ms have passed
                // since the last refresh, so the token is refreshed and lastReportTokenTime moves
                // to now.
                foregroundCount++
                if (foregroundCount > 1) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastReportTokenTime > 500) {
                        PushServiceManager.getInstance().refreshToken("foreground")
                        lastReportTokenTime = currentTime
                    }
                    BootSplashAds.loadBootSplash()

                    AdManager.requestRewardAd("forground")
                }

                // Notifies the poke scheduler on every foregrounding, the launch included.
                PokeNotificationScheduler.onOpenApp()

                EventBusHelper.post(ForegroundBackgroundChangeEvent(true))
                // 1 tells these fragments the app is in the foreground; the background path sends
                // 2.
                SongKtvFragment.updateAppState(1)
                LiveFeedFragment.updateAppState(1)

                // 确认当前的ws链接 || 如果没链接上 尝试重新建立链接
                val realWsSocket = WebSocketManager
                // Only a socket that was set up and has since dropped is reconnected; a socket
                // that was never initialised is left alone.
                if ((realWsSocket.isInited && !realWsSocket.isSocketConnected)) {
                    realWsSocket.connectNewSession()
                }
                // Asks ServerConfig for a time sync on every foregrounding.
                ServerConfig.requestTimeSync(0)
            }

            // Updated on every start, not just the foregrounding one, so it names the last
            // activity started when the next transition is checked.
            curActIsMainActivity = activity is MainActivity
        }

        override fun onActivityStopped(activity: Activity) {
            DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "${activity::class.java.simpleName} onActivityStopped")
            PerformanceWatcher.instance.onActivityStopped(activity::class.java.simpleName)
            // Mirrors onActivityStarted: the lock-screen activity was never counted, so it is not
            // uncounted either.
            if (activity is PushLockScreenActivity) return
            else lastStopActivityName = activity::class.java.name

            activityCount--
            DebugLog.logTagged(Logger2.tag(TAG_LAUNCH), "App ${activity::class.java.simpleName} onActivityStopped isForeground=${isForeground} count=${activityCount}")
            if (ClientConfigManager.xConfig.debug.reportActivityLifecycle) {
                AppLog.recordEvent("app_buginfo", "activity_lifecycle_stop", activityCount.toString(), hashMapOf<String, String>(
                        "activity_name" to lastStopActivityName,
                        "is_foreground" to isForeground.toString()
                ))
            }
            // The app goes to the background only when the last counted activity stops while the
            // app is in the foreground. Switching between activities normally keeps the count
            // above 0, because the next activity starts before the old one stops.
            if (isForeground && activityCount == 0) {
                // Cleared so that no stopped activity stays the current one while the app is in
                // the background.
                CurrentActivityHolder.getInstance().setActivity(null)
                isForeground = false
                // 当 App 进入后台的时候发送app后台广播
                sendVisibilityBroadcast(false)
                if (curActIsMainActivity) {
                    // Only a background move from MainActivity starts the 180-second live-room
                    // guide timer.
                    enterBackgroundTime = System.currentTimeMillis() / 1000
                }
                foregroundStateLiveData.postValue(false)
                // isForeground was just cleared, so this always stores "0".
                AppConfig.get(this@App).putParam("is_active", if (isForeground) "1" else "0")
                // Read back on the next foregrounding for the five-minute session reset, the login
                // request and the toast reset.
                intoBackgroundTime = System.currentTimeMillis()
                AppLifecycleTracker.onAppStopped()
                TimeAnchorLogger.logTimeAnchor("enter_background")
                PerformanceWatcher.instance.onEnterBackground(activity::class.java.simpleName)
                // Runs in applicationScope so the report outlives the stopped activity.
                applicationScope.launch {
                    LogReportManager.requestReport()
                }
                ApiMonitor.addReport()
                EventBusHelper.post(ForegroundBackgroundChangeEvent(false))

                BadgeManager.refreshBadge()

                SongKtvFragment.updateAppState(2)
                LiveFeedFragment.updateAppState(2)
                // If an ad screen is the one that went to the background, a watching_stop event
                // records it with the ad's extra parameters plus the stop type and page.
                if (isAdActivity(activity)) {
                    val ret = hashMapOf<String, String>()
                    ret.putAll(AdManager.getExtraParams())
                    ret["stop_type"] = "to_background"
                    ret["page"] = activity.javaClass.simpleName
                    AppLog.logEvent("ad", "watching_stop", ret)
                }

                // 进入后台的时候上传当前的task
                if (ClientConfigManager.xConfig.debug.reportTask) {
                    // The task list is joined with one activity per line.
                    val taskActivities = getTaskActivities(activity)
                    AppLog.logEvent("ad", "report_task", hashMapOf<String, String>(
                            "task_list" to taskActivities.joinToString("\n"),
                    ))
                }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "${activity::class.java.simpleName} onActivitySaveInstanceState")
        }

        override fun onActivityResumed(activity: Activity) {
            // Resumed activities also become the current one, except the lock-screen activity,
            // matching onActivityStarted.
            if (activity !is PushLockScreenActivity) CurrentActivityHolder.getInstance().setActivity(activity)
            DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "${activity::class.java.simpleName} onActivityResumed")
            PerformanceWatcher.instance.onActivityResumed((activity as? KaraBaseActivity)?.pageName ?: activity.javaClass.simpleName)
            if (activity !is PushLockScreenActivity) {
                AppsFlyerLogger.start(activity)
                TalkingDataLogger.onResume(activity)
            }

            // Deferred hot-launch event for returns through SplashActivity, logged once and then
            // cleared. It records whether an interstitial is showing and whether MainActivity
            // exists.
            if (activity is SplashActivity) {
                if (isHotFromSplashActivity) {
                    val node = if (isNewIntentSplashActivity) "launcher" else "recent"
                    AppLog.recordEvent("launch", "hot", node, hashMapOf<String, String>(
                            "is_launch_loading" to AdManager.isInterstitialShowing().toString(),
                            "is_main_created" to isMainActivityCreated.toString(),
                    ))
                    isHotFromSplashActivity = false
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "${activity::class.java.simpleName} onActivityPaused")
            if (activity !is PushLockScreenActivity) {
                TalkingDataLogger.onPause(activity)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "$activity onActivityDestroyed")
            // Pairs with addToPool in onActivityCreated.
            if (activity is PoolCallback) activity.deleteFromPool()

            if (isAdActivity(activity)) {
                JumpButton.destroy()
                // 广告销毁清理公共参数
                AdManager.updateExtraParams(null)
            } else if (activity is MainActivity) {
                isMainActivityCreated = false;
            } else if (activity is SplashActivity) {
                isSplashActivityCreated = false;
            }

            // Once neither MainActivity nor SplashActivity exists, the next foregrounding is
            // treated as a cold launch even though the process is still alive.
            if (!isMainActivityCreated && !isSplashActivityCreated) {
                isLaunch = true
            }
            // Pairs with trackActivity in onActivityCreated.
            ActivityLimiter.untrackActivity(activity)
        }

        // Sent with sendBroadcast on each foreground and background change; the extra is true on
        // foreground and false on background.
        private fun sendVisibilityBroadcast(isVisible: Boolean) {
            val intent = Intent("com.telmezo.android.renvolix.app.ACTION_APP_VISIBILITY_CHANGED").apply {
                putExtra("com.telmezo.android.renvolix.app.EXTRA_IS_VISIBLE", isVisible)
            }
            this@App.sendBroadcast(intent)
        }
    }


    /**
     * Sets context as soon as the object is built, so the companion getters already work in
     * attachBaseContext, before onCreate.
     */
    init {
        context = this@App
    }

    /**
     * Turns on StrictMode thread and VM checks that only log violations, and only when isDebug is
     * true and DebugTool is off.
     */
    private fun debugSettings() {
        if (isDebug && !DebugTool.isEnabled()) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .detectCustomSlowCalls()
                    .penaltyLog()
                    .build())
            val builder = StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .detectActivityLeaks()
                    .penaltyLog()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    /**
     * Raises the CursorWindow size to 1 MB through the private sCursorWindowSize field, on Android
     * below P when the device is low-RAM or runs N_MR1 or older. && binds tighter than ||, so the
     * low-RAM part needs a non-null ActivityManager. Any reflection failure is logged and the
     * default size stays.
     */
    private fun fixCursorWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
            val androidVersion = Build.VERSION.SDK_INT
            if (activityManager != null && activityManager.isLowRamDevice || androidVersion <= Build.VERSION_CODES.N_MR1) {
                // 通过反射修改 CursorWindow 的大小
                try {
                    val field: Field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
                    field.isAccessible = true
                    field.set(null, 1024 * 1024) // 1 MB
                } catch (e: Exception) {
                    Logger2.tag("CursorWindowFix").e(e)
                }
            }
        }
    }

    /**
     * From Android P, processes must not share a WebView data directory. Any process other than
     * the main one therefore gets a suffix of its process name and pid. This must happen before
     * the process creates a WebView, which is why attachBaseContext calls it.
     */
    private fun fixWebView(processName: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (pid == 0) pid = Process.myPid()
            if ("com.telmezo.android.renvolix" != processName || pid != Process.myPid()) {
                WebView.setDataDirectorySuffix((processName ?: "defalut") + Process.myPid())
            }
        }
    }

    /**
     * Setup that every process needs, called from onCreate before the main-process branch.
     */
    private fun initAllProcess() {
        this.debugSettings()
        // Receives errors that RxJava cannot deliver to a subscriber. Network and cancellation
        // errors are ignored, and null-pointer and illegal-argument errors go to the current
        // thread's handler. Every error is then printed and logged.
        RxJavaPlugins.setErrorHandler { e ->
            when (e) {
                is UndeliverableException, is IOException, is InterruptedException -> {
                    // fine, irrelevant network problem or API that throws on cancellation
                }
                is NullPointerException, is IllegalArgumentException -> {
                    // that's likely a bug in the application
                    Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
                }
            }
            e.printStackTrace()
            e.message?.let { DebugLog.logTagged(Logger2.tag(TAG_LAUNCH), it) }
        }
    }

    /**
     * Runs main-process setup at most once. It returns in other processes or if isMainInit is
     * already set, and it sets the flag before the work, so a nested call returns at once.
     */
    fun tryInitMainProcess() {
        if (isMainInit || "com.telmezo.android.renvolix" != sCurrentProcessName) return

        isMainInit = true
        context = this
        initMainProcess()
    }

    /**
     * Order matters: the icon font and Fresco come first, then the crash handler.
     * activityLifeListener is registered before launchInitializer's main-process setup.
     */
    private fun initMainProcess() {
        IconFontView.initIconFont(this, "iconfont.ttf")
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
            .setBitmapMemoryCacheParamsSupplier(BitmapMemoryCacheParamsSupplier(getSystemService(ACTIVITY_SERVICE) as ActivityManager))
            .build())
        // Wraps the existing default handler: finalizer watchdog timeouts are dropped, and every
        // other crash still reaches the previous handler.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (t.name == "FinalizerWatchdogDaemon" && e is TimeoutException) return@setDefaultUncaughtExceptionHandler
            defaultUncaughtExceptionHandler?.uncaughtException(t, e)
        }
        FirebaseTracker.init()
        registerActivityLifecycleCallbacks(activityLifeListener)
        // 初始化 Matrix
        if (isDebug && StoragePrefs.defaultPrefs.getBoolean("open_matrix", false)) {
            OverlayPermissionHelper.initMatrix(
                    context,
                    MainActivity::class.java.name,
                    this.packageName ?: "",
                    ServerConfig.udid(),
                    AppResourceCache.getPackageInfo()?.lastUpdateTime,
                    MatrixLogUpdate::addMonitorData
            )
        }
        launchInitializer.initAppMainProcess()
        // Registered after activityLifeListener, so for each activity its callbacks run after that
        // listener's.
        registerActivityLifecycleCallbacks(GlobalDialogLifecycleCallbacks())

    }

    /**
     * Secondary processes get no setup beyond initAllProcess.
     */
    private fun initOtherProcess() {

    }

    /**
     * Runs before onCreate. It records the session start time and resolves the process name that
     * onCreate and isMainProcess depend on. It also sets the WebView directory before any WebView
     * can exist, and installs MultiDex last.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppStateStore.getInstance().sessionStartTimestamp = System.currentTimeMillis()
        Log.d(TAG_LIFECYCLE, "App attachBaseContext...")
        sCurrentProcessName = ProcessNameUtils.getProcessName(this)
        fixWebView(sCurrentProcessName)
        MultiDex.install(this)
    }

    /**
     * WorkManager's on-demand initialisation takes its configuration from here, with logging down
     * to DEBUG.
     */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration {
        return androidx.work.Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.DEBUG)
                .build()
    }

    /**
     * Recognises the full-screen and landing-page activities of the ad SDKs in use; null gives
     * false.
     */
    fun isAdActivity(ac: Activity?): Boolean {
        if (ac is AdActivity
                || ac is AudienceNetworkActivity
                || ac is TTFullScreenExpressVideoActivity
                || ac is TTFullScreenVideoActivity
                || ac is TTPlayableLandingPageActivity
                || ac is TTBaseVideoActivity
                || ac is TTLandingPageActivity
                || ac is TTVideoLandingPageActivity
                || ac is TTDelegateActivity
                || ac is TTAppOpenAdActivity
                || ac is TTWebsiteActivity
                || ac is AppLovinFullscreenActivity) {
            return true
        }
        return ac is MBRewardVideoActivity
    }

    /**
     * A narrower set: only the full-screen ad activities, without the landing-page, website and
     * delegate screens.
     */
    fun isInterstitialAdActivity(ac: Activity?): Boolean {
        if (ac is AdActivity
                || ac is AudienceNetworkActivity
                || ac is TTFullScreenExpressVideoActivity
                || ac is TTFullScreenVideoActivity
                || ac is AppLovinFullscreenActivity) {
            return true
        }
        return ac is MBRewardVideoActivity
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ImageManager.onLowMemory(this)
    }

    /**
     * Added as an observer only in the main process; it just logs each process lifecycle event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        DebugLog.logTagged(Logger2.tag(TAG_LIFECYCLE), "Lifecycle.Event: $event")
    }

    /**
     * Android calls this only in emulated process environments, not on production devices, so the
     * key-value store's exit is not guaranteed to run.
     */
    override fun onTerminate() {
        KVStoreManager.exit()
        super.onTerminate()
        DebugLog.logDebug("Application onTerminate")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN means the UI was just hidden, and the AppLog root node is cleared
        // then. The other levels only log, and every level is passed on to ImageManager.
        when (level) {
            TRIM_MEMORY_RUNNING_MODERATE, TRIM_MEMORY_RUNNING_LOW, TRIM_MEMORY_RUNNING_CRITICAL -> DebugLog.logDebug("OnCloseToDalvikHeapLimit - level = $level")
            TRIM_MEMORY_UI_HIDDEN -> {
                AppLog.setRootNode("")
                DebugLog.logDebug("OnAppBackgrounded - level = $level")
            }

            TRIM_MEMORY_BACKGROUND, TRIM_MEMORY_MODERATE, TRIM_MEMORY_COMPLETE -> DebugLog.logDebug("OnSystemLowMemoryWhileAppInForeground - level = $level")
            else -> DebugLog.logDebug("default - level = $level")
        }
        ImageManager.onTrimMemory(this, level)
    }

    /**
     * Logs the launch flags on every service start, then starts the service normally.
     */
    override fun startService(service: Intent?): ComponentName? {
        Log.d(TAG_LAUNCH, "startService ${hasActivityCreated} ${isLaunch} ${isSplashActivityCreated} ${isMainActivityCreated}")
        return super.startService(service)
    }

    /**
     * Sets context, runs the all-process setup, then branches on the process name resolved in
     * attachBaseContext. isLaunch is set last, so the first activity start in this process is
     * logged as a cold launch.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d(TAG_LAUNCH_TASK, "App onCreate...process:${sCurrentProcessName}")
        context = this
        initAllProcess()
        if ("com.telmezo.android.renvolix" == sCurrentProcessName) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            tryInitMainProcess()
        } else {
            initOtherProcess()
        }

        fixCursorWindow()
        isLaunch = true
        Log.d(TAG_LAUNCH_TASK, "App onCreate End...")
    }
}

/*
 * Drives app startup in stages on one shared coroutine scope. initAppMainProcess runs initSync,
 * updateConfig and initAsync in sequence on the IO dispatcher, publishes each stage's result
 * through the state flow and ends with InitCompleted, while a throwable caught by exceptionHandler
 * sets InitError instead. startOnCreate and startOnViewLoaded are activity hooks. Each has its own
 * flag so it runs once until resetStartFlags clears both, and between them they load resources,
 * restore bundled game assets, start messaging, run a WebView check and start late SDK work. The
 * network listener registered in initSync reads the state flow to decide when to publish network
 * changes, and initAdSdk and destroyWebView are separate entry points.
 */
package com.telmezo.android.renvolix.app

import android.content.Context
import android.net.NetworkInfo
import android.util.Log
import android.webkit.WebView
import ads.AudienceNetworkInitializer
import autotrack.AutoTrackManager
import com.facebook.FacebookSdk
import com.facebook.stetho.Stetho
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.animationeffect.AnimationEffectResourceManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.BlockStoreManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.conversation.ChatSwitchManager
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.conversation.SimpleUserMapManager
import com.telmezo.android.renvolix.common.conversation.UidCidMapManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.im.ImManager
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.AppsFlyerLogger
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.FacebookLogger
import com.telmezo.android.renvolix.common.log.LogReportManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.KaraCookieManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.monitor.ApiMonitor
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.common.senyong.SenyongSourceManager
import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectManager
import com.telmezo.android.renvolix.common.storage.KVStoreManager
import com.telmezo.android.renvolix.common.storage.SpBlockHelper
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager
import com.telmezo.android.renvolix.liveroom.monster.MonsterResManager
import com.telmezo.android.renvolix.liveroom.widget.SingerLevelDrawableHelper
import com.telmezo.android.renvolix.liveroom.widget.WealthLevelDrawableHelper
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.player.exo.VideoCache
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.main.RecommendUserManager
import com.telmezo.android.renvolix.section.me.generation.GenerationGuideDialog
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.section.notification.InnerNotificationManager
import com.telmezo.android.renvolix.section.notification.LocalPushManager
import com.telmezo.android.renvolix.section.notification.PushServiceManager
import com.telmezo.android.renvolix.section.singnew.audio.SingVolumeCacheControl
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.addCommonParams
import com.telmezo.android.renvolix.section.webview.createWebView
import com.telmezo.android.renvolix.utils.ActivityLimiter
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.SingAvatarManager
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.TrtcLogUploader
import com.telmezo.android.renvolix.utils.checkAndDownloadDefaultSingBg
import com.telmezo.android.renvolix.utils.getTodayDate
import com.telmezo.android.renvolix.utils.logcollector.LogFileEvent
import com.telmezo.android.renvolix.utils.logcollector.LogFileUploader
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.basic.utils.FileUtils
import com.opensource.svgaplayer.SVGAParser
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.zego.avatar.ZegoAvatarService
import app.event.NetworkEvent
import app.eventbus.EventBusHelper
import keysearch.KeySearchManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger2
import okhttp3.OkHttpClient
import app.route.RouteTable
import app.twitter.KaraTwitterClient
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 启动阶段统一初始化器，管理冷启动、进程启动和后台异步初始化步骤。
 *
 * @param appContext 应用级 Context。
 * @param launchScope 承载全部启动任务的协程作用域。
 * @param ioDispatcher 异步初始化和后台 IO 任务使用的调度器。
 */
class LaunchInitializer(
    private val appContext: Context,
    private val launchScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Log tag used by most logging calls here; some calls repeat the same text as a literal
     * instead of reading this field.
     */
    val tag = "launch_task"

    /**
     * Starts as InitStart, and only setState writes it, from the main-process sequence and from
     * exceptionHandler.
     */
    private val _state = MutableStateFlow<InitState>(InitState.InitStart())
    /**
     * Read-only view for observers; the listener in initNetworkMonitor also reads the backing
     * value to gate its work.
     */
    val state: StateFlow<InitState> = _state.asStateFlow()

    /**
     * Guard flags for startOnCreate and startOnViewLoaded, so repeated activity calls do nothing
     * until resetStartFlags clears them.
     */
    private var createStarted = false
    private var viewLoadedStarted = false
    /**
     * Holds the WebView built by initWebViewDns so destroyWebView can release it; it is null
     * before the check runs and after destroy.
     */
    private var webView: WebView? = null


    /**
     * 异步初始化
     */
    private suspend fun initAsync(): Boolean {
        DebugLog.logInfo(Logger2.tag(tag), "Async...")
        var ok = false
        val localStartTime = System.currentTimeMillis()
        // Breadcrumb trail made of the process name plus a marker appended after each tracked
        // step, so the Crashlytics report shows how far the stage got; for example
        // "<process>-AccountManager-PushServiceManager-" means the failure came after the push
        // token refresh, in initTwitter or the steps before its marker.
        val sb = StringBuilder(App.currentProcessName + "-")
        try {
            // 切账号回调
            AccountManager.initAccount()
            sb.append("AccountManager-")

            // 上报登录历史
            LoginManager2.reportLoginHistoryAsync()
            // Stamps the current time only while retryTime is still 0; a nonzero value from an
            // earlier run is kept.
            if (AppStateStore.getInstance().retryTime == 0L) {
                AppStateStore.getInstance().retryTime = System.currentTimeMillis()
            }
            // 重试未完成的订单
            BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(false)

            // 新注册用户记录
            LocalPushManager.checkNewUser()

            // 推送 token 上报
            PushServiceManager.getInstance().refreshToken("unique_device_id success")
            sb.append("PushServiceManager-")

            // Twitter init
            initTwitter()
            sb.append("initTwitter-")

            // app 内弹窗权限埋点
            NotificationManager2.requestFullScreenConfig()
            sb.append("NotificationManager-")


            // Video cache setup and chorus volume cache trimming are skipped only when
            // isSkipOnLaunch equals 1; any other value runs them.
            if (ClientConfigManager.xConfig.isSkipOnLaunch != 1) {
                DebugLog.logDebug(Logger2.tag(tag), "get video cache")
                val cacheDir = VideoCache.getVideoCacheDir(App.context2)
                // ExoPlayer allows one SimpleCache per folder at a time, so the cache is built
                // only when no instance already holds this folder.
                if (!SimpleCache.isCacheFolderLocked(cacheDir)) {
                    VideoCache.getVideoSimpleCache(appContext)
                }
                sb.append("VideoCache-")

                // 清理合唱音量缓存
                SingVolumeCacheControl.getInstance(appContext).trimCache()
                sb.append("SingVolumeCacheControl-")
            }

            // zg avatar 版本 api
            if (ClientConfigManager.xConfig.avatarVersionAvailable()) {
                ZegoAvatarService.getVersion()
            }

            // Runs in a separate coroutine that initAsync does not wait for, so ok and
            // InitAsyncCompleted can be set before SpBlockHelper finishes, and the try/catch below
            // does not see its failures. LaunchExceptionHandler takes the
            // CoroutineExceptionHandler key and only prints the stack trace, so it never sets
            // InitError.
            launchScope.launch(ioDispatcher + LaunchExceptionHandler(CoroutineExceptionHandler)) {
                SpBlockHelper.initialize(appContext)
                sb.append("SpBlockHelper1-")
            }

            KeySearchManager.getInstance().init(appContext)

            // Reached only when every step above returned without throwing; a throw jumps to the
            // catch and leaves ok false.
            ok = true

        } catch (e: Exception) {
            // Failures are printed and sent to Crashlytics with the trail under the LaunchLog
            // label; the exception is not rethrown, so initAppMainProcess goes on to publish the
            // result.
            e.printStackTrace()
            Firebase.crashlytics.recordException(
                ActivityUtils.attachLog(
                    e,
                    "LaunchLog",
                    sb.toString()
                )
            )
        } finally {
            // Logs the result and the elapsed milliseconds on both the success path and the
            // failure path.
            DebugLog.logInfo(
                Logger2.tag(tag),
                "Async End...$ok ${System.currentTimeMillis() - localStartTime}"
            )
            sb.clear()
        }
        return ok
    }

    /**
     * First stage of initAppMainProcess. It returns false if any step throws, and every step after
     * the throwing one is skipped; it uses the same breadcrumb pattern as initAsync, reported
     * under LocalLog.
     */
    private suspend fun initSync(): Boolean {
        var ok = false
        val localStartTime = System.currentTimeMillis()
        val localSb = StringBuilder(App.currentProcessName + "-")
        Log.d(tag, "Sync Local...")
        try {
            // init storage & key-value store
            KVStoreManager.init(appContext)
            localSb.append("KVStoreManager-")

            // local server config
            ServerConfig.getInstance(appContext).init()

            // 初始化打点
            AppLog.init()

            // 切号key改变后特殊处理
            AccountManager.migrateSessionMap()

            // 网络状态监听
            initNetworkMonitor()

            // 初始化OkHttp
            if (App.isDebug) {
                // loadFlags must run before isDisabled is read. Debug builds pass the inverse of
                // that flag to HttpManager.init, and release builds always pass false.
                DebugTool.loadFlags()
                HttpManager.init(!DebugTool.isDisabled())
            } else {
                HttpManager.init(false)
            }
            localSb.append("HttpManager-")

            // 事件总线EventBus
            EventBusHelper.init(App.isDebug)
            localSb.append("EventManager-")

            // 初始化 AppsFlyer SDK
            AppsFlyerLogger.initAppsFlyer()

            // init config
            ClientConfigManager.initLocalConfig()
            localSb.append("initFromLocal-")

            // 系统配置
            AppConfig.getInstance(appContext).init()
            localSb.append("AppConfig-")

            ApiMonitor.init()
            localSb.append("ApiMonitor-")

            LogReportManager.start()

            ApiMonitor.start()
            localSb.append("ApiMonitorStart-")

            LoopRequestManager.getInstance().start()

            // get all udid
            ServerConfig.getInstance(appContext).requestUdid(launchScope)
            localSb.append("ServerConfig-")

            // 初始化 route
            RouteTable.populate()

            DebugTool.setDebugEnabled(App.isDebug)

            // withContext suspends this IO coroutine until the theme refresh finishes on the main
            // thread, so the later steps and InitSyncCompleted come after it.
            withContext(Dispatchers.Main) {
                ThemeManager.refreshTheme("launch")
            }
            // The FURenderer marker records that the theme refresh returned.
            localSb.append("FURenderer-")

            ActivityLimiter.init()

            ok = true

        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(
                ActivityUtils.attachLog(
                    e,
                    "LocalLog",
                    localSb.toString()
                )
            )
        } finally {
            DebugLog.logInfo(
                Logger2.tag(tag),
                "Sync Local End...$ok ${System.currentTimeMillis() - localStartTime}"
            )
            localSb.clear()
        }
        return ok
    }


    /**
     * Called from startOnCreate on the caller's thread. resetScope comes before startNewUserCheck,
     * and ConversationSender is destroyed before bind, so each run, including one after
     * resetStartFlags, tears down before starting again.
     */
    private fun initMessaging() {
        InnerNotificationManager.resetScope()
        InnerNotificationManager.startNewUserCheck()

        ImManager.init()
        ConversationSender.destroy()
        ConversationSender.bind()

        ConversationManager.initFromCache()
        UidCidMapManager.init()
        SimpleUserMapManager.init()
        ChatSwitchManager.scheduleStatusRefresh()
    }

    /**
     * init twitter sdk
     */
    private fun initTwitter() {
        // A default OkHttpClient backs the API client. The nullable cast lets a missing active
        // session reach the else branch: a logged-in session gets an authenticated client through
        // addApiClient, and otherwise a guest client is registered.
        Twitter.initialize(appContext)
        val client = OkHttpClient.Builder().build()
        val session = TwitterCore.getInstance().sessionManager.activeSession as TwitterSession?
        if (session != null) {
            val apiClient =
                KaraTwitterClient(session, client)
            TwitterCore.getInstance().addApiClient(session, apiClient)
        } else {
            val apiClient = KaraTwitterClient(client)
            TwitterCore.getInstance().addGuestApiClient(apiClient)
        }
    }

    /**
     * 初始化账号及会员
     */
    private fun initAccountAndMemberInfo(context: KaraBaseActivity) {
        // The uid and session check runs before the asynchronous profile fetch starts.
        AccountManager.checkUidWithSession()
        updateMemberInfo(context)
    }

    /**
     * 加载必要资源，而非UI依赖的，可以在 Application 加载即可
     */
    private fun loadGlobalResources() {
        DebugLog.logInfo(Logger2.tag(tag), "- loadGlobalResources ")

        // Emoji/rtc 互动资源下载
        val xConfig: XConfig = ClientConfigManager.xConfig
        // Runs inside startOnCreate's IO coroutine. xConfig is read once, its emoji fields go to
        // EmojiManager after its init, and the remaining managers start their own resource checks.
        EmojiManager.init(App.context2)
        EmojiManager.updateEmoticons(xConfig.emoticon, xConfig.cartoon)
        EmojiManager.checkFrameAnimation(xConfig.frameAnimation)
        EmojiManager.checkMicBigEmoticons(xConfig.micBigEmoticons, 1)
        EmojiManager.checkMicBigEmoticons(xConfig.socialMicBigEmoticons, 2)

        // 下载礼物资源
        GiftManager.getInstance().checkGiftRes()

        // 获取avatar形象模板和部件
        AvatarManager.getInstance().loadAvatarResources()

        // 下载留声机和留声机音频
        SenyongSourceManager.getInstance().downloadSource()

        // 下载ntp声波音效相关资源
        SoundWaveEffectManager.getInstance().loadEffects()

        // 下载怪兽资源
        MonsterResManager.instance.downloadSource()

        // 下载车厢资源
        CarriageResourceManager.getInstance().checkResource()

        // 下载特效资源
        AnimationEffectResourceManager.getsInstance().checkResource()

        WealthLevelDrawableHelper.loadConfig(appContext)
        SingerLevelDrawableHelper.loadConfig(appContext)
        PendantRepository.init()

        // 下载默认合唱背景
        checkAndDownloadDefaultSingBg()

        SingAvatarManager.getInstance().checkSingAvatarResource()
    }

    /**
     *  检查WebView是否可用
     */
    private fun initWebViewDns(context: KaraBaseActivity) {
        // A default of 0 means no timestamp is stored under the key.
        val lastFailedTs = StoragePrefs.newDevicePrefs.getLong(KEY_CHECK_WEBVIEW_ENABLE_LAST_FAILED, 0)
        // Converts days to milliseconds; for example, failedRetryIntervalDay 3 gives
        // 3*24*60*60*1000 = 259,200,000 ms.
        val interval = ClientConfigManager.xConfig.webviewConfig.failedRetryIntervalDay * 24 * 60 * 60 * 1000
        // A stored timestamp still inside the interval, measured against server time, skips the
        // check and logs the interruption; with no stored timestamp (0), any realistic current
        // time lets the check run.
        if (lastFailedTs + interval > ServerConfig.getCurrentTime()) {
            AppLog.logEvent(
                "KaraWebViewConfig", "interrupt_last_failed",
                hashMapOf(
                            "last_ts" to lastFailedTs.toString(),
                            "retry_interval" to ClientConfigManager.xConfig.webviewConfig.failedRetryIntervalDay.toString()
                        )
            )
            // 上次检测失败，间隔也未超过
            return
        } else {
            // 记录本次检测时间
            StoragePrefs.newDevicePrefs.edit().apply {
                // The key is written with the current server time before the WebView work and
                // removed after it, whether or not that work threw an Exception.
                putLong(KEY_CHECK_WEBVIEW_ENABLE_LAST_FAILED, ServerConfig.getCurrentTime())
            }
            try {
                // The reference is kept for destroyWebView; a construction or load failure goes to
                // FeatureSwitch.report(false, e) instead of propagating.
                webView = createWebView(context)
                val url = "https://www.songapp.example/static/online/dns.html".addCommonParams()
                // The cookie is set for the bare URL, and the page loads with common params only
                // inside the setCookie callback and only when addCommonParams returned a non-blank
                // value.
                if (!url.isNullOrBlank()) {
                    KaraCookieManager.setCookie("https://www.songapp.example/static/online/dns.html") {
                        webView?.loadUrl(url)
                    }
                }
            } catch (e: java.lang.Exception) {
                FeatureSwitch.report(false, e)
            }
            // 检测完成，删除状态
            StoragePrefs.newDevicePrefs.edit().apply {
                // Runs right after setCookie is requested, so it does not wait for the page to
                // load.
                remove(KEY_CHECK_WEBVIEW_ENABLE_LAST_FAILED)
            }
        }
    }

    /**
     * Registered during initSync, so callbacks can arrive while later startup stages are still
     * running.
     */
    private fun initNetworkMonitor() {
        val context = App.context2
        NetworkManager.register(context, object : NetworkManager.NetworkStateListener {
            override fun onAvailable(isAvailable: Boolean, networkInfo: NetworkInfo?) {
                val type = NetworkManager.netTypeName2
                val isConnected = NetworkManager.isNetworkAvailable
                val state = _state.value
                val stateval = _state.value.state
                AppLog.logValueEvent(
                    "network",
                    "onAvailable",
                    "isAvailable :$isAvailable type:$type isConnected:$isConnected $state $stateval"
                )
                // Callbacks that arrive before the InitState's numeric state reaches 3 are only
                // logged; from 3 onward the "ac" parameter is refreshed with the current network
                // type name and a NetworkEvent is posted.
                if (_state.value.state >= 3) {
                    AppConfig.getInstance(App.context2).putParam("ac", NetworkManager.netTypeName2)
                    // 网络参数改变事件发布
                    EventBusHelper.post(NetworkEvent(isAvailable))
                    Log.d("launch_task", "post NetworkEvent")
                }
            }
        })
    }

    /**
     * Called from initAppSdks inside startOnViewLoaded's IO coroutine.
     */
    private fun initMonitoring() {
        AdManager.reportInterstitialShow()
        AnalyticsTracker.trackMember()
        AnalyticsTracker.scheduleLaunchEvents()
        AppLifecycleTracker.reportLaunch()
        DeviceHardware.reportHardwareInfo()

        // Any nonzero disableAppMonitor value skips the activity monitor.
        if (ClientConfigManager.xConfig.disableAppMonitor == 0) {
            ActivityUtils.initMonitor()
        }

        // 上报APP日志数量
        reportDailyAppLogCount()
        AppLog.resendFailedEvents()

        TrtcLogUploader.init(App.context2)
    }

    /**
     * Skips the write when the new state equals the current one by InitState's equals; unequal
     * instances are each published to observers.
     */
    private fun setState(newState: InitState) {
        if (_state.value != newState) {
            _state.value = newState
        }
    }

    private fun enableDebugPlayer() {
        if (App.isDebug) {
            PokePlayer.getInstance().setDebug(true)
        }
    }

    /**
     * 延后初始化的非关键任务。
     */
    private fun lateInit() {
        // Runs after initAppSdks in startOnViewLoaded's IO coroutine. The push token is refreshed
        // here a second time, after the refresh in initAsync, with its own reason string.
        ClientConfigManager.fetchLatestVersion()
        LoginManager2.fetchRandomNicknames()
        ServerConfig.requestTimeSync(1)
        DanmakuSettings.loadSettings()
        RecommendUserManager.start()
        PushServiceManager.getInstance().refreshToken("LateInitializer")
    }


    /**
     * Second stage of initAppMainProcess, with the same breadcrumb and catch pattern reported
     * under the SercerLog label. A failure in BlockStoreManager.init or InstallInfoManager.init
     * leaves only "<process>-" in the trail, because no marker comes before them.
     */
    private suspend fun updateConfig(): Boolean {
        DebugLog.logInfo(Logger2.tag(tag), "update Server...")
        var hasSuccess = false
        val sb = StringBuilder(App.currentProcessName + "-")
        val serverStartTime = System.currentTimeMillis()
        try {

            BlockStoreManager.init()

            InstallInfoManager.init()
            sb.append("InstallInfoManager-")

            ClientConfigManager.updateFromRemote(appContext, launchScope)
            sb.append("updateFromRemote-")

            AutoTrackManager.reportUserData()
            sb.append("AutoTrackManager-")

            ApiMonitor.updateConfig()
            sb.append("ApiMonitorUpdate-")

            CrashHandler.install(appContext)
            sb.append("KaraUncaught-")

            hasSuccess = true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(
                ActivityUtils.attachLog(
                    e,
                    "SercerLog",
                    sb.toString()
                )
            )
        } finally {
            DebugLog.logInfo(
                Logger2.tag(tag),
                "update Server End...$hasSuccess ${System.currentTimeMillis() - serverStartTime}"
            )
            sb.clear()
        }
        return hasSuccess
    }


    private fun updateMemberInfo(context: KaraBaseActivity) {
        // The callback does nothing for a null profile. Otherwise needAgePrompt takes the
        // profile's extra value, which becomes null when extra is null, and the bill retry runs
        // with its default argument, where initAsync passes false.
        AccountManager.fetchUserProfile { profile: UserProfile? ->
            if (profile == null) {
                return@fetchUserProfile
            }
            DebugLog.logInfo(Logger2.tag(tag), "- updateMemberInfo ")
            GenerationGuideDialog.needAgePrompt = profile.extra?.needAgePrompt
            BillingManager2.billingRepository?.localDbAndGoogleBillsRetry()
        }
    }

    /**
     * 检查炸弹游戏资源是否存在
     */
    private fun isBombFileExists(source: String): Boolean {
        // Plain string concatenation, so source must start with a slash, as every caller's path
        // does.
        val filePath = StoragePaths.getBombGameSourcePath() + source
        val resFile = File(filePath)
        return resFile.exists()
    }

    /**
     * 上报app日志数量
     */
    private fun reportDailyAppLogCount() {
        val currentDay = getTodayDate()
        // Runs once per stored day value: when has_check_day differs from getTodayDate, the app
        // log table's row count is logged and today's date is stored.
        if (StoragePrefs.monitorPrefs.getString("has_check_day", "") != currentDay) {
            // 读取日志数量
            val appLogCount = AppDatabase.getInstance().appLogDao().getCount()
            AppLog.logValueEvent("app_buginfo", "app_log", appLogCount.toString())

            // 记录上报时间
            StoragePrefs.monitorPrefs.edit().apply {
                putString("has_check_day", currentDay)
            }
        }
    }

    private fun isMiniPlayerFileExists(source: String): Boolean {
        // Same existence check as isBombFileExists, under the sudgame source path.
        val filePath = StoragePaths.getSudGameSourcePath() + source
        val resFile = File(filePath)
        return resFile.exists()
    }

    /**
     * 初始化广告及 Facebook SDK
     */
    fun initAdSdk() {
        // middleTime splits the logged timing: the first number covers AdManager.initAds alone,
        // and the second covers the whole block including the Facebook steps.
        launchScope.launch(ioDispatcher + exceptionHandler) {
            val startTime = System.currentTimeMillis()
            AdManager.initAds(appContext)
            val middleTime = System.currentTimeMillis()
            // sdkInitialize runs only when the Facebook SDK reports it is not yet initialized, so
            // a repeated initAdSdk call skips it.
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(appContext)
            }
            AudienceNetworkInitializer.initialize2(appContext)
            FacebookLogger.initialize(App.context2)
            Log.d(tag, "initAdSdk...  ${middleTime - startTime}, ${System.currentTimeMillis() - startTime}")
        }
    }

    /**
     * 主进程启动：依次执行同步初始化、配置更新和异步初始化，并发布各阶段状态
     */
    fun initAppMainProcess() {
        // Stages run strictly in order because each call suspends until it returns. A false result
        // is published but does not stop the next stage, since each stage catches its own
        // Exceptions, and InitCompleted is set even if all three failed. Example: initSync fails
        // and the others succeed, giving InitSyncCompleted(false), UpdateConfigCompleted(true),
        // InitAsyncCompleted(true), then InitCompleted.
        launchScope.launch(ioDispatcher + exceptionHandler) {
            Log.d("launch_task", "App launch init...${this@LaunchInitializer}")
            val syncResult = initSync()
            setState(InitState.InitSyncCompleted(success = syncResult))
            DebugLog.logInfo(Logger2.tag("launch_task"), "LaunchInitializer emit: InitSyncCompleted")
            val updateResult = updateConfig()
            setState(InitState.UpdateConfigCompleted(success = updateResult))
            DebugLog.logInfo(Logger2.tag("launch_task"), "LaunchInitializer emit: UpdateConfigCompleted")
            val asyncResult = initAsync()
            setState(InitState.InitAsyncCompleted(success = asyncResult))
            DebugLog.logInfo(Logger2.tag("launch_task"), "LaunchInitializer emit: InitAsyncCompleted")
            setState(InitState.InitCompleted())
            DebugLog.logInfo(Logger2.tag("launch_task"), "App launch init end...")
        }
    }

    private fun isGameSoundFileExists(source: String): Boolean {
        val filePath = StoragePaths.getTruthGameSourcePath() + source
        val resFile = File(filePath)
        return resFile.exists()
    }

    /**
     * A failure in the SVGA parser is only printed, so monitoring, the debug player and Stetho
     * still run.
     */
    private fun initAppSdks(context: KaraBaseActivity) {
        try {
            val parser: SVGAParser = SVGAParser.shareParser()
            parser.init(App.context2)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // 初始化数据监控
        initMonitoring()

        // 调试模式下开启播放器调试
        enableDebugPlayer()

        // 仅调试模式初始化Facebook Stetho
        if (App.isDebug) {
            Stetho.initializeWithDefaults(appContext)
        }
    }

    private fun initCachesAndAds(context: KaraBaseActivity) {
        LocalSongRepository.instance.changeLocalSongNum()

        // 检查红点
        PushServiceManager.getInstance().checkRedDot()

        // 释放磁盘空间
        val downloadCacheSize = StorageUtils.getExpiredCacheSizeAsync(
            context, ClientConfigManager.xConfig.threshold.autoClearDownloadCacheDayAgo
        )
        // Both outcomes are only logged; a null error message is logged as the text "null" because
        // toString is called on the nullable message.
        downloadCacheSize.subscribe(
            { expiredCacheSize: Long ->
                AppLog.logValueEvent(
                    "app_buginfo",
                    "release_disk_space",
                    expiredCacheSize.toString()
                )
            },
            { throwable: Throwable ->
                AppLog.logValueEvent(
                    "app_buginfo",
                    "release_disk_space_error",
                    throwable.message.toString()
                )
            })

        // 校验通知权限
        ActivityUtils.checkNotificationPermission(
            context, isNotificationGranted = false
        ) {}

        try {
            // A failure here is printed and does not stop the steps below.
            NativeAdView(context).destroy()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Only when the debug config enables avatar logs, the collected file, if there is one, is
        // queued for upload under a name built from the current uid, e.g. avatar_zalog_123.zip for
        // uid 123.
        if (ClientConfigManager.xConfig.debug.avatarLogEnable) {
            try {
                LogFileUploader.init()
                AvatarManager.getInstance().collectLogFile { file ->
                    file?.absolutePath?.let {
                        LogFileUploader.enqueue(
                            LogFileEvent(
                                System.currentTimeMillis(),
                                it,
                                7,
                                "avatar_zalog_" + AccountManager.getUid() + ".zip"
                            )
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // check avatarCacheVersion 变更删除缓存
        val cachedVersion = StoragePrefs.defaultPrefs.getString(
            "avatar_cache_version",
            "1.0"
        )
        // Both sides default to "1.0", so a missing stored value and a missing config value count
        // as equal; any other difference clears the avatar cache.
        val cacheVersion = ClientConfigManager.xConfig.debug.avatarCacheVersion ?: "1.0"
        if (cachedVersion != cacheVersion) {
            AvatarManager.getInstance().clearCache()
        }
    }

    fun startOnCreate(context: KaraBaseActivity) {
        // The flag is set before any work, so a second call returns even if this one throws
        // partway.
        if (createStarted)
            return
        createStarted = true

        DebugLog.logInfo(Logger2.tag(tag), "LaunchInitializer startOnCreate ")

        initAccountAndMemberInfo(context)

        // Launched without exceptionHandler, so failures in this block leave the state flow
        // unchanged.
        launchScope.launch(ioDispatcher) {
            // 1. 加载全局资源
            loadGlobalResources()

            // 2. 拷贝默认背景资源
            val fp = File(StoragePaths.getSudGameSourcePath())
            // Each asset group is checked for its expected files, and if any one is missing the
            // whole directory is deleted so the copy below restores it in full. For example, with
            // bomb_game_cry.mp4 missing, the bomb directory is removed, tnt.exists() then returns
            // false, and both bomb asset folders are copied again.
            if (!isMiniPlayerFileExists("/sudgame/miniplayer_bg_whoisspy.mp4") ||
                !isMiniPlayerFileExists("/sudgame/miniplayer_bg_uno.mp4") ||
                !isMiniPlayerFileExists("/sudgame/miniplayer_bg_drawguess.mp4")
            ) {
                FileUtils.deleteDirectory(StoragePaths.getSudGameSourcePath())
            }
            // exists() checks the disk at call time, so it sees the deletion above; a complete
            // directory is left as it is.
            if (!fp.exists()) {
                FileUtils.copyAssetsDirToSDCard(context, "sudgame", StoragePaths.getSudGameSourcePath())
            }
            val tnt = File(StoragePaths.getBombGameSourcePath())
            if (!isBombFileExists("/bomb_game_sound/bomb_game_guess_fail.m4a") ||
                !isBombFileExists("/bomb_game_sound/bomb_game_guess_success.m4a") ||
                !isBombFileExists("/bomb_game_sound/bomb_game_setting_success.m4a") ||
                !isBombFileExists("/bomb_game_sound/bomb_game_start.m4a") ||
                !isBombFileExists("/bomb_game_anim/bomb_game_start.mp4") ||
                !isBombFileExists("/bomb_game_anim/bomb_game_cry.mp4") ||
                !isBombFileExists("/bomb_game_anim/bomb_guess_fail.mp4") ||
                !isBombFileExists("/bomb_game_anim/bomb_guess_success.mp4") ||
                !isBombFileExists("/bomb_game_anim/bomb_setting.mp4")
            ) {
                FileUtils.deleteDirectory(StoragePaths.getBombGameSourcePath())
            }
            if (!tnt.exists()) {
                FileUtils.copyAssetsDirToSDCard(context, "bomb_game_sound", StoragePaths.getBombGameSourcePath())
                FileUtils.copyAssetsDirToSDCard(context, "bomb_game_anim", StoragePaths.getBombGameSourcePath())
            }
            val game = File(StoragePaths.getTruthGameSourcePath())
            if (!isGameSoundFileExists("/game_sound/game_truth_punishing_countdown_10_second.m4a")) {
                FileUtils.deleteDirectory(StoragePaths.getTruthGameSourcePath())
            }
            if (!game.exists()) {
                FileUtils.copyAssetsDirToSDCard(context, "game_truth_or_dare/game_sound", StoragePaths.getTruthGameSourcePath())
            }
        }
        // Refreshes the theme on the main thread using the activity's class name, where initSync
        // passes "launch".
        launchScope.launch(Dispatchers.Main) {
            ThemeManager.refreshTheme(context::class.java.simpleName)
        }
        // initMessaging and WebSocketManager.init run on the caller's thread right away, without
        // waiting for the coroutines launched above.
        initMessaging()
        WebSocketManager.init()
    }

    fun startOnViewLoaded(context: KaraBaseActivity) {
        if (viewLoadedStarted)
            return

        // The flag is set after the check and before any work, so a call that throws later still
        // blocks repeats.
        viewLoadedStarted = true

        DebugLog.logInfo(Logger2.tag(tag), "LaunchInitializer startOnViewLoaded ")
        // The WebView check runs on the calling thread, before the IO coroutine starts.
        initWebViewDns(context)
        // Steps inside run in order on the IO dispatcher: the calendar check, SDKs and monitoring,
        // late fetches, then cache and ad cleanup.
        launchScope.launch(ioDispatcher) {
            AddCalendarDialog.checkLaunchAddCalendar(context)
            initAppSdks(context)
            lateInit()
            // 清理磁盘空间，校验通知权限
            initCachesAndAds(context)
        }
    }

    fun destroyWebView() {
        // A second call does nothing because the field is already null.
        webView?.destroy()
        webView = null
    }

    /**
     * Declared after its users but set during construction, so it exists before any public method
     * can launch with it. java.util.concurrent.CancellationException is the type coroutine
     * cancellation uses on the JVM, and it is rethrown unchanged. Any other throwable sets
     * InitError, is logged with its suppressed exceptions, and is rethrown only when runIfAppFlag
     * runs its block.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) {
                runIfAppFlag {
                    DebugLog.logInfo(Logger2.tag(tag), "coroutine cancel!")
                }
                throw exception
            }
            setState(InitState.InitError())
            Logger2.tag(tag).error("CoroutineExceptionHandler got $exception with suppressed ${exception.suppressed.contentToString()}")
            runIfAppFlag {
                throw exception
            }
        }

    }

    /**
     * Clears both guards so the next startOnCreate and startOnViewLoaded calls run all their work
     * again, including initMessaging and a new WebView check.
     */
    fun resetStartFlags() {
        createStarted = false
        viewLoadedStarted = false
    }

    companion object {
        /**
         * Key under newDevicePrefs that holds the server time of a started WebView check;
         * initWebViewDns reads, writes and removes it.
         */
        private const val KEY_CHECK_WEBVIEW_ENABLE_LAST_FAILED = "new_device_check_webview_enable_last_failed"
    }

}

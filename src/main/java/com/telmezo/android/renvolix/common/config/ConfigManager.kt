/*
 * Holds the app's two server configs for the whole process: a ClientConfig, whose canary block
 * carries experiment switches, and an XConfig with feature blocks and thresholds. At startup
 * initLocalConfig loads cached copies from CacheManager once. resetConfig, or updateFromRemote,
 * then requests both configs from the API in parallel. Each successful reply replaces the
 * in-memory object, pushes selected values into SharedPreferences and other managers, and writes
 * the object back to the cache. Nearly every getter reads through to the current xConfig or
 * clientConfig, so it reflects whichever object was assigned last. Member-day state and the
 * in-review flag are exposed as LiveData and StateFlow.
 */
package com.telmezo.android.renvolix.common.config

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import cache.CacheManager
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.clearGiftProbabilityCoin
import com.telmezo.android.renvolix.common.karaemoji.view.StyleColor
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.ApiTraceEventListener
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.SP_APP_CONFIG
import com.telmezo.android.renvolix.common.storage.SP_DEFAULT
import com.telmezo.android.renvolix.common.storage.SP_NEW_DEVICE
import com.telmezo.android.renvolix.common.storage.getPrefs
import com.telmezo.android.renvolix.data.bean.LoggerConfig
import com.telmezo.android.renvolix.data.bean.XConfig.UserGeneration
import com.telmezo.android.renvolix.data.bean.Canary
import com.telmezo.android.renvolix.data.bean.ClientConfig
import com.telmezo.android.renvolix.data.bean.InstallQuestionnaire
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.main.KtvHomeFragment
import com.telmezo.android.renvolix.section.notification.LocalSpecifyPushManager
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.daysBetween
import com.telmezo.android.renvolix.utils.getTodayDate
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.basic.utils.DLog
import com.telmezo.basic.utils.UIUtils
import app.event.ClientConfigEvent
import app.eventbus.EventBusHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import tracelog.TraceLog
import analytics.AnalyticsTracker
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.concurrent.TimeUnit

object ConfigManager {

    /** ConfigManager itself, for the callers that write ClientConfigManager.instance.x. */
    @JvmStatic
    val instance: ConfigManager
        get() = this

    /**
     * The getter is renamed on the JVM because the default name, getClientConfig, would clash with
     * the explicit getClientConfig() function below.
     */
    @get:JvmName("clientConfigProperty")
    var clientConfig: ClientConfig = ClientConfig.default()

    /**
     * Returns the object that is current at the moment of the call. A later request or cache read
     * assigns a new object, so a caller that keeps this reference goes on seeing the old values.
     */
    fun getClientConfig(): ClientConfig = clientConfig

    /**
     * Exposed to Java as a plain field. It holds XConfig.default() until readLocalXConfig or
     * requestXConfig assigns a cached or fetched config.
     */
    @JvmField
    var xConfig: XConfig = XConfig.default()

    /** xConfig, for the callers that write ClientConfigManager.config or getXConfig(). */
    val config: XConfig
        /**
         * Renamed on the JVM so it does not collide with the getConfig() function.
         */
        @JvmName("configProperty") get() = xConfig

    fun getConfig(): XConfig = xConfig

    fun getXConfig(): XConfig = xConfig

    /** The lounge feed layout that the feed requests ask for (lounge_display_feed). */
    fun getLoungeFeedCfg(): Int = xConfig.loungeFeedCfg

    /** Whether lounge rooms show the new diamond view (XConfig.loungeNewDiamondDisplay). */
    val loungeNewDiamondDisplay: Boolean get() = xConfig.loungeNewDiamondDisplay

    val logger: LoggerConfig
        get() = xConfig.logger

    val userGenerations: List<UserGeneration>?
        get() = xConfig.userGenerations

    fun avatarLiveAvailable(): Boolean = xConfig.avatarLiveAvailable()

    val debug: XConfig.DebugConfig
        get() = xConfig.debug

    val decorationSkipMem: Boolean
        get() = xConfig.decorationSkipMem

    @JvmName("getInstanceOf")
    fun getInstance(): ConfigManager = this

    fun getMonster() = xConfig.monster

    fun getReelRates() = xConfig.reelRates

    fun getReelGiftReward() = xConfig.reelGiftReward

    fun getSharePlatformXConfig() = xConfig.sharePlatformXConfig

    fun getDanmakuConfig() = xConfig.danmakuConfig

    fun getAllowedExitInThread() = xConfig.allowedExitInThread

    /** xConfig's blocks, read through ClientConfigManager as its callers write them. */
    val threshold
        get() = xConfig.threshold

    val house
        get() = xConfig.house

    val deviceLevelV2
        get() = xConfig.deviceLevelV2

    val deviceLevel
        get() = xConfig.deviceLevel

    val live
        get() = xConfig.live

    val exoBufferConfig
        get() = xConfig.exoBufferConfig

    val exoUseCache
        get() = xConfig.exoUseCache

    val sing
        get() = xConfig.sing

    val defaultSelectGiftId
        get() = xConfig.defaultSelectGiftId

    val singFuncConfig
        get() = xConfig.singFuncConfig

    val recordConfig
        get() = xConfig.recordConfig

    val avatarMotion
        get() = xConfig.avatarMotion

    val giftButtonLabel
        get() = xConfig.giftButtonLabel

    val wealthHierarchy
        get() = xConfig.wealthHierarchy

    val friendsGuideInterval
        get() = xConfig.friendsGuideInterval

    val isMvSceneWhiteUser
        get() = xConfig.isMvSceneWhiteUser

    val ad
        get() = xConfig.ad

    val moment
        get() = xConfig.moment

    val forceUseH264
        get() = xConfig.forceUseH264

    val quickTexts
        get() = xConfig.quickTexts

    /** Verbose logging (web view and the like) is on in debug builds. */
    fun isDebugLogEnabled(): Boolean = App.isDebugMode()

    val trafficInUse
        get() = xConfig.trafficInUse

    val trafficEntryCloseInterval
        get() = xConfig.trafficEntryCloseInterval

    val trafficEntryInterval
        get() = xConfig.trafficEntryInterval

    val giftConfig
        get() = xConfig.giftConfig

    val pushPermissionGuide
        get() = xConfig.pushPermissionGuide

    val popularityRank
        get() = xConfig.popularityRank

    val login
        get() = xConfig.login

    val contact
        get() = xConfig.contact

    val mvConfig
        get() = xConfig.mvConfig

    val scoreConfig
        get() = xConfig.scoreConfig

    val singChallengeConfig
        get() = xConfig.singChallengeConfig

    val recordVideoSettings
        get() = xConfig.recordVideoSettings

    val preview_config
        get() = xConfig.preview_config

    val mvLevelConfig
        get() = xConfig.mvLevelConfig

    val devicePerformanceConfig
        get() = xConfig.devicePerformanceConfig

    val defaultSingBg
        get() = xConfig.defaultSingBg

    val interestMax
        get() = xConfig.interestMax

    /**
     * Starts false. requestXConfig posts memberDay.isActive into it, and the timers in
     * scheduleMemberDay later flip it to true at the window start and to false at the window end.
     */
    @get:JvmName("memberDayLiveDataProperty")
    val memberDayLiveData = MutableLiveData(false)

    fun getMemberDayLiveData(): MutableLiveData<Boolean> = memberDayLiveData

    /**
     * Seeded when the object initialises, while xConfig is still the default. It changes only when
     * readLocalXConfig or requestXConfig emits a new inReview value.
     */
    private val mutableInReviewFlow: MutableStateFlow<Boolean> = MutableStateFlow(xConfig.inReview)

    val inReviewFlow: StateFlow<Boolean> = mutableInReviewFlow

    /**
     * Stays null until loadLatestVersionCode or fetchLatestVersion sets it.
     * isNewerThanLegacyVersion treats null as 0.
     */
    private var latestVersionCode: Int? = null
    /**
     * Makes initLocalConfig read the cache only once, until resetLocalConfigInit clears the flag.
     */
    @Volatile
    private var configInitialized = false
    /**
     * Always yields 1; the `version` property returns this value.
     */
    private val defaultVersionLazy: Lazy<Int> = lazy { 1 }
    private val defaultVersion: Int
        get() = defaultVersionLazy.value

    /** 读取缓存中的 ClientConfig */
    private fun readLocalClientConfig() {
        // If the cache holds a ClientConfig under CACHE_CONFIG_KEY, it becomes the current config
        // and its eFlags are saved. When the cache has no entry, nothing changes and the default
        // config stays. Any exception, such as a failed read or cast, removes the entry so the
        // next launch does not hit the same data again.
        try {
            CacheManager.getInstance()
                .get(CACHE_CONFIG_KEY, object : TypeToken<ClientConfig>() {}.type)?.data?.let {
                    DebugLog.logTagged(Timber.tag("launch_task"), "- read local config.")
                    clientConfig = it as ClientConfig
                    // `it` is the same object that was just assigned, so this marks the current
                    // clientConfig as server data rather than the default.
                    it.onlineConfig = true
                    saveEFlags(App.context2)
                    App.context2.applicationScope.launch(Dispatchers.IO) {
                        clientConfig.canary?.let { GsonUtils.instance.gson.toJson(it) }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            CacheManager.getInstance().remove(CACHE_CONFIG_KEY)
        }
    }

    /**
     * Writes e_flags into AppConfig's extra params only when eFlags is non-blank. A blank value
     * therefore leaves the previously stored flags in place, and getEFlags keeps returning them.
     */
    private fun saveEFlags(context2: Context) {
        if (clientConfig.eFlags.isNotBlank()) {
            AppConfig.obtain(context2).putParam("e_flags", clientConfig.eFlags)
        }
    }

    /**
     * Returns null when e_flags was never stored.
     */
    fun getEFlags(): String? {
        return AppConfig.getExtraParams().get("e_flags") as String?
    }

    private fun loadLatestVersionCode() {
        // Reads the value that fetchLatestVersion persisted. It is 0 if that value was never
        // written, and then isNewerThanLegacyVersion is false.
        latestVersionCode = SP_APP_CONFIG.getInt("app_config_latest_version_code", 0)
    }

    /** 读取缓存的 XConfig */
    private fun readLocalXConfig() {
        // Does the same for XConfig under CACHE_XCONFIG_KEY. It also applies the cached
        // recordVideoSettings to BeautyManager and emits inReview, so consumers see cached values
        // before the network reply arrives. The SharedPreferences mirroring that requestXConfig
        // performs is not repeated here.
        try {
            CacheManager.getInstance()
                .get(CACHE_XCONFIG_KEY, object : TypeToken<XConfig>() {}.type)?.data?.let {
                    DebugLog.logTagged(Timber.tag("launch_task"), "read xconfig from local cache.")
                    xConfig = it as XConfig
                    it.onlineConfig = true
                    BeautyManager.setEnableParam(
                        xConfig.recordVideoSettings.disableBeauty,
                        xConfig.recordVideoSettings.disableFilter,
                        xConfig.recordVideoSettings.disableProps,
                        xConfig.recordVideoSettings.disableBackground
                    )
                    // emit is a suspend function, so it needs a coroutine even though a StateFlow
                    // accepts the value at once.
                    launchCoroutine {
                        mutableInReviewFlow.emit(xConfig.inReview)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            CacheManager.getInstance().remove(CACHE_XCONFIG_KEY)
        }
    }

    /**
     * The cache keys are the request paths of the two configs.
     */
    private const val CACHE_CONFIG_KEY = "/api/common/config"

    /**
     * Stores the config under CACHE_CONFIG_KEY so readLocalClientConfig can find it on the next
     * launch. The write runs on the IO scheduler and nothing waits for it.
     */
    private fun uploadClientConfig(config: ClientConfig) {
        CacheManager.getInstance()
            .put(CACHE_CONFIG_KEY, config)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private const val CACHE_XCONFIG_KEY = "/x/config/vars"

    /**
     * Turns the callback-based request into a suspend call that returns true on success and false
     * on an API error or a thrown exception. The work is launched with its own SupervisorJob,
     * which replaces externalScope's job as the parent, so this request is not a child of that
     * scope's job.
     */
    private suspend fun requestClientConfig(context: Context, externalScope: CoroutineScope): Boolean =
        suspendCoroutine { c ->
            externalScope.launch(SupervisorJob()) {
                DebugLog.logTagged(Timber.tag("launch_task"), "Init ClientConfig.")
                // The install event is reported only once per device; the flag in SP_NEW_DEVICE
                // records that it was sent.
                if (!SP_NEW_DEVICE.getBoolean("has_report_app_install", false)) {
                    AppLog.logValueEvent(
                        "app",
                        "install",
                        ServerConfig.apkFirstInstallTime.toString()
                    )
                    SP_NEW_DEVICE.edit().putBoolean(
                        "has_report_app_install",
                        true
                    ).apply()
                }

                // The stored reinstall count plus one. No record gives 1, and a stored count of 2
                // gives 3.
                val apkReinstallTimes =
                    (InstallInfoManager.getDeviceConfig().udidData?.apkReinstallTimes
                        ?: 0L).toInt() + 1

                try {
                    // Any scheduled local push is cancelled before the request. Only a successful
                    // reply can schedule one again, through scheduleLocalPush, so a failed request
                    // leaves it cancelled.
                    LocalSpecifyPushManager.cancelScheduledPush()
                    HttpManager.api.getClientConfig(
                        apkReinstallTimes,
                        ServerConfig.apkFirstInstallTime,
                        InstallInfoManager.apkInstallId,
                        InstallInfoManager.apkInstallVersion,
                        ServerConfig.apkLastUpdateTime,
                        App.requestTimes,
                        AppConfig.getLaunchTimes()
                    ).unwrapWithCallbacks({
                        clientConfig = it
                        // Counts successful config requests. The next request sends the updated
                        // count.
                        App.requestTimes++
                        clientConfig.onlineConfig = true
                        saveEFlags(context)
                        // The suspended caller resumes before the remaining side effects, so
                        // resetConfig can continue while they run.
                        c.resume(true)
                        scheduleLocalPush()
                        saveQuestionnaire(context, it.installQuestionnaire)

                        // Posted as sticky, so subscribers that register later still receive the
                        // latest event.
                        EventBusHelper.instance.postSticky(ClientConfigEvent())
                        uploadClientConfig(it)
                        // Logs the canary as JSON, or logs a separate marker when the reply has no
                        // canary.
                        it.canary?.let { canary ->
                            val data =
                                GsonUtils.instance.gson.toJson(canary)
                            AppLog.recordEvent(
                                "app_buginfo",
                                "app_canary",
                                "api_success",
                                mapOf("canary" to data)
                            )
                        } ?: AppLog.logValueEvent(
                            "app_buginfo",
                            "app_canary",
                            "api_success_canary_null"
                        )
                    }, {
                        // On failure clientConfig keeps its previous value, which is the cached
                        // copy or the default.
                        it.printStackTrace()
                        DebugLog.logVerbose("request client config failed!")
                        c.resume(false)
                        AppLog.recordEvent(
                            "app_buginfo",
                            "app_canary",
                            "api_error",
                            mapOf("msg" to ("${it.message}"))
                        )
                    })
                } catch (e: Exception) {
                    // Covers exceptions thrown while the request is being built, before either
                    // callback can run.
                    c.resume(false)
                    DebugLog.logVerbose("getClientConfig resumeWithException")
                }
            }

        }

    /**
     * Fire-and-forget. On success the latest android version code is stored in memory and in
     * SP_APP_CONFIG. The error handler is empty, so a failure leaves the earlier value in place.
     */
    fun fetchLatestVersion() {
        HttpManager.api.getLatestVersion().unwrapOnMainThread()
            .subscribe({
                latestVersionCode = it.androidVersionCode
                SP_APP_CONFIG.edit().putInt(
                    "app_config_latest_version_code",
                    it.androidVersionCode
                ).apply()
            }, {

            })
    }

    private fun scheduleLocalPush() {
        // A push is scheduled only when the canary has localPush set to true and a non-empty
        // localPushInfo. localPushTime may be null and is passed through as it is.
        if (
            clientConfig.canary?.localPush == true
            && clientConfig.canary?.localPushInfo != null
            && !clientConfig.canary?.localPushInfo.isNullOrEmpty()
        ) {
            LocalSpecifyPushManager.scheduleLocalPush(
                clientConfig.canary?.localPushInfo!!,
                clientConfig.canary?.localPushTime
            )
        }
    }

    private fun saveQuestionnaire(context: Context, questionnaire: InstallQuestionnaire?) {
        // The questionnaire is stored as JSON only when its url is non-blank. In every other case
        // any previously stored questionnaire_info stays untouched.
        if (questionnaire == null) return
        if (questionnaire.url == null) {
            return
        }
        val url = questionnaire.url
        if (url == null || url.isBlank()) return
        val data =
            GsonUtils.instance.gson.toJson(questionnaire)
        SP_DEFAULT
            .edit()
            .putString("questionaire_info", data)
            .apply()
    }

    /**
     * Starts both requests concurrently in externalScope and waits for both to finish. Each
     * request reports failure as false instead of throwing, and the two booleans are discarded. An
     * exception from awaitAll is printed so the caller still continues.
     */
    suspend fun resetConfig(ctx: Context, externalScope: CoroutineScope) {
        DebugLog.logTagged(Timber.tag("launch_task"), "Init reset config.")
        val tasks = listOf(
            externalScope.async {
                requestClientConfig(ctx, externalScope)
            },
            externalScope.async {
                requestXConfig(externalScope)
            },
        )
        try {
            tasks.awaitAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DebugLog.logTagged(Timber.tag("launch_task"), "Init reset config End.")
    }

    fun initLocalConfig() {
        DebugLog.logTagged(Timber.tag("launch_task"), "Init local config.")
        // The order is client config, then XConfig, then the version code. This runs only on the
        // first call after start or after resetLocalConfigInit.
        if (!configInitialized) {
            configInitialized = true
            readLocalClientConfig()
            readLocalXConfig()
            loadLatestVersionCode()
        }
        DebugLog.logTagged(Timber.tag("launch_task"), "Init local config End.")
    }

    /** 允许再次读取本地配置 */
    fun resetLocalConfigInit() {
        // The next initLocalConfig reads the cache again and overwrites the in-memory configs with
        // the cached ones.
        configInitialized = false
    }

    val version: Int
        get() = defaultVersion

    /**
     * True only when appStatusEnable is exactly 1.
     */
    val isAppStatusEnabled: Boolean
        get() = xConfig.debug.appStatusEnable == 1

    /** 阅览室入口 */
    val loungeEntryType: Int
        get() {
            // A loungeStartTabId sets KtvHomeFragment's first tab and always returns 1. Otherwise
            // loungeFirstEnterTabId, if set, becomes the first tab. The result then comes from
            // applyLoungeStyle, which writes timestamps to SP_NEW_DEVICE when it returns true, and
            // finally from getTabStyle. Reading this property can therefore change stored state.
            // Example: canary tabStyle 1 with no lounge style gives 0.
            if(xConfig.loungeStartTabId != null){
                KtvHomeFragment.showFirstEnterTab = xConfig.loungeStartTabId ?: "ktv_house"
                return 1
            }

            xConfig.loungeFirstEnterTabId?.let {
                KtvHomeFragment.showFirstEnterTab = xConfig.loungeFirstEnterTabId ?: "ktv_house"
            }
            if (ConfigManager.applyLoungeStyle()) {
                return 1
            }
            return ConfigManager.getTabStyle()
        }

    fun isShowAd(): Boolean {
        // Ads show only to logged-out users whose canary has show_ad equal to 1. Without a canary
        // the result is false.
        return !AccountManager.isLoggedIn && clientConfig.canary?.show_ad == 1
    }

    /** 广告开关 */
    fun isSilverEnabled(): Boolean {
        // When the ad block or silverEnable is absent, the result is true.
        return xConfig.ad?.silverEnable ?: true
    }

    val isInReview: Boolean
        get() {
            // In debug builds the DebugTool switch forces review mode on. Release builds use only
            // the server flag.
            if (App.isDebug()) {
                return DebugTool.isDebugEnabled() || xConfig.inReview
            }
            return xConfig.inReview
        }

    val isInReviewAndroidSubscribe: Boolean
        get() {
            if (App.isDebug()) {
                return DebugTool.isDebugEnabled() || xConfig.inReviewAndroidSubscribe
            }
            return xConfig.inReviewAndroidSubscribe
        }
    /** isInReviewAndroidSubscribe, for the callers that call it. */
    @JvmName("isInReviewAndroidSubscribeNow") fun isInReviewAndroidSubscribe(): Boolean = isInReviewAndroidSubscribe

    val isNewerThanLegacyVersion: Boolean
        get() {
            // latestVersionCode is compared with the fixed code. A null value counts as 0, so the
            // result is false.
            return (latestVersionCode ?: 0) > 1324
        }

    fun setCanary(canary: Canary?) {
        // Changes only the in-memory config; it is not written to the cache. The next successful
        // request replaces the whole clientConfig, canary included.
        clientConfig.canary = canary
    }

    /** The server's auto-save switch (isRecordAutoSaveEnabled). */
    fun isServerAutoSaveEnabled(): Boolean = isRecordAutoSaveEnabled

    fun isAutoSaveEnabled(): Boolean = isRecordAutoSaveEnabled

    /** The input's "no colour" option (colorInt -999), appended after the config's chatStyleColors. */
    val emptyColor: StyleColor
        get() = StyleColor(null)

    /** The sing screen's static config check (section/singnew/CheckStaticConfigAction). */
    suspend fun checkStaticConfig() = com.telmezo.android.renvolix.section.singnew.checkStaticConfigAction()

    /** 录音自动保存开关 */
    val isRecordAutoSaveEnabled: Boolean
        get() {
            // A missing canary or field counts as 1, which means on. Any other value, such as 0 or
            // 2, means off.
            val recordAutoSave = clientConfig.canary?.recordAutoSave ?: 1
            return recordAutoSave == 1
        }

    fun getRecordAutoSaveVersion(): Int {
            // Returns 26 when the canary or the field is absent.
            return clientConfig.canary?.recordAutoSaveVersion ?: 26
        }

    /**
     * The search A/B switch: a tapped song result opens the sing page directly. No config field
     * holds it, so the song detail opens (off) until one is known.
     */
    fun isSearchDirectSingEnabled(): Boolean = false

    /**
     * Whether a reward ad opens the reward check page first (RewardCheckLauncher) rather than the
     * ad itself. No config field holds it: off, the ad shows directly.
     */
    fun isRewardCheckEnabled(): Boolean = false

    /** The member day state (memberDayLiveData) as a flow. */
    val memberDayFlow: kotlinx.coroutines.flow.Flow<Boolean>
        get() = memberDayLiveData.asFlow()

    // The song detail page's config tab, its free-song ad hiding and its forced HQ reward ad: no
    // config field holds them (no tab from the config, ads not hidden, reward ad not forced).
    val songDetailTabId: String? get() = null

    /**
     * Starts false. No code here changes it.
     */
    val freeSongAdHiddenData = MutableLiveData(false)

    fun isHqRewardAdForced(): Boolean = false

    /** The server's record auto-save value (canary record_auto_save; 1 = on when absent). */
    fun getSaveValue(): Int = clientConfig.canary?.recordAutoSave ?: 1

    /** isSingRecorderEnabled(), for the callers that read it as a property. */
    val isSingRecorderEnabled: Boolean
        /**
         * Renamed because a Boolean property called isSingRecorderEnabled generates a JVM getter
         * with the same name as the function below.
         */
        @JvmName("isSingRecorderEnabledValue") get() = isSingRecorderEnabled()

    fun isSingRecorderEnabled(): Boolean {
        // Returns false when there is no canary or the field is null.
        return clientConfig.canary?.sing_recorder ?: false
    }

    val isAccountManagerDebugReportEnabled: Boolean get() = xConfig.debug.accountManagerDebugReportEnable

    fun isDebugReportEnabled(): Boolean = isAccountManagerDebugReportEnabled

    fun getMvDefaultTemplateTid(): Int {
        // Returns 0 when the canary or the field is absent.
        return clientConfig.canary?.mvDefaultTemplateTid ?: 0
    }

    val singDefaultTab: String?
        get() {
            return clientConfig.canary?.singDefaultTab ?: null
        }

    /** 阅览室tab样式 */
    fun getTabStyle(): Int = when {
        // Maps the server value to the lounge tab style: 0 gives 2, 1 gives 0, and 2 gives 1.
        // Anything else, null included, gives 2.
        clientConfig.canary?.tabStyle == 0 -> 2
        clientConfig.canary?.tabStyle == 1 -> 0
        clientConfig.canary?.tabStyle == 2 -> 1
        else -> 2
    }

    fun getFeedTab(): String {
        // Priority goes canaryV2.feedDefaultTab, then the canary's daily-once tab, then
        // canary.feedDefaultTab, then api_feed_recommend. The daily-once tab is returned only on
        // the first call of a day, and that call stores today's date. Later calls the same day
        // fall through. For example, a first call returns the daily tab and a second returns
        // feedDefaultTab. Every call counts toward this, not only calls that display the tab.
        return xConfig.canaryV2?.feedDefaultTab
            ?: clientConfig.canary?.feedDailyOnceTab?.let {
                // Today's date string is compared with the stored one. An empty stored value means
                // the daily tab has never been used.
                val currentDay = getTodayDate()
                if (!TextUtils.equals(
                        currentDay,
                        SP_NEW_DEVICE.getString("feed_daily_once_tab", "")
                    )
                ) {
                    SP_NEW_DEVICE.edit().putString("feed_daily_once_tab", currentDay).apply()
                    it
                } else {
                    null
                }
            } ?: clientConfig.canary?.feedDefaultTab ?: "api_feed_recommend"

    }

    fun getImmersionBarSafeMaxHeight(ctx: Context): Int {
        // Converts the configured dp value to pixels for this context and truncates the result to
        // an int.
        return DisplayUtils.dpIntToPxWithContext(
            ctx,
            xConfig.debug.immersionBarSafeMaxHeightDp
        ).toInt()
    }

    /**
     * When the test flag is true, the level is looked up in the new table keyed by newLevel;
     * otherwise it is looked up in the old table keyed by level. A null level becomes the string
     * key "null". The result is null when the table or the key is missing.
     */
    fun getKtvLevelItem(homepageUserLevelTestEnable: Boolean?, newLevel: Int?, level: Int?) = if (homepageUserLevelTestEnable == true) {
        xConfig.ktvLevelNew?.get(newLevel.toString())
    } else {
        xConfig.ktvLevel?.get(level.toString())
    }

    val songDetailDefaultTab: String?
        get() {
            return clientConfig.canary?.songDetailDefaultTab
        }

    val songDetailNewPopTabStrategy: Boolean?
        get() {
            return clientConfig.canary?.songDetailNewPopTabStrategy
        }

    val songDetailCardPlayAction: Int?
        get() {
            return clientConfig.canary?.songDetailCardPlayAction
        }
    val songDetailCardStyle: Int?
        get() {
            return clientConfig.canary?.songDetailCardStyle
        }

    /** isAnonymousFollow(), for the callers that read it as a property. */
    val isAnonymousFollow: Boolean
        /**
         * Renamed to avoid clashing with the isAnonymousFollow() function.
         */
        @JvmName("isAnonymousFollowValue") get() = isAnonymousFollow()

    fun isAnonymousFollow(): Boolean {
        return clientConfig.canary?.let {
            // The elvis operator binds tighter than ==, so this reads (anonymous_follow ?: 0) ==
            // 1. A null field becomes 0, which gives false.
            it.anonymous_follow ?: 0 == 1
        } ?: false
    }

    val isTrackWebviewCrashInfo: Boolean
        get() {
            return xConfig.debug.trackWebviewCrashInfo
        }

    val isRewardAdActivityCheckOnceShow: Boolean
        get() {
            return xConfig.debug.rewardAdActivityCheckOnceShow
        }

    /** 已登录并且配置显示注销入口 */
    val isAccountDeletionEntryEnabled: Boolean
        get() {
            // The deletion entry needs both the canary flag set to 1 and a logged-in account.
            return (clientConfig.canary?.let { canary ->
            canary.display_account_deletion_entry == 1 && AccountManager.isLoggedIn
            }?: false)
        }

    val isNewUserForceLogin: Boolean
        get() {
            // True only when newUserForceLoginExp is 1. Without a canary the result is false.
            return clientConfig.canary?.newUserForceLoginExp == 1
        }

    private fun scheduleMemberDay(memberDayTime: XConfig.MemberDayTime?, curTime: Long?) {
        // Returns without scheduling anything if curTime, the window or either bound is missing.
        if (curTime == null || null == memberDayTime || memberDayTime.startTime == null || memberDayTime.endTime == null) {
            return
        }

        // Delays are differences from the server's curTime, measured in milliseconds. A window
        // that has already ended, or one whose end is before its start, schedules nothing.
        // Example: cur 1000, start 5000 and end 9000 post true after 4000 ms and false after 8000
        // ms. With cur at 6000 only the false timer is set, and the current state comes from
        // memberDay.isActive.
        memberDayTime.startTime?.let { startTime ->
            memberDayTime.endTime?.let { endTime ->
                if (curTime > endTime) {
                    return
                } else if (endTime < startTime) {
                    return
                } else if (curTime < startTime) {
                    // A Completable that completes immediately, delayed on the single scheduler,
                    // then delivered on the main thread to post the new state.
                    Completable.create {
                        it.onComplete()
                    }.subscribeOn(Schedulers.single())
                        .delay(startTime - curTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            memberDayLiveData.postValue(true)
                        }
                }

                // This is a separate if, not an else. A window that has not started yet therefore
                // gets both the start timer and the end timer.
                if (curTime < endTime) {
                    Completable.create {
                        it.onComplete()
                    }.subscribeOn(Schedulers.single())
                        .delay(endTime - curTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            memberDayLiveData.postValue(false)
                        }
                }
            }
        }
    }

    /**
     * Follows the same suspend bridge as requestClientConfig: it returns true on success and false
     * on an API error or a thrown exception.
     */
    private suspend fun requestXConfig(externalScope: CoroutineScope): Boolean =
        suspendCoroutine { c ->
            externalScope.launch(SupervisorJob()) {
                DebugLog.logTagged(Timber.tag("launch_task"), "Init XConfig.")
                try {
                    HttpManager.api.getXConfig(
                        (InstallInfoManager.getDeviceConfig().udidData?.apkReinstallTimes
                            ?: 0L).toInt() + 1,
                        ServerConfig.apkFirstInstallTime,
                        InstallInfoManager.apkInstallId,
                        InstallInfoManager.apkInstallVersion,
                        ServerConfig.apkLastUpdateTime,
                        AppConfig.getLaunchTimes(),
                    ).unwrapWithCallbacks({
                        xConfig = it
                        // Keeps only one gift set. Real screen widths below 1080 px drop giftsHd,
                        // and wider screens drop gifts. For example, a width of 720 leaves only
                        // gifts.
                        if (UIUtils.getScreenRealWidth(App.context2) < 1080) {
                            xConfig.giftConfig?.giftsHd = null
                        } else {
                            xConfig.giftConfig?.gifts = null
                        }
                        xConfig.onlineConfig = true
                        TraceLog.log("load key:" + CACHE_XCONFIG_KEY + " target:Remote")

                        // The ad block goes to AdManager here. uploadXConfig leaves ad out of the
                        // cached copy.
                        AdManager.saveAdsConfig(App.context2, xConfig.ad)
                        // API trace reporting is on only when this device's udid is in
                        // apiMonitorUsers. A null list turns it off.
                        ApiTraceEventListener.reportEnabled =
                            xConfig.apiMonitorUsers?.contains(ServerConfig.udid) ?: false
                        c.resume(true)

                        // The current member-day state is posted immediately when present.
                        // scheduleMemberDay then sets the future transitions.
                        it.memberDay?.isActive?.let {
                            memberDayLiveData.postValue(it)
                        }
                        scheduleMemberDay(it.memberDay, it.curTime)

                        // Every put goes through this one editor, and nothing is committed until
                        // the apply() after the udid flag, so the mirrored keys are written
                        // together.
                        val sharedPreferences: SharedPreferences.Editor =
                            SP_DEFAULT.edit()
                        sharedPreferences.putInt(
                            "headset_echo_showdef",
                            xConfig.sing.echo
                        )
                        sharedPreferences.putBoolean("no_need_exit_sing", xConfig.sing.notExitSing)
                        // 默认不开启即采
                        sharedPreferences.putBoolean("switch_player_log", false)
                        sharedPreferences.putString("diagnotor_log", xConfig.debug.diagnotorLogModel)
                        sharedPreferences.putInt("catch_exception_level", xConfig.debug.exceptionCatchLevel)
                        // A null spBlockEnable is stored as false.
                        sharedPreferences.putBoolean("sp_block_enable",xConfig.debug.spBlockEnable ?: false)
                        sharedPreferences.putString("live_room_owner_tag",xConfig.liveRoomOfficialTitle)
                        sharedPreferences.putInt("traceless_alert_period",xConfig.tracelessAlertPeriod)
                        // okhttp
                        sharedPreferences.putInt("okhttp_max_requests_per_host",xConfig.threshold.okhttpApiMaxRequestsPerHost)
                        sharedPreferences.putInt("okhttp_max_requests",xConfig.threshold.okhttpApiMaxRequests)
                        sharedPreferences.putLong("okhttp_connect_timeout",xConfig.threshold.okhttpConnectTimeout)
                        sharedPreferences.putLong("okhttp_read_timeout",xConfig.threshold.okhttpReadTimeout)
                        sharedPreferences.putLong("okhttp_write_timeout",xConfig.threshold.okhttpWriteTimeout)
                        // upload
                        sharedPreferences.putLong("upload_connect_timeout",xConfig.threshold.uploadConnectTimeout)
                        sharedPreferences.putLong("upload_read_timeout",xConfig.threshold.uploadReadTimeout)
                        sharedPreferences.putLong("upload_write_timeout",xConfig.threshold.uploadWriteTimeout)
                        // download
                        sharedPreferences.putLong("download_connect_timeout",xConfig.threshold.downloadConnectTimeout)
                        sharedPreferences.putLong("download_read_timeout",xConfig.threshold.downloadReadTimeout)

                        // 卡顿
                        xConfig.performanceWatcherConfig.apply {
                            // Mirrors the junk-frame and freeze-frame watcher settings. A null
                            // watchJunkFrame is stored as false.
                            sharedPreferences.putBoolean("perform_watcher_enable", watchJunkFrame ?: false)
                            sharedPreferences.putInt("perform_junkFrameDuration", junkFrameDuration)
                            sharedPreferences.putInt("perform_junkFrameCount", junkFrameCount)
                            sharedPreferences.putInt("perform_freezeFrameDuration", freezeFrameDuration)
                            sharedPreferences.putInt("perform_freezeFrameCount", freezeFrameCount)
                            sharedPreferences.putInt("perform_junkFrameCollectInterval", frameCollectInterval)
                        }

                        // 是否需要重新生成udid
                        sharedPreferences.putBoolean(
                            "default_need_regen_udid",
                            xConfig.debug.regenUdid
                        )
                        sharedPreferences.apply()

                        clearGiftProbabilityCoin()

                        // Records the device level name in AppConfig's extra params each time
                        // XConfig is fetched.
                        AppConfig.obtain(App.context2)
                            .putParam("device_level", DeviceHardware.getDeviceLevelName())

                        // Gives DLog the same diagnotor model that was just stored under
                        // diagnotor_log.
                        DLog.update(xConfig.debug.diagnotorLogModel)


                        BeautyManager.setEnableParam(
                            it.recordVideoSettings.disableBeauty,
                            it.recordVideoSettings.disableFilter,
                            it.recordVideoSettings.disableProps,
                            it.recordVideoSettings.disableBackground
                        )
                        // Emits the new inReview value in a child of this launch.
                        this@launch.safeLaunch {
                            mutableInReviewFlow.emit(xConfig.inReview)
                        }
                        val configValue = xConfig.needReportActiveSec
                        val tipEditor: SharedPreferences.Editor = getPrefs("tip_record").edit()
                        // The value is stored under one key either as a String or, for any other
                        // runtime type, converted with toInt(). Code that reads
                        // need_report_active_user_sec must use the getter that matches the type
                        // written.
                        when (configValue as Any) {
                            is String -> tipEditor.putString("need_report_active_user_sec", configValue as String)
                            else -> tipEditor.putInt("need_report_active_user_sec", configValue.toInt())
                        }
                        tipEditor.apply()

                        if (App.isDebug()) {
                            // The server's voice factor is applied to DebugTool only in debug
                            // builds.
                            DebugTool.setVoiceFactor(xConfig.sing.voiceFactor)
                        }

                        // Caches a trimmed copy for readLocalXConfig on the next launch.
                        uploadXConfig(it)

                        AnalyticsTracker.instance.post("event_xconfig_request_success", true)
                    }, {
                        // On failure xConfig keeps its previous value, which is the cached copy or
                        // the default.
                        it.printStackTrace()
                        DebugLog.logVerbose("request xconfig failed!")
                        c.resume(false)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    c.resume(false)
                    DebugLog.logVerbose("getXConfig resumeWith")
                }
            }

        }

    /** 阅览室样式 */
    fun applyLoungeStyle(): Boolean {
        // Decides whether the lounge style is shown now, and records a showing when it returns
        // true. When the server group differs from the stored group, the timestamp and the count
        // are cleared so the new group starts fresh. Group 1 shows once a calendar-day gap has
        // passed, group 2 every 3 days, and group 3 every 3 days but at most 3 times. Example:
        // group 3 with times 2, last shown 5 days ago, returns true and sets times to 3; later
        // calls return false until the group changes.
        if (!App.isAppAvailable()) return false
        // The `return` inside this let leaves applyLoungeStyle itself, so the final `return false`
        // is reached only when there is no canary or no loungeStyle.
        clientConfig.canary?.loungeStyle?.let {
            if (it != SP_NEW_DEVICE.getInt("lounge_style_group", -1)) {
                SP_NEW_DEVICE.edit()
                    .remove("lounge_style_latest_timestamp")
                    .remove("lounge_style_times")
                    .putInt("lounge_style_group", it)
                    .apply()
            }
            val times: Int =
                SP_NEW_DEVICE.getInt("lounge_style_times", 0)
            val daysSinceLast: Int = daysBetween(
                SP_NEW_DEVICE.getLong("lounge_style_latest_timestamp", 0L),
                System.currentTimeMillis()
            )
            return when (it) {
                1 -> if (daysSinceLast > 0) {
                    SP_NEW_DEVICE.edit()
                        .putLong("lounge_style_latest_timestamp", System.currentTimeMillis())
                        .apply()
                    true
                } else {
                    false
                }

                2 -> if (daysSinceLast >= 3) {
                    SP_NEW_DEVICE.edit()
                        .putLong("lounge_style_latest_timestamp", System.currentTimeMillis())
                        .apply()
                    true
                } else {
                    false
                }

                3 -> if (daysSinceLast >= 3 && times < 3) {
                    SP_NEW_DEVICE.edit()
                        .putLong("lounge_style_latest_timestamp", System.currentTimeMillis())
                        .putInt("lounge_style_times", times + 1)
                        .apply()
                    true
                } else {
                    false
                }

                else -> false
            }
        }
        return false
    }

    suspend fun updateFromRemote(context: Context, externalScope: CoroutineScope) {
        // Wraps resetConfig with start and end log lines.
        DebugLog.logTagged(Timber.tag("launch_task"), "Update remote config.")
        resetConfig(context, externalScope)
        DebugLog.logTagged(Timber.tag("launch_task"), "Update remote config End.")
    }

    private fun uploadXConfig(config: XConfig) {
        DebugLog.logTagged(Timber.tag("launch_task"), "save XConfig.")
        // Works on a copy, so clearing the heavy blocks below leaves the live xConfig intact.
        // house gets its own copy so the cached object does not share that instance with the live
        // config.
        val configCopy = config.copy()
        val houseCopy = config.house?.copy()
        CacheManager.getInstance().run {
            // ad, frameAnimation, urlMappings, the two effect-video lists and the lounge avatar
            // animation are not stored in the cache.
            configCopy.ad = null
            configCopy.frameAnimation = null
            configCopy.urlMappings = null
            configCopy.joinEffectVideos = null
            configCopy.atmosphereEffectVideos = null
            configCopy.loungeAvatarAnimationConfig = null
            configCopy.house = houseCopy
            put(CACHE_XCONFIG_KEY, configCopy)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}

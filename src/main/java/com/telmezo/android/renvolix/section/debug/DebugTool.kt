/*
 * Holds the app's debug switches. Some live only in memory, some are read straight from a debug
 * preferences file on every access, and some are kept in memory and copied to that file when set.
 * initialize (also reached through loadFlags) must run before the in-memory values match what was
 * stored, and before a shake can open the debug screen, because it creates the sensor watcher.
 * switchEnvironment and switchLang rewrite storage and then end the process, so the change applies
 * on the next start. The nested Flags and LanguageSettings objects only forward to this state.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.SharedPreferences
import android.hardware.SensorManager
import android.os.Process
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppLifecycleTracker
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.toastMessageDefault
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject
import y9.ShakeWatcher

object DebugTool {

    /**
     * These four properties read the preference on every get and keep no cached copy. They write
     * with apply(), so later gets in the same process already see the new value while the file is
     * written in the background.
     */
    var isBlockCanaryOn: Boolean
        get() = prefs.getBoolean("DEBUG_BLOCK_CANARY_ON", false)
        set(value) = prefs.edit().apply { putBoolean("DEBUG_BLOCK_CANARY_ON", value) }.apply()

    // 内存泄露
    var isLeakCanaryOn: Boolean
        get() = prefs.getBoolean("DEBUG_LEAK_CANARY_ON", false)
        set(value) = prefs.edit().apply { putBoolean("DEBUG_LEAK_CANARY_ON", value) }.apply()

    //登录前模式
    var isLoginBeforeMode: Boolean
        get() = prefs.getBoolean("DEBUG_LOGIN_BEFORE_MODE", false)
        set(value) = prefs.edit().apply { putBoolean("DEBUG_LOGIN_BEFORE_MODE", value) }.apply()

    /**
     * Defaults to 400 when nothing is stored. frameThresholdNs multiplies it by 1_000_000, so 400
     * becomes 400_000_000.
     */
    var blockCanaryDuration: Long
        get() = prefs.getLong("DEBUG_BLOCK_CANARY_duration", 400)
        set(value) = prefs.edit().apply { putLong("DEBUG_BLOCK_CANARY_duration", value) }.apply()

    /**
     * Lazy, so the debug prefs file is opened on first use of any preference-backed member, not
     * when the object loads.
     */
    private val prefs: SharedPreferences by lazy { StoragePrefs.getDebugPrefs() }

    var debugEnvironment: Boolean = true
        get() = field
        set(value) {
            environmentChanged = true
            field = value
        }

    private var environmentChanged = false //是否切换过环境

    /**
     * Changes go through toggleForceUseSku, which also stores the value. initialize restores it
     * from debug_force_use_sku.
     */
    var forceUseSku = false
        private set

    var debugPush: String = "local://rank_history?timestamp=1636041600"

    var debugSwitch: Boolean = false

    var debugOption: Boolean = false

    /**
     * Outside debug builds this is false whatever forceUseSku holds.
     */
    val canForceUseSku: Boolean
        get() = forceUseSku && App.isDebug()

    fun resetLandscape() {
        DebugTool.resetLandscapeSettings()
    }

    /**
     * These stay true until resetLandscapeSettings copies them from client config. Because the
     * setters are private, that method and its resetLandscape caller are the only writers.
     */
    var isBgVideoEnable = true
        private set
    var isBgGIFEnable = true
        private set
    var isSoundWaveEnable = true
        private set
    var isSoundWaveBackEmitterEnable = true
        private set
    var isRefrainWaveEnable = true
        private set
    var isBingoEffectEnable = true
        private set
    var isAvatarImagesEnable = true
        private set
    var isPokekoLevelUpEnable = true
        private set

    /**
     * This setter writes the preference itself, so when initialize restores the flag it also
     * writes the same value back.
     */
    var swipeLiveWithFeed = false
        set(value) {
            field = value
            prefs.edit().apply { putBoolean("debug_swipe_live_with_feed", value) }.apply()
        }

    var stringValue: String? = null
    var debugText: String? = null
    var floatValue: Float = 5f
    var debugFlag: Boolean = false
    var debugTime: Long = 0
    var debugDuration: Long = 0

    val liveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Reads every flag from ClientConfigManager.xConfig.horizontalStyleAnimation on each call, so
     * a config change takes effect only after this runs again. specailMidiHighlight feeds
     * isBingoEffectEnable, and bgRefrainHighlight feeds isRefrainWaveEnable.
     */
    fun resetLandscapeSettings(isDebug: Boolean = true) {
        isBgVideoEnable = ClientConfigManager.xConfig.horizontalStyleAnimation.bgVideo
        isBgGIFEnable = ClientConfigManager.xConfig.horizontalStyleAnimation.bgGIF
        isSoundWaveEnable = ClientConfigManager.xConfig.horizontalStyleAnimation.swGraph
        isSoundWaveBackEmitterEnable = ClientConfigManager.xConfig.horizontalStyleAnimation.swBgEmitter
        isRefrainWaveEnable = ClientConfigManager.xConfig.horizontalStyleAnimation.bgRefrainHighlight
        isBingoEffectEnable = ClientConfigManager.xConfig.horizontalStyleAnimation.specailMidiHighlight
        isAvatarImagesEnable = ClientConfigManager.xConfig.horizontalStyleAnimation.avatarImages
        isPokekoLevelUpEnable = ClientConfigManager.xConfig.horizontalStyleAnimation.pokekoLevelUp
        DebugLog.log(
            tag = Logger2.tag("debug tool tag"),
            message = "resetLandscapeSettings isBgVideoEnable=$isBgVideoEnable" +
                    "  isBgGIFEnable=$isBgGIFEnable" +
                    "  isSoundWaveEnable=$isSoundWaveEnable" +
                    "  isSoundWaveBackEmitterEnable=$isSoundWaveBackEmitterEnable" +
                    "  isRefrainWaveEnable=$isRefrainWaveEnable" +
                    "  isBingoEffectEnable=$isBingoEffectEnable" +
                    "  isAvatarImagesEnable=$isAvatarImagesEnable" +
                    "  isPokekoLevelUpEnable=$isPokekoLevelUpEnable"
        )
    }

    /**
     * Writes debugEnvironment and debugPush together in one edit; initialize reads both keys back.
     */
    fun saveEnvironmentPrefs() {
        prefs.edit().apply {
            putBoolean("DEBUG_ENVIRONMENT", debugEnvironment)
            putString("DEBUG_PUSH", debugPush)
        }.apply()
    }

    /**
     * Stores the raw string that parseDebugParams later parses as a JSON object. Text that is not
     * a JSON object makes that parse throw.
     */
    fun saveDebugParam(str: String) {
        prefs.edit().apply { putString("debug_param", str) }.apply()
    }

    var reviewMode: Boolean = false
        private set

    /**
     * Sets memory and the debug_force_review_mode preference together, so initialize can bring the
     * choice back after a restart.
     */
    fun updateReviewMode(inReview: Boolean) {
        reviewMode = inReview
        prefs.edit().apply {
            putBoolean("debug_force_review_mode", inReview)
        }.apply()
    }

    /**
     * Null until initialize runs, so registering or unregistering before then does nothing.
     */
    private var sensorWatcher: ShakeWatcher? = null

    fun toggleForceUseSku() {
        forceUseSku = !forceUseSku
        prefs.edit().apply { putBoolean("debug_force_use_sku", forceUseSku) }.apply()
    }

    fun versionInfo(context: Context): String {
        val versionCode = AppResourceCache.versionCode
        val versionName = AppResourceCache.versionName
        val buildTimeString = "2024-12-01 09:39:59"
        return "VersionCode: $versionCode VersionName: $versionName ReleaseTime: $buildTimeString"
    }

    /**
     * Falls back to -1 when AppResourceCache has no package info. lastUpdateTime does the same.
     */
    fun firstInstallTime(): Long = AppResourceCache.packageInfo?.firstInstallTime ?: -1L

    fun lastUpdateTime(): Long = AppResourceCache.packageInfo?.lastUpdateTime ?: -1L

    /**
     * Does nothing outside debug builds. The lock on the object stops a register from interleaving
     * with unregisterSensorWatcher on another thread.
     */
    fun registerSensorWatcher() {
        if (!App.isDebug()) return
        synchronized(this) {
            val sensorManager = App.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorWatcher?.register(sensorManager)
        }
    }

    fun unregisterSensorWatcher() {
        if (!App.isDebug()) return
        synchronized(this) { sensorWatcher?.unregister() }
    }

    /**
     * Returns a new map on each call, and an empty one when no debug_param is stored. Every value
     * goes through toString, so {"a":1,"b":"x"} gives a="1" and b="x", and a nested object becomes
     * its JSON text. Invalid JSON makes the JSONObject constructor throw a JSONException, which is
     * not caught here.
     */
    fun parseDebugParams(): ConcurrentHashMap<String, String> {
        val params = ConcurrentHashMap<String, String>()
        val jsonString = prefs.getString("debug_param", null)
        if (jsonString != null) {
            DebugLog.logDebug("debug params: $jsonString")
            JSONObject(jsonString).let { json ->
                json.keys().forEach { key -> params[key] = json.get(key).toString() }
            }
        }
        return params
    }

    /**
     * Called only from the shake callback created in initialize, and it opens nothing outside
     * debug builds.
     */
    private fun showDebugActivity() {
        if (App.isDebug()) {
            DebugActivity.start(App.context)
        }
    }

    /**
     * The flip happens before the launch so that saveEnvironmentPrefs inside it stores the new
     * value.
     */
    fun switchEnvironment(ctx: Context) {
        debugEnvironment = !debugEnvironment
        // Each call makes a fresh scope that nothing cancels; the job ends by killing the process.
        val scope = CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                toastMessageDefault(ctx, "开始切环境...")
            }
            // Prefs and database tables are wiped before the new environment is saved, so the wipe
            // cannot erase it.
            StoragePrefs.clearAllPrefs()
            AppDatabase.instance.clearAllTables()
            saveEnvironmentPrefs()
            // Two 2000 ms waits put about four seconds between the wipe and the kill. Each toast
            // is shown on the main thread before its wait.
            delay(2000)
            withContext(Dispatchers.Main) {
                toastMessageDefault(ctx, "切换完成重启生效")
            }
            delay(2000)
            // Because the process ends, initialize reads the new settings on the next launch; they
            // are not applied to the running app.
            Process.killProcess(Process.myPid())
        }
    }

    /**
     * Unlike switchEnvironment, this clears nothing. It writes the language and a flag for a
     * forced feed request to the default prefs, then ends the process after the same two 2000 ms
     * waits.
     */
    fun switchLang(ctx: Context, lang: String) {
        val scope = CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                toastMessageDefault(ctx, "开始切语言...")
            }
            StoragePrefs.getDefaultPrefs().edit().apply {
                putString("default_pref_lang", lang)
                putBoolean("default_lang_switch_need_force_request_feed", true)
            }.apply()
            delay(2000)
            withContext(Dispatchers.Main) {
                toastMessageDefault(ctx, "切换完成重启生效")
            }
            delay(2000)
            Process.killProcess(Process.myPid())
        }
    }

    fun googleServiceStatus(): String {
        return "Google服务状态:${AdManager.getGoogleServiceCode()}"
    }

    fun crashForTest() {
        // Throws every time on the calling thread, and nothing here catches it.
        // LanguageSettings.crashApp forwards here.
        throw NullPointerException("test")
    }

    fun initialize() {
        // The default is the opposite of App.isDebug(), so with nothing stored a debug build
        // starts with false and any other build with true.
        debugEnvironment = prefs.getBoolean("DEBUG_ENVIRONMENT", !App.isDebug())
        environmentChanged = false
        // A stored push target wins; the in-memory default stays when none was saved.
        debugPush = prefs.getString("DEBUG_PUSH", debugPush) ?: debugPush
        // 传感器回调时打开调试页面
        sensorWatcher = ShakeWatcher { showDebugActivity() }
        prefs.getBoolean("DEBUG_LEAK_CANARY_ON", false)
        swipeLiveWithFeed = prefs.getBoolean("debug_swipe_live_with_feed", false)
        reviewMode = prefs.getBoolean("debug_force_review_mode", false)
        forceUseSku = prefs.getBoolean("debug_force_use_sku", false)
        DebugLog.logDebug("debug tool initialized")

    }

    fun placeholder() {}

    /**
     * The switches and records that the rest of the app reads from the debug tool.
     * debugEnvironment is true on the online servers (the default outside debug builds).
     */
    object Flags {

        /** The last login body recorded before encryption, in debug builds. */
        var loginRequest: String? = null
            /**
             * Only recordLoginRequest sets it, and reset clears it.
             */
            private set

        /** How many OkeViewModels are alive now. */
        var okeViewModelCount = 0
            /**
             * Goes up in onOkeViewModelCreated and down in onOkeViewModelCleared. It is accurate
             * only when each creation is paired with exactly one clear, and reset leaves it alone.
             */
            private set

        fun isOnlineEnv(): Boolean = debugEnvironment

        /** Read as debugEnvironment is stored: true on the online servers. */
        fun isTestEnvironment(): Boolean = debugEnvironment

        /**
         * The inverse of isOnlineEnv and isTestEnvironment.
         */
        fun isDebugEnv(): Boolean = !debugEnvironment

        fun isDebugDisabled(): Boolean = !App.isDebug()

        fun isEnabled(): Boolean = debugSwitch

        fun isKeyBarEnabled(): Boolean = isSoundWaveEnable

        fun isMidiBackgroundEnabled(): Boolean = isBgVideoEnable

        fun isMidiParticleEnabled(): Boolean = isSoundWaveBackEmitterEnable

        fun isSpecialEffectEnabled(): Boolean = isBingoEffectEnable

        fun isSwipeRecFeedMixEnabled(): Boolean = swipeLiveWithFeed

        fun appStartTime(): Long = AppLifecycleTracker.launchTime

        fun getStartTime(): Long = AppLifecycleTracker.launchTime

        fun recordLoginRequest(body: String) {
            loginRequest = body
        }

        fun onOkeViewModelCreated() {
            okeViewModelCount++
        }

        fun onOkeViewModelCleared() {
            okeViewModelCount--
        }

        fun report(params: String) {
            DebugLog.logDebug("debug params: $params")
        }

        /**
         * Besides the login body, this clears the outer debugSwitch and debugOption, so isEnabled
         * and isDebugEnabled then read false. The view-model count is kept.
         */
        fun reset() {
            loginRequest = null
            debugSwitch = false
            debugOption = false
        }
    }

    /**
     * Stores the factor in floatValue, which starts at 5 and is kept only in memory.
     */
    fun setVoiceFactor(factor: Float) {
        floatValue = factor
    }

    /** When the splash screen started, for the feed's load timing in debug logs. */
    var startTime: Long = 0L

    /** The online servers are in use (debugEnvironment), under the names callers ask with. */
    fun isOnlineEnv(): Boolean = debugEnvironment

    fun isOnline(): Boolean = debugEnvironment

    fun isReleaseEnv(): Boolean = debugEnvironment

    fun isReleaseServer(): Boolean = debugEnvironment

    fun isForceOnline(): Boolean = debugEnvironment

    val isTcServer: Boolean
        get() = debugEnvironment

    /**
     * isDebugEnabled, isEnabled and Flags.isEnabled all read debugSwitch, which is memory-only and
     * starts false on every launch.
     */
    fun isDebugEnabled(): Boolean = debugSwitch

    fun setDebugEnabled(enabled: Boolean) {
        debugSwitch = enabled
    }

    fun isEnabled(): Boolean = debugSwitch

    /** Debug tooling is off outside debug builds. */
    fun isDisabled(): Boolean = Flags.isDebugDisabled()

    /** Loads the stored debug switches before the network is set up. */
    fun loadFlags() = initialize()

    /** Why this install counts as a new user; the debug panel shows it. */
    fun recordNewUserSource(reason: String) {
        debugText = reason
    }

    /**
     * True only when no debug_param string is stored. A stored "{}" counts as enabled and yields
     * an empty map.
     */
    fun isDebugParamsDisabled(): Boolean = prefs.getString("debug_param", null) == null

    /**
     * parseDebugParams always returns a map, so this result is not null.
     */
    fun debugParams(): Map<String, String>? = parseDebugParams()

    /** The block monitor's frame threshold: the block duration, in nanoseconds. */
    fun frameThresholdNs(): Long = blockCanaryDuration * 1_000_000L

    fun isAvatarEnabled(): Boolean = isAvatarImagesEnable

    /** The refrain light effect of the landscape sing screen. */
    fun isBitmapNoteEnabled(): Boolean = isRefrainWaveEnable

    /** The hit effect sequence of the landscape sing screen. */
    fun isSequenceEnabled(): Boolean = isBingoEffectEnable

    /**
     * The debug panel's switches, each read and written through the debug tool's state and prefs.
     */
    object LanguageSettings {
        /**
         * Hands out the shared liveData instance itself, so every observer sees the same value.
         */
        fun getMatchDebugPanelState(): MutableLiveData<Boolean> = liveData

        fun getLastLoginRequest(): String? = Flags.loginRequest

        fun isSkuMode(): Boolean = forceUseSku

        fun toggleForceSkuMode() = toggleForceUseSku()

        fun setLanguage(ctx: Context, lang: String) = switchLang(ctx, lang)

        fun switchLanguage(ctx: Context, lang: String) = switchLang(ctx, lang)

        fun isReviewMode(): Boolean = reviewMode

        fun setReviewMode(inReview: Boolean) = updateReviewMode(inReview)

        fun isRewardEnabled(): Boolean = prefs.getBoolean("debug_reward_enabled", false)

        fun setRewardEnabled(enabled: Boolean) = prefs.edit().putBoolean("debug_reward_enabled", enabled).apply()

        fun isLoginBeforeEnabled(): Boolean = isLoginBeforeMode

        fun setLoginBeforeEnabled(enabled: Boolean) {
            isLoginBeforeMode = enabled
        }

        /** The device id is made again from a fresh udid on the next launch. */
        fun resetDeviceId() {
            // Removes the key from both the app-config and default prefs files, so no copy remains
            // in either.
            StoragePrefs.getAppConfigPrefs().edit().remove("device_id").apply()
            StoragePrefs.getDefaultPrefs().edit().remove("device_id").apply()
        }

        fun isLeakCanaryEnabled(): Boolean = isLeakCanaryOn

        fun setLeakCanaryEnabled(enabled: Boolean) {
            isLeakCanaryOn = enabled
        }

        /** Puts the test push target back to its default. */
        fun resetPushState() {
            // Changes memory only. Unless saveEnvironmentPrefs runs afterward, initialize brings
            // back the stored target on the next launch.
            debugPush = "local://rank_history?timestamp=1636041600"
        }

        fun getBlockDuration(): Long = blockCanaryDuration

        fun setBlockDuration(duration: Long) {
            blockCanaryDuration = duration
        }

        fun isBlockEnabled(): Boolean = isBlockCanaryOn

        fun setBlockEnabled(enabled: Boolean) {
            isBlockCanaryOn = enabled
        }

        fun isSwipeLiveWithFeed(): Boolean = swipeLiveWithFeed

        fun setSwipeLiveWithFeed(enabled: Boolean) {
            swipeLiveWithFeed = enabled
        }

        fun isAvatarScreenShotAllowed(): Boolean = prefs.getBoolean("debug_avatar_screen_shot", false)

        fun setAvatarScreenShotAllowed(allowed: Boolean) =
            prefs.edit().putBoolean("debug_avatar_screen_shot", allowed).apply()

        /**
         * Flips the environment, wipes storage and ends the process, as switchEnvironment does.
         */
        fun toggleEnvironment(ctx: Context) = switchEnvironment(ctx)

        fun isOnline(): Boolean = debugEnvironment

        fun getVersionName(ctx: Context): String = versionInfo(ctx)

        fun getBuildInfo(): String = googleServiceStatus()

        fun getPushContent(): String = debugPush

        /**
         * Saving also rewrites DEBUG_ENVIRONMENT with the current debugEnvironment, because both
         * keys are stored together.
         */
        fun setPushContent(content: String) {
            debugPush = content
            saveEnvironmentPrefs()
        }

        fun isNotificationPermissionSkip(): Boolean = prefs.getBoolean("debug_notification_permission_skip", false)

        fun setNotificationPermissionSkip(skip: Boolean) =
            prefs.edit().putBoolean("debug_notification_permission_skip", skip).apply()

        fun crashApp() = crashForTest()

        /**
         * Same wipe as switchEnvironment, but it neither saves the environment nor ends the
         * process, so the in-memory switches here keep their values.
         */
        fun clearAllData() {
            StoragePrefs.clearAllPrefs()
            AppDatabase.instance.clearAllTables()
        }

        /** Why the device counts as new or updated; the debug text set last. */
        fun getReason(): String? = debugText

        fun getInstallTime(): Long = firstInstallTime()

        fun getUpdateTime(): Long = lastUpdateTime()

        fun getVoiceFactor(): Float = floatValue

        /**
         * Forwards to the outer setter, so this panel and other callers share floatValue.
         */
        fun setVoiceFactor(factor: Float) = DebugTool.setVoiceFactor(factor)
    }
}

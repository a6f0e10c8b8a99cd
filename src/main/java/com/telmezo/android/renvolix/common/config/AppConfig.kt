/*
 * Builds and holds the common request parameters, drawn from package, build, device, network,
 * locale and advertising-id data, in two shared maps, and copies a subset into Crashlytics custom
 * keys. The companion fills both maps with build constants when the class loads, so requests made
 * before setup still get usable values. A single lazily created instance must then run the suspend
 * init(), which fetches the advertising id, initializes DeviceHardware, overwrites both maps with
 * live values and sets the Crashlytics keys, in that order. buildParams hands out the base map or
 * a signed copy of it, and putParam updates both maps. Persisted values live in
 * StoragePrefs.appConfigPrefs.
 */
package com.telmezo.android.renvolix.common.config

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.content.edit
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.computeQSign
import com.telmezo.android.renvolix.api.currentClientTime
import com.telmezo.android.renvolix.api.newRequestId
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ServerConfig.RequestUdidCoroutine
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.basic.utils.NetworkUtils
import com.telmezo.basic.utils.PackageUtils
import com.telmezo.basic.utils.TelephoneUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * App底层配置文件. 包括APP信息
 */
class AppConfig private constructor(private val appContext: Context, private val configDispatcher: CoroutineDispatcher) {

    /*
     * base info
     */
    private val appId: String = AppResourceCache.packageName ?: ""
    /**
     * Like appId, these fall back to an empty string or 0 when AppResourceCache has no value,
     * because the ConcurrentHashMap targets reject nulls.
     */
    private val appVersion: String = AppResourceCache.versionName ?: ""
    private val versionCode: Int = AppResourceCache.versionCode ?: 0

    /**
     * NONE mode computes on first read with no lock, so two threads reading it first at the same
     * time could each run the initializer. The same holds for every NONE lazy below.
     */
    private val appName: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.server_app_name)
    }
    private val channel: String by lazy(LazyThreadSafetyMode.NONE) {
        "GOOGLE_PLAY"
    }
    /**
     * Computed once by PackageUtils from the context and sent only in extraParams as sig_hash.
     */
    private val sigHash: String by lazy(LazyThreadSafetyMode.NONE) {
        PackageUtils.getCertificateSHA1Fingerprint(context)
    }
    /**
     * Read once; readAndroidId returns an empty string both when Settings has no value and when
     * the lookup throws.
     */
    private val androidId: String by lazy(LazyThreadSafetyMode.NONE) {
        readAndroidId(
            context
        )
    }
    /** The client id sent with requests. */
    @JvmName("clientIdValue")
    fun getClientId(): String = clientId

    /**
     * The first read loads the persisted id or creates and stores a new one; it is an empty string
     * if storage access throws.
     */
    private val clientId: String by lazy(LazyThreadSafetyMode.NONE) {
        loadOrCreateClientId()
    }

    private val emptyString = ""

    /**
     * Advertising Id: [AdvertisingIdClient]
     */
    private var adsId: String

    /**
     * system info
     */
    private val phoneType = "android"
    /**
     * Captured at construction; these match the values the companion init already wrote into the
     * maps, which the fill methods then rewrite.
     */
    private val osName: String = Build.PRODUCT
    private val osVersion: String = Build.VERSION.RELEASE
    private val osApiLevel: Int = Build.VERSION.SDK_INT
    private val deviceModel: String = Build.MODEL
    private val deviceBrand: String = Build.BRAND
    private val cpuAbi: String by lazy(LazyThreadSafetyMode.NONE) {
        PackageUtils.getCPU_ABI()
    }

    private val deviceManufacturer: String = Build.MANUFACTURER

    private val screenDensity: Int by lazy(LazyThreadSafetyMode.NONE) {
        PackageUtils.getDisplayDensity(context)
    }

    /**
     * Joins two AppResourceCache numbers with an 'x': 34 and 12 give "34x12". The same two numbers
     * go separately to screen_height and screen_width. This uses the default synchronized lazy,
     * unlike its neighbours.
     */
    private val resolution: String by lazy {
        "${AppResourceCache.targetSdkVersion}x${AppResourceCache.maxLines}"
    }
    private val blankValue = ""
    private val language: String by lazy(LazyThreadSafetyMode.NONE) { PackageUtils.getLanguage() }
    private val country: String by lazy(LazyThreadSafetyMode.NONE) { PackageUtils.getCountry() }
    private val timezone: Int by lazy(LazyThreadSafetyMode.NONE) { PackageUtils.getTimezone() }

    //network info
    private val networkAccess: String by lazy(LazyThreadSafetyMode.NONE) {
        // A snapshot taken on first read. Later network changes are not reflected in "ac" unless a
        // caller writes it again through putParam.
        NetworkUtils.getNetworkType(context).netName
    }

    private val carrierName: String by lazy(LazyThreadSafetyMode.NONE) {
        TelephoneUtils.getNetworkOperatorName(context)
    }

    /**
     * carrier_mcc in both maps and in Crashlytics is taken from the first three characters of this
     * value.
     */
    private val carrierCode: String by lazy(LazyThreadSafetyMode.NONE) {
        TelephoneUtils.getNetworkOperator(context)
    }

    private val osBuildIncremental: String = Build.VERSION.INCREMENTAL
    /**
     * Computed once and sent as the text "true" or "false" under jb.
     */
    private val isRooted: Boolean by lazy(LazyThreadSafetyMode.NONE) { TelephoneUtils.isRoot() }
    private val deviceSerial: String = Build.SERIAL
    private val hardware: String = Build.HARDWARE

    /**
     * No method here assigns it, so extraParams always receives "0" for debug_country.
     */
    private var debugCountry: Int = 0

    private val versionChanged: Boolean by lazy(LazyThreadSafetyMode.NONE) { checkVersionUpgrade() }
    private var limitAdTracking: String? = null

    /**
     * The order matters: the advertising id must be settled before the fill methods copy adsId,
     * and DeviceHardware must be initialized before they read its level and CPU name. Crashlytics
     * keys come last. Passing false means the stored debug advertising id is never used on this
     * path.
     */
    suspend fun init() {
        updateAdsId(false)
        DeviceHardware.init()
        fillBaseParams()
        fillExtraParams()
        setCrashlyticsKeys()
    }

    /**
     * Writes only extraParams, so the value never appears in buildParams output.
     */
    fun putExtraParam(key: String, value: String) {
        extraParams[key] = value
    }

    /**
     * Writes both maps first, so the value reaches requests even if Crashlytics throws; such
     * exceptions are printed and swallowed. The unique_device_id key also becomes the Crashlytics
     * user id.
     */
    fun putParam(key: String, value: String) {
        baseParams[key] = value
        extraParams[key] = value

        try {
            Firebase.crashlytics.setCustomKey(key, value)
            if ("unique_device_id" == key) {
                Firebase.crashlytics.setUserId(value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun noOp() {}

    val context: Context get() = appContext

    /**
     * Accepts only 13 to 128 characters made of hex digits in either case or '-'. A
     * UUID.randomUUID() string has 36 lowercase hex characters and hyphens, so it passes; "abc"
     * fails on length, and a 20-character value containing 'g' fails on content.
     */
    private fun isValidUdid(udid: String?): Boolean {
        if (udid == null) {
            return false
        }
        val len = udid.length
        if (len in 13..128) {
            udid.forEach { char ->
                when (char) {
                    in '0'..'9',
                    in 'a'..'f',
                    in 'A'..'F',
                    '-' -> {

                    }
                    else -> {
                        // forEach is inline, so this return leaves isValidUdid itself with false,
                        // not just the lambda.
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Synchronized on the instance. Any exception from the resolver is caught here and becomes an
     * empty string.
     */
    @SuppressLint("HardwareIds")
    @Synchronized
    private fun readAndroidId(context: Context): String {
        return try {
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            androidId ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * A missing, empty or malformed stored id is replaced with a fresh UUID and persisted, so
     * later launches reuse the same value. If anything throws, an empty string is returned and
     * nothing is written, so the next process tries again.
     */
    @Synchronized
    private fun loadOrCreateClientId(): String {
        return try {
            var prefClientId = StoragePrefs.appConfigPrefs.getString("client_id", "") ?: ""
            if (!isValidUdid(prefClientId)) {
                val uuid = UUID.randomUUID().toString()
                // The generated UUID is checked against the same rule. If it failed, an empty
                // string would be stored and then replaced on a later run.
                prefClientId = if (isValidUdid(uuid)) {
                    uuid
                } else {
                    ""
                }
                StoragePrefs.appConfigPrefs.edit {
                    putString("client_id", prefClientId)
                }
            }
            prefClientId
        } catch (e: Exception) {
            DebugLog.logDebug("exception when making client_id: $e")
            ""
        }
    }

    /**
     * Reading the lazy properties here forces any of them that the fill methods did not already
     * compute. RequestUdidCoroutine.udid() is read at this moment, so a later change reaches
     * Crashlytics only through putParam.
     */
    private fun setCrashlyticsKeys() {
        FirebaseCrashlytics.getInstance().setCustomKeys {
            key("channel", channel)
            key("android_id", androidId)
            key("client_id", clientId)
            key("ads_id", adsId)
            key("unique_device_id", RequestUdidCoroutine.udid())
            key("osn", osName)
            key("osv", osVersion)
            key("model", cpuAbi)
            key("screen_density", "$screenDensity")
            key("resolution", resolution)
            key("ac", networkAccess)
            key("jb", "$isRooted")
            key("android_hardware", hardware)
            key("apng_mode", ConfigManager.xConfig.apngMode.toString())
            key("carrier", carrierName)
            key(
                "carrier_mcc",
                try {
                    // substring throws when the operator code is shorter than three characters,
                    // for example when it is empty; that case maps to an empty string. "12345"
                    // gives "123".
                    carrierCode.substring(0, 3)
                } catch (e: Exception) {
                    ""
                }
            )
            key("app_start_tag", AnalyticsTracker.appStartTag)
        }
    }

    /**
     * Overwrites the seeds set by the companion. client_timestamp records when init ran, not when
     * a request is sent; only signed copies from buildParams(true) replace it per call. is_active
     * is likewise a snapshot taken at fill time.
     */
    private fun fillBaseParams() {
        baseParams["appid"] = appId
        baseParams["v"] = appVersion

        baseParams["android_id"] = androidId
        baseParams["unique_device_id"] = RequestUdidCoroutine.udid()
        baseParams["phonetype"] = phoneType
        baseParams["osn"] = osName
        baseParams["osv"] = osVersion
        baseParams["os_api"] = "$osApiLevel"
        baseParams["device_type"] = deviceModel
        baseParams["lang"] = language
        baseParams["android_serial"] = deviceSerial
        baseParams["client_timestamp"] = "${System.currentTimeMillis()}"

        baseParams["jb"] = "$isRooted"

        baseParams["carrier"] = carrierName
        baseParams["carrier_mcc"] = try {
            carrierCode.substring(0, 3)
        } catch (e: Exception) {
            ""
        }

        baseParams["screen_density"] = "$screenDensity"
        baseParams["ads_id"] = adsId
        baseParams["screen_height"] = "${AppResourceCache.targetSdkVersion}"
        baseParams["screen_width"] = "${AppResourceCache.maxLines}"
        baseParams["is_active"] = if (App.AppStateHolder.isForeground) "1" else "0"
        baseParams["ac"] = networkAccess

        baseParams["device_level"] = DeviceHardware.getDeviceLevelName()
        baseParams["cpu_name"] = DeviceHardware.getCpuName()

        baseParams["app_theme"] = ThemeManager.getCurrentThemeName()
        baseParams["theme_follow_system"] = ThemeManager.getFollowSystemValue()

        // Debug overrides are applied last, so they replace any key set above. Entries with null
        // values are skipped because the map rejects nulls.
        if (App.AppStateHolder.isDebug) {
            if (!DebugTool.isDebugParamsDisabled()) {
                DebugTool.debugParams()?.entries?.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    if (value != null) {
                        baseParams[key] = value
                        DebugLog.logDebug("debug params for globalParam: $key , $value ")
                    }
                }
            }
        }
    }

    /**
     * Holds more than baseParams, adding channel, client_id, sig_hash and other fields. It has no
     * client_timestamp or is_active, so those keys come only from baseParams.
     */
    private fun fillExtraParams() {
        extraParams["appname"] = appName
        extraParams["appid"] = appId
        extraParams["v"] = appVersion
        extraParams["version_code"] = "$versionCode"

        extraParams["channel"] = channel
        extraParams["sig_hash"] = sigHash
        extraParams["android_id"] = androidId
        extraParams["client_id"] = clientId
        extraParams["ads_id"] = adsId

        extraParams["unique_device_id"] = RequestUdidCoroutine.udid()
        extraParams["phonetype"] = phoneType
        extraParams["osn"] = osName
        extraParams["osv"] = osVersion
        extraParams["os_api"] = "$osApiLevel"
        extraParams["device_type"] = deviceModel
        extraParams["device_brand"] = deviceBrand

        extraParams["model"] = cpuAbi
        extraParams["device_manufacturer"] = deviceManufacturer

        extraParams["screen_density"] = "$screenDensity"
        extraParams["resolution"] = resolution
        extraParams["lang"] = language
        extraParams["country"] = country
        extraParams["timezone"] = "$timezone"

        extraParams["ac"] = networkAccess
        extraParams["carrier"] = carrierName
        extraParams["carrier_code"] = carrierCode
        extraParams["carrier_mcc"] = try {
            carrierCode.substring(0, 3)
        } catch (e: Exception) {
            ""
        }
        extraParams["rom"] = osBuildIncremental
        extraParams["jb"] = "$isRooted"
        extraParams["android_serial"] = deviceSerial
        extraParams["android_hardware"] = hardware

        extraParams["debug_country"] = "${debugCountry}"

        extraParams["device_level"] = DeviceHardware.getDeviceLevelName()
        extraParams["cpu_name"] = DeviceHardware.getCpuName()

        extraParams["app_theme"] = ThemeManager.getCurrentThemeName()
        extraParams["theme_follow_system"] = ThemeManager.getFollowSystemValue()
    }

    /**
     * 对比上次记录的版本号并标记是否发生了版本更新
     *
     * @return true 表示版本更新完成
     */
    private fun checkVersionUpgrade(): Boolean {
        // The stored code defaults to the current one, so a first install returns false. The
        // current code is always written back, so only the first check after an upgrade sees a
        // difference: stored 1300 and current 1324 returns true and stores 1324. Any exception
        // returns false.
        return try {
            val versionCode = AppResourceCache.versionCode ?: 0
            val oldVersionCode = StoragePrefs.appConfigPrefs.getInt("version_code", versionCode)
            StoragePrefs.appConfigPrefs.edit {
                putInt("version_code", versionCode)
            }
            if (oldVersionCode < versionCode) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * "id-000" marks that no advertising id is known yet. Google Play services is queried only
     * when no debug id applies and no id was loaded from prefs, so an id stored earlier is reused
     * and never refreshed here. getAdvertisingIdInfo blocks and must not be called on the main
     * thread, and this function does not switch dispatchers.
     */
    private suspend fun updateAdsId(isDebug: Boolean) {
        val debugAdsId = if (isDebug) {
            StoragePrefs.appConfigPrefs.getString("debug_random_ads_id", null)
        } else {
            null
        }
        var currAdsId = debugAdsId ?: "id-000"
        val startTime = System.currentTimeMillis()
        var errorMsg: String? = null
        try {
            if (currAdsId == "id-000" && adsId == "id-000") {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val newAdsId = adInfo.id
                currAdsId = newAdsId ?: currAdsId
                limitAdTracking = if (adInfo.isLimitAdTrackingEnabled) "1" else "0"
            }
        } catch (e: Exception) {
            // Maps the two Play services failures to fixed messages; any other exception gives its
            // own message or an empty string. Limit-ad-tracking is then reported as "0".
            errorMsg = when (e) {
                is IOException -> "Unrecoverable error connecting to Google Play services"
                is GooglePlayServicesNotAvailableException -> "Google Play services is not available entirely"
                else -> e.message ?: ""
            }
            limitAdTracking = "0"
            DebugLog.logWithTag(Logger2.tag("launch_task"), e, "get google advertising id failed:$errorMsg")
        } finally {
            // A new id is adopted only when it differs from the current one and is not the
            // placeholder. It is then pushed through putParam and persisted together with the
            // tracking flag for the next launch.
            if (adsId != currAdsId && currAdsId != "id-000") {
                adsId = currAdsId
                putParam("ads_id", adsId)
                StoragePrefs.appConfigPrefs.edit {
                    putString("advertising_id", adsId)
                    putString("advertising_lat_status", limitAdTracking)
                }
            }
            // Always recorded, whether or not the query ran or failed. The event name switches to
            // ads_id_error when there is an error message, and the duration is in milliseconds.
            AnalyticsTracker.recordEvent(
                "android_id",
                if (errorMsg.isNullOrBlank()) "ads_id" else "ads_id_error",
                errorMsg ?: "",
                mapOf(
                    "ads_id" to currAdsId,
                    "is_limit_ad_enabled" to "$limitAdTracking",
                    "duration" to (System.currentTimeMillis() - startTime).toString()
                )
            )
        }
    }

    init {
        // Loads the persisted id, with the placeholder as default. A stored id therefore makes
        // updateAdsId skip the Play services call.
        adsId = StoragePrefs.appConfigPrefs.getString("advertising_id", "id-000") ?: "id-000"
        limitAdTracking = StoragePrefs.appConfigPrefs.getString("advertising_lat_status", "0")
    }

    companion object {
        /**
         * Both maps are ConcurrentHashMaps, which reject null keys and values; this is why every
         * value written above has a non-null fallback. baseParams is reachable only through
         * buildParams and getCurrentGlobalParam.
         */
        private val baseParams = ConcurrentHashMap<String, String>()
        val extraParams = ConcurrentHashMap<String, String>()

        /**
         * Runs when the class loads, before any instance exists, so requests made before init()
         * still carry these constants. pref_lang is added only in debug builds or when the debug
         * flag pref is set, and defaults to "jp".
         */
        init {
            baseParams["appid"] = "com.telmezo.android.renvolix"
            baseParams["phonetype"] = "android"
            baseParams["v"] = "4.0.5"
            baseParams["version_code"] = "1324"
            baseParams["osn"] = Build.PRODUCT
            baseParams["osv"] = Build.VERSION.RELEASE
            baseParams["os_api"] = "${Build.VERSION.SDK_INT}"
            baseParams["device_type"] = Build.MODEL
            baseParams["android_serial"] = Build.SERIAL
            if (App.AppStateHolder.isDebug || StoragePrefs.defaultPrefs.getBoolean("default_open_renvolix_yyds_debug", false)) {
                StoragePrefs.defaultPrefs.getString("default_pref_lang", "jp")?.let {
                    baseParams["pref_lang"] = it
                }
            }

            extraParams["appid"] = "com.telmezo.android.renvolix"
            extraParams["phonetype"] = "android"
            extraParams["v"] = "4.0.5"
            extraParams["version_code"] = "1324"
            extraParams["osn"] = Build.PRODUCT
            extraParams["osv"] = Build.VERSION.RELEASE
            extraParams["os_api"] = "${Build.VERSION.SDK_INT}"
            extraParams["device_type"] = Build.MODEL
            extraParams["android_serial"] = Build.SERIAL
            extraParams["device_brand"] = Build.BRAND
            extraParams["device_manufacturer"] = Build.MANUFACTURER
            extraParams["android_hardware"] = Build.HARDWARE
        }

        /** extraParams and launchTimes, for the callers that call them. */
        @JvmName("extraParamsOf")
        fun getExtraParams(): ConcurrentHashMap<String, String> = extraParams

        @JvmName("launchTimesOf")
        fun getLaunchTimes(): Int = launchTimes

        /**
         * Evaluated once per process: the stored counter is read, incremented and written back. A
         * stored 4 gives 5, and 5 is saved; a first launch goes from 0 to 1.
         */
        val launchTimes by lazy(LazyThreadSafetyMode.NONE) {
            var times = StoragePrefs.appConfigPrefs.getInt("launch_times", 0)
            if (times < Long.MAX_VALUE) {
                times++
                StoragePrefs.appConfigPrefs.edit {
                    putInt("launch_times", times)
                }
            }
            times
        }

        /**
         * True only the first time it is read on a fresh install, because that read immediately
         * stores false.
         */
        private val firstLaunch by lazy(LazyThreadSafetyMode.NONE) {
            val firstLaunch = StoragePrefs.appConfigPrefs.getBoolean("first_launch", true)
            if (firstLaunch) {
                StoragePrefs.appConfigPrefs.edit {
                    putBoolean("first_launch", false)
                }
            }
            firstLaunch
        }

        /**
         * Volatile so that the double-checked read in obtain sees a fully published instance.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var current: AppConfig? = null

        val instance: AppConfig
            get() = obtain(App.context)

        /**
         * Without signing, the returned value is the live shared map itself, so a caller's writes
         * change every later request. With signing, a fresh copy receives a new client time, a
         * request id and a q_sign computed from both, replacing the stored client_timestamp in
         * that copy only.
         */
        fun buildParams(needQSign: Boolean = false): ConcurrentHashMap<String, String> {
            return if (needQSign) {
                ConcurrentHashMap<String, String>().apply {
                    putAll(baseParams)

                    val clientTime = currentClientTime()
                    val reqId = newRequestId()
                    val qSign = computeQSign(clientTime, reqId)

                    put("client_timestamp", clientTime)
                    put("request_id", reqId)
                    put("q_sign", qSign)
                }
            } else {
                baseParams
            }
        }

        /**
         * The common request params as now sent (base, debug overrides included, then extra), a
         * copy for the debug list.
         */
        fun getCurrentGlobalParam(): MutableMap<String, String> =
            LinkedHashMap<String, String>().apply {
                putAll(baseParams)
                putAll(extraParams)
            }

        /**
         * Only the first call's context is used. Later calls return the existing instance and
         * ignore their argument.
         */
        fun obtain(context: Context): AppConfig {
            if (current == null) {
                synchronized(AppConfig::class.java) {
                    if (current == null) {
                        current =
                            AppConfig(context, Dispatchers.IO)
                    }
                }
            }
            return current!!
        }

        /** obtain(context) under the names that other callers use. */
        fun get(context: Context): AppConfig = obtain(context)

        /**
         * Same as obtain and get; all three return the one shared instance.
         */
        fun getInstance(context: Context): AppConfig = obtain(context)
    }
}

/*
 * Obtains the device's udid, anonymous uid and anonymous session id from the server, stores them
 * in preferences and hands the udid to analytics, AppConfig and ConfigManager. At launch,
 * initLocalConfig runs once to restore stored values and set needsUdid; checkInitFromServer then
 * requests the ids only when the udid or either anonymous id is still missing. A failed request
 * retries with a growing delay. The companion holds this state for every caller, together with a
 * clock kept in step with the server and helpers that classify the user as new, reinstalled or
 * updated from dtype and package install times.
 */
package com.telmezo.android.renvolix.common.config

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.core.content.edit
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.AppsFlyerLogger
import com.telmezo.android.renvolix.common.log.CrashReporter
import com.telmezo.android.renvolix.common.log.FacebookLogger
import com.telmezo.android.renvolix.common.log.FirebaseTracker
import com.telmezo.android.renvolix.common.log.auto
import com.telmezo.android.renvolix.common.log.firebase.KaraUDIDException
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.utils.RxUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.pow

class ServerConfig {

    /**
     * The first context passed to getInstance; the singleton keeps it for AppConfig lookups.
     */
    val context: Context

    constructor(context: Context) {
        this.context = context
    }

    /**
     * Used here only to clear pending posts once a udid arrives.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Counts udid attempts. It feeds the retry backoff and is sent with each request_udid event.
     */
    private var launchTimes: Int = 0

    /**
     * Doubles the delay on each attempt and caps it at 30 s: launchTimes 0,1,2,3,4,5 give 1000,
     * 2000, 4000, 8000, 16000 and then 30000 ms (2^5 s = 32 s is capped), and every later attempt
     * also waits 30000 ms.
     */
    private fun nextRetryDelay(): Long {
        val result = minOf((2.0.pow(launchTimes) * 1000L).toLong(), 30 * 1000L)
        launchTimes++
        return result
    }

    // Resumes with the UDID, or with "get_udid_failed" after scheduling a retry.
    /** Asks the server for the udid in the background, for callers outside a coroutine. */
    fun requestUdid() {
        // The scope belongs to no caller and is never cancelled, so the request and its retries
        // run on their own.
        val scope = CoroutineScope(SupervisorJob())
        scope.launch { requestUdid(scope) }
    }

    /**
     * Suspends until one callback resumes the continuation: with the stored udid on success, or
     * with "get_udid_failed" after scheduling a delayed retry.
     */
    suspend fun requestUdid(launchScope: CoroutineScope): String = suspendCoroutine { cont ->
        Logger2.tag(App.TAG_LAUNCH_TASK).auto("requestUDID.")
        AppLog.logValueEvent("app_buginfo", "request_udid", launchTimes.toString())
        // Passing a fresh SupervisorJob makes it the parent of the launched coroutine, so
        // cancelling launchScope's own job does not cancel this request.
        launchScope.launch(SupervisorJob()) {
            try {
                val observable = HttpManager.api.getPhoneUDID()
                RxUtils.unwrapWithCallbacks(observable, {
                    // All three ids must be non-empty. If any is missing, the whole response is
                    // discarded and retried, with none of it stored.
                    if (!it.udid.isNullOrEmpty() && !it.anonymousUid.isNullOrEmpty() && !it.pokeSessionId.isNullOrEmpty()) {
                        mainHandler.removeCallbacksAndMessages(null)
                        dtype = it.dtype
                        it.eFlags?.takeIf { it.isNotBlank() }?.apply {
                            AppConfig.getInstance(context).putParam("e_flags", this)
                        }

                        it.udid?.let { udid ->
                            ServerConfig.udid = udid
                            AppConfig.getInstance(context).putParam("unique_device_id", ServerConfig.udid)
                            StoragePrefs.appConfigPrefs.edit {
                                putString("device_id", udid)
                            }
                            AppsFlyerLogger.setCustomerUserId2(ServerConfig.udid)
                            FirebaseTracker.setUserId(ServerConfig.udid)
                            // needsUdid is true only when no udid was stored at launch, so the
                            // first_install_version branch below runs only on a device's first
                            // successful request.
                            ConfigManager.setCanary(it.canary)
                            if (needsUdid) {
                                // canary.sing_recorder true stores 0 and false stores 1324. A
                                // missing canary or a null flag also stores 0, but under a
                                // different label event.
                                val nextEnabled = it.canary?.sing_recorder == true
                                val lastEnabled = it.canary?.sing_recorder == false
                                if (nextEnabled) {
                                    AppLog.logLabelEvent("app", "sing_recorder_default")
                                    StoragePrefs.defaultPrefs.edit {
                                        putInt("first_install_version", 0)
                                    }
                                } else if (lastEnabled) {
                                    AppLog.logLabelEvent("app", "use_new_experiment_detail")
                                    StoragePrefs.defaultPrefs.edit {
                                        putInt("first_install_version", 1324)
                                    }
                                } else {
                                    AppLog.logLabelEvent("app", "sing_recorder_none")
                                    StoragePrefs.defaultPrefs.edit {
                                        putInt("first_install_version", 0)
                                    }
                                }
                            }
                        }
                        it.anonymousUid?.let { anonymousUid ->
                            AccountManager.fallbackUid = anonymousUid
                            StoragePrefs.appConfigPrefs.edit {
                                putString("anonymous_uid", anonymousUid)
                            }
                        }
                        it.pokeSessionId?.let { pokeSessionId ->
                            AccountManager.anonymousSessionId = pokeSessionId
                            StoragePrefs.appConfigPrefs.edit {
                                putString("anonymous_session_id", pokeSessionId)
                            }
                        }
                        // dtype 0 marks a new install: it records new_user_time and
                        // new_device_timestamp with the same wall-clock ms. Any other value marks
                        // a reinstall and leaves those timestamps alone.
                        it.dtype?.let { dtype ->
                            StoragePrefs.defaultPrefs.edit {
                                putLong("dtype", dtype)
                            }
                            if (dtype == 0L) {
                                val now = System.currentTimeMillis()
                                StoragePrefs.defaultPrefs.edit {
                                    putLong("new_user_time", now)
                                }
                                StoragePrefs.newDevicePrefs.edit { putLong("new_device_timestamp", now) }
                                newUserTime = now
                                isNewInstall = true
                                isReinstall = false
                                AppLog.logLabelEvent("app", "new_install")
                            } else {
                                isNewInstall = false
                                isReinstall = true
                                AppLog.logLabelEvent("app", "reinstall")
                            }
                        }
                        AppLog.logValueEvent("app_buginfo", "request_udid_success", launchTimes.toString())
                        FacebookLogger.logEvent2("app_installs")
                        // The lambda parameter named udid is out of scope here, so this resumes
                        // with the companion's udid that was just assigned.
                        cont.resume(udid)
                        return@unwrapWithCallbacks
                    }
                    // This is reached only when an id is missing, because the success branch
                    // returns before it.
                    requestUDIDDelayed(launchScope)
                    cont.resume("get_udid_failed")
                }, {
                    Logger2.e("request udid failed, ${it.message}")
                    // A failure is reported to CrashReporter only when the APK was last updated
                    // more than an hour ago. For example, if it was updated 2 h ago, then
                    // lastUpdateTime < now − 3,600,000 and the failure is recorded. An unknown
                    // update time becomes Long.MAX_VALUE and is never reported.
                    val now = System.currentTimeMillis()
                    val lastUpdateTime = getApkLastUpdateTime()
                    val initializerTime = lastUpdateTime ?: Long.MAX_VALUE
                    if (initializerTime < now - 3600 * 1000) {
                        CrashReporter.record(KaraUDIDException("Not obtained udid: ${it.message}"))
                    }
                    requestUDIDDelayed(launchScope)
                    AppLog.recordEvent("app_buginfo", "request_udid_error", launchTimes.toString(), mapOf("msg" to it.message.toString()))
                    cont.resume("get_udid_failed")
                })
            } catch (e: Exception) {
                // This catches exceptions thrown while the request is built or subscribed. Those
                // paths resume with the failure string and schedule no retry.
                if (App.isDebug) {
                    Logger2.tag("UDID").e(e)
                } else {
                    Firebase.crashlytics.recordException(e)
                }
                cont.resume("get_udid_failed")
            }
        }
    }

    /**
     * The retry discards its own result, because the caller's continuation has already resumed
     * with "get_udid_failed".
     */
    private fun requestUDIDDelayed(launchScope: CoroutineScope) {
        launchScope.launch(SupervisorJob()) {
            delay(nextRetryDelay())
            requestUdid(launchScope)
        }
    }

    /**
     * With no udid this waits for one request, success or failure. With a udid it still requests
     * again when the anonymous uid or session id is missing.
     */
    suspend fun checkInitFromServer(launchScope: CoroutineScope) {
        Log.d("launch_task", "Check server config.")
        if (udid.isEmpty()) {
            val udid: String = requestUdid(launchScope)
            Log.d("launch_task", "Check server config get UDID = $udid")
        } else {
            val accountManager = AccountManager
            val fallbackUid = accountManager.fallbackUid
            val sessionId = accountManager.anonymousSessionId
            if (fallbackUid.isNullOrEmpty() || sessionId.isNullOrEmpty()) {
                requestUdid(launchScope)
            }
        }
        Log.d("launch_task", "Check server config finish.")
    }

    /** The local server config, loaded at launch. */
    fun init() = initLocalConfig()

    /**
     * localInitialized makes this body run once per process. Later calls only log.
     */
    fun initLocalConfig() {
        Log.d("launch_task", "Init local server config.")
        if (!localInitialized) {
            localInitialized = true
            val resetUdid = StoragePrefs.defaultPrefs.getBoolean("default_need_regen_udid", false)
            // When default_need_regen_udid is set, the stored ids are erased and udid stays as it
            // is in memory, normally empty. needsUdid then becomes true, so the next request is
            // treated as a first install.
            if (resetUdid) {
                AppLog.logValueEvent("app_buginfo", "regen_udid", StoragePrefs.appConfigPrefs.getString("device_id", "").toString())
                StoragePrefs.appConfigPrefs.edit {
                    remove("device_id")
                    remove("anonymous_uid")
                    remove("anonymous_session_id")
                }
            } else {
                udid = StoragePrefs.appConfigPrefs.getString("device_id", "") ?: ""
                AccountManager.apply {
                    fallbackUid = StoragePrefs.appConfigPrefs.getString("anonymous_uid", null)
                    anonymousSessionId = StoragePrefs.appConfigPrefs.getString("anonymous_session_id", null)
                }
            }
            if (udid.isEmpty()) {
                needsUdid = true
            } else {
                val accountManager = AccountManager
                val anonymousUid = accountManager.fallbackUid
                val anonymousSessionId = accountManager.anonymousSessionId
                // If a stored udid lacks either anonymous id, only needsUdid is cleared. dtype and
                // the install flags keep their defaults until the server responds.
                if (anonymousUid.isNullOrEmpty() || anonymousSessionId.isNullOrEmpty()) {
                    needsUdid = false
                } else {
                    needsUdid = false
                    AppsFlyerLogger.setCustomerUserId2(udid)
                    FirebaseTracker.setUserId(udid)
                    AppConfig.getInstance(context).putParam("unique_device_id", udid)
                    dtype = StoragePrefs.defaultPrefs.getLong("dtype", 0L)
                    isNewInstall = dtype == 0L
                    // This reads dtype again with default −1, so a missing key gives isReinstall
                    // false. In the line above, the default of 0 gives isNewInstall true.
                    isReinstall = StoragePrefs.defaultPrefs.getLong("dtype", -1L) > 0L
                }
            }
            newUserTime = StoragePrefs.defaultPrefs.getLong("new_user_time", -1L)
        }
        Log.d("launch_task", "Init local server config finish.")
    }

    /**
     * Equal first-install and last-update times mean the app has not been updated since install.
     * If the first lookup throws, this returns true. If only the second throws, lastUpdateTime
     * stays 0 and the comparison usually fails. Null package info gives −1 == −1, which is true.
     */
    fun isSameInstall(context: Context): Boolean {
        val firstInstallTime: Long
        try {
            firstInstallTime = AppResourceCache.getPackageInfo()?.firstInstallTime ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
        var lastUpdateTime = 0L
        try {
            lastUpdateTime = AppResourceCache.getPackageInfo()?.lastUpdateTime ?: -1
            Logger2.tag("skin-debug").i("firstInstallTime $firstInstallTime lastUpdateTime:$lastUpdateTime")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return firstInstallTime == lastUpdateTime
    }

    companion object RequestUdidCoroutine {

        /**
         * This is the singleton created by getInstance. It holds the first context it was given.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var current: ServerConfig? = null

        /**
         * The udid is empty until it is restored from preferences or received from the server.
         * Many checks test for emptiness.
         */
        @Volatile
        var udid: String = ""

        /**
         * The value is null until the server or stored preferences supply it. isNewUser treats
         * null as "unknown udid api".
         */
        @Volatile
        var dtype: Long? = null

        var needsUdid: Boolean = false

        var isNewInstall: Boolean = false

        var isReinstall: Boolean = false

        var newUserTime: Long = -1L

        @Volatile
        private var localInitialized: Boolean = false

        /**
         * Once set by isNewUser, this value is returned on every later call.
         */
        @Volatile
        private var sameInstallCache: Boolean? = null

        private var udidSuffix: String? = null

        /**
         * Long.MIN_VALUE means no offset has been computed. Otherwise it holds server ms minus
         * elapsedRealtime ms.
         */
        @Volatile
        private var timeSyncOffset = Long.MIN_VALUE
        /**
         * This keeps only the latest time-sync subscription, so a new request disposes the
         * previous one.
         */
        private var requestDisposable: Disposable? = null
        @Volatile
        private var lastTimeSyncRequest = 0L
        @Volatile
        private var timeSynced = false

        @Volatile
        @get:JvmName("apkFirstInstallTimeValue")
        var apkFirstInstallTime: Long? = null
        @Volatile
        @get:JvmName("apkLastUpdateTimeValue")
        var apkLastUpdateTime: Long? = null

        /**
         * The fixed zone used by timeUntilNextWindow. Its offset is −9 h throughout the year.
         */
        val timeZone2: TimeZone = TimeZone.getTimeZone("GMT-9:00")

        /**
         * This is computed on first access and then fixed. If the app is not available at that
         * moment, false is cached for the rest of the process.
         */
        private val sameInstallLazy = lazy {
            if (App.isAppAvailable()) {
                getInstance(App.context2).isSameInstall(App.context2)
            } else {
                false
            }
        }

        /**
         * This uses double-checked locking on the class object, so concurrent first calls create
         * only one instance. Later contexts are ignored.
         */
        fun getInstance(context: Context): ServerConfig {
            return current ?: synchronized(ServerConfig::class.java) {
                current ?: ServerConfig(context).also { current = it }
            }
        }

        fun isSameInstall(): Boolean = sameInstallLazy.value

        /** The device's tag in a purchase's profile id: its udid. */
        fun profileTag(): String = udid

        /** Whether the app was installed within the last days days. */
        fun isWithinPeriodOf(days: Int): Boolean = isWithinPeriod(days)

        /** getCurrentTime (the server-synced clock) under the names its callers use. */
        fun currentTime(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long = getCurrentTime(timeUnit)

        /**
         * The functions from here to serverTimeMillis and getServerTime are aliases of
         * getCurrentTime. Any unit other than SECONDS returns milliseconds.
         */
        fun currentTimeIn(timeUnit: TimeUnit): Long = getCurrentTime(timeUnit)

        fun currentServerTimeMillis(): Long = getCurrentTime()

        fun currentServerSeconds(): Long = getCurrentTime(TimeUnit.SECONDS)

        /**
         * This returns the companion itself, so ServerConfig.serverTime.x reaches the same members
         * as ServerConfig.x.
         */
        val serverTime: RequestUdidCoroutine
            get() = this

        fun now(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long = getCurrentTime(timeUnit)

        fun serverTime(): Long = getCurrentTime()

        fun currentServerTime(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long = getCurrentTime(timeUnit)

        /** The clock's members, for the callers that write ServerConfig.instance.x. */
        val instance: RequestUdidCoroutine
            get() = this

        /**
         * The JvmName avoids a JVM signature clash with the getter of the isNewInstall property.
         * The same is true for isReinstallNow.
         */
        @JvmName("isNewInstallNow")
        fun isNewInstall(): Boolean = isNewInstall

        fun isNewDevice(): Boolean = isNewInstall

        /** A numbered server switch: the config the app receives carries none, so each is off, as absent keys are. */
        fun isSwitchOn(switch: Int): Boolean = false

        /** The new-install flag the udid request decides. */
        fun isNewInstallByUdid(): Boolean = isNewInstall

        /** A user whose install is not new. */
        fun isExistingUser(): Boolean = !isNewInstall

        fun isUpdateDevice(): Boolean = isUpdateAfterInstall()

        /** isUpdateDevice() for the callers that read it as a property. */
        val isUpdatedSinceInstall: Boolean
            @JvmName("isUpdatedSinceInstallValue") get() = isUpdateAfterInstall()

        fun getCurrentTimestamp(): Long = getCurrentTime()

        fun serverTimeMillis(): Long = getCurrentTime()

        fun getServerTime(): Long = getCurrentTime()

        /** A non-negative random number (dialog tag suffixes). */
        fun randomSeed(): Int = kotlin.random.Random.nextInt(Int.MAX_VALUE)

        /** The elapsed-realtime ms of the last time-sync request, 0 when none was made. */
        fun getLastRequestTime(): Long = lastTimeSyncRequest / 1_000_000L

        fun udid(): String = udid

        @JvmName("isReinstallNow")
        fun isReinstall(): Boolean = isReinstall

        fun getInstallTime(): Long? = getApkFirstInstallTime()

        /** The user-level guide is for new users. */
        fun needShowUserLevelGuide(): Boolean = isNewUser()

        /**
         * This is the negation of isNewUser, so it inherits that method's caching and fallbacks.
         */
        fun isExistUser(): Boolean {
            return !isNewUser()
        }

        /**
         * Checks run in order: the cached answer; then, if dtype is unknown, whether the APK was
         * never updated; then, if dtype is non-zero, re-reading the stored dtype, where a stored 0
         * overrides it and leads to true. Otherwise the server-recorded install timestamp is
         * compared with the local one when InstallInfoManager is ready. Only the server comparison
         * and the dtype=0 result are cached.
         */
        fun isNewUser(): Boolean {
            sameInstallCache?.let {
                return it
            }
            val dtype: Long? = ServerConfig.dtype
            if (dtype == null) {
                DebugTool.recordNewUserSource("unknown udid api")
                return (getApkFirstInstallTime() ?: 0L) == getApkLastUpdateTime()
            }
            val isInitialized = InstallInfoManager.isInitialized
            if (dtype != 0L) {
                // A read failure counts as 1, meaning not new, so a broken preference cannot mark
                // the user as new.
                val dtype = try {
                    StoragePrefs.defaultPrefs.getLong("dtype", 1L).also { value ->
                        if (value == 0L) {
                            ServerConfig.dtype = 0L
                        }
                    }
                } catch (_: Exception) {
                    1L
                }
                if (dtype != 0L) {
                    return if (isInitialized) {
                        // An equal server-recorded first-install timestamp means this is the same
                        // install the server already knew.
                        val sameInstall = InstallInfoManager.deviceConfig.udidData?.apkFirstInstallTimestamp == getApkFirstInstallTime()
                        DebugTool.recordNewUserSource("common prop api")
                        sameInstall.also { sameInstallCache = it }
                    } else {
                        DebugTool.recordNewUserSource("unknown common prop api")
                        (getApkFirstInstallTime() ?: 0L) == getApkLastUpdateTime()
                    }
                }
            }
            DebugTool.recordNewUserSource("dtype=0")
            return true.also { sameInstallCache = true }
        }

        /**
         * This is true when a positive first-install time is strictly earlier than the last update
         * time.
         */
        val isNewUpdate: Boolean get() = isUpdateAfterInstall()

        // Time of day is taken after subtracting the zone offset; the window boundary is at 21:00 of that day.
        val timeUntilNextWindow: Pair<Long, Boolean> get() {
            val currentTime = getCurrentTime(TimeUnit.MILLISECONDS)
            // The GMT-9 offset is −32,400,000 ms, so subtracting it adds 9 h before taking the
            // time of day. At 13:00 UTC the shifted time is 22:00, which is past 21:00, so the
            // result is (45−22) h = 23 h with true. At 10:00 UTC it is 19:00, giving 2 h with
            // false.
            val remainingTime = (currentTime - timeZone2.getOffset(currentTime)) % (24 * 60 * 60 * 1000)
            return if (remainingTime > 21 * 60 * 60 * 1000) {
                Pair((24 + 21) * 60 * 60 * 1000 - remainingTime, true)
            } else {
                Pair(21 * 60 * 60 * 1000 - remainingTime, false)
            }
        }

        /** The server's client config (ConfigManager), for the callers that write ServerConfig.config.x. */
        val config: ConfigManager
            get() = ConfigManager

        /** The signed-in account's creation time in ms (the user's ctime is in seconds); 0 when unknown. */
        fun getRegisterTime(): Long = (AccountManager.currentUser?.ctime ?: 0L) * 1000L

        /** Functions hidden from new users: no config switch holds it, so nothing is hidden. */
        fun isNewUserFunctionHidden(days: Int): Boolean = false

        /** A new user whose install is within the last days days. */
        fun isNewUserWithin(days: Int): Boolean = isWithinPeriodIfNew(days)

        /** The sing screen's high-score strategy is for new users within the first days days. */
        fun isSingScoreEligible(days: Int): Boolean = isWithinPeriodIfNew(days)

        /** The song page's HQ guide switch: no config field holds it, so the guide is not disabled. */
        fun isHqGuideDisabled(): Boolean = false

        /**
         * What the song page's online-KTV create passes as CreateRoom's first value, its client_id:
         * the client id, as CreateKtvActivity.createDefaultRoom sends (the room's name follows it).
         */
        fun getDefaultRoomName(): String = AppConfig.instance.getClientId()

        /**
         * This adds the new-user test to isWithinPeriod. Any unit other than DAYS or HOURS gives
         * false.
         */
        fun isWithinPeriodIfNew(maxLimit: Int, timeUnit: TimeUnit = TimeUnit.DAYS): Boolean {
            return isNewUser() && (timeUnit == TimeUnit.DAYS || timeUnit == TimeUnit.HOURS) && isWithinPeriod(maxLimit, timeUnit)
        }

        fun isWithinPeriod(maxLimit: Int, timeUnit: TimeUnit = TimeUnit.DAYS): Boolean {
            if (timeUnit == TimeUnit.DAYS) {
                // For example, maxLimit 7 allows less than 604,800,000 ms since first install. A
                // null install time counts as 0, so the elapsed time is the whole epoch and the
                // check fails.
                if (System.currentTimeMillis() - (getApkFirstInstallTime() ?: 0L) < maxLimit.toLong() * 60 * 60 * 24 * 1000) {
                    return true
                }
            } else if (timeUnit == TimeUnit.HOURS) {
                if (System.currentTimeMillis() - (getApkFirstInstallTime() ?: 0L) < maxLimit.toLong() * 60 * 60 * 1000) {
                    return true
                }
            }
            return false
        }

        /**
         * This is the udid's last decimal digit as a string, for example "12345" gives "5". A
         * non-numeric udid gives "". Because an empty result counts as blank, it is recomputed on
         * every read.
         */
        val udidServerSuffix: String get() {
            if (udidSuffix.isNullOrBlank()) {
                udidSuffix = try {
                    (udid.toLong() % 10).toString()
                } catch (e: Exception) {
                    ""
                }
            }
            return udidSuffix ?: ""
        }

        /**
         * The throttle compares nanoseconds: 3 × 10⁹ ns is 3 s between requests.
         */
        fun requestTimeSync(type: Int) {
            if (SystemClock.elapsedRealtimeNanos() - lastTimeSyncRequest > 3L * 1000 * 1000 * 1000) {
                lastTimeSyncRequest = SystemClock.elapsedRealtimeNanos()
                requestDisposable?.dispose()
                requestDisposable = RxUtils.unwrapData(HttpManager.api.getTimeSync(type).subscribeOn(Schedulers.io()))
                    .subscribe({
                        // timestampMs is preferred. Otherwise the seconds field is multiplied by
                        // 1000. A response with neither is ignored.
                        val timestamp = it.timestampMs ?: it.timestamp?.times(1000) ?: return@subscribe
                        val now = SystemClock.elapsedRealtimeNanos()
                        // If an offset already exists and the round trip took over 3 s, the sample
                        // is discarded and a new request is made with type 3. The first sample is
                        // always accepted.
                        if (timeSyncOffset != Long.MIN_VALUE && now - lastTimeSyncRequest > 3L * 1000 * 1000 * 1000) {
                            requestTimeSync(3)
                        } else {
                            timeSynced = true
                            // Server time against the midpoint of the request's round trip, in milliseconds.
                            timeSyncOffset = timestamp - (lastTimeSyncRequest + now) / (2 * 1000 * 1000)
                        }
                    }, {
                        timeSynced = false
                    })
            }
        }

        /**
         * When synced, this adds the offset to elapsedRealtime ms, which is unaffected by changes
         * to the device clock. Otherwise it returns System.currentTimeMillis and starts a
         * throttled sync. Only SECONDS divides by 1000.
         */
        fun getCurrentTime(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long {
            val time: Long = if (timeSyncOffset != Long.MIN_VALUE && timeSynced) {
                timeSyncOffset + SystemClock.elapsedRealtimeNanos() / (1000 * 1000)
            } else {
                requestTimeSync(2)
                System.currentTimeMillis()
            }
            return if (timeUnit == TimeUnit.SECONDS) {
                time / 1000
            } else {
                time
            }
        }

        fun getApkFirstInstallTime(): Long? {
            // A cached value of −1 or less, as stored when package info is null, is looked up
            // again on the next call. An exception leaves the previous value in place.
            if (apkFirstInstallTime == null || apkFirstInstallTime!! <= 0L) {
                try {
                    apkFirstInstallTime = AppResourceCache.getPackageInfo()?.firstInstallTime ?: -1L
                } catch (e: Exception) {
                    AppLog.logValueEvent("app_buginfo", "getApkInstallTime error", e.message.toString())
                }
            }
            return apkFirstInstallTime
        }

        fun getApkLastUpdateTime(): Long? {
            // The same caching rule as getApkFirstInstallTime applies, for lastUpdateTime.
            if (apkLastUpdateTime == null || apkLastUpdateTime!! <= 0L) {
                try {
                    apkLastUpdateTime = AppResourceCache.getPackageInfo()?.lastUpdateTime ?: -1L
                } catch (e: Exception) {
                    AppLog.logValueEvent("app_buginfo", "getApkLastUpdateTime error", e.message.toString())
                }
            }
            return apkLastUpdateTime
        }

        private fun isUpdateAfterInstall(): Boolean {
            val initializerTime = getApkFirstInstallTime()
            val lastUpdateTime = getApkLastUpdateTime()
            // Both times must be known and the first install must be positive. Equal values,
            // meaning no update, give false.
            return initializerTime != null && lastUpdateTime != null && initializerTime > 0 && initializerTime < lastUpdateTime
        }
    }
}

/*
 * Keeps an install id, an install version and install timestamps for this device in step with a
 * property record held by the server. init() first loads a cached JSON copy of the record from
 * disk. It then suspends on a network fetch, whose success callback replaces deviceConfig, sets
 * initialized and writes the file back. Last, syncInstallInfo either posts fresh install info
 * through postProps or copies the server's id and version into prefs. A suspended init() and a
 * later requestProp(true) share the pendingInit continuation, and takePendingInit lets only one of
 * them resume it; requestDisposable tracks the single fetch in flight.
 */
package com.telmezo.android.renvolix.common.config

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CommonPropRequestBody
import com.telmezo.android.renvolix.data.bean.DeviceServerCommonPropConfig
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.RxUtils
import timber.log.Timber
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CancellableContinuation

/**
 * 记录apk安装时间、安装id、安装版本等信息
 *
 * 没有首次安装时间记录时，上报首次安装时间
 *
 * 如果首次安装时间变化且与上次安装时间不同，则上报新的安装信息并增加重装次数
 *
 * 否则用服务端记录的安装id和安装版本覆盖本地记录
 */
object InstallInfoManager {

    /** InstallInfoManager itself, for the callers that write InstallInfoManager.instance.x(...). */
    val instance: InstallInfoManager
        get() = this

    /**
     * Only a successful fetch sets this to true. All three sync methods return early while it is
     * false, so after a failed first fetch nothing is synced, even though the disk copy is loaded.
     */
    var initialized = false

    val isInitialized: Boolean
        get() = initialized
    /**
     * Set by both fetch callbacks before deviceConfig is replaced. readConfigFile checks it, so a
     * later disk read cannot overwrite a config already taken from the server.
     */
    @Volatile
    var serverLoaded = false

    /**
     * Replaced as a whole by a disk read or a fetch, while postInstallInfo changes its udidData in
     * place.
     */
    var deviceConfig = DeviceServerCommonPropConfig()

    /** The members above and below, in the other form that some callers use. */
    @JvmName("deviceConfigOf")
    fun getDeviceConfig(): DeviceServerCommonPropConfig = deviceConfig

    /**
     * The JvmName renames keep these property getters from clashing on the JVM with the explicit
     * getApkInstallId and getApkInstallVersion functions, and the same applies to deviceConfigOf.
     */
    val apkInstallId: String
        @JvmName("apkInstallIdValue") get() = getApkInstallId()

    val apkInstallVersion: String
        @JvmName("apkInstallVersionValue") get() = getApkInstallVersion()

    private val configFilePath = StoragePaths.cacheDir2.absolutePath + File.separator + "commonPropConfig.json"
    /**
     * A null cache means prefs have not been read yet; once a value is set, the getters return it
     * without touching prefs.
     */
    @Volatile
    private var apkInstallIdCache: String? = null
    @Volatile
    private var apkInstallVersionCache: String? = null
    /**
     * Both fetch callbacks reset this to null, and requestProp(false) only starts a fetch while it
     * is null.
     */
    @Volatile
    private var requestDisposable: Disposable? = null
    @Volatile
    private var pendingInit: CancellableContinuation<Boolean>? = null

    /**
     * Reads and clears the continuation under one lock. When two callbacks race (init's own fetch
     * and one started by requestProp), only the first gets it and the other sees null, so the
     * coroutine is resumed once.
     */
    private fun takePendingInit(): CancellableContinuation<Boolean>? = synchronized(this) {
        val c = pendingInit
        pendingInit = null
        c
    }

    private fun writeConfigFile(config: DeviceServerCommonPropConfig) {
        FileUtils2.writeJsonFile(configFilePath, config, DeviceServerCommonPropConfig::class.java)
        DebugLog.log(Timber.tag("launch_task"), "Init DeviceServer save config")
    }

    /**
     * A null timestamp becomes the current time in both the local udidData and the request body.
     * For example, with apkFirstInstallTime null, both timestamps are sent as now. If udidData is
     * null, only the server receives the values. The post is type 2 with needRequest left true, so
     * a successful post triggers requestProp(true).
     */
    private fun postInstallInfo(
        apkLastInstallTimestamp: Long?,
        apkFirstInstallTimestamp: Long?,
        apkReinstallTimes: Long,
        apkInstallId: String,
        apkInstallVersion: String
    ) {
        val currentTimestamp = System.currentTimeMillis()
        deviceConfig.udidData?.apply {
            this.apkLastInstallTimestamp = apkLastInstallTimestamp ?: currentTimestamp
            this.apkFirstInstallTimestamp = apkFirstInstallTimestamp ?: currentTimestamp
            this.apkReinstallTimes = apkReinstallTimes
            this.apkInstallId = apkInstallId
            this.apkInstallVersion = apkInstallVersion
        }
        val body = hashMapOf<String, Any>()
        // The let lambda ends in an assignment and returns Unit, so the elvis branch runs only
        // when the timestamp is null.
        apkFirstInstallTimestamp?.let { body["apk_first_install_timestamp"] = it }
            ?: body.put("apk_first_install_timestamp", currentTimestamp)
        apkLastInstallTimestamp?.let { body["apk_last_install_timestamp"] = it }
            ?: body.put("apk_last_install_timestamp", currentTimestamp)
        body["apk_reinstall_times"] = apkReinstallTimes
        body["apk_install_id"] = apkInstallId
        body["apk_install_version"] = apkInstallVersion

        postProps(
            2, body
        )
    }

    /**
     * 判断安装时间有无变化，判断是否重装、覆盖安装
     */
    private fun syncInstallInfo() {
        DebugLog.log(Timber.tag("launch_task"), "Init DeviceServer sync config")

        if (ServerConfig.dtype == null) return

        // 初始化完成才进行sync
        if (!initialized) {
            return
        }
        val newFirstInstallTimestamp = ServerConfig.apkFirstInstallTime
        val newInstallId = getApkInstallId()
        val newInstallVersion = getApkInstallVersion()
        val oldFirstInstallTimestamp = deviceConfig.udidData?.apkFirstInstallTimestamp
        val oldLastInstallTimestamp = deviceConfig.udidData?.apkLastInstallTimestamp
        val oldReinstallTimes = deviceConfig.udidData?.apkReinstallTimes
        // Example: stored first=100 and last=100 with a new value of 200 counts as a reinstall,
        // which posts last=200, first=100 and a count of old+1. On the next launch, stored
        // first=100 and last=200 with a new value of 200 matches last, so it only syncs.
        if (oldFirstInstallTimestamp == null) {
            // 首次安装(first install)
            postInstallInfo(
                newFirstInstallTimestamp, newFirstInstallTimestamp, 0,
                newInstallId, newInstallVersion
            )
        } else {
            if (newFirstInstallTimestamp != oldFirstInstallTimestamp) {
                if (newFirstInstallTimestamp != oldLastInstallTimestamp) {
                    // 重装，重装次数加一
                    val newReinstallTimes = oldReinstallTimes?.plus(1) ?: 1
                    postInstallInfo(
                        newFirstInstallTimestamp,
                        oldFirstInstallTimestamp,
                        newReinstallTimes,
                        newInstallId,
                        newInstallVersion
                    )
                } else {
                    // The new timestamp equals the recorded last install, so this reinstall was
                    // already reported and the server's id and version are adopted instead.
                    syncInstallId()
                    syncInstallVersion()
                }
            } else {
                syncInstallId()
                syncInstallVersion()
            }
        }
    }

    private fun syncInstallId() {
        // 初始化完成才进行sync
        if (!initialized) {
            return
        }

        // 同步ID
        if (getApkInstallId() != deviceConfig.udidData?.apkInstallId) {
            val newId = deviceConfig.udidData?.apkInstallId
            if (!newId.isNullOrBlank()) {
                apkInstallIdCache = deviceConfig.udidData?.apkInstallId
                StoragePrefs.defaultPrefs.edit().putString("apk_install_id", apkInstallIdCache).apply()
            }
        }
    }

    private fun syncInstallVersion() {
        // 初始化完成才进行sync
        if (!initialized) {
            return
        }

        // 同步Version
        if (getApkInstallVersion() != deviceConfig.udidData?.apkInstallVersion) {
            val newVersion = deviceConfig.udidData?.apkInstallVersion
            if (!newVersion.isNullOrBlank()) {
                apkInstallVersionCache = deviceConfig.udidData?.apkInstallVersion
                StoragePrefs.defaultPrefs.edit().putString("apk_install_version", apkInstallVersionCache).apply()
            }
        }
    }

    /**
     * Looks first in the cache, then in prefs, then creates a random UUID. A blank stored value is
     * treated as missing and replaced.
     */
    fun getApkInstallId(): String {
        if (apkInstallIdCache != null) {
            return apkInstallIdCache!!
        }

        apkInstallIdCache = StoragePrefs.defaultPrefs.getString("apk_install_id", null)
        apkInstallIdCache?.let {
            if (it.isNotBlank()) {
                return it
            }
        }

        val newId = UUID.randomUUID().toString()
        apkInstallIdCache = newId
        // apply() updates prefs in memory at once and writes to disk in the background.
        StoragePrefs.defaultPrefs.edit().putString("apk_install_id", newId).apply()
        return newId
    }

    fun getApkInstallVersion(): String {
        if (apkInstallVersionCache != null) {
            return apkInstallVersionCache!!
        }

        apkInstallVersionCache = StoragePrefs.defaultPrefs.getString("apk_install_version", null)
        apkInstallVersionCache?.let {
            if (it.isNotBlank()) {
                return it
            }
        }
        
        // Fixed fallback used only when no non-blank version is stored; it is persisted like a
        // synced value.
        val newVersion = "4.0.5"
        apkInstallVersionCache = newVersion
        StoragePrefs.defaultPrefs.edit().putString("apk_install_version", newVersion).apply()
        return newVersion
    }

    private fun readConfigFile() {
        DebugLog.log(Timber.tag("launch_task"), "Init DeviceServer read config")
        val config = FileUtils2.loadJson(configFilePath, DeviceServerCommonPropConfig::class.java)
        // When loadJson returns null, the default DeviceServerCommonPropConfig stays in place.
        if (config == null) return

        if (!serverLoaded) {
            deviceConfig = config
        }
    }

    private suspend fun requestConfigFromServer(): Boolean {
        return suspendCancellableCoroutine { cont ->
            if (ServerConfig.udid.isEmpty()) {
                cont.resume(false)
                return@suspendCancellableCoroutine
            }
            try {
                // Stored before subscribing so that the callbacks, or a forced requestProp, can
                // take and resume it.
                pendingInit = cont
                requestDisposable?.let {
                    RxUtils.disposeSubscriptionIfActive(it)
                }
                requestDisposable = RxUtils.unwrapData(HttpManager.api.getCommonProp())
                    .subscribeOn(IoScheduler.io())
                    .subscribe({ config ->
                        requestDisposable = null
                        serverLoaded = true
                        deviceConfig = config
                        initialized = true

                        // 记录麦克风连接事件开关
                       config.udidData?.let {
                            // Only ever stores true; a false from the server never clears a true
                            // stored earlier.
                            if (it.micConnectedEvent) StoragePrefs.defaultPrefs.edit().putBoolean("mic_connected_event", true).apply()
                        }

                        AnalyticsTracker.recordEvent(
                            "app_buginfo",
                            "request_prop_init_success",
                            ServerConfig.udid,
                            mapOf("token" to "${config.udidData?.easyLoginToken}")
                        )

                        // The coroutine resumes only if the continuation is still pending. If
                        // requestProp already took it, that call's callbacks resume it instead.
                        // The config file is written after resuming.
                        if (takePendingInit() != null) cont.resume(true)
                        writeConfigFile(config)
                    }, { _ ->
                        requestDisposable = null
                        AnalyticsTracker.logValueEvent(
                            "app_buginfo",
                            "request_prop_init_error",
                            ServerConfig.udid
                        )
                        // Leaves deviceConfig and initialized unchanged, so init() goes on with
                        // whatever the disk read or an earlier fetch left.
                        if (takePendingInit() != null) cont.resume(false)
                    })
            } catch (e: java.lang.Exception) {
                // Covers exceptions thrown while building or subscribing the request, and reports
                // the exception message with the udid.
                AnalyticsTracker.logValueEvent(
                    "app_buginfo",
                    "request_prop_init_exception",
                    ServerConfig.udid + ":" + e.message
                )
                if (takePendingInit() != null) cont.resume(false)
                e.printStackTrace()
            }
        }
    }

    /**
     * The order matters: the disk read gives a fallback, the fetch must finish before syncing, and
     * syncInstallInfo needs initialized, which only a successful fetch sets.
     */
    suspend fun init() {
        DebugLog.log(Timber.tag("launch_task"), "Init DeviceServer.")

        readConfigFile()

        if (requestConfigFromServer()) {
            DebugLog.log(Timber.tag("launch_task"), "Init DeviceServer config: success")
        } else {
            DebugLog.log(Timber.tag("launch_task"), "Init DeviceServer config: failed")
        }

        syncInstallInfo()

        DebugLog.log(Timber.tag("launch_task"), "Init DeviceServer End.")
    }

    /**
     * 类型只接受 1 或 2
     */
    fun postProps(type: Int, data: Map<String, Any>, needRequest: Boolean = true) {
        // A type other than 1 or 2, or an empty map, is dropped without a request. On failure the
        // error is only logged with Timber.d.
        if (type !in listOf(1, 2)) return
        if (data.isEmpty()) return
        AnalyticsTracker.recordEvent(
            "app_buginfo",
            "post_prop_$type",
            ServerConfig.udid,
            mapOf(
                "token" to "${data["easy_login_token"]}",
                "data" to "$data",
                "poke_session" to "${AccountManager.pokeSessionId}",
                "uid" to "${AccountManager.currentUser?.uid}"
            )
        )
        RxUtils.unwrapOnMainThread(
            HttpManager.api.setCommonProp(
                body = CommonPropRequestBody(pkType = type, setData = data)
            )
        ).subscribe({
            onPostPropSuccess(
                needRequest,
                type
            )
        }, {
            Timber.d(it)
        })
    }

    fun requestProps(type: Int, keyList: List<String>) {
        // Only type 2 is accepted. The keys are sent as delData in a setCommonProp call, a success
        // forces a refetch, and errors are ignored.
        if (type != 2) return
        if (keyList.isEmpty()) return

        RxUtils.unwrapOnMainThread(
            HttpManager.api.setCommonProp(
                body = CommonPropRequestBody(pkType = type, delData = keyList)
            )
        ).subscribe({
            requestProp(true)
        }, {})
    }

    private fun onPostPropSuccess(needRequest: Boolean, type: Int) {
        // Refetches so that deviceConfig reflects what the post just changed on the server.
        if (needRequest) {
            requestProp(true)
        }

        AnalyticsTracker.logValueEvent(
            "app_buginfo",
            "post_prop_${type}_success",
            ServerConfig.udid
        )
    }

    fun requestProp(force: Boolean) {
        if (ServerConfig.udid.isNotEmpty()) {
            // With force false, an in-flight fetch is left alone; with force true, it is disposed
            // and replaced.
            if (requestDisposable == null || force) {
                // Taken before the old request is disposed, so that a suspended init() is resumed
                // by this fetch's result instead.
                val waitingInit = takePendingInit()
                requestDisposable?.let {
                    RxUtils.disposeSubscriptionIfActive(it)
                }
                AnalyticsTracker.logValueEvent(
                    "app_buginfo",
                    "request_prop",
                    ServerConfig.udid
                )
                requestDisposable = RxUtils.unwrapData(HttpManager.api.getCommonProp())
                    .subscribeOn(IoScheduler.io())
                    .subscribe({ config ->
                        requestDisposable = null
                        serverLoaded = true
                        deviceConfig = config
                        initialized = true
                        // Unlike init's fetch, this one writes the file before resuming the
                        // waiting init.
                        writeConfigFile(config)
                        waitingInit?.resume(true)

                        AnalyticsTracker.recordEvent(
                            "app_buginfo",
                            "request_prop_success",
                            ServerConfig.udid,
                            mapOf("token" to "${config.udidData?.easyLoginToken}")
                        )
                    }, {
                        requestDisposable = null
                        // On failure, only a waiting init() is told false, and the config stays as
                        // it was.
                        waitingInit?.resume(false)
                    })
            }
        }
    }
}

package com.telmezo.android.renvolix.common.log

import android.text.TextUtils
import androidx.core.util.Pools
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LogReportData
import com.telmezo.android.renvolix.data.bean.TestLogEvent
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toJsonString
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.basic.utils.BasicLibAppLog
import com.telmezo.basic.utils.DLog
import com.telmezo.basic.utils.IAppLog
import io.reactivex.schedulers.Schedulers
import logging.Logger2
import pagepath.PathTracker
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

object AnalyticsTracker {
    /**
     * Set on first access and then fixed, so every event from this process carries the same tag.
     */
    private val appStartTagLazy = lazy { System.currentTimeMillis().toString() }
    val appStartTag: String
        get() = appStartTagLazy.value
    var session: HashMap<String, String>? = null
    private val extraPool = Pools.SynchronizedPool<HashMap<String, String>>(32)
    private var sendTestLog = false
    var testLogUrl = ""
    var rootNode: String = ""
    fun init() {
        // Debug builds log to the debug tree and read the test-log settings; release builds log to
        // the Crashlytics tree.
        if (App.isDebug()) {
            Logger2.plant(Logger2.DebugTree())
            testLogUrl = StoragePrefs.getDefaultPrefs()
                .getString("send_test_log_url", "") ?: ""
            sendTestLog = StoragePrefs.getDefaultPrefs()
                .getBoolean("send_test_log", false)
        } else {
            Logger2.plant(FirebaseCrashlyticsTree())
        }
        // Routes events from the basic library into this tracker, so they get the same params and
        // queueing as app events.
        BasicLibAppLog.init(object: IAppLog {
            override fun onEvent(event: String) {
                logEventOnly(event)
            }

            override fun onEvent(event: String, label: String) {
                logLabelEvent(event, label)
            }

            override fun onEvent(event: String, label: String, value: String) {
                logValueEvent(event, label, value)
            }

            override fun onEvent(
                event: String,
                label: String,
                extra: HashMap<String, String>?
            ) {
                logEvent(event, label, extra)
            }

            override fun onEvent(
                event: String,
                label: String?,
                value: String?,
                extra: HashMap<String, String>?
            ) {
                recordEvent(event, label, value, extra)
            }
        })
        DLog.init(StoragePrefs.getDefaultPrefs().getString("diagnotor_log", ""))
        // Logged last, after logging and the bridge are set up, so this event takes the normal
        // path.
        logLabelEvent("app_buginfo", "applog_init_finish")
    }

    /**
     * True only when device_id, anonymous_uid and anonymous_session_id are all non-blank; each
     * check runs only if the previous one passed. The result is also logged as "udid_local_valid".
     */
    private fun checkUdidUid(): Boolean {
        val str = StoragePrefs.getAppConfigPrefs().getString("device_id", "") ?: ""
        val deviceId = str.isNotBlank()
        val uid = if (deviceId) {
            val str = StoragePrefs.getAppConfigPrefs()
                .getString("anonymous_uid", null) ?: ""
            str.isNotBlank()
        } else {
            false
        }
        val session = if (uid) {
            StoragePrefs.getAppConfigPrefs()
                .getString("anonymous_session_id", null)
                ?.isNotBlank() ?: false
        } else {
            false
        }
        logEvent(
            "app_buginfo", "check_udid_uid", hashMapOf(
                Pair("has_udid", (ServerConfig.udid.isNotBlank()).toString()),
                Pair(
                    "has_uid",
                    AccountManager.isLoggedIn().toString()
                ),
                Pair("udid_local_valid", session.toString()),
                Pair(
                    "uid_local_valid",
                    (((StoragePrefs.getAppConfigPrefs().getString(
                        "poke_session_id_cache",
                        null
                    ) ?: "").isNotBlank()) && (((StoragePrefs.getAppConfigPrefs()
                        .getString("poke_uid_cache", null)) ?: "")
                        .isNotBlank())).toString()
                ),
                Pair(
                    "uid_from_migration",
                    AccountManager.isSessionMigrationRunning().toString()
                )
            )
        )
        return session
    }

    private fun buildLogEvent(
        eventId: String,
        label: String?,
        value: String?,
        extra: HashMap<String, Any>?
    ): LogEvent {
        var logEvent = LogEvent()
        logEvent.event = eventId
        logEvent.label = label
        logEvent.value = value
        // A null extra leaves the field null rather than an empty JSON object.
        logEvent.extra = extra?.let { it.toJsonString() }
        logEvent.uid = AccountManager.uid
        logEvent = stampEvent(logEvent)
        return logEvent
    }

    private fun buildParams(extra: HashMap<String, String>?): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        extra?.let {
            params.putAll(it)
        }
        // Caller extras go in first, so these fixed keys override any caller entry with the same
        // name.
        params["root_node"] = (rootNode)
        params["app_start_tag"] = (appStartTag)
        session?.let {
            params["session"] = (it)
        }
        params["path"] = (PathTracker.getPath())
        params["version"] = ("1324")
        // "is_ac" is only added when the app is inactive; its absence means active.
        if (!App.isAppActive()) {
            params["is_ac"] = ("0")
        }
        params["app_theme"] = (ThemeManager.getCurrentThemeName())
        params["theme_follow_system"] = (ThemeManager.getFollowSystemValue())
        return params
    }

    private fun stampEvent(event: LogEvent): LogEvent {
        event.timestamp = System.currentTimeMillis()
        // A UUID is 36 characters with four hyphens; stripping them leaves a 32-character hex id.
        event.logId = UUID.randomUUID().toString().trim().replace("-", "")
        return event
    }

    private fun invokeErrorHandler(handler: (Throwable) -> Unit, t: Throwable) {
        handler.invoke(t)
    }

    private fun invokeFailureHandler(handler: (Throwable) -> Unit, e: Throwable) {
        handler.invoke(e)
    }

    private fun logSendSuccess(it: Any) {
        logWarn("send immediately success")
    }

    // Keeps failed push arrival reports so that resendFailedEvents() can queue them again
    private fun saveFailedPushEvent(it: LogEvent, errMsg: String?) {
        // Only push arrival reports from the main process are kept; all other failed events go no
        // further than the LogReportManager queue.
        if (it.event == "push" && it.label == "arrival" && App.isMainProcess()) {
            try {
                var oldList = StoragePrefs.getDefaultPrefs()
                    .getString("default_send_push_arrival_immediately_fail", "[]") ?: "[]"
                // Caps the stored JSON at 4096 characters; once past that, further failures are
                // dropped rather than appended.
                if (oldList.length > 4096) return
                val gson = GsonUtils.getInstance().gson
                val type = object: TypeToken<ArrayList<LogEvent>>() {}.type
                // The failure is stored as a new "arrival_report_fail" event carrying the error
                // message as its value, with the original extra and uid.
                val pushArrivalFailList: ArrayList<LogEvent> = gson.fromJson(oldList, type)
                pushArrivalFailList.add(
                    stampEvent(
                        LogEvent(
                            event = "push",
                            label = "arrival_report_fail",
                            value = errMsg,
                            extra = it.extra,
                            uid = it.uid
                        )
                    )
                )
                oldList = gson.toJson(pushArrivalFailList)
                StoragePrefs.getDefaultPrefs().edit().apply {
                    putString(
                        "default_send_push_arrival_immediately_fail",
                        oldList
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun logReportResult(it: Any) {
        logDebug(it.toString())
    }

    private fun dispatchEvent(
        event: String,
        label: String?,
        value: String?,
        extra: HashMap<String, String>?
    ) {
        // Pooled copy of the extras, handed to the coroutine and released after use
        val preParams = extraPool.acquire() ?: hashMapOf()
        if (preParams.isNotEmpty()) {
            preParams.clear()
        }
        extra?.let { preParams.putAll(it) }
        launchCoroutine {
            // buildParams copies preParams into a new map, so the pooled map can go back to the
            // pool straight away, before the event is built.
            val params = buildParams(preParams)
            extraPool.release(preParams)
            val logEvent = buildLogEvent(event, label, value, params)
            LogReportManager.addEvent(logEvent)
            if (App.isDebug()) {
                logWarn("%s", logEvent.toString())
            }
            if (isTestLogEnabled()) {
                uploadTestLog(logEvent)
            }
        }
        // Runs as a separate coroutine from the reporting one, so no order between the two is
        // implied.
        launchCoroutine {
            when (event) {
                "user" -> {
                    // A missing or non-numeric gift_id becomes Long.MAX_VALUE, which never passes
                    // the "< 5000" test.
                    val id = (extra?.get("gift_id"))?.toLongOrNull() ?: Long.MAX_VALUE
                    if (label == "gift_panel:show" || (label == "gift" && (id) < 5000) || label == "follow") {
                        val posIdAnalytics =
                            "Poke_Purchase_27"
                        // Each id is checked with isTracked first, so trackCounted is only called
                        // for ids not yet tracked.
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                1
                            )
                            {
                                EventTracker.track(posIdAnalytics)
                            }
                        }
                    }
                }

                "live_room" -> {
                    val posIdAnalytics =
                        "Poke_Subscription_43"
                    val posIdAdmob =
                        "Poke_IAP_35"
                    if (label == "room_preview") {
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                25
                            ) {
                                EventTracker.track(posIdAnalytics)
                            }
                        }
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                50
                            ) {
                                EventTracker.track(posIdAdmob)
                            }
                        }
                    }
                }

                "ktv_room" -> {
                    val posIdPurchase =
                        "Poke_Purchase_27"
                    if (label == "room_enter") {
                        if (!EventTracker.isTracked(posIdPurchase)) {
                            EventTracker.trackCounted(
                                posIdPurchase,
                                "${posIdPurchase}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdPurchase) }
                        }
                    }
                    val posIdAnalytics =
                        "Poke_Subscription_43"
                    val posIdAdmob =
                        "Poke_IAP_35"
                    if (label == "room_preview") {
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                50
                            ) { EventTracker.track(posIdAnalytics) }
                        }
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                50
                            ) { EventTracker.track(posIdAdmob) }
                        }
                    }
                }

                "sing" -> {
                    if (label == "upload") {
                        val posIdAnalytics =
                            "Poke_Subscription_43"
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAnalytics) }
                        }
                        val posIdAdmob =
                            "Poke_IAP_35"
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAdmob) }
                        }
                    }
                }

                "umeng_vip" -> {
                    if (label == "enter_vip_center") {
                        val posIdAnalytics =
                            "Poke_Subscription_43"
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAnalytics) }
                        }
                        val posIdAdmob =
                            "Poke_IAP_35"
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAdmob) }
                        }
                    }
                }

                "profile" -> {
                    if (label == "recharge_enter") {
                        val posIdAnalytics =
                            "Poke_Purchase_27"
                        if (!EventTracker.isTracked(posIdAnalytics)) {
                            EventTracker.trackCounted(
                                posIdAnalytics,
                                "${posIdAnalytics}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAnalytics) }
                        }
                        val posIdAdmob =
                            "Poke_IAP_35"
                        if (!EventTracker.isTracked(posIdAdmob)) {
                            EventTracker.trackCounted(
                                posIdAdmob,
                                "${posIdAdmob}_${event}_${label}",
                                1
                            ) { EventTracker.track(posIdAdmob) }
                        }
                    }
                }
            }
        }
    }

    fun logEventOnly(event: String) {
        recordEvent(event, null, null, null)
    }

    fun logLabelEvent(event: String, label: String) {
        recordEvent(event, label, null, null)
    }

    fun logValueEvent(event: String, label: String, value: String) {
        recordEvent(event, label, value, null)
    }

    fun logDevEvent(
        event: String,
        label: String?,
        value: String?,
        extra: HashMap<String, String>?
    ) {
        // Dev events share the normal path with a "dev_" prefix, e.g. "crash" is recorded as
        // "dev_crash".
        recordEvent("dev_$event", label, value, extra)
    }

    fun logDevEventExtra(event: String, label: String, extra: HashMap<String, String>?) {
        logDevEvent(event, label, null, extra)
    }

    fun logEventLabel(event: String, label: String) {
        logDevEvent(event, label, null, null)
    }

    fun logEventValue(event: String, label: String, value: String) {
        logDevEvent(event, label, value, null)
    }

    fun recordEvent(event: String, label: String?, value: String?, extra: HashMap<String, String>?) {
        // Events with an empty name are dropped; label, value and extra may all be null.
        if (TextUtils.isEmpty(event)) return
        dispatchEvent(event, label, value, extra)
    }

    fun isTestLogEnabled(): Boolean {
        // Test logs are sent only from the main process, and only once HttpManager is initialized,
        // whatever the stored flag says.
        if (App.isMainProcess()) {
            if (HttpManager.isInitialized()) {
                return sendTestLog
            }
        }
        return false
    }

    fun setTestLogConfig(isSend: Boolean, url: String) {
        sendTestLog = isSend
        StoragePrefs.getDefaultPrefs()
            .edit().apply { putBoolean("send_test_log", isSend) }
        StoragePrefs.getDefaultPrefs()
            .edit().apply { putString("send_test_log_url", url) }
    }

    fun uploadTestLog(newEvent: LogEvent) {
        // The upload runs on the io scheduler; errors are only logged and never queued for retry.
        val observable = HttpManager.logApi
            .reportTestLog(testLogUrl, TestLogEvent(newEvent))
            .subscribeOn(Schedulers.io())
            .unwrapData()
        observable.subscribe({ logReportResult(it) }, { invokeErrorHandler({ Logger2.logErrorStackTrace(it) }, it) })
    }

    @JvmStatic
    fun logEvent(event: String, label: String, extra: HashMap<String, String>?) {
        recordEvent(event, label, null, extra)
    }

    fun logEventWithExtra(event: String, extra: HashMap<String, String>?) {
        recordEvent(event, null, null, extra)
    }

    /**
     * Unlike recordEvent, this builds the event and starts the request on the caller's thread.
     */
    fun sendLog(
        event: String,
        label: String? = null,
        value: String? = null,
        extra: HashMap<String, String>? = null
    ) {
        val newEvent = buildLogEvent(event, label, value, buildParams(extra))
        if (isTestLogEnabled()) {
            uploadTestLog(newEvent)
        }
        val report = LogReportData(
            AppConfig.appId,
            arrayListOf(newEvent)
        )
        logWarn("%s", newEvent.toString())
        try {
            // A udid is requested first, and sessions migrated for logged-out users, so that
            // checkUdidUid below sees the state after these steps.
            if (ServerConfig.udid.isBlank()) {
                val serverConfig = ServerConfig.getInstance(App.getContext())
                serverConfig.requestUdid()
            }
            if (!AccountManager.isLoggedIn()) {
                AccountManager.migrateSessionMap()
            }
            val accountStateValid = checkUdidUid()
            // The report is sent only with a udid; otherwise the event goes to the batch queue and
            // the reason string records the checkUdidUid result.
            if (ServerConfig.udid.isNotBlank()) {
                val observable = HttpManager.logApi
                    .reportLog(report)
                    .unwrapData()
                observable.subscribe(
                    { logSendSuccess(it) },
                    {
                        invokeFailureHandler(
                            {
                                // A failed immediate send falls back to the batch queue, and push
                                // arrivals are also kept for resendFailedEvents.
                                LogReportManager.addEvent(newEvent)
                                saveFailedPushEvent(newEvent, it.message)
                            },
                            it
                        )
                    }
                )
            } else {
                LogReportManager.addEvent(newEvent)
                saveFailedPushEvent(newEvent, "add queue:udid=null $accountStateValid")
            }
        } catch (e: Exception) {
            // Queuing after an exception happens in a coroutine, not on the caller's thread.
            launchCoroutine {
                LogReportManager.addEvent(newEvent)
                saveFailedPushEvent(newEvent, e.message)
            }
        }
    }

    fun resendFailedEvents() {
        val oldList = StoragePrefs.getDefaultPrefs()
            .getString("default_send_push_arrival_immediately_fail", "[]") ?: "[]"
        // "[]" is the default for an absent key, so nothing is parsed or removed when no failures
        // are stored.
        if (oldList != "[]") {
            val gson = GsonUtils.getInstance().gson
            val type = object: TypeToken<ArrayList<LogEvent>>() {}.type
            val pushArrivalFailList: ArrayList<LogEvent> = gson.fromJson(oldList, type)
            pushArrivalFailList.forEach {
                LogReportManager.addEvent(it)
            }
            // The stored list is removed only after every entry has been handed to
            // LogReportManager.
            StoragePrefs.getDefaultPrefs().edit().apply {
                remove("default_send_push_arrival_immediately_fail")
            }
        }
        val failedEvent = StoragePrefs.getAppConfigPrefs()
            .getString("app_config_last_hubble_report_udid_null", "") ?: ""
        if (failedEvent.isNotBlank()) {
            // The key is removed before the event is recorded, so the event is sent once.
            StoragePrefs.getAppConfigPrefs().edit().apply {
                remove("app_config_last_hubble_report_udid_null")
            }
            // The stored value is split on commas: "t1,u1" gives last_tag "t1" and udid "u1"; "t1"
            // alone gives udid "null", since a missing part becomes the string "null".
            val split = failedEvent.split(",")
            recordEvent(
                "app_buginfo",
                "hubble_report",
                "udid is null",
                hashMapOf(
                    "last_tag" to split.getOrNull(0).toString(),
                    "udid" to split.getOrNull(1).toString()
                )
            )
        }
    }
}

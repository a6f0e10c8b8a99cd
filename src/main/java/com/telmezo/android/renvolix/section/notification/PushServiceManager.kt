/*
 * Receives push payloads and push tokens, and turns them into deduplicated notifications,
 * analytics events and token submissions to the server. onNewMessage builds a PushMessage from the
 * raw data map and logs its arrival. It then drops repeats through a record table guarded by a
 * lock, and shows a notification only while the app is in the background; the show path depends on
 * whether the receiving process passes isSameProcess. refreshToken pulls tokens from each entry in
 * modules, and onNewToken stores and submits them. That sets the process-wide tokenSubmitted flag,
 * which onNetworkEvent uses to retry once connectivity returns, provided registerBus has been
 * called. reportBigPicStatus keeps the server informed of whether full-screen notifications are
 * usable on Android 14 and later.
 */
package com.telmezo.android.renvolix.section.notification

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.CrashReporter
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.firebase.KaraAppContextException
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.BigPicPushRequestBody
import com.telmezo.android.renvolix.data.bean.PushRecord
import com.telmezo.android.renvolix.shortcutbadger.BadgeManager
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.ProcessNameUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.canUseFullScreenIntent
import com.telmezo.android.renvolix.utils.isAndroid14OrLater
import com.telmezo.android.renvolix.utils.isNotificationEnabled
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import app.event.NetworkEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schedulers.IoScheduler
import java.text.SimpleDateFormat

/**
 * One process-wide instance, reached through instance or getInstance; the private constructor
 * keeps other code from creating a second one with its own modules map.
 */
class PushServiceManager private constructor() {

    /**
     * Token sources keyed by name. refreshToken maps each key to a push source number
     * (FcmPushModuleImpl to 0, HmsPushModuleImpl to 1, anything else to -1), so a new key needs a
     * matching branch there.
     */
    private val modules = hashMapOf<String, PushMessageStream>()

    /**
     * Formats record times only in the debug log of checkAndClearOldRecord, using the device's
     * default locale and time zone; SimpleDateFormat instances must not be shared between threads.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    init {
        DebugLog.logTagged(Logger2.tag("push_service_manager"), "init PushServiceManager")

        // Only the FCM source is registered here, so refreshToken iterates over one entry.
        modules["FcmPushModuleImpl"] = FcmTokenSource()
    }

    companion object {

        /**
         * lazy defaults to synchronized initialization, so concurrent first callers get the same
         * instance.
         */
        private val instanceHolder = lazy { PushServiceManager() }
        val instance by instanceHolder

        /**
         * The property instance already compiles to a JVM getter named getInstance, so this
         * function is renamed for Java to avoid a clashing signature.
         */
        @JvmName("instanceFn")
        fun getInstance(): PushServiceManager = instance

        /**
         * Process-wide and not persisted, so it is false after each process start. Until a
         * submission succeeds, every connectivity event triggers a token refresh.
         */
        private var tokenSubmitted = false
        /**
         * -1 means unknown and never equals 1 or 0, so the first syncNotificationStatus call in a
         * process always submits.
         */
        private var lastNotificationsEnabled = -1

        /**
         * Lets other code set the flag that decides whether onNetworkEvent refreshes the token.
         */
        fun setTokenSubmitted(submitted: Boolean) {
            tokenSubmitted = submitted
        }
    }

    /**
     * Fills the battle-push placeholders in the content before showing it. Without open_url or
     * content nothing is shown. With placeholders, showing waits for the profile lookup, and
     * nothing is shown if uid is missing, the profile has no user or the request fails.
     */
    private fun displayPushMessage(context: Context, msg: PushMessage) {

        val openUrl = msg.openUrl ?: return

        val uri = Uri.parse(openUrl)

        try {
            var content = msg.message?.content ?: return

            if (content.contains("_\$\$_")) {

                // 匹配对战推送

                val uid = uri.getQueryParameter("uid") ?: return
                // A missing or non-numeric game_type becomes -1, which selects the empty label.
                val gameType = uri.getQueryParameter("game_type")?.toIntOrNull() ?: -1

                val sType = when (gameType) {
                    1 -> context.resources.getString(R.string.record_official)
                    2 -> context.resources.getString(R.string.record_create)
                    else -> ""
                }

                // Example: content "_$$_ wants a _$$_ match" with screen name N and game_type 2
                // becomes "N wants a <record_create text> match".
                ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.getUserProfile(uid, "match")).subscribe({
                    it.user?.let { user ->
                        try {
                            if (content.contains("_\$\$_")) {
                                // replaceFirst swaps only the first occurrence, leaving the next
                                // one for the game type.
                                content = content.replaceFirst("_\$\$_", user.screenName, true)
                                if (content.contains("_\$\$_")) {
                                    content = content.replace("_\$\$_", sType, true)
                                }
                            }
                            // The filled text is written back into the message so
                            // showPushNotification gets it.
                            msg.message?.content = content

                            showPushNotification(context, msg)
                        } catch (e: Exception) {

                        }
                    }
                }, {})

            } else {
                showPushNotification(context, msg)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * True for open_url values whose authority is poke_invite; only these take the placeholder
     * path in the other-process branch of onNewMessage.
     */
    private fun isInvitePushMessage(msg: PushMessage): Boolean {
        val openUrl = msg.openUrl ?: return false
        val uri = Uri.parse(openUrl)
        return uri.authority == "poke_invite"
    }

    /**
     * Malformed extra JSON makes the JSONObject constructor throw; onNewMessage calls this inside
     * its try blocks and passes the result as the last argument of showPushNotification.
     */
    private fun isMvPushMessage(message: PushMessage): Boolean {
        if (TextUtils.isEmpty(message.extra)) {
            return false
        }
        val extraObj = JSONObject(message.extra!!)
        val type = extraObj.optString("msg_type")
        return (type.startsWith("mt_rec_mv_push_") || type.startsWith("mt_rec_mv_push_all_default_") || TextUtils.equals(type, "mt_timer_admin"))
    }

    /**
     * Sends an FCMUtils event with the given label and value, carrying extra and the source number
     * as parameters.
     */
    private fun logPushEvent(label: String, value: String, extra: String, pushSource: Int) {
        val param = HashMap<String, String>()
        param["extra"] = extra
        param["push_source"] = pushSource.toString()

        AppLog.recordEvent("FCMUtils", label, value, param)
    }

    /**
     * Arrival is logged before the new-user check and the record insert, so suppressed and
     * repeated pushes are still counted. Returns null when the new-user check suppresses the
     * message or its record already exists, and the caller then shows nothing.
     */
    private suspend fun savePushMessage(context: Context, messageData: Map<String, String>?, source: Int, msgId: String?, msgSentTime: String?): PushMessage? = withContext(
        Dispatchers.IO) {
        val message = buildPushMessage(messageData)

        // The foreground state is captured here at arrival, separately from the later check in
        // onNewMessage.
        recordArrival(message, (App.isForeground()).toString(), source, msgId, msgSentTime)

        if (handleNewUserPush(context, messageData ?: emptyMap<String, String>())) {
            return@withContext null
        }

        // A message without extra, or no message at all, is returned before the dedupe step, so it
        // is neither checked nor recorded. This msgId is the id field of extra, not the transport
        // id passed in.
        val msgId = JSONObject(message?.extra ?: return@withContext message).optString("id")
        // Locking on the manager makes the find-then-insert atomic among concurrent saves in this
        // process, so two copies of one push cannot both pass the check.
        synchronized(this@PushServiceManager) {
            DebugLog.logTagged(Logger2.tag("push_service_manager"), "onNewMessage: ${Thread.currentThread().name}")

            if (AppDatabase.getDatabase().pushRecordDao().findByMsgId(msgId) != null) {
                if (App.isDebug()) {
                    DebugLog.logTagged(Logger2.tag("push_service_manager"), "has record $msgId, return")
                }
                // An empty id (extra lacking id) never counts as a duplicate: it falls through and
                // another record is inserted.
                if (msgId.isNotEmpty()) return@withContext null
            }

            AppDatabase.getDatabase()
                .pushRecordDao()
                .insertRecord(PushRecord(msgId, System.currentTimeMillis()))

            if (App.isDebug()) {
                DebugLog.logTagged(Logger2.tag("push_service_manager"), "record push $msgId")
            }
        }

        return@withContext message
    }

    // Remembers when the recommended MV pushes were last delivered
    private fun recordLocalPushTime(message: PushMessage) {
        if (TextUtils.isEmpty(message.extra)) {
            return
        }
        val type = JSONObject(message.extra!!).optString("msg_type")
        // A msg_type such as mt_rec_mv_push_all_default_x matches both prefixes, so both the
        // afternoon and night days are written.
        if (type.startsWith("mt_rec_mv_push_")) {
            StoragePrefs.newDevicePrefs.edit().putString("local_push_afternoon", LocalSpecifyPushManager.getCurrentDay()).apply()
        }
        if (type.startsWith("mt_rec_mv_push_all_default_")) {
            StoragePrefs.newDevicePrefs.edit().putString("local_push_night", LocalSpecifyPushManager.getCurrentDay()).apply()
        }
    }

    /**
     * Builds the arrival event from the message's own map plus the foreground flag, manufacturer,
     * source and any stored tokens. Tokens are read only when App.isAppAvailable() and are
     * otherwise left out.
     */
    private fun recordArrival(
        message: PushMessage?,
        isForeground: String,
        source: Int,
        msgId: String?,
        msgSentTime: String?
    ) {
        val hmsToken = if (App.isAppAvailable()) {
            StoragePrefs.getAppConfigPrefs().getString("config_hw_push_token", null)
        } else {
            null
        }
        val fcmToken = if (App.isAppAvailable()) {
            StoragePrefs.getAppConfigPrefs().getString("config_fcm_push_token", null)
        } else {
            null
        }

        val map = message?.toMap() ?: HashMap()
        map["foreground"] = isForeground
        map["device_manufacturer"] = Build.MANUFACTURER
        map["push_source"] = source.toString()
        if (hmsToken != null) {
            map["hw_push_token"] = hmsToken
        }
        if (fcmToken != null) {
            map["fcm_push_token"] = fcmToken
        }
        // A null id or sent time is recorded as the text null, because Kotlin's toString on a
        // nullable value gives that.
        map["fcm_msg_id"] = msgId.toString()
        map["fcm_msg_sent_time"] = msgSentTime.toString()

        com.telmezo.android.renvolix.common.log.AppLog.recordEvent("push", "arrival", null, map)
    }

    /**
     * Carries the same fields as the arrival event, minus the foreground flag and the transport id
     * and time. It is sent after a show attempt in onNewMessage.
     */
    private fun reportShow(message: PushMessage?, source: Int) {
        val hmsToken = if (App.isAppAvailable()) {
            StoragePrefs.getAppConfigPrefs().getString("config_hw_push_token", null)
        } else {
            null
        }
        val fcmToken = if (App.isAppAvailable()) {
            StoragePrefs.getAppConfigPrefs().getString("config_fcm_push_token", null)
        } else {
            null
        }

        val map = message?.toMap() ?: HashMap()
        map["device_manufacturer"] = Build.MANUFACTURER
        map["push_source"] = source.toString()
        if (hmsToken != null) {
            map["hw_push_token"] = hmsToken
        }
        if (fcmToken != null) {
            map["fcm_push_token"] = fcmToken
        }
        com.telmezo.android.renvolix.common.log.AppLog.recordEvent("push", "show", null, map)
    }

    /**
     * Called when a token fetch fails. If the enabled state matches the last one submitted, only a
     * non-forced full-screen report runs. Otherwise an empty token is submitted with the new state
     * and source 0, and a forced report follows on success.
     */
    private fun syncNotificationStatus() {
        val notificationEnabled = if (NotificationManagerCompat.from(App.getContext2()).areNotificationsEnabled()) 1 else 0
        if (notificationEnabled == lastNotificationsEnabled) {
            reportBigPicStatus(false)
        } else {
            ResponseUnwrapper.unwrapOnMainThread(
                HttpManager.instance.api.requestSubmitToken("",
                    notificationEnabled == 1, 0)).subscribe({ reportBigPicStatus(true) }, {})
            // Updated before the request finishes, so a failed submission is not repeated for the
            // same state.
            lastNotificationsEnabled = notificationEnabled
        }
    }

    /**
     * Returns true only to suppress a day-numbered new-user push that was already shown. Example:
     * msg_type mt_timer_admin_new_3 gives day 3; the first arrival marks day 3 as shown and
     * returns false, and later ones return true. A non-numeric suffix gives day -1. Missing or
     * blank extra, any other msg_type, or unparsable extra all return false, so the push is shown.
     */
    private fun handleNewUserPush(context: Context, data: Map<String, *>): Boolean {
        DebugLog.logDebug("newUserLocalPush ${data["extra"]}")
        if (data["extra"] == null || data["extra"].toString().isBlank()) {
            DebugLog.logDebug("newUserLocalPush extra isEmpty!")
            return false
        }
        try {
            val extraMap = GsonHolder.instance.fromJson<HashMap<String, String>>(data["extra"].toString(), object : TypeToken<HashMap<String, String>>() {}.type)
            val msgType = extraMap["msg_type"]
            if (msgType != null && msgType.isNotBlank() && msgType.startsWith("mt_timer_admin_new_")) {
                val dayNo = msgType.substring("mt_timer_admin_new_".length).toIntOrNull() ?: -1
                DebugLog.logDebug("newUserLocalPush day.no $dayNo")
                return if (LocalPushManager.hasShowed(context, dayNo)) {
                    DebugLog.logDebug("newUserLocalPush has showed!")
                    true
                } else {
                    LocalPushManager.markShowed(App.getContext2(), dayNo)
                    false
                }
            } else {
                DebugLog.logDebug("newUserLocalPush prefix error!")
            }
        } catch (e: Exception) {
            DebugLog.logDebug("newUserLocalPush extra exception!")
            Logger2.logError(e)
        }
        return false
    }

    /**
     * A missing or non-numeric google.message_id becomes 0: a null map value turns into the text
     * null and fails toLong. image_type falls back to 0 the same way, and the raw id string is
     * kept alongside.
     */
    private fun buildPushMessage(data: Map<String, String>?): PushMessage? {
        data ?: return null

        val googleMessageId = try {
            data["google.message_id"].toString().toLong()
        } catch (e: Exception) {
            0L
        }

        val imageType = try {
            data["image_type"].toString().toInt()
        } catch (e: Exception) {
            0
        }

        return PushMessage(data["open_url"], GsonHolder.instance.fromJson(data["message"], PushMessageDisplay::class.java), data["extra"], googleMessageId, data["google.message_id"], data["resource_url"], imageType)
    }

    /**
     * Entry point for a received push. Saving runs on the IO dispatcher; the rest resumes in the
     * process lifecycle scope, which runs on the main thread. Messages that arrive while the app
     * is in the foreground are saved and logged but not shown.
     */
    fun onNewMessage(
        context: Context,
        messageData: Map<String, String>?,
        source: Int,
        pushMsgId: String?,
        pushSentTime: String?
    ) {
        if (App.isDebug()) {
            DebugLog.logTagged(Logger2.tag("push_service_manager"), "source: $source, onNewMessage: $messageData, thread: ${Thread.currentThread().name}")
        }

        ProcessLifecycleOwner.get().lifecycle.coroutineScope.launch {
            val pushMessage = savePushMessage(context, messageData, source, pushMsgId, pushSentTime)

            // A null result means the push was suppressed or is a duplicate.
            if (pushMessage != null && !App.isForeground()) {
                val currentProcessName = ProcessNameUtils.getProcessName(context)
                if (ActivityUtils.isSameProcess(context, currentProcessName)) {
                    try {
                        DebugLog.logTagged(Logger2.tag("push_service_manager"), "show thread: ${Thread.currentThread().name}")
                        // Failures while showing are swallowed here; reportShow below still runs.
                        showPushNotification(context, pushMessage, false, isMvPushMessage(pushMessage))

                        recordLocalPushTime(pushMessage)
                        BadgeManager.showBadge()
                    } catch (e: Exception) {
                    }
                } else {
                    // In the other process the event is reported, and invite pushes go through
                    // displayPushMessage so their placeholders are filled first.
                    CrashReporter.report(KaraAppContextException("GcmService onMessageReceived in another process, getCurrentProcessName:$currentProcessName,applicationName:${context.packageName}" + "," + "currentThreadName:${Thread.currentThread().name}"))

                    try {
                        if (isInvitePushMessage(pushMessage)) {
                            displayPushMessage(context, pushMessage)
                        } else {
                            showPushNotification(context, pushMessage, true, isMvPushMessage(pushMessage))
                            recordLocalPushTime(pushMessage)
                        }
                        BadgeManager.showBadge()
                    } catch (e: Exception) {
                        CrashReporter.report(KaraAppContextException("GcmService onMessageReceived start renvolix in other process err:${e.message}"))
                    }
                }
                // Sent after either branch, whether or not showing threw.
                reportShow(pushMessage, source)
            }
        }
    }

    /**
     * Tokens are stored and submitted only when isSameProcess passes; otherwise only the
     * permission event is logged. Source 0 stores the FCM token and 1 the HMS token, while other
     * values store nothing. The server receives 1 as the source only for source 1, and 0
     * otherwise.
     */
    fun onNewToken(token: String, source: Int) {
        val notificationEnabled = NotificationManagerCompat.from(App.getContext2()).areNotificationsEnabled()
        AppLog.logLabelEvent("pkm_status", if (notificationEnabled) "push_granted" else "push_denied")

        if (App.isDebug()) {
            DebugLog.logTagged(Logger2.tag("push_service_manager"), "source: $source, onNewToken: $token\nuid:${AccountManager.instance.getCurrentUidOrFallback()}, udid:${ServerConfig.udid()}")
            DebugLog.logTagged(Logger2.tag("push_service_manager"), "submit ${if (source == 0) "google" else "huawei"} token $token")
        }
        val extra = HashMap<String, String>()
        extra["push_source"] = source.toString()
        extra["token"] = token

        if (ActivityUtils.isSameProcess(App.getContext2(), ProcessNameUtils.getProcessName(App.getContext2()))) {
            val edit = StoragePrefs.getAppConfigPrefs().edit()
            when (source) {
                0 -> edit.putString("config_fcm_push_token", token)
                1 -> edit.putString("config_hw_push_token", token)
            }
            edit.apply()
            ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.requestSubmitToken(token,
                notificationEnabled, if (source == 1) 1 else 0)).subscribe(accept@{
                    AppLog.recordEvent("FCMUtils", "submit_token_async", "success", extra)
                    // Success stops onNetworkEvent from refreshing and forces a full-screen
                    // report.
                    tokenSubmitted = true
                    reportBigPicStatus(true)
                    if (App.isDebug()) {
                        DebugLog.logTagged(Logger2.tag("push_service_manager"), "submit ${if (source == 0) "google" else "huawei"} token success")
                    }
                }, accept@{
                    if (App.isDebug()) {
                        DebugLog.logTagged(Logger2.tag("push_service_manager"), "submit ${if (source == 0) "google" else "huawei"} token fail \n $it")
                    }
                    it?.let {
                        if (!TextUtils.isEmpty(it.message)) {
                            AppLog.recordEvent("FCMUtils", "submit_token_async", it.message.toString(), extra)
                        } else {
                            AppLog.recordEvent("FCMUtils", "submit_token_async", "error_null|${it.message}", extra)
                        }
                    } ?: AppLog.recordEvent("FCMUtils", "submit_token_async", "error_null", extra)

                    // Clearing the flag makes the next connectivity event retry.
                    tokenSubmitted = false
                })
        }
    }

    /**
     * A login or logout: the push token is submitted again, so pushes follow the new account.
     */
    fun onAccountChanged(reason: String?) = refreshToken(reason)

    /** The launch check of the app icon's red dot: shown again when unread counts grew since it was cleared. */
    fun checkRedDot() = com.telmezo.android.renvolix.shortcutbadger.BadgeManager.refreshBadge()

    /**
     * Asks every source in modules for its token on the IO scheduler. A token goes to onNewToken,
     * while a null token is only logged. A failure still syncs the notification setting with the
     * server through syncNotificationStatus.
     */
    fun refreshToken(invokeSource: String?) {
        DebugLog.logTagged(Logger2.tag("push_service_manager"), "refreshing token, invoked by $invokeSource")
        com.telmezo.android.renvolix.common.log.AppLog.recordEvent("app_buginfo", "refresh_push_token", ServerConfig.udid(), mapOf("source" to invokeSource.toString()))

        for (moduleEntry in modules) {
            moduleEntry.value.stream().subscribeOn(IoScheduler.io()).subscribe({ token ->
                val sourceInt = when (moduleEntry.key) {
                    "FcmPushModuleImpl" -> 0
                    "HmsPushModuleImpl" -> 1
                    else -> -1
                }
                if (token != null) {
                    onNewToken(token, sourceInt)
                    logPushEvent("get_token_async", "success", token, sourceInt)
                } else {
                    logPushEvent("get_token_async", "error", "token is null", sourceInt)
                }
            }, {
                syncNotificationStatus()
                val sourceInt = when (moduleEntry.key) {
                    "FcmPushModuleImpl" -> 0
                    "HmsPushModuleImpl" -> 1
                    else -> -1
                }
                logPushEvent("get_token_async", "error", it.toString(), sourceInt)
                AppLog.logValueEvent("FCMUtils", "submit_token_async", it.message.toString())
            })
        }
    }

    /**
     * onNetworkEvent receives events only between registerBus and unregisterBus.
     */
    fun registerBus() {
        EventBusHelper.register(this)
    }

    /**
     * Runs only on Android 14 and later, on an IO coroutine. fullScreen needs both notifications
     * enabled and full-screen intents allowed; the stored value defaults to true. Example:
     * notifications off but intents allowed gives fullScreen false; if true was stored, a granted
     * event is logged, false is stored and 0 is sent. If the state is unchanged and force is
     * false, nothing is sent.
     */
    fun reportBigPicStatus(force: Boolean) {
        if (isAndroid14OrLater()) {
            launchCoroutineByIO {
                val lastReportEnabled = StoragePrefs.getAppConfigPrefs().getBoolean("app_config_last_report_full_screen_intent", true)
                val fullScreen = isNotificationEnabled(App.getContext2(), forced = true)
                        && canUseFullScreenIntent(App.getContext2())
                val currentFullScreenIntentAvailable = canUseFullScreenIntent(App.getContext2())

                if (lastReportEnabled == fullScreen && !force) {
                    return@launchCoroutineByIO
                }

                if (lastReportEnabled != fullScreen) {
                    // The event's value reflects only the full-screen intent permission, not the
                    // combined state that is stored.
                    AppLog.logEvent("full_push_status",
                        if (currentFullScreenIntentAvailable) {
                            "granted"
                        } else {
                            "denied"
                        }, mapOf("is_token_change" to "1"))

                    StoragePrefs.getAppConfigPrefs().edit().putBoolean("app_config_last_report_full_screen_intent", fullScreen).apply()
                }

                val response = HttpManager.instance.api.reportBigPicSwitch(BigPicPushRequestBody(if (fullScreen) 1 else 0))
                ResponseUnwrapper.unwrapHttpResponse(response, {
                    AppLog.logValueEvent("app_buginfo", "big_pic_report_success", fullScreen.toString())
                }, {
                    AppLog.logValueEvent("app_buginfo", "big_pic_report_error", it.message.toString())
                })
            }
        }
    }

    fun unregisterBus() {
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onNetworkEvent(event: NetworkEvent) {
        // Only a connected event while no token submission has succeeded triggers a refresh.
        // BACKGROUND mode keeps this handler off the main thread.
        if (event.connective && !tokenSubmitted) {
            refreshToken("MMInstanceIDListenerService.onTokenRefresh")
        }
    }

    fun clearOldRecordsAsync() {
        // Runs the trim on a shared executor so the database work stays off the caller's thread.
        ServiceExecutors.cachedExecutor.execute {
            checkAndClearOldRecord()
        }
    }

    /**
     * Debug builds log the count and the rows from getRecent(100) before and after
     * trimToCount(100), so the effect of the trim can be compared.
     */
    private fun checkAndClearOldRecord() {
        DebugLog.logTagged(Logger2.tag("push_service_manager"), "checkAndClearOldRecord")
        if (App.isDebug()) {
            val cnt = AppDatabase.getDatabase().pushRecordDao().countRecords()
            DebugLog.logTagged(Logger2.tag("push_service_manager"), "records count: $cnt")

            for (r in AppDatabase.getDatabase().pushRecordDao().getRecent(100)) {
                DebugLog.logTagged(Logger2.tag("push_service_manager"), "before delete record: ${r.msgId}, ${dateFormat.format(r.recordTime)}")
            }
        }

        AppDatabase.getDatabase().pushRecordDao().trimToCount(100)

        if (App.isDebug()) {
            for (r in AppDatabase.getDatabase().pushRecordDao().getRecent(100)) {
                DebugLog.logTagged(Logger2.tag("push_service_manager"), "after delete record: ${r.msgId}, ${dateFormat.format(r.recordTime)}")
            }
        }
    }
}

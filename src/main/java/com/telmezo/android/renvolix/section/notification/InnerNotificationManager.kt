/*
 * Turns socket notification broadcasts and locally inserted items into InnerPushData, queues them,
 * and shows them one at a time as top or bottom banners over the current activity. resetScope must
 * run first, because it creates the scope that collects socket events and that the insert methods
 * launch into. A mutex-guarded FIFO holds the pending items, and popupShowing works as a
 * single-display flag. checkAndShow claims that flag, polls one item, shows it on the main thread,
 * then calls itself again after the banner's duration. Separately, startNewUserCheck polls the
 * system notification switch and, once it has stayed off for over a minute, queues a guide asking
 * the user to enable push.
 */
package com.telmezo.android.renvolix.section.notification

import android.annotation.SuppressLint
import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.getEventStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.isNotifyCommand
import com.telmezo.android.renvolix.common.pushstatus.PushStatusManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.isNotificationEnabledDefault
import jsonutil.JsonFieldReader
import logging.Logger2
import pagepath.PathTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.LinkedList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 负责App内的推送显示与管理
 */
object InnerNotificationManager {

    /**
     * Created by resetScope and cancelled by cancelScope; while it is null, the insert methods and
     * the follow-up check after a display do nothing.
     */
    private var notificationScope: CoroutineScope? = null
    /**
     * Items waiting to be shown, oldest first; every access goes through queueMutex because
     * producers run on Dispatchers.Default coroutines.
     */
    private val pendingQueue = LinkedList<InnerPushData>()
    /**
     * Both the notification scope and the new-user check scope use this handler, so an uncaught
     * failure in one launched coroutine ends up here and, with SupervisorJob, does not cancel its
     * siblings.
     */
    val exceptionHandler: CoroutineExceptionHandler by lazy { LoggingExceptionHandler() }
    /**
     * Cancelled before startNewUserCheck launches a new loop, so this field tracks at most one
     * poll loop.
     */
    private var checkJob: Job? = null

    /**
     * Set only by the 1036 branch of onSocketBroadcast; that item is stored for readers of this
     * property and is never queued or shown here.
     */
    var currentData: InnerPushData? = null
        private set

    /**
     * True from the moment checkAndShow claims the queue until checkLater or resetScope clears it;
     * it is marked volatile because Default and Main threads both read and write it.
     */
    @Volatile
    private var popupShowing = false
    /**
     * Time of the last banner that reported a positive duration, used for the NOTIFY_INTERVAL gap.
     */
    private var lastShowTime: Long = 0

    /**
     * Never reset, so the device-message branch in startNewUserCheck runs at most once while this
     * object lives.
     */
    private var newUserChecked = false
    private val queueMutex = Mutex()
    private val guideMutex = Mutex()
    /**
     * Minimum milliseconds between two displays.
     */
    private const val NOTIFY_INTERVAL = 300L

    /**
     * Activities that allow top banners for message types without their own case; on any other
     * activity such an item is dropped.
     */
    private fun isTopPage(activity: Activity): Boolean =
            activity is MainActivity || activity is PlaybackActivity
                    || activity is ProfileActivity
                    || activity is SongDetailActivity
                    || activity is SearchActivity
                    || activity is ChatActivity


    /**
     * Suspends on the notification scope for each socket broadcast and ignores commands that
     * isNotifyCommand rejects.
     */
    private suspend fun onSocketBroadcast(message: JSONObject, command: Int) {
        if (!isNotifyCommand(command)) {
            return
        }
        // This command only records currentData with a fixed type and a 10000 ms duration, then
        // returns without queueing anything.
        if (command == 1036) {
            val dataMap = JsonFieldReader.getField(message, "data")
            if (dataMap is JSONObject) {
                currentData = InnerPushData(
                        content = dataMap.optString("content"),
                        openUrl = dataMap.optString("open_url"),
                        avatarUrl = dataMap.optString("avatar_url"),
                        callBackUrl = dataMap.optString("callback_url"),
                        delaySec = dataMap.optInt("delay_sec"),
                        uid = dataMap.optString("uid"),
                        extMessageType = "lucky_scroll_trial",
                        duration = 10000L
                )

            }
            return
        }

        val pushData = when (command) {
            // The screen name is wrapped in em, converted to a colored font tag and formatted into
            // the localized text. Drawable resource ids serve as avatar and tail, and the room,
            // owner and sender ids go into extra for the show analytics event.
            70004 -> {
                val extras = JsonFieldReader.getField(message, "data")
                if (extras is JSONObject) {
                    val screenName = extras.optString("screen_name", "")
                    val content = String.format(App.context.getString(R.string.KTV_Room_Calling_Toast), emToFontColorHtml(
                            "<em>$screenName</em>",
                            "#54E1FF"))
                    val openUrl = extras.optString("open_url", "")
                    val avatarResId = R.drawable.notification_icon_gifts
                    val duration = 6000L
                    val extMessageType = "mt_call_gift"
                    val tailUrl = R.drawable.notification_icon_point_right
                    InnerPushData(
                            content = content,
                            openUrl = openUrl,
                            avatarUrl = avatarResId,
                            extMessageType = extMessageType,
                            duration = duration,
                            tailUrl = tailUrl,
                            extra = hashMapOf(
                                    "room_id" to
                                            JsonFieldReader.getField(extras, "room_id").toString(),
                                    "owner_id" to
                                            JsonFieldReader.getField(extras, "owner_uid").toString(),
                                    "from_uid" to
                                            JsonFieldReader.getField(extras, "uid").toString()
                            )
                    )
                } else {
                    // A data field that is not a JSON object yields no item.
                    null
                }
            }
            else -> {
                // 在有关http返回的通知设置状态的情况下，判断是否开启通知。
                if (AccountManager.isLoggedIn() && PushStatusManager.getPushStatus() == false) {
                    DebugLog.logDebug("App Push permission is not on")
                    return
                }
                val dataMap = JsonFieldReader.getField(message, "data")
                if (dataMap is JSONObject) {
                    // The avatar is parsed as ImageInfo only when it is a JSON object; any other
                    // form gives a null avatar.
                    val avatarMap = JsonFieldReader.getField(dataMap, "avatar_url")
                    val avatarImageInfo =
                            if (avatarMap is JSONObject) {
                                GsonUtils.gson.fromJson(avatarMap.toString(), ImageInfo::class.java)
                            } else {
                                null
                            }
                    // evt comes from the top-level extra object, not from data; it becomes
                    // extMessageType and picks the view in showNotification.
                    val extraMap = JsonFieldReader.getField(message, "extra") as? JSONObject
                    val appExtMessageType = extraMap?.run {
                        JsonFieldReader.getField(this, "evt") as? String
                    }

                    // Items of this type are dropped completely.
                    if (appExtMessageType == "poke_lounge") {
                        return
                    }

                    InnerPushData(
                            content = JsonFieldReader.getField(dataMap, "content") as? String,
                            openUrl = JsonFieldReader.getField(dataMap, "open_url") as? String,
                            avatarUrl = avatarImageInfo,
                            extMessageType = appExtMessageType
                    )
                } else {
                    null
                }
            }

        }
        // If a banner is already showing, checkAndShow returns at once and the item waits for
        // checkLater.
        if (pushData != null) {
            addToQueue(pushData)
            checkAndShow()
        }
    }

    /**
     * Runs on notificationScope, so if resetScope has not run, the item is silently dropped.
     */
    fun insertInnerPushData(innerPushData: InnerPushData) {
        notificationScope?.launch {
            addToQueue(innerPushData)
            checkAndShow()
        }
    }

    /**
     *  插入新数据到推送队列
     */
    fun insertInnerData(
        content: String?,
        openUrl: String?,
        type: PushType,
        extraExt: String? = null,
        avatarUrl: Any? = null,
        tailUrl: Any? = null,
        duration: Long? = null,
        originalData: Any? = null,
        expTime: Long? = null
    ) {
        // Both content and openUrl must be non-blank, otherwise nothing is queued.
        if (content.isNullOrBlank()) return
        if (openUrl.isNullOrBlank()) return

        notificationScope?.launch {
            // When duration is null, expTime is used instead; if both are null, the view decides
            // how long to stay.
            val pushData = InnerPushData(
                    content = content,
                    openUrl = openUrl,
                    avatarUrl = avatarUrl,
                    type = type,
                    extMessageType = extraExt,
                    duration = duration ?: expTime,
                    tailUrl = tailUrl,
                    originalData = originalData
            )

            addToQueue(pushData)
            checkAndShow()
        }
    }

    /**
     * Posts a device message and passes the unwrapped result to consumeResult; startNewUserCheck
     * calls it at most once per install because of the stored request flag.
     */
    @SuppressLint("CheckResult")
    private fun sendDeviceMessage() {
        val api = HttpManager.api.postDeviceMessageSend()
        val observable = RxUtils.unwrapOnMainThread(api)
        observable.subscribe {
            consumeResult(it)
        }
    }

    /**
     * The guide goes through the normal queue. Setting open_push_notification makes later
     * startNewUserCheck calls do nothing.
     */
    private fun showPushAuthorizeGuide() {
        val content = App.context.getString(R.string.Push_AuthorizeReward)
        insertInnerData(content, "local://push_message?push=1", PushType.WS, "push_guide")
        StoragePrefs.newDevicePrefs.edit().putBoolean("open_push_notification", true).apply()
        UmengLogger.logUmengLabel("push", "enter_authorize_guide_push")
    }

    /**
     * Returns the display time in milliseconds reported by the view, or 0 when the activity does
     * not suit the message type. The show event is logged before that check.
     */
    private fun showNotification(activity: Activity, data: InnerPushData): Long {
        val event = hashMapOf(
            "evt" to data.extMessageType.toString(),
            "refer" to "in_app_message"
        )

        AnalyticsTracker.logEvent(
                "in_app_message",
                "show",
                event
        )

        when (data.extMessageType) {
            "mt_call_gift" -> {
                // Call-gift banners appear only on MainActivity while the page path lacks that
                // marker; otherwise the case falls through to return 0. The extra ids are merged
                // into the same event map for the second log.
                if(activity is MainActivity && !PathTracker.path.contains("api_feed_immersion")) {
                    val duration = NotificationBottomView(activity).show(data)
                    data.extra?.let { event.putAll(it) }
                    AnalyticsTracker.logEvent(
                            "ktv_room",
                            "ktv_calling_inform_show",
                            event
                    )
                    return duration
                }

            }
            "mt_carriage" -> if (activity is MainActivity) {
                return NotificationBottomView(activity).show(data)
            }
            else -> if (isTopPage(activity)) {
                return NotificationTopView(activity).show(data)
            }
        }

        return 0
    }

    /**
     * Persisted flag that limits the device-message request to once per install.
     */
    private fun readRequestOpenPush(): Boolean {
        return StoragePrefs.newDevicePrefs.getBoolean("request_open_push_notification", false)
    }

    /**
     * Set by showPushAuthorizeGuide; once it is true, startNewUserCheck returns without starting a
     * loop.
     */
    private fun isOpenPushEnabled(): Boolean {
        return StoragePrefs.newDevicePrefs.getBoolean("open_push_notification", false)
    }

    private fun consumeResult(json: Any?) {

    }

    /**
     * Only appends; showing is triggered separately by checkAndShow.
     */
    private suspend fun addToQueue(data: InnerPushData) {
        queueMutex.withLock {
            pendingQueue.add(data)
        }
    }

    /**
     * Besides resetScope, this is the only place that clears popupShowing, which lets the next
     * queued item be claimed.
     */
    private suspend fun checkLater(delayTime: Long) {
        delay(delayTime)
        popupShowing = false
        checkAndShow()
    }

    /**
     * In the background it returns without touching the queue, so items stay there until a later
     * call.
     */
    suspend fun checkAndShow() {
        if (!App.isAppInForeground()) {
            DebugLog.logDebug("Do not show when in background")
            return
        }
        // The emptiness check and the flag claim happen under one lock, so two concurrent callers
        // cannot both display.
        val dataNotEmpty = queueMutex.withLock {
            (pendingQueue.isNotEmpty() && !popupShowing).also { if (it) popupShowing = true }
        }
        if (!dataNotEmpty) {
            return
        }
        val now = System.currentTimeMillis()
        val gap = now - lastShowTime
        // Example: with the last show at 1000 ms and now 1200 ms, the gap is 200 < 300, so it
        // waits 1000 − 200 = 800 ms and retries while still holding the flag.
        if (gap < NOTIFY_INTERVAL) {
            DebugLog.logDebug("push too frequent")
            return checkLater(1000 - gap)
        }
        // Only the caller that claimed the flag reaches this poll, and nothing else removes items,
        // so the item checked above is still there.
        val pushData = queueMutex.withLock {
            pendingQueue.poll()
        }
        // The view is created and shown on the main thread.
        withContext(Dispatchers.Main) {
            var duration: Long = 0
            val activity = KaraBaseActivity.currentActivity

            // With no live activity or with empty content, the item is discarded, duration stays
            // 0, and the next item is tried right away.
            if (activity != null && activity.isActivityDestroyed().not()) {
                if (!pushData.content.isNullOrEmpty()) {
                    // An exception from a view counts as a 0 duration.
                    duration = runCatching { showNotification(activity, pushData) }.getOrDefault(0L)
                    if (duration > 0) {
                        lastShowTime = System.currentTimeMillis()
                        popupShowing = true
                    }
                }

            }
            // Launched rather than awaited, so this call returns at once; checkLater then waits
            // out the banner before releasing the flag.
            notificationScope?.launch {
                checkLater(duration)
            }
        }
    }

    /**
     * Only when open_push_notification is unset; any earlier loop is cancelled and replaced.
     */
    fun startNewUserCheck() {
        if (!isOpenPushEnabled()) {
            checkJob?.cancel()
            // Runs in its own scope, separate from notificationScope, so only checkJob
            // cancellation stops it.
            checkJob = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler).launch {
                var start = 0L
                while (true) {
                    // Only an explicit false counts as disabled.
                    if (App.context.isNotificationEnabledDefault() == false) {
                        if (start == 0L) {
                            start = System.currentTimeMillis()
                        }
                        // 通知开关未打开的情况
                        val checked = guideMutex.withLock {
                            newUserChecked
                        }
                        if (!checked) {
                            // The request flag persists, so the device message is sent once per
                            // install even across restarts.
                            if (!readRequestOpenPush()) {
                                sendDeviceMessage()
                                StoragePrefs.newDevicePrefs.edit().putBoolean("request_open_push_notification",
                                        true).apply()
                            }
                            guideMutex.withLock {
                                newUserChecked = true
                            }
                        }
                    } else {
                        // 通知开关打开的状态
                        start = 0L
                    }

                    // start 不为 0 且已超过 60 秒
                    if (start != 0L && System.currentTimeMillis() - start > 60 * 1000) {
                        showPushAuthorizeGuide()
                        break
                    }
                    delay(10000)
                }
            }
        }
    }

    /**
     * Leaves notificationScope non-null but cancelled, so later insert launches do not run until
     * resetScope.
     */
    fun cancelScope() {
        DebugLog.logWithTag(Logger2.tag("WebSocketManager"), "InnerNotificationManager scope Cancel!!!")
        notificationScope?.cancel()
        checkJob?.cancel()
    }

    /**
     * Pending items are kept, the display flag is cleared, and a new scope starts a fresh
     * collector of socket events.
     */
    fun resetScope() {
        notificationScope?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        popupShowing = false
        notificationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler).apply {

            launch {
                DebugLog.logWithTag(Logger2.tag("WebSocketManager"), "notificationScope.launch")
                getEventStateFlowPublic().collect { message ->
                    DebugLog.logWithTag(Logger2.tag("WebSocketManager"), message.toString())
                    if (message is WebSocketMessage.Broadcast) {
                        onSocketBroadcast(message.message, message.command)
                    }
                }
            }
        }

    }


    /**
     * avatarUrl and tailUrl hold whatever the producer passed, such as ImageInfo or a drawable id.
     * extra is used only for analytics in showNotification.
     */
    data class InnerPushData(
        val content: String?,
        val openUrl: String?,
        val avatarUrl: Any? = null,
        val callBackUrl: String? = null,
        val delaySec: Int? = null,
        val uid: String? = null,
        val type: PushType = PushType.WS,
        val extMessageType: String? = null,
        var duration: Long? = null,
        val tailUrl: Any? = null,
        var extra: HashMap<String, String>? = null,
        var originalData: Any? = null
    ) {
        companion object
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so scopes built with exceptionHandler
     * route uncaught failures of launched coroutines here.
     */
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // 异常在此处被忽略
        }
    }

    /**
     * Socket items default to WS; here only insertInnerData sets another value.
     */
    enum class PushType {
        WS,
        FAKE_MATCH,
        LOCAL
    }

}

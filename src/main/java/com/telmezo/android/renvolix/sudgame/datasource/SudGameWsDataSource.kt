/*
 * Sends a Sud game room's WebSocket requests through WebSocketManager and republishes incoming
 * socket messages on two shared flows. Every request starts from buildCommonParams, gets
 * command-specific keys added, and is wrapped in a WebSocketRequest with a numeric command and a
 * random UUID message id. Text and gif sends first pass through an in-memory rate limiter whose
 * counters are kept in fields across calls. launchWsCoroutine starts two collectors in the
 * caller's scope, and cancelJobs stops them. roomId is read at every send, so it must be set
 * before any request is built.
 */
package com.telmezo.android.renvolix.sudgame.datasource

import app.event.LiveSendCommentEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.runOnUiThread
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.getCommandStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.getErrorStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.isSecureAckCommand
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toastCenterApp
import event.GiftSendEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import java.util.UUID

/**
 * Sud 游戏 WebSocket 数据源
 * 负责 WS 消息收发
 * 持有消息 Flow 供订阅
 */
class SudGameWsDataSource {

    /**
     * Created with no replay and no extra buffer. Each emit therefore waits until current
     * subscribers take the value, and a value emitted while nothing subscribes is dropped.
     */
    val messageFlow = MutableSharedFlow<WebSocketMessage>()
    /**
     * Receives only broadcasts whose command passes isSecureAckCommand in WsSummaryForwarder.
     */
    val summaryFlow = MutableSharedFlow<WebSocketMessage.Broadcast>()

    /**
     * Kept so that launchWsCoroutine can tell whether a collector is still running, and so that
     * cancelJobs can stop it.
     */
    private var wsJob: Job? = null
    private var summaryJob: Job? = null

    // 发言防刷
    private var sendCount = 0
    /**
     * lastLimitTime marks when the limit last tripped, and windowStartTime marks the start of the
     * current counting window.
     */
    private var lastLimitTime = 0L
    private var windowStartTime = 0L
    private var windowMs = 3000L
    private var maxCountPerWindow = 3
    private var limitIntervalMs = 5000L

    /**
     * Empty until the caller sets it. sendTextMsg logs a parameter error when it is still blank at
     * send time.
     */
    var roomId: String = ""

    // 公共参数
    private fun buildCommonParams(): MutableMap<String, Any> {
        // Each call builds a fresh map, so callers can add or overwrite keys without affecting
        // other requests.
        val params = mutableMapOf<String, Any>("client_id" to WebSocketManager.clientId)
        params["room_id"] = roomId
        // The uid falls back to fallbackUid and then to an empty string.
        params["uid"] = AccountManager.currentUser?.uid ?: AccountManager.fallbackUid ?: ""
        return params
    }

    /**
     * Stores the send time in the default prefs and posts the tab type. sendTextMsg passes 0.
     */
    private fun recordCommentSent(tabType: Int) {
        StoragePrefs.getDefaultPrefs().edit().apply {
            putLong("sudgame_send_comment_time", System.currentTimeMillis())
            apply()
        }
        EventBusHelper.post(LiveSendCommentEvent(tabType))
    }

    // 冷却期内，或窗口内发送次数已达上限时返回 true
    private fun isRateLimited(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastLimitTime >= limitIntervalMs) {
            if (now - windowStartTime > windowMs) {
                windowStartTime = now
                sendCount = 1
            } else if (sendCount >= maxCountPerWindow) {
                // The cooldown runs from the moment the limit trips, and the refused send is not
                // added to sendCount.
                lastLimitTime = System.currentTimeMillis()
                return true
            } else {
                sendCount++
            }
            return false
        }
        // During the cooldown the window counters are left untouched.
        return true
    }

    /**
     * Nulling the fields makes the next launchWsCoroutine start fresh collectors.
     */
    fun cancelJobs() {
        wsJob?.cancel()
        wsJob = null
        summaryJob?.cancel()
        summaryJob = null
    }

    fun launchWsCoroutine(scope: CoroutineScope) {
        // A collector is replaced only when it is missing or no longer active. Calling this again
        // while both collectors run leaves them in place, so no message is forwarded twice.
        if (wsJob == null || wsJob?.isActive != true) {
            wsJob?.cancel()
            wsJob = scope.launchInScope {
                getErrorStateFlowPublic().collect(WsMessageForwarder())
            }
        }
        if (summaryJob == null || summaryJob?.isActive != true) {
            summaryJob?.cancel()
            summaryJob = scope.launchInScope {
                getCommandStateFlowPublic().collect(WsSummaryForwarder())
            }
        }
    }

    // --- 指令发送 ---

    fun sendTextMsg(msg: String) {
        // A limited send is dropped after a label event is logged and a toast shows the cooldown
        // in seconds (5000 / 1000 = 5).
        if (isRateLimited()) {
            AppLog.logLabelEvent("ktv_room", "filter_message")
            toastCenterApp(
                App.context.resources.getString(R.string.send_text_limit_toast,
                    (limitIntervalMs / 1000).toString())
            )
            return
        }
        // The send time is recorded before the request is built, so it is stored even if the send
        // itself fails.
        recordCommentSent(0)
        val params = buildCommonParams()
        params["content"] = msg
        params["type"] = 1
        // Command 12003 is shared with sendGifMessage. Type 1 marks text here, while gifs use 2 or
        // 42.
        val request = WebSocketRequest(12003, params, generateMsgId())
        request.listener = (object : RequestListener {
            override fun onSent(raw: WebSocketRequest) {
                super.onSent(raw)
                val roomId = params["room_id"] as? String
                val uid = params["uid"] as? String
                AppLog.logEvent("ktv_room", "send_text_msg_exception",
                    mutableMapOf("room_id" to (roomId ?: ""), "uid" to (uid ?: ""), "content" to msg))
            }
        })
        WebSocketManager.sendMessage(request)
        // These values are checked after the request is handed off, so a blank room or uid is
        // logged but the message is still sent.
        val roomId = params["room_id"] as? String
        val uid = params["uid"] as? String
        if (roomId.isNullOrBlank() || uid.isNullOrBlank()) {
            AppLog.logEvent("ktv_room", "send_text_msg_par_err",
                mutableMapOf("room_id" to (roomId ?: ""), "uid" to (uid ?: ""), "content" to msg))
        }
    }

    fun sendGifMessage(gifId: String, eventType: Int, isQuickComment: Boolean,
                       extra: HashMap<String, String>?, callback: RequestListener?) {
        // isRateLimited runs first even for quick comments, so they count toward the window. Quick
        // comments skip only the refusal and the toast.
        if (isRateLimited() && !isQuickComment) {
            // Here the toast is posted on the UI thread.
            App.context.runOnUiThread {
                toastCenterApp(
                    App.context.resources.getString(R.string.send_text_limit_toast,
                        (limitIntervalMs / 1000).toString())
                )
            }
            return
        }
        // The input closes through the event: the room's onLiveSendCommentEvent hides it
        // (karaInputShow false). LiveQuickCommentWidget holds no input of its own to clear.
        EventBusHelper.post(LiveSendCommentEvent(1))
        val params = buildCommonParams()
        params["room_id"] = roomId
        params["gif_id"] = gifId
        // eventType 1004 maps to type 2 and 1005 maps to type 42. Any other value leaves the type
        // key out of the request.
        when (eventType) {
            1004 -> params["type"] = 2
            1005 -> params["type"] = 42
        }
        params["quick_type"] = if (isQuickComment) 1 else 0
        // The caller's callback, which may be null, becomes the request listener.
        val request = WebSocketRequest(12003, params,
            UUID.randomUUID().toString(), listener = callback)
        WebSocketManager.sendMessage(request)
    }

    fun sendKeywordSearch(keyword: String?) {
        // A null keyword sends nothing, but an empty string is still sent.
        if (keyword == null) return
        val params = buildCommonParams()
        params["room_id"] = roomId
        // Unlike uid, from_uid has no fallback and becomes empty when no user is signed in.
        params["from_uid"] = AccountManager.currentUser?.uid ?: ""
        params["word"] = keyword
        val request = WebSocketRequest(12105, params, generateMsgId())
        WebSocketManager.sendMessage(request)
    }

    fun sendGift(giftId: Long, giftCount: Int, toUid: String?, groupId: String,
                 isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?,
                 realGiftId: Long, limitId: String,
                 receiveCoin: Int?, giftSource: String?) {
        // GiftSendEvent is posted before the request is built.
        EventBusHelper.post(GiftSendEvent())
        val params = buildCommonParams()
        params["gift_id"] = giftId
        params["real_gift_id"] = realGiftId.toInt()
        params["limit_id"] = limitId
        params["count"] = giftCount
        // to_uid is omitted from the request when toUid is null.
        if (toUid != null) params["to_uid"] = toUid
        params["group_id"] = groupId
        params["from_uid"] = AccountManager.currentUser?.uid ?: ""
        params["is_summary"] = isSummary
        // The extra map is attached only when receiveCoin is non-null, and gift_source then
        // defaults to an empty string.
        receiveCoin?.let { coin ->
            val extra = HashMap<String, Any>()
            extra["receive_coin"] = coin
            extra["gift_source"] = giftSource ?: ""
            params["extra"] = extra
        }
        val request = WebSocketRequest(12004, params, generateMsgId())
        WebSocketManager.sendMessage(request)
    }

    fun sendSimpleRequest() {
        val params = buildCommonParams()
        WebSocketManager.sendMessage(
            WebSocketRequest(12002, params, generateMsgId()))
    }

    /**
     * Returns the message id so the caller can match a response. The listener only defers to the
     * default onRequest.
     */
    fun sendRequestWithCallback(): String {
        val params = buildCommonParams()
        val msgId = generateMsgId()
        val request = WebSocketRequest(12001, params, msgId, listener = object : RequestListener {
            override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
                super.onRequest(raw, msg)
            }
        })
        WebSocketManager.sendMessage(request)
        return msgId
    }

    /**
     * Returns the message id of the 12005 request for matching a later reply.
     */
    fun sendCommonRequest(): String {
        val params = buildCommonParams()
        val msgId = generateMsgId()
        val request = WebSocketRequest(12005, params, msgId)
        WebSocketManager.sendMessage(request)
        return msgId
    }

    /**
     * effect_type is always sent as 0.
     */
    fun sendEffectRequest(toUser: User) {
        val params = buildCommonParams()
        params["to_uid"] = toUser.uid
        params["effect_type"] = 0
        val request = WebSocketRequest(12006, params, generateMsgId())
        WebSocketManager.sendMessage(request)
    }

    fun sendProfileRequest(toUser: User?) {
        // A null user sends nothing.
        if (toUser == null) return
        val params = buildCommonParams()
        params["to_uid"] = toUser.uid
        params["room_id"] = roomId
        val request = WebSocketRequest(12007, params, generateMsgId())
        WebSocketManager.sendMessage(request)
    }

    fun sendRoundResult(toUid: String, roundId: String) {
        val params = buildCommonParams()
        val msgId = generateMsgId()
        params["room_id"] = roomId
        params["to_uid"] = toUid
        params["type"] = 0
        params["round_id"] = roundId
        WebSocketManager.sendMessage(
            WebSocketRequest(12008, params, msgId))
    }

    /**
     * The state is passed through unchanged as op.
     */
    fun sendOpState(state: Int) {
        val params = buildCommonParams()
        val msgId = generateMsgId()
        params["op"] = state
        WebSocketManager.sendMessage(
            WebSocketRequest(12101, params, msgId))
    }

    /**
     * A new random UUID string is created for each request.
     */
    fun generateMsgId(): String = UUID.randomUUID().toString()

    private inner class WsMessageForwarder : FlowCollector<WebSocketMessage> {
        // Every message from the collected flow is passed on unchanged. The upstream collection
        // waits while messageFlow subscribers take it.
        override suspend fun emit(value: WebSocketMessage) {
            messageFlow.emit(value)
        }
    }

    private inner class WsSummaryForwarder : FlowCollector<WebSocketMessage.Broadcast> {
        override suspend fun emit(value: WebSocketMessage.Broadcast) {
            // Broadcasts whose command fails isSecureAckCommand are dropped without being emitted.
            if (!isSecureAckCommand(value.command)) return
            summaryFlow.emit(value)
        }
    }
}

/*
 * Builds and sends a live room's WebSocket requests through WebSocketManager, and relays the
 * socket's incoming traffic into this instance's own shared flows. Every request starts from
 * buildBaseParams, which stamps the socket client id, the current roomId and the user's uid, then
 * adds command-specific keys and a fresh UUID as the request id. Some senders return that id so
 * callers can match the response. connect launches two collectors: one copies every socket message
 * into socketEvents, the other copies only ack-filtered broadcasts into filteredEvents. Chat, gif
 * and emoji sends share one time-window rate limiter, whose limits are read from client config
 * once, at construction.
 */
package com.telmezo.android.renvolix.liveroom.datasource

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.commandStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.isAckCommand
import com.telmezo.android.renvolix.common.network.websocket.responseStateFlowPublic
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.webview.jsobj.WsSend
import com.telmezo.android.renvolix.utils.jsonToMap
import com.telmezo.android.renvolix.utils.launchCoroutineOn
import com.telmezo.android.renvolix.utils.toastCenterApp
import app.eventbus.EventBusHelper
import app.event.LiveSendCommentEvent
import app.event.RoomLiveSendCommentEvent
import app.event.GiftSendEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject
import threads.MainThreadHandler
import java.util.HashSet
import java.util.LinkedList
import java.util.UUID

/**
 * One instance holds the rate-limit counters, the two collector jobs and the current roomId, so
 * every request for a room should go through the same instance for the limits and room id to
 * apply.
 */
@SuppressLint("CheckResult")
class LiveRoomWsDataSource {

    // region Flows
    val socketEvents = MutableSharedFlow<WebSocketMessage>()
    /**
     * MutableSharedFlow with default arguments has no replay and no buffer: emit suspends until
     * each current subscriber takes the value, and a value emitted while nobody collects is
     * dropped, so collectors must subscribe before connect starts forwarding.
     */
    val filteredEvents = MutableSharedFlow<WebSocketMessage.Broadcast>()
    /**
     * Messages parked here are emitted into socketEvents, oldest first, by startHandleWsMessages;
     * the queue is emptied as it is drained.
     */
    val pendingEvents = LinkedList<WebSocketMessage>()
    // endregion

    // region Fields（配置与状态）
    private var sendCount = 0
    /**
     * Pause length in milliseconds after the send limit is hit; the "too fast" toast shows it in
     * whole seconds, so 5000 becomes "5".
     */
    private var sleepInterval = 5000L
    /**
     * Length in milliseconds of one counting window; a send more than this long after windowStart
     * opens a new window.
     */
    private var sendInterval = 3000L
    /**
     * Most sends allowed within one window; the next send in the same window starts the pause.
     */
    private var sendLimit = 3

    /**
     * Time the last pause began; 0 means none yet, and since epoch milliseconds are far larger
     * than any interval, the first check never blocks.
     */
    private var lastBlockTime: Long = 0
    /**
     * Start of the current counting window; starting at 0 makes the first send always open a fresh
     * window.
     */
    private var windowStart: Long = 0

    /**
     * Copied into every request as room_id by buildBaseParams; while it is blank,
     * sendRoomHeartbeat sends nothing.
     */
    var roomId: String = ""
    // endregion

    // region Init
    init {
        // Limits are read once here, so config changes after construction do not reach this
        // instance.
        loadSendLimits()
    }
    // endregion

    // region WebSocket Builders
    private fun buildBaseParams(): MutableMap<String, Any?> {
        // A new map per call, so callers may add or overwrite keys without affecting other
        // requests.
        val params = mutableMapOf<String, Any?>()
        params["client_id"] = WebSocketManager.clientId
        params["room_id"] = roomId
        val user = AccountManager.currentUser
        // With no logged-in user the account's fallback uid is used, and an empty string if that
        // is null too, so uid is never null.
        if (user != null) {
            params["uid"] = user.uid
        } else {
            params["uid"] = AccountManager.instance.fallbackUid.orEmpty()
        }
        return params
    }

    /**
     * A random UUID per request; senders that return it let the caller match the response by id.
     */
    fun generateRequestId(): String = UUID.randomUUID().toString()

    fun sendRoomEnter(roomId: String, type: Int, source: Int): String {
        val params = buildBaseParams()
        // The argument replaces the field's room_id, so entering a room does not depend on
        // switchRoom having been called first.
        params["room_id"] = roomId
        params["type"] = type
        params["source"] = source
        val requestId = generateRequestId()
        val request = WebSocketRequest(NetworkConstants.instance.cmdRoomEnter(), params, requestId)
        WebSocketManager.sendMessage(request)
        return requestId
    }

    fun sendRoomStatus(roomId: String, type: Int, source: Int): String {
        val params = buildBaseParams()
        // Like sendRoomEnter, the explicit roomId overrides the one from buildBaseParams.
        params["room_id"] = roomId
        params["type"] = type
        params["source"] = source
        val requestId = generateRequestId()
        val request = WebSocketRequest(NetworkConstants.instance.cmdRoomStatus(), params, requestId)
        WebSocketManager.sendMessage(request)
        return requestId
    }

    fun sendKeepRunning(keepRunning: Boolean): String {
        val params = buildBaseParams()
        // Sent as 1 or 0 rather than a JSON boolean.
        params["keep_running"] = if (keepRunning) 1 else 0
        val requestId = generateRequestId()
        val request = WebSocketRequest(NetworkConstants.instance.cmdKeepRunning(), params, requestId)
        WebSocketManager.sendMessage(request)
        return requestId
    }

    fun sendRoomHeartbeat() {
        // No heartbeat is sent until a room has been set, e.g. before switchRoom or after it was
        // given an empty id.
        if (roomId.isBlank()) return
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdRoomHeartbeat(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendRawCommand(data: WsSend) {
        // Invalid payloads are dropped silently, with no callback or log.
        if (!data.isValid()) return
        val params = buildBaseParams()
        // A null command also ends the send without a request.
        val command = data.command?.toInt() ?: return
        val extra = data.parameters.jsonToMap()
        // putAll runs after the base keys, so parameters from the payload overwrite client_id,
        // room_id or uid when they carry the same keys; a null map leaves only the base params.
        extra?.let { params.putAll(it) }
        val request = WebSocketRequest(command, params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    /** A request of this command on the room (its base params), answered to the listener; returns its id. */
    fun sendRoomCommand(command: Int, listener: RequestListener?): String {
        val requestId = generateRequestId()
        // The listener rides on the request, so the response or failure for this id reaches it.
        WebSocketManager.sendMessage(WebSocketRequest(command, buildBaseParams(), requestId, listener = listener))
        return requestId
    }

    fun sendRequestWithId(): String {
        val params = buildBaseParams()
        val requestId = generateRequestId()
        val request = WebSocketRequest(NetworkConstants.instance.cmdRequestWithId(), params, requestId)
        WebSocketManager.sendMessage(request)
        return requestId
    }

    fun sendStatusOnline(listener: RequestListener? = null) {
        val params = buildBaseParams()
        // Online and offline use the same command and differ only in status, 1 here and 2 in
        // sendStatusOffline.
        params["status"] = 1
        val request = WebSocketRequest(NetworkConstants.instance.cmdStatus(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendStatusOffline(listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["status"] = 2
        val request = WebSocketRequest(NetworkConstants.instance.cmdStatus(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendGetMicWay(getMicWay: Int, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["get_mic_way"] = getMicWay
        val request = WebSocketRequest(NetworkConstants.instance.cmdGetMicWay(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendRoomState() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdRoomState(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendSelfUid() {
        val params = buildBaseParams()
        // to_uid is the user's own uid, so the request targets the sender.
        params["to_uid"] = AccountManager.currentUser?.uid as String
        val request = WebSocketRequest(NetworkConstants.instance.cmdSelfUid(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendUserAction(uid: String) {
        val params = buildBaseParams()
        params["to_uid"] = uid
        val request = WebSocketRequest(NetworkConstants.instance.cmdUserAction(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicStreamStatus(status: Int) {
        val params = buildBaseParams()
        params["mic_stream_status"] = status
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicStreamStatus(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicCommand(listener: RequestListener? = null) {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicCommand(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicCommandHeartbeat() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicStop(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicRequestState() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicRequestState(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicOnReply(listener: RequestListener? = null) {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicOnReply(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicInviteUid(uid: String, micInviteUidSet: HashSet<String>) {
        val params = buildBaseParams()
        params["to_uid"] = uid
        // The caller's set is updated before the request goes out, so it lists the uid even if the
        // send later fails.
        micInviteUidSet.add(uid)
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicInvite(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicInviteAll() {
        val params = buildBaseParams()
        // No to_uid here: invite_type 2 replaces a target uid, unlike sendMicInviteUid.
        params["invite_type"] = 2
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicInvite(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendInviteUser(inviteUid: String, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["invite_uid"] = inviteUid
        val request = WebSocketRequest(NetworkConstants.instance.cmdInviteUser(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicInviteReply(inviteUid: String) {
        val params = buildBaseParams()
        // from_uid takes the current uid or the account fallback, matching what buildBaseParams
        // puts in uid.
        params["from_uid"] = AccountManager.instance.currentUidOrFallback
        params["inviter_uid"] = inviteUid
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicInviteReply(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendPlayWay(playWayType: Int, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["play_way_type"] = playWayType
        val request = WebSocketRequest(NetworkConstants.instance.cmdPlayWay(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendRoomUpdate(
        roomId: String?,
        name: String?,
        notice: String?,
        authPolicy: Int?,
        bgUrl: String?,
        liveMode: Int?,
        clearInvitation: Boolean?,
        cover: String?,
        presenterUid: String?,
        tags: List<String>?,
        subAuthArr: IntArray?,
        roomSubType: Int?,
        customCover: String?,
        coverContent: List<String>?,
    ) {
        // Each argument is optional: only non-null ones become keys, so a call that sets just name
        // sends the base params plus name, and a non-null roomId replaces the base room_id.
        val params = buildBaseParams()
        if (roomId != null) params["room_id"] = roomId
        if (name != null) params["name"] = name
        if (notice != null) params["notice"] = notice
        if (authPolicy != null) params["auth_policy"] = authPolicy
        if (subAuthArr != null) params["sub_auth_arr"] = subAuthArr
        if (bgUrl != null) params["bg_url"] = bgUrl
        if (liveMode != null) params["live_mode"] = liveMode
        if (clearInvitation != null) params["clear_invitation"] = clearInvitation
        if (cover != null) params["cover"] = cover
        if (presenterUid != null) params["presenter_uid"] = presenterUid
        if (tags != null) params["room_tags"] = tags
        if (roomSubType != null) params["room_sub_type"] = roomSubType
        if (customCover != null) params["custom_cover"] = customCover
        if (coverContent != null) params["cover_content"] = coverContent
        val request = WebSocketRequest(NetworkConstants.instance.cmdRoomUpdate(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicApplyAccept(applyUid: String, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["apply_uid"] = applyUid
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicApplyAccept(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicApplyReject(refuseUid: String, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["apply_uid"] = refuseUid
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicApplyReject(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicApplyCancel() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicApplyCancel(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicOnRequest(index: Int?, requestMicOnType: String?, gameId: String?, roundId: String?, socialGameId: String?, listener: RequestListener? = null) {
        val params = buildBaseParams()
        // A null index is left out, but 0 is sent.
        if (index != null) params["index"] = index
        // Null and empty strings are both left out, so an empty game id never reaches the server.
        if (!requestMicOnType.isNullOrEmpty()) params["request_mic_on_type"] = requestMicOnType
        if (!gameId.isNullOrEmpty()) params["game_id"] = gameId
        if (!roundId.isNullOrEmpty()) params["round_id"] = roundId
        if (!socialGameId.isNullOrEmpty()) params["social_game_id"] = socialGameId
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicOnRequest(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicOnCancel() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicOnCancel(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicKick(toUid: String) {
        val params = buildBaseParams()
        params["to_uid"] = toUid
        // type is fixed at 0 for every kick sent from here.
        params["type"] = 0
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicKick(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicQuit() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicQuit(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicClose() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicClose(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicReset() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicReset(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendRoomReset() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdRoomReset(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicQueueReset() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicQueueReset(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendMicRelease() {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicRelease(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendExpelUser(expelUid: String, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["expel_uid"] = expelUid
        val request = WebSocketRequest(NetworkConstants.instance.cmdExpelUser(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMuteUser(muteUid: String, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["mute_uid"] = muteUid
        val request = WebSocketRequest(NetworkConstants.instance.cmdMuteUser(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendUnmuteUser(muteUid: String, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["mute_uid"] = muteUid
        val request = WebSocketRequest(NetworkConstants.instance.cmdUnmuteUser(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendBlockUser(uid: String) {
        val params = buildBaseParams()
        params["to_uid"] = uid
        val request = WebSocketRequest(NetworkConstants.instance.cmdBlockUser(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendFollowUser(toUser: User?) {
        // A null user ends the call with nothing sent.
        if (toUser == null) return
        val params = buildBaseParams()
        params["to_uid"] = toUser.uid
        val request = WebSocketRequest(NetworkConstants.instance.cmdFollowUser(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendSeatAction(listener: RequestListener? = null) {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdSeatAction(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendEffectToUser(toUser: User) {
        val params = buildBaseParams()
        params["to_uid"] = toUser.uid
        // effect_type is fixed at 0.
        params["effect_type"] = 0
        val request = WebSocketRequest(NetworkConstants.instance.cmdEffectToUser(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendGift(giftId: Long, giftCount: Int, toUid: String?, groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?, realGiftId: Long, limitId: String, receiveCoin: Int?, giftSource: String?) {
        // The event is posted before the request is built or sent, so listeners see it even if the
        // send later fails.
        EventBusHelper.instance.post(GiftSendEvent(toUid, giftId, null))
        val params = buildBaseParams()
        // gift_id goes out as an Int, which keeps only the low 32 bits of the Long, while
        // real_gift_id below stays a Long.
        params["gift_id"] = giftId.toInt()
        params["count"] = giftCount
        if (toUid != null) params["to_uid"] = toUid
        params["group_id"] = groupId
        // Unlike the base uid, from_uid becomes an empty string when no user is logged in rather
        // than the fallback uid.
        val fromUid = AccountManager.currentUser?.uid ?: ""
        params["from_uid"] = fromUid
        params["is_summary"] = isSummary
        params["real_gift_id"] = realGiftId
        params["limit_id"] = limitId
        seriesGiftInfo?.let {
            // Series info starts the extra map; a null parent id is sent as 0.
            params["extra"] = hashMapOf(
                "set_ok" to it.isSeriesReached,
                "parent_gift_id" to (it.parentId() ?: 0L).toInt()
            )
        }
        receiveCoin?.let {
            // If series info already created extra, the coin fields are merged into that same map.
            // With series info and receiveCoin 5, extra holds set_ok, parent_gift_id, receive_coin
            // 5 and gift_source.
            val extra = params["extra"]
            if (extra != null) {
                // This cast holds because the only writer of extra above stores a hashMapOf.
                val m = extra as HashMap<String, Any>
                m["receive_coin"] = it
                m["gift_source"] = giftSource ?: ""
            } else {
                // Without series info, extra holds just the coin fields, with a null giftSource
                // sent as an empty string.
                params["extra"] = hashMapOf("receive_coin" to it, "gift_source" to (giftSource ?: ""))
            }
        }
        val request = WebSocketRequest(NetworkConstants.instance.cmdGift(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendSongPlayHq(songId: Long, playType: Int, downloadHq: Int?) {
        val params = buildBaseParams()
        // playType 1 sends the id as song_id and 2 as mv_id; any other value sends neither key,
        // only play_type.
        when (playType) {
            1 -> params["song_id"] = songId
            2 -> params["mv_id"] = songId
        }
        params["play_type"] = playType
        // download_hq is omitted when null, whereas sendPlayStartReport sends 0 instead.
        downloadHq?.let { params["download_hq"] = it }
        val request = WebSocketRequest(NetworkConstants.instance.cmdSongPlayHq(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendSongPlayRecord(songId: Long, playType: Int) {
        val params = buildBaseParams()
        when (playType) {
            1 -> params["song_id"] = songId
            2 -> params["mv_id"] = songId
        }
        params["play_type"] = playType
        val request = WebSocketRequest(NetworkConstants.instance.cmdSongPlayRecord(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendPlayStartReport(songId: Long, playType: Int, downloadHq: Int?) {
        val params = buildBaseParams()
        when (playType) {
            1 -> params["song_id"] = songId
            2 -> params["mv_id"] = songId
        }
        params["play_type"] = playType
        // A null downloadHq is reported as 0, so the key is always present.
        params["download_hq"] = downloadHq ?: 0
        val request = WebSocketRequest(NetworkConstants.instance.cmdPlayStartReport(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendText(msg: String, ignoreMsgFrequency: Boolean, callback: ((Boolean) -> Unit)?) {
        // With ignoreMsgFrequency the limiter is skipped entirely, so such sends neither count
        // toward the window nor can start a pause.
        if (!ignoreMsgFrequency && isSendRateLimited()) {
            AppLog.logLabelEvent("ktv_room", "filter_message")
            // The toast shows the pause in whole seconds, sleepInterval / 1000.
            val prompt = App.context.resources.getString(R.string.too_fast_click, (sleepInterval / 1000).toString())
            toastCenterApp(prompt)
            return
        }
        // Type 0 marks a text send in the LiveSendCommentEvent posted by recordSendTime.
        recordSendTime(0)
        val params = buildBaseParams()
        params["content"] = msg
        params["type"] = 1
        val request = WebSocketRequest(NetworkConstants.instance.cmdSendChat(), params, generateRequestId())
        // The listener keeps the params map and text so its log can report the room, uid and
        // content.
        request.listener = TextSendCallback(callback, params, msg)
        WebSocketManager.sendMessage(request)
        // The check runs after sending, so a request with a blank room or uid is still sent and
        // only logged.
        val roomId = params["room_id"] as? String
        val uid = params["uid"] as? String
        if (roomId.isNullOrBlank() || uid.isNullOrBlank()) {
            val tag = "send_text_msg_" + "par_err"
            AppLog.logEvent("ktv_room", tag, hashMapOf("room_id" to (roomId ?: ""), "uid" to (uid ?: ""), "content" to msg))
        }
    }

    fun sendGif(gifId: String, eventType: Int) {
        // Unlike sendText there is no bypass: every gif send counts toward the limiter.
        if (isSendRateLimited()) {
            val prompt = App.context.resources.getString(R.string.too_fast_click, (sleepInterval / 1000).toString())
            toastCenterApp(prompt)
            return
        }
        // The eventType, not a fixed value, is passed on in the LiveSendCommentEvent.
        recordSendTime(eventType)
        val params = buildBaseParams()
        // 1 sends chat type 2 and 2 sends type 42, both with gif_id; 3 sends type 37 with
        // emoticon_id; any other eventType sends neither a type nor an id.
        when (eventType) {
            1 -> {
                params["type"] = 2
                params["gif_id"] = gifId
            }
            2 -> {
                params["type"] = 42
                params["gif_id"] = gifId
            }
            3 -> {
                params["type"] = 37
                params["emoticon_id"] = gifId
            }
        }
        val request = WebSocketRequest(NetworkConstants.instance.cmdSendChat(), params, generateRequestId())
        request.listener = GifSendCallback(params, gifId, eventType)
        WebSocketManager.sendMessage(request)
        val roomId = params["room_id"] as? String
        val uid = params["uid"] as? String
        // Also logs when the gif id is blank, which the text path has no equivalent for.
        if (roomId.isNullOrBlank() || uid.isNullOrBlank() || gifId.isBlank()) {
            val tag = "send_gif_msg_" + "par_err"
            AppLog.logEvent("ktv_room", tag, hashMapOf("room_id" to (roomId ?: ""), "uid" to (uid ?: ""), "gif_id" to gifId))
        }
        // Posted right after sending, without waiting for the response.
        EventBusHelper.instance.post(RoomLiveSendCommentEvent(true))
    }

    fun sendPaidEmoji(roomRepository: LiveRoomRepository, emoticon: PokeEmojiBean, msgType: Int): Boolean {
        // The limiter runs before the chat-lock check, so an attempt refused for a locked chat
        // below has still been counted in the current window.
        if (isSendRateLimited()) {
            val prompt = App.context.resources.getString(R.string.too_fast_click, (sleepInterval / 1000).toString())
            toastCenterApp(prompt)
            return false
        }
        if (msgType == 37) {
            // Only type 37 locks chat: a second such send while the lock holds is refused with a
            // toast and returns false.
            if (!roomRepository.isChatEnabled) {
                val prompt = App.context.resources.getString(R.string.you_on_stage_disable_chat)
                toastCenterApp(prompt)
                return false
            } else {
                roomRepository.isChatEnabled = false
            }
            // Chat stays locked until the emoji animation has finished
            MainThreadHandler.handler.postDelayed({
                restoreChatEnabled(roomRepository)
            }, emoticon.animationDuration * 1000L)
        }
        // Recorded as type 1 whatever msgType is.
        recordSendTime(1)
        val params = buildBaseParams()
        params["type"] = msgType
        params["emoticon_id"] = emoticon.imageId
        val request = WebSocketRequest(NetworkConstants.instance.cmdSendChat(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
        val roomId = params["room_id"] as? String
        val uid = params["uid"] as? String
        // As in sendGif, the request has already been sent; the log only reports blank fields.
        if (roomId.isNullOrBlank() || uid.isNullOrBlank() || emoticon.imageId.isNullOrBlank()) {
            AppLog.logEvent("ktv_room", "send_paid_emoji_msg_par_err", hashMapOf("room_id" to (roomId ?: ""), "uid" to (uid ?: ""), "gif_id" to (emoticon.imageId ?: "")))
        }
        EventBusHelper.instance.post(RoomLiveSendCommentEvent(true))
        // true means the request was sent; false only comes from the rate-limit and chat-lock
        // refusals above.
        return true
    }

    fun sendMatchMode(mode: Int, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["match_option"] = mode
        val request = WebSocketRequest(NetworkConstants.instance.cmdMatchMode(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendCanSingStatus(can: Boolean, matchId: String, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["can_sing"] = can
        params["match_id"] = matchId
        val request = WebSocketRequest(NetworkConstants.instance.cmdCanSingStatus(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMatchRound(matchId: String, round: Int, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["match_id"] = matchId
        params["round"] = round
        val request = WebSocketRequest(NetworkConstants.instance.cmdMatchRound(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicJoinRequest(listener: RequestListener? = null) {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicJoinRequest(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMatchRoundWithListener(matchId: String, round: Int, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["match_id"] = matchId
        params["round"] = round
        val request = WebSocketRequest(NetworkConstants.instance.cmdMatchRoundWithListener(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicLeaveRequest(listener: RequestListener? = null) {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicLeaveRequest(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMicLockRequest(listener: RequestListener? = null) {
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdMicLockRequest(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendMatchOuter(withOther: Boolean, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["is_match_outer_user"] = withOther
        val request = WebSocketRequest(NetworkConstants.instance.cmdMatchOuter(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun sendRdType(rdType: Int) {
        val params = buildBaseParams()
        params["rd_type"] = rdType
        val request = WebSocketRequest(NetworkConstants.instance.cmdRdType(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendRoomInfoRequest(): String {
        val params = buildBaseParams()
        val requestId = generateRequestId()
        val request = WebSocketRequest(NetworkConstants.instance.cmdRoomInfoRequest(), params, requestId)
        WebSocketManager.sendMessage(request)
        return requestId
    }
    // endregion

    // region Targeted user commands
    fun sendToUidList(uid: String) {
        val params = buildBaseParams()
        // The single uid is wrapped in a one-element list under to_uids.
        params["to_uids"] = listOf(uid)
        val request = WebSocketRequest(NetworkConstants.instance.cmdToUidList(), params, generateRequestId())
        WebSocketManager.sendMessage(request)
    }

    fun sendToUidWithListener(uid: String, listener: RequestListener?) {
        val params = buildBaseParams()
        params["to_uid"] = uid
        val request = WebSocketRequest(NetworkConstants.instance.cmdToUid(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }
    // endregion

    // region Websocket Job 管理
    /** Starts forwarding the socket's responses and room broadcasts into this source's flows. */
    fun connect(viewModelScope: CoroutineScope) {
        // The collectors start first, so queued pendingEvents are emitted while the forwarding
        // jobs are in place.
        launchWebsocketCoroutineScope(viewModelScope)
        startHandleWsMessages(viewModelScope)
    }

    /** The room broadcasts (commands that pass the ack filter). */
    fun getMessageFlow(): SharedFlow<WebSocketMessage.Broadcast> = filteredEvents

    /** Every socket message: responses, send failures and broadcasts. */
    fun messageFlow(): SharedFlow<WebSocketMessage> = socketEvents

    // The names LiveRoomRepository sends these requests by.
    fun bindScope(viewModelScope: CoroutineScope) = connect(viewModelScope)

    /**
     * Same request as sendRoomState.
     */
    fun refreshRoom() = sendRoomState()

    fun sendUserMessage(toUid: String) = sendToUidList(toUid)

    /** The room the requests are sent for (their room_id). */
    fun switchRoom(roomId: String) {
        // Only updates the field; nothing is sent, and later requests carry the new room_id.
        this.roomId = roomId
    }

    fun leaveRoom(listener: RequestListener?) = sendStatusOffline(listener)

    /**
     * Only cancels the collectors; roomId, the rate-limit state and pendingEvents are kept.
     */
    fun stopUpdates() = cancelWebsocketJobs()

    /**
     * Identical to stopUpdates: the same job cancellation and nothing more.
     */
    fun clearState() = cancelWebsocketJobs()

    fun requestUserInfo(uid: String, listener: RequestListener?) = sendToUidWithListener(uid, listener)

    fun sendEmoticon(roomRepository: LiveRoomRepository, emoticon: PokeEmojiBean, msgType: Int): Boolean =
        sendPaidEmoji(roomRepository, emoticon, msgType)

    fun updateRoom(
        roomId: String?, name: String?, notice: String?, authPolicy: Int?, bgUrl: String?, liveMode: Int?,
        clearInvitation: Boolean?, cover: String?, presenterUid: String?, tags: List<String>?, subAuthArr: IntArray?,
        roomSubType: Int?, customCover: String?, coverContent: List<String>?
    ) = sendRoomUpdate(roomId, name, notice, authPolicy, bgUrl, liveMode, clearInvitation, cover,
        presenterUid, tags, subAuthArr, roomSubType, customCover, coverContent)

    fun expelUser(expelUid: String, listener: RequestListener?) = sendExpelUser(expelUid, listener)

    fun send(data: WsSend) = sendRawCommand(data)

    fun muteUser(muteUid: String, listener: RequestListener?) = sendMuteUser(muteUid, listener)

    fun unmuteUser(muteUid: String, listener: RequestListener?) = sendUnmuteUser(muteUid, listener)

    fun setPkMatchEnable(can: Boolean, matchId: String, listener: RequestListener?) = sendCanSingStatus(can, matchId, listener)

    fun sendPkRound(matchId: String, round: Int, listener: RequestListener?) = sendMatchRound(matchId, round, listener)

    fun queryMatchRound(matchId: String, round: Int, listener: RequestListener?) =
        sendMatchRoundWithListener(matchId, round, listener)

    fun inviteUser(inviteUid: String, listener: RequestListener? = null) = sendInviteUser(inviteUid, listener)

    /**
     * Sends without a listener, so no response handler is attached.
     */
    fun inviteUser(toUser: User) = sendInviteUser(toUser.uid)

    fun sendMessage(msg: String, ignoreMsgFrequency: Boolean, callback: ((Boolean) -> Unit)?) =
        sendText(msg, ignoreMsgFrequency, callback)

    fun sendEmoji(gifId: String, eventType: Int) = sendGif(gifId, eventType)

    fun refuseUser(refuseUid: String, listener: RequestListener?) = sendMicApplyReject(refuseUid, listener)

    fun agreeApply(applyUid: String, listener: RequestListener?) = sendMicApplyAccept(applyUid, listener)

    fun changeMicWay(getMicWay: Int, listener: RequestListener?) = sendGetMicWay(getMicWay, listener)

    fun changePlayWay(playWayType: Int, listener: RequestListener?) = sendPlayWay(playWayType, listener)

    fun applyMic(listener: RequestListener?) = sendMicJoinRequest(listener)

    fun leaveMic() = sendMicQuit()

    fun resetMicQueue() = sendMicQueueReset()

    fun resetRoom() = sendRoomReset()

    fun sendHeartbeat() = sendRoomHeartbeat()

    fun kickUser(uid: String) = sendMicKick(uid)

    /**
     * The repository's mic requests with their own commands (NetworkConstants' mic request
     * group, whose failed sends the repository answers with a toast). to_uid names the target
     * like the mic kick; muteMic records uid in the caller's set before sending, as
     * sendMicInviteUid does.
     */
    fun cancelApplyMic(listener: RequestListener?) {
        // Base params only; no target uid is added.
        val request = WebSocketRequest(NetworkConstants.instance.cancelApplyMicRequest(), buildBaseParams(), generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun muteMic(uid: String, mutedUids: MutableSet<String>, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["to_uid"] = uid
        mutedUids.add(uid)
        val request = WebSocketRequest(NetworkConstants.instance.muteMicRequest(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun unmuteMic(uid: String, listener: RequestListener? = null) {
        val params = buildBaseParams()
        params["to_uid"] = uid
        val request = WebSocketRequest(NetworkConstants.instance.unmuteMicRequest(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    fun setWithOther(withOther: Boolean, listener: RequestListener?) = sendMatchOuter(withOther, listener)

    fun requestMicOn(index: Int?, requestMicOnType: String?, gameId: String?, roundId: String?, socialGameId: String?, listener: RequestListener?) =
        sendMicOnRequest(index, requestMicOnType, gameId, roundId, socialGameId, listener)

    /** The room info request whose answer goes to listener. */
    fun requestRoomInfo(listener: RequestListener?) {
        // Same command as sendRoomInfoRequest, but the answer goes to the listener and no id is
        // returned.
        val params = buildBaseParams()
        val request = WebSocketRequest(NetworkConstants.instance.cmdRoomInfoRequest(), params, generateRequestId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    /** The id of the room info request, under which its response is handled. */
    fun requestRoomInfo(): String = sendRoomInfoRequest()

    /** The id of the keep-running (exit) request. */
    fun exitRoom(keepRunning: Boolean): String = sendKeepRunning(keepRunning)

    fun playSong(songId: Long, playType: Int, downloadHq: Int?) = sendSongPlayHq(songId, playType, downloadHq)

    fun playSongById(songId: Long, playType: Int) = sendSongPlayRecord(songId, playType)

    fun reportPlayStart(songId: Long, playType: Int, downloadHq: Int?) = sendPlayStartReport(songId, playType, downloadHq)

    /**
     * Collector copying every socket response into socketEvents; null when not started or after
     * cancelWebsocketJobs.
     */
    private var websocketJob: Job? = null
    /**
     * Collector copying ack-filtered broadcasts into filteredEvents; null when not started or
     * after cancelWebsocketJobs.
     */
    private var filteredJob: Job? = null

    fun startHandleWsMessages(viewModelScope: CoroutineScope) {
        // Each queued event is polled off the queue and emitted in its own coroutine in the given
        // scope, so the queue is empty when the loop ends.
        while (pendingEvents.isNotEmpty()) {
            pendingEvents.pollFirst()?.also { event ->
                launchCoroutineOn(viewModelScope) {
                    socketEvents.emit(event)
                }
            }
        }
    }

    fun launchWebsocketCoroutineScope(viewModelScope: CoroutineScope) {
        // A running collector is left alone, so repeated connect calls do not add a second
        // forwarder; only a missing, finished or cancelled job is replaced.
        if (websocketJob?.isActive != true) {
            websocketJob?.cancel()
            websocketJob = launchCoroutineOn(viewModelScope) {
                responseStateFlowPublic.collect(SocketEventForwarder(this@LiveRoomWsDataSource))
            }
        }

        // The early return only skips relaunching this second collector; the first was already
        // handled above.
        if (filteredJob?.isActive == true) {
            return
        }
        filteredJob?.cancel()
        filteredJob = launchCoroutineOn(viewModelScope) {
            commandStateFlowPublic.collect(FilteredEventForwarder(this@LiveRoomWsDataSource))
        }
    }

    /**
     * Setting both jobs to null lets the next connect launch fresh collectors.
     */
    fun cancelWebsocketJobs() {
        websocketJob?.cancel()
        websocketJob = null

        filteredJob?.cancel()
        filteredJob = null
    }
    // endregion

    // region Frequency control
    private fun loadSendLimits() {
        // Without a house config the defaults stay: 3 sends per 3000 ms window, then a 5000 ms
        // pause.
        val house: XConfig.HouseConfig? = ClientConfigManager.xConfig.house
        if (house != null) {
            // Config values are in seconds and converted to milliseconds, e.g. 3 becomes 3000.
            sendInterval = house.chatContentSendInterval * 1000L
            sendLimit = house.chatContentSendCount
            sleepInterval = house.chatContentSendSleepInterval * 1000L
        }
    }

    // True while sending is blocked: after too many messages within one interval, sending pauses for sleepInterval
    private fun isSendRateLimited(): Boolean {
        // With limit 3, a 3000 ms window and a 5000 ms pause, sends at 0, 1000 and 2000 ms pass
        // with counts 1, 2 and 3. One at 2500 ms starts the pause and is refused, everything up to
        // 7500 ms is refused, and one at 8000 ms opens a new window with count 1.
        val now = System.currentTimeMillis()
        // Attempts during a pause return here, before the window code, so they neither count nor
        // extend the pause.
        if (now - lastBlockTime < sleepInterval) {
            return true
        }
        if (now - windowStart > sendInterval) {
            // An attempt outside the window resets it and counts as its first send.
            windowStart = now
            sendCount = 1
        } else {
            if (sendCount >= sendLimit) {
                // The pause starts at the refused attempt, not at the start of the window.
                lastBlockTime = System.currentTimeMillis()
                return true
            }
            sendCount++
        }
        return false
    }

    private fun recordSendTime(type: Int) {
        // Writes the send time under live_send_comment_time in the preferences editor, then tells
        // listeners the send type.
        val editor = StoragePrefs.getPreferences().edit()
        editor.putLong("live_send_comment_time", System.currentTimeMillis())
        EventBusHelper.instance.post(LiveSendCommentEvent(type))
    }

    private fun restoreChatEnabled(roomRepository: LiveRoomRepository) {
        // Runs from the delayed main-thread task posted in sendPaidEmoji.
        roomRepository.isChatEnabled = true
    }
    // endregion

    // region Filtered flow forwarders
    private class SocketEventForwarder(private val source: LiveRoomWsDataSource) : FlowCollector<WebSocketMessage> {
        /**
         * Copies every message unchanged, so socketEvents subscribers also see responses and send
         * failures.
         */
        override suspend fun emit(value: WebSocketMessage) {
            source.socketEvents.emit(value)
        }
    }

    private class FilteredEventForwarder(private val source: LiveRoomWsDataSource) : FlowCollector<WebSocketMessage.Broadcast> {
        override suspend fun emit(value: WebSocketMessage.Broadcast) {
            // Broadcasts whose command fails isAckCommand are dropped here and reach no subscriber
            // of filteredEvents.
            if (isAckCommand(value.command)) {
                source.filteredEvents.emit(value)
            }
        }
    }
    // endregion

    // region Callbacks
    private class TextSendCallback(
        private val callback: ((Boolean) -> Unit)?,
        private val map: Map<String, Any?>,
        private val content: String,
    ) : RequestListener {
        /**
         * After the base handling, logs the room, uid and text of this send under
         * send_text_msg_exception.
         */
        override fun onSent(raw: WebSocketRequest) {
            super.onSent(raw)
            val roomId = map["room_id"] as? String
            val uid = map["uid"] as? String
            AppLog.logEvent("ktv_room", "send_text_msg_exception", hashMapOf("room_id" to (roomId ?: ""), "uid" to (uid ?: ""), "content" to content))
        }

        override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
            // This class calls the callback only from here, always with true.
            callback?.invoke(true)
        }
    }

    private class GifSendCallback(
        private val map: Map<String, Any?>,
        private val gifId: String,
        private val eventType: Int,
    ) : RequestListener {
        override fun onSent(raw: WebSocketRequest) {
            super.onSent(raw)
            val roomId = map["room_id"] as? String
            val uid = map["uid"] as? String
            // Same logging as TextSendCallback, but reports the gif id instead of text.
            AppLog.logEvent("ktv_room", "send_gif_msg_exception", hashMapOf("room_id" to (roomId ?: ""), "uid" to (uid ?: ""), "gif_id" to gifId))
        }

        override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
            super.onResponse(raw, msg, data)
            // Only eventType 3, the emoticon case that sendGif sends as type 37, is logged as a
            // sent comment once answered.
            if (eventType == 3) {
                LiveRoomLog.logSendComment(hashMapOf("play_emoji_id" to gifId))
            }
        }
    }
    // endregion
}

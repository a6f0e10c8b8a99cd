/*
 * Keeps the current room's state in one process-wide object and builds every websocket room
 * message from it. Each sender starts from baseParams, which stamps the websocket client id, the
 * room id and the signed-in uid. It then adds the fields of its message type and passes a
 * WebSocketRequest with a fresh UUID to WebSocketManager. The chat and emoji senders take the room
 * from the stored roomId, so that field must be set before they are called. reset() clears most of
 * the state but keeps playType and clipClosed.
 */
package com.telmezo.android.renvolix.live.api

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.data.WsFansClubInfo
import com.telmezo.android.renvolix.liveroom.data.Monster
import java.util.UUID

/**
 * The live room the user is in, for every screen that acts in it: its id, anchor and state, and
 * the room messages (comments, gifts, actions, reports and room updates) sent over the websocket.
 * The live room screens set the state as they learn it; reset() clears it when the room is left.
 */
object LiveRoomApi {

    /**
     * Empty until a room screen sets it. baseParams falls back to this whenever a caller passes a
     * null room id.
     */
    var roomId: String = ""
    var anchorUid: String = ""
    var lastActionTime: Long = 0L
    var fansClubInfo: WsFansClubInfo? = null
    var selectedUser: User? = null
    var isBanned: Boolean = false
    var roomNotice: String? = null
    /**
     * 1 marks a video room and 0 an audio room (see isVideoRoom and isAudioRoom); any other value
     * counts as neither.
     */
    var playType: Int = 1
    /**
     * Not cleared by reset(), so it carries over to the next room until set again.
     */
    var clipClosed: Boolean = false
    var monster: Monster? = null

    @JvmName("roomIdOf")
    fun getRoomId(): String = roomId

    @JvmName("anchorUidOf")
    fun getAnchorUid(): String = anchorUid

    @JvmName("lastActionTimeOf")
    fun getLastActionTime(): Long = lastActionTime

    @JvmName("fansClubInfoOf")
    fun getFansClubInfo(): WsFansClubInfo? = fansClubInfo

    @JvmName("monsterOf")
    fun getMonster(): Monster? = monster

    @JvmName("updateAnchorUid")
    fun setAnchorUid(uid: String) {
        anchorUid = uid
    }

    @JvmName("updateLastActionTime")
    fun setLastActionTime(time: Long) {
        lastActionTime = time
    }

    @JvmName("updateFansClubInfo")
    fun setFansClubInfo(info: WsFansClubInfo?) {
        fansClubInfo = info
    }

    @JvmName("updateSelectedUser")
    fun setSelectedUser(user: User?) {
        selectedUser = user
    }

    /**
     * A null is taken as not banned: only true sets isBanned.
     */
    @JvmName("updateBanned")
    fun setBanned(banned: Boolean?) {
        isBanned = banned == true
    }

    /**
     * A null falls back to 1, the video room.
     */
    @JvmName("updatePlayType")
    fun setPlayType(type: Int?) {
        playType = type ?: 1
    }

    @JvmName("updateClipClosed")
    fun setClipClosed(closed: Boolean) {
        clipClosed = closed
    }

    fun isVideoRoom(): Boolean = playType == 1

    fun isAudioRoom(): Boolean = playType == 0

    /**
     * playType and clipClosed are left as they are. For example, after an audio room (playType 0),
     * isAudioRoom() stays true until setPlayType is called again.
     */
    fun reset() {
        roomId = ""
        anchorUid = ""
        lastActionTime = 0L
        fansClubInfo = null
        selectedUser = null
        isBanned = false
        roomNotice = null
        monster = null
    }

    /**
     * Returns a fresh map on each call, so each message adds its own fields without touching
     * another's. uid is empty when no user is signed in.
     */
    private fun baseParams(roomId: String?): MutableMap<String, Any?> = mutableMapOf(
        "client_id" to WebSocketManager.clientId,
        "room_id" to (roomId ?: this.roomId),
        "uid" to (AccountManager.currentUser?.uid ?: "")
    )

    /**
     * Every message gets a random UUID as its request id, and the listener, when given, travels in
     * the request.
     */
    private fun send(command: Int, params: Map<String, Any?>, listener: RequestListener? = null) {
        WebSocketManager.sendMessage(WebSocketRequest(command, params, UUID.randomUUID().toString(), listener = listener))
    }

    // ---- comments ----
    fun sendTextComment(
        text: String,
        at: List<String?>? = null,
        anchorWithLabels: Map<String?, String?>? = null,
        quadrupleDamage: Boolean = false,
        referMap: Map<String, String>? = null,
        isQuick: Boolean = false
    ) {
        // Chat type 1, sent to the stored roomId.
        val params = baseParams(null)
        params["type"] = 1
        params["content"] = text
        // at_uids is added only for a non-empty list. For example, at = emptyList() sends no
        // at_uids at all.
        at?.takeIf { it.isNotEmpty() }?.let { params["at_uids"] = it }
        anchorWithLabels?.let { params["anchor_labels"] = it }
        // These flags are sent as 1 only when true and are left out otherwise.
        if (quadrupleDamage) params["quadruple_damage"] = 1
        if (isQuick) params["is_quick"] = 1
        // Of referMap, only its refer entry is sent, and any other keys are ignored.
        referMap?.get("refer")?.let { params["refer"] = it }
        send(NetworkConstants.instance.cmdSendChat(), params)
    }

    /** The hello that a viewer sends to the room when entering. */
    fun sendRoomEntry(message: String, referMap: Map<String, String>? = null) {
        // The entry hello is chat type 6 on the same chat command as a text comment.
        val params = baseParams(null)
        params["type"] = 6
        params["content"] = message
        referMap?.get("refer")?.let { params["refer"] = it }
        send(NetworkConstants.instance.cmdSendChat(), params)
    }

    fun sendEmojiToRoom(imageId: String, isCombo: Boolean) {
        val params = baseParams(null)
        params["type"] = 37
        params["emoticon_id"] = imageId
        // A combo goes on the emoji combo command and a single emoji on the chat command. Both
        // carry type 37 and the emoticon id.
        send(if (isCombo) NetworkConstants.instance.emojiComboCommand() else NetworkConstants.instance.cmdSendChat(), params)
    }

    fun sendAvatarGif(privId: String) {
        val params = baseParams(null)
        // Type 42 carries the avatar gif id on the chat command.
        params["type"] = 42
        params["gif_id"] = privId
        send(NetworkConstants.instance.cmdSendChat(), params)
    }

    // ---- gifts ----
    /** Tells the room that a gift was sent, so every viewer shows it. */
    fun sendGift(
        roomId: String,
        giftId: Long,
        count: Int,
        toUid: String?,
        groupId: String?,
        isSummary: Boolean,
        seriesGiftInfo: SeriesGiftInfo? = null,
        realGiftId: Long? = null,
        limitId: String? = null,
        receiveCoin: Int? = null,
        receiveGiftSource: String? = null,
        roomEffectType: Int? = null,
        extras: Map<String, String>? = null
    ) {
        // The room comes from the roomId argument, which is non-null here, so the stored roomId is
        // not used.
        val params = baseParams(roomId)
        params["gift_id"] = giftId
        params["count"] = count
        toUid?.let { params["to_uid"] = it }
        // group_id and from_uid are always present, empty when unknown. to_uid, real_gift_id,
        // limit_id and room_effect_type are added only when non-null.
        params["group_id"] = groupId ?: ""
        params["from_uid"] = AccountManager.currentUser?.uid ?: ""
        params["is_summary"] = isSummary
        realGiftId?.let { params["real_gift_id"] = it }
        limitId?.let { params["limit_id"] = it }
        roomEffectType?.let { params["room_effect_type"] = it }
        // extra gathers the series, coin and caller fields. It is attached only when something was
        // put in it, so a plain gift carries no extra key.
        val extra = HashMap<String, Any?>()
        seriesGiftInfo?.let {
            extra["set_ok"] = it.isSeriesReached
            // A series gift whose parentId() is null sends 0 as parent_gift_id.
            extra["parent_gift_id"] = it.parentId() ?: 0L
        }
        // gift_source only goes with receive_coin, so a receiveGiftSource without a receiveCoin is
        // dropped.
        receiveCoin?.let {
            extra["receive_coin"] = it
            extra["gift_source"] = receiveGiftSource ?: ""
        }
        // Caller extras go in last. For example, extras containing set_ok replaces the value taken
        // from seriesGiftInfo.
        extras?.let { extra.putAll(it) }
        if (extra.isNotEmpty()) params["extra"] = extra
        send(NetworkConstants.instance.giftCommand(), params)
    }

    /**
     * sendPaidGift, sendPaidGiftRecord and this overload of sendRoomEntry all forward to sendGift.
     * shouldSendBroadcast becomes isSummary, and the limit, coin and effect fields are left null.
     */
    fun sendPaidGift(
        roomId: String,
        giftId: Long,
        giftCount: Int,
        receiver: String?,
        groupId: String?,
        shouldSendBroadcast: Boolean,
        seriesGiftInfo: SeriesGiftInfo? = null
    ) = sendGift(roomId, giftId, giftCount, receiver, groupId, shouldSendBroadcast, seriesGiftInfo)

    fun sendPaidGiftRecord(
        roomId: String,
        giftId: Long,
        giftCount: Int,
        receiver: String?,
        groupId: String?,
        shouldSendBroadcast: Boolean,
        seriesGiftInfo: SeriesGiftInfo? = null
    ) = sendGift(roomId, giftId, giftCount, receiver, groupId, shouldSendBroadcast, seriesGiftInfo)

    /**
     * This overload shares its name with the entry hello above. Kotlin picks between them by the
     * argument list, so a call with a room id and a gift id lands here.
     */
    fun sendRoomEntry(
        roomId: String,
        giftId: Long,
        giftCount: Int,
        receiver: String?,
        groupId: String?,
        shouldSendBroadcast: Boolean,
        seriesGiftInfo: SeriesGiftInfo? = null
    ) = sendGift(roomId, giftId, giftCount, receiver, groupId, shouldSendBroadcast, seriesGiftInfo)

    // ---- users and room ----
    fun sendToUserAction(roomId: String, uid: String, action: Int) {
        val params = baseParams(roomId)
        params["to_uid"] = uid
        params["action"] = action
        send(NetworkConstants.instance.cmdUserAction(), params)
    }

    /**
     * Unlike the other senders, the command is the action argument itself, which is also sent in
     * the action field next to arg.
     */
    fun sendRoomAction(roomId: String, action: Int, arg: Int, listener: RequestListener? = null) {
        val params = baseParams(roomId)
        params["action"] = action
        params["arg"] = arg
        send(action, params, listener)
    }

    /** Removes uid from the room (the anchor's kick), with the reason shown to them. */
    fun reportUser(roomId: String, uid: String, reason: String?, listener: RequestListener? = null) {
        val params = baseParams(roomId)
        params["to_uid"] = uid
        // reason is sent only when non-null, on the room kick command.
        reason?.let { params["reason"] = it }
        send(NetworkConstants.instance.roomKickCommand(), params, listener)
    }

    fun setUserMuted(roomId: String, uid: String, muted: Boolean, listener: RequestListener? = null) {
        val params = baseParams(roomId)
        params["mute_uid"] = uid
        // The muted flag picks the mute or the unmute command, and both carry the target in
        // mute_uid.
        send(if (muted) NetworkConstants.instance.cmdMuteUser() else NetworkConstants.instance.cmdUnmuteUser(), params, listener)
    }

    /** The anchor's microphone mute, which the room shows to the viewers. */
    fun setRoomFeature(roomId: String, isMute: Boolean) {
        // This uses the same room update command as updateRoomInfo, carrying only is_mute beyond
        // the base fields.
        val params = baseParams(roomId)
        params["is_mute"] = isMute
        send(NetworkConstants.instance.cmdRoomUpdate(), params)
    }

    fun requestRoomStatus(roomId: String, listener: RequestListener) {
        // Sends only the base fields, and the status comes back through the listener passed with
        // the request.
        send(NetworkConstants.instance.cmdRoomStatus(), baseParams(roomId), listener)
    }

    /**
     * avatarOriginType defaults to avatarOrigin, so callers usually give only avatarOrigin. Every
     * field is sent only when non-null, so a call with just roomId sends only the base fields on
     * the room update command.
     */
    fun updateRoomInfo(
        roomId: String?,
        name: String? = null,
        notice: String? = null,
        coverUrl: String? = null,
        liveMode: Int? = null,
        avatarOrigin: Int? = null,
        avatarOriginType: Int? = avatarOrigin
    ) {
        val params = baseParams(roomId)
        name?.let { params["name"] = it }
        notice?.let { params["notice"] = it }
        coverUrl?.let { params["cover"] = it }
        liveMode?.let { params["live_mode"] = it }
        avatarOriginType?.let { params["avatar_origin"] = it }
        send(NetworkConstants.instance.cmdRoomUpdate(), params)
    }

    /**
     * avatarOrigin is passed positionally into avatarOrigin, so avatarOriginType takes its value
     * through the default.
     */
    fun updateRoom(liveId: String?, name: String?, notice: String?, cover: String?, liveMode: Int, avatarOrigin: Int? = null) =
        updateRoomInfo(liveId, name, notice, cover, liveMode, avatarOrigin)

    /**
     * No avatarOrigin is passed, so this never sends avatar_origin.
     */
    fun updateLiveRoom(liveId: String?, name: String?, notice: String?, cover: String?, liveMode: Int) =
        updateRoomInfo(liveId, name, notice, cover, liveMode)

    // ---- reports ----
    fun reportEvent(roomId: String, eventId: Int?, liveType: Int?, eventTs: Long) {
        val params = baseParams(roomId)
        // A null eventId sends 0 and a null liveType sends 1.
        params["event_id"] = eventId ?: 0
        params["live_type"] = liveType ?: 1
        params["event_ts"] = eventTs
        send(NetworkConstants.instance.eventStatusInRoom(), params)
    }

    /** playType 1 is a song, 2 an MV. */
    fun reportSongPlay(roomId: String?, songId: Long?, playType: Int, downloadHq: Int = 0) {
        val params = baseParams(roomId)
        // With playType 2 the id goes under mv_id, otherwise under song_id. A null songId is still
        // put in the map as a null value.
        if (playType == 2) params["mv_id"] = songId else params["song_id"] = songId
        params["play_type"] = playType
        params["download_hq"] = downloadHq
        send(NetworkConstants.instance.cmdPlayStartReport(), params)
    }

    /**
     * songType becomes the play type, so type 2 reports an mv_id here too.
     */
    fun reportBgmPlay(roomId: String?, songId: Long?, songType: Int, downloadHq: Int) =
        reportSongPlay(roomId, songId, songType, downloadHq)

    /**
     * The stop report uses the same command as the start report, marked by stop = 1. The id always
     * goes under song_id, even for type 2, while score and duration are sent only when given.
     */
    fun reportBgmStop(roomId: String?, songId: Long?, songType: Int, score: Double?, duration: Float?) {
        val params = baseParams(roomId)
        params["song_id"] = songId
        params["play_type"] = songType
        score?.let { params["score"] = it }
        duration?.let { params["duration"] = it }
        params["stop"] = 1
        send(NetworkConstants.instance.cmdPlayStartReport(), params)
    }
}

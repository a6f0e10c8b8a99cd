package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.data.BehaveMsg
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomChatSender

/*
 * The live room's forms of the chat sender's messages: each puts the message on
 * LiveRoomChatSender's chat channel, for the current live room (LiveRoomApi's room and anchor).
 * isVideo / isAudio say whether the current room is a video or an audio live room; a message for
 * neither is not shown.
 */

internal fun LiveRoomChatSender.showBehaveMessage(behave: BehaveMsg) = sendBehaveMessage(behave)

internal fun LiveRoomChatSender.showGameHeadline(icon: String, content: String) =
    sendGameHeadline(icon, content)

internal fun LiveRoomChatSender.showLevelUp(userName: String, level: Int) =
    sendUserLevelMessage(userName, level)

internal fun LiveRoomChatSender.showGiftBroadcast(
    fromUser: User,
    toUser: User,
    giftId: Long,
    count: Int,
    openUrl: String = "",
    isSeriesReached: Boolean = false,
    trafficGift: Boolean? = false,
    isVideo: Boolean,
    isAudio: Boolean
) {
    if (!isVideo && !isAudio) return
    sendGiftMessage(
        fromUser, toUser, giftId, count, openUrl,
        isSeriesGift = isSeriesReached,
        isTrafficGift = trafficGift,
        roomId = LiveRoomApi.getRoomId(),
        ownerUid = LiveRoomApi.getAnchorUid()
    )
}

internal fun LiveRoomChatSender.showLuckyBag(
    fromUser: User,
    amount: Int,
    openUrl: String,
    fromRoomName: String,
    giftId: Long,
    isVideo: Boolean,
    isAudio: Boolean
) {
    if (!isVideo && !isAudio) return
    sendLuckyWinMessage(
        fromUser, amount, openUrl, fromRoomName, giftId,
        LiveRoomApi.getRoomId(), LiveRoomApi.getAnchorUid()
    )
}

/** A PK result is a typed message: its target kinds, the winner and the page it opens. */
internal fun LiveRoomChatSender.showPkResult(
    target: List<String>?,
    winUser: User?,
    openUrl: String?,
    isVideo: Boolean,
    isAudio: Boolean
) {
    if (!isVideo && !isAudio) return
    sendTypedMessage(
        target ?: listOf(if (isVideo) "live" else "radio"),
        winUser, openUrl,
        LiveRoomApi.getRoomId(), LiveRoomApi.getAnchorUid()
    )
}

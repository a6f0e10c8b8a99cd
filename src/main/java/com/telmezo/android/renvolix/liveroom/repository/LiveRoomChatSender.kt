/*
 * Turns live-room events (behaviour notices, game headlines, level-ups, lucky wins, gifts and
 * typed or PK results) into LiveRoomChatData entries and pushes them into one process-wide shared
 * flow. Each send method fills only its own fields, stamps a fresh id and emits with tryEmit, so
 * callers never suspend. Collectors from getChatChannel see only entries emitted after they
 * subscribe, because nothing is replayed. The two wrappers at the end reuse sendGiftMessage and
 * sendTypedMessage with their defaults. A separate LiveData holds lucky-scroll responses.
 */
package com.telmezo.android.renvolix.liveroom.repository

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.GiftLuckyScrollsResponse
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.BehaveMsg
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.MarqueeType
import java.util.UUID
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object LiveRoomChatSender {
    /** The object itself, for callers that reach it as LiveRoomChatSender.instance. */
    val instance: LiveRoomChatSender
        get() = this


    /**
     * The getter returns this mutable holder itself, so any caller may post a value that every
     * observer then receives.
     */
    private val luckyScrolls: MutableLiveData<GiftLuckyScrollsResponse> = MutableLiveData()

    fun getLuckyScrolls(): MutableLiveData<GiftLuckyScrollsResponse> = luckyScrolls

    /**
     * A random UUID per entry keeps two otherwise identical messages distinct by id.
     */
    private fun newMessageId(): String = UUID.randomUUID().toString()

    /**
     * With 300 extra slots and DROP_OLDEST, tryEmit never fails: when a collector falls behind,
     * the 301st pending entry evicts the oldest one. With no subscriber, an entry is simply
     * discarded.
     */
    private val chatChannel: MutableSharedFlow<LiveRoomChatData> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 300,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun getChatChannel(): MutableSharedFlow<LiveRoomChatData> {
        return chatChannel
    }

    /**
     * A null openUrl becomes an empty string. Colours and icon are copied as they stand.
     */
    fun sendBehaveMessage(data: BehaveMsg) {
        chatChannel.tryEmit(
            LiveRoomChatData(
                image = data.icon,
                text = data.text,
                bgColors = data.bgColors,
                openUrl = data.openUrl.orEmpty(),
                marqueeType = MarqueeType.Behave,
                emColor = data.emColor,
                textColor = data.textColor
            ).apply { id = newMessageId() }
        )
    }

    /**
     * Only image, text and the headline marquee type are set; every other field keeps its default.
     */
    fun sendGameHeadline(image: String, content: String) {
        chatChannel.tryEmit(
            LiveRoomChatData(
                image = image,
                text = content,
                marqueeType = MarqueeType.GameHeadline
            ).apply { id = newMessageId() }
        )
    }

    /**
     * For example, level 12 for a user named in toUserName arrives as count 12 with giftId -1000.
     * The user carries only a screen name.
     */
    fun sendUserLevelMessage(toUserName: String, level: Int) {
        chatChannel.tryEmit(
            LiveRoomChatData(
                toUser = User(screenName = toUserName),
                // the level travels in the gift count slot, marked by gift id -1000
                count = level,
                giftId = -1000L
            ).apply { id = newMessageId() }
        )
    }

    /**
     * No type or marquee type is given, so both keep their defaults. The amount and source room
     * travel with the sender.
     */
    fun sendLuckyWinMessage(
        fromUser: User,
        amount: Int,
        openUrl: String,
        fromRoomName: String,
        giftId: Long,
        roomId: String,
        ownerUid: String
    ) {
        chatChannel.tryEmit(
            LiveRoomChatData(
                fromUser = fromUser,
                amount = amount,
                openUrl = openUrl,
                fromRoomName = fromRoomName,
                giftId = giftId,
                roomId = roomId,
                ownerId = ownerUid
            ).apply { id = newMessageId() }
        )
    }

    fun sendGiftMessage(
        fromUser: User,
        toUser: User,
        giftId: Long,
        giftCount: Int,
        openUrl: String = "",
        isSeriesGift: Boolean = false,
        isTrafficGift: Boolean? = false,
        roomId: String,
        ownerUid: String = "",
        // The room's own gift handler names these: the series effect (as isSeriesGift) and the
        // name of the room the gift was sent in.
        showSeriesEffect: Boolean = false,
        roomName: String = ""
    ) {
        // gift 5005 is never announced in the chat
        if (giftId == 5005L) {
            return
        }
        // The broadcast is skipped only when the flag is exactly 1. An unknown gift id or a null
        // flag gives null rather than true, so the gift is still sent.
        if (GiftManager.giftResourceMap[giftId]?.ignoreGiftBroadcast?.let { it == 1 } == true) {
            return
        }
        chatChannel.tryEmit(
            LiveRoomChatData(
                type = if (isSeriesGift || showSeriesEffect) 1321 else 1,
                fromUser = fromUser,
                toUser = toUser,
                fromRoomName = roomName,
                count = giftCount,
                giftId = giftId,
                openUrl = openUrl,
                roomId = roomId,
                ownerId = ownerUid,
                isTrafficGift = isTrafficGift
            ).apply { id = newMessageId() }
        )
    }

    fun sendTypedMessage(
        type: List<String>,
        user: User?,
        openUrl: String?,
        roomId: String,
        ownerUid: String
    ) {
        // The type list is carried in pkTargetType, and a null openUrl becomes empty.
        chatChannel.tryEmit(
            LiveRoomChatData(
                // gift id -5001 marks a typed message
                giftId = -5001L,
                fromUser = user,
                openUrl = openUrl.orEmpty(),
                pkTargetType = type,
                roomId = roomId,
                ownerId = ownerUid
            ).apply { id = newMessageId() }
        )
    }

    /** A gift announced room-wide (global message): the chat's gift message for it. */
    fun sendGiftGlobalMsg(fromUser: User, toUser: User, giftId: Long, giftCount: Int, openUrl: String, roomId: String, uid: String) =
        sendGiftMessage(fromUser, toUser, giftId, giftCount, openUrl, roomId = roomId, ownerUid = uid)

    /** A PK result for the given targets: the chat's typed message with the winner. */
    fun sendPkResultMessage(target: List<String>, winUser: User?, openUrl: String?, roomId: String, uid: String) =
        sendTypedMessage(target, winUser, openUrl, roomId, uid)
}

/*
 * Holds the state of one live room and turns join results and websocket broadcasts into room
 * updates and emitted events. A join result goes to handleRoomInfo on success or
 * handleRequestError on failure. A broadcast must first pass checkRoomMatch against roomId, then
 * goes to chatCallback and is handled by command: chat, gift or enter, while dispatchWsCommand
 * covers lucky scrolls and push notices. Most downstream effects are started with launchCoroutine,
 * so they can finish after the handler returns and are not ordered against each other.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.GiftLuckyScrollsResponse
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject
import app.liveroom2.SocialGameBean
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * Compared with each broadcast's room_id; while blank, broadcasts from every room are
     * accepted. It is also passed into every gift chat message.
     */
    private var roomId = ""

    /**
     * Sent with roomId in every gift chat message built by handleGiftReceive.
     */
    private var roomName = ""

    /**
     * Wall-clock milliseconds, set only when a join or rejoin result reports the room online;
     * offline results leave it unchanged.
     */
    private var lastEventTime: Long = 0

    /**
     * Nullable; while unset, mic user updates are skipped through the safe call.
     */
    private var liveCore: Liver? = null

    /**
     * Receives every broadcast that passes the room check, plus each parsed chat message.
     */
    private var chatCallback: LiveRoomChatMsgHelper? = null

    /**
     * Overwritten by command 1014; optBoolean gives false when push_notice is missing.
     */
    private var pushNotice = false

    /**
     * Set true only by status 1 and status 0 join results, never by a rejoin (2) or an offline
     * room.
     */
    private var hasEntered = false

    /**
     * Cleared at the start of handleRoomInfo whatever the outcome; the error path does not touch
     * it.
     */
    private var isJoining = false

    /**
     * Its current_chat.remain is kept equal to the latest mic remain; the write is skipped if
     * roomJson or current_chat is absent.
     */
    private var roomJson: JSONObject? = null

    /**
     * Holds the latest is_white_uid from chat and enter broadcasts, starting false; as a StateFlow
     * it does not re-notify collectors when the same value is emitted again.
     */
    private val boolSharedFlow = MutableStateFlow(false)


    /**
     * Handles two independent parts of a mic update: an "item" that is inserted as a RoomChatMic,
     * and a "remain" count. A message may carry either part or both.
     */
    private suspend fun updateChatMicData(dataJson: JSONObject) {
        dataJson.optJSONObject("item")?.let {
            val chatMicData = GsonUtils.instance.fromJson(it.toString(), RoomChatMic::class.java)
            // Defaults to -1 when "index" is missing; insertChatMic receives that value as it is.
            val index = dataJson.optInt("index", -1)
            if (chatMicData != null) {
                liveCore?.updateMicUser(uid = chatMicData.user?.uid)
                insertChatMic(it, chatMicData, index)
                // The joined event and mic status 2 apply only when the mic user is the current
                // account.
                if (!AccountManager.isDifferentUser(chatMicData.user)) {
                    launchCoroutine { emitMicJoined() }
                    setMicStatus(2)
                }
            }
        }
        // -1 marks a missing key. For {"remain":3}, updateMicRemain(3) runs and 3 is written into
        // roomJson.current_chat.remain.
        val statusCode = dataJson.optInt("remain", -1)
        if (statusCode != -1) {
            updateMicRemain(statusCode)
            roomJson?.optJSONObject("current_chat")?.put("remain", statusCode)
        }
    }


    /**
     * errorCode 2 is logged as a rejoin failure, any other code as a join failure. The exception
     * type then picks one event: KaraHttpException code 1001 shows tips, any other HTTP code
     * reports a join error, a timeout shows a dialog, an unknown host emits a status, and anything
     * else takes the catch-all.
     */
    private fun handleRequestError(errorCode: Int, error: Throwable) {
        if (errorCode == 2) {
            LiveRoomLog.logHttpRejoinFail()
        } else {
            LiveRoomLog.logHttpJoinFail()
        }
        if (error is KaraHttpException) {
            if (error.code == 1001) {
                launchCoroutine { emitEnterErrorShowTips(error) }
            } else {
                launchCoroutine { emitOnJoinError(error) }
            }
        } else if (error is SocketTimeoutException) {
            launchCoroutine { emitJoinErrorShowDialog() }
        } else if (error is UnknownHostException) {
            launchCoroutine { emitOnJoinErrorEmitStatus() }
        } else {
            launchCoroutine { emitJoinErrorOnCatchJoinError() }
        }
    }


    /**
     * Routes commands that handleWsMessage does not consume. Commands not matched here are dropped
     * without effect.
     */
    private suspend fun dispatchWsCommand(cmd: Int, dataJson: JSONObject) {
        if (cmd == NetworkConstants.instance.wsMessageCommand()) {
            dispatchWsMessage(dataJson)
        } else if (cmd == 70006) {
            try {
                // A payload that fails to parse is logged and not posted, so observers keep their
                // previous value.
                val data = GsonUtils.instance.fromJson(
                    dataJson.toString(),
                    GiftLuckyScrollsResponse::class.java
                )
                LiveRoomChatSender.getLuckyScrolls().postValue(data)
            } catch (e: Throwable) {
                DebugLog.logThrowable(e)
            }
        } else if (cmd == 70003) {
            // 不做处理
        } else if (cmd == 1014) {
            pushNotice = dataJson.optBoolean("push_notice")
        }
    }

    /**
     * Status 1 is a full join, 2 a rejoin that resubscribes and refreshes, and 0 a join with less
     * setup. setLiveRoom runs before the online check, so an offline result still replaces the
     * room, then returns early without the gift event.
     */
    private fun handleRoomInfo(status: Int, liveRoom: HttpLiveRoom) {
        isJoining = false
        setLiveRoom(liveRoom.room)
        if (liveRoom.onlineStatus != 1) {
            launchCoroutine { emitOnRoomOfflineNotify(liveRoom) }
            return
        }
        lastEventTime = System.currentTimeMillis()
        when (status) {
            1 -> {
                LiveRoomLog.logHttpJoinSuccess(liveRoom.onlineStatus)
                setRoomLevelDetail(liveRoom.room.levelDetail)
                setFamilyData(liveRoom.room.family)
                setFamilyRelation(liveRoom.room.familyRelation)
                updateOwner(liveRoom.room.owner)
                launchCoroutine { emitOnEnterRoomNotify(liveRoom) }
                updatePlayWayType(liveRoom.room.playWayType)
                // This emission goes through the main-dispatch launcher, unlike the other events
                // here.
                launchCorByMain { emitRoomEffectType(liveRoom) }
                hasEntered = true
                refreshRoom()
                launchCoroutine { emitOnJoinSuccess(liveRoom) }
                // Applied only when the room reports a mic request type; the value is converted
                // with toInt.
                liveRoom.room.userMicReqType?.let {
                    updateSelectedIndex(it.toInt())
                }
                launchCoroutine { emitChatMicStatus(liveRoom) }
            }
            2 -> {
                LiveRoomLog.logHttpRejoinSuccess(liveRoom.onlineStatus)
                subscribeRoomStatus()
                refreshRoom()
            }
            0 -> {
                LiveRoomLog.logHttpJoinSuccess(liveRoom.onlineStatus)
                setRoomLevelDetail(liveRoom.room.levelDetail)
                setFamilyData(liveRoom.room.family)
                setFamilyRelation(liveRoom.room.familyRelation)
                hasEntered = true
                launchCoroutine { emitOnEnterRoomNotify(liveRoom) }
            }
        }
        // Runs for any status, including unlisted ones, but only once the room is known to be
        // online.
        launchCoroutine { emitOnEnterRoomNotifyEmitGifts(liveRoom) }
    }

    /**
     * 标记ws下发的游戏数据
     */
    private fun markGameDataWsMessage(gameData: SocialGameBean?): SocialGameBean? {
        // Marks the same object in place and returns it; a null bean or one without escapeShark
        // comes back unchanged.
        gameData?.escapeShark?.wsMessage = true
        return gameData
    }

    /**
     * websocket信令解析
     */
    private suspend fun handleWsMessage(wsMessage: WebSocketMessage.Broadcast) {
        // A broadcast without a "data" object is ignored completely, including by chatCallback.
        wsMessage.message.optJSONObject("data")?.let { dataJson ->
            val rid = dataJson.optString("room_id")
            // A mismatched room returns before chatCallback or the room info update can see the
            // message.
            if (!checkRoomMatch(rid, wsMessage)) {
                return
            }
            chatCallback?.dispatchChatMsg(wsMessage.message, wsMessage.command)
            updateRoomInfo(dataJson, rid)
            when(wsMessage.command){
                NetworkConstants.instance.chatCommand() -> {
                    val msg = GsonUtils.instance.fromJson<LiveRoomChatData>(
                        dataJson.toString(),
                        object : TypeToken<LiveRoomChatData>() {}.type
                    )
                    chatCallback?.publishChatMsg(msg)
                    // Type 23 from another user triggers refreshRoom; type 28 from the current
                    // user opens a dialog. Other types only publish the message.
                    if (msg.user != AccountManager.currentUser) {
                        when (msg.type) {
                            23 -> {
                                //type=23时，需要刷新参加接口
                                refreshRoom()
                            }
                        }

                    } else {
                        when (msg.type) {
                            28 -> {
                                launchCoroutine { showWsCommonDialog(msg) }
                            }
                        }
                    }
                    boolSharedFlow.emit(dataJson.optBoolean("is_white_uid",false))
                }
                NetworkConstants.instance.giftCommand() -> {
                    handleGiftReceive(dataJson)
                }
                NetworkConstants.instance.enterCommand() -> {
                    launchCoroutine { emitUserEnter() }
                    // Enter effects are parsed only while the ENTER_ANIMATION jank effect is off;
                    // the user-enter event fires either way.
                    if (!isJankEffectOn(JankEffectType.ENTER_ANIMATION)) {
                        val enterData = GsonUtils.instance.fromJson<RoomEnterEffectAndUserData>(
                            dataJson.toString(),
                            object : TypeToken<RoomEnterEffectAndUserData>() {}.type
                        )
                        // 非会员且没有进场样式时不展示进场特效
                        val isNormalUser = enterData.user?.membership == 0
                        // Only a membership-0 user with no joinStyle is skipped. If the user is
                        // missing, null == 0 is false, so the effect is emitted.
                        if (!isNormalUser || enterData.joinStyle != null) {
                            launchCoroutine { emitEnterEffect(enterData) }
                        }
                    }
                    // Skipped when the payload has no "user" object.
                    dataJson.optJSONObject("user")?.optString("uid")?.let {
                        sendCommand(NetworkConstants.instance.enterCommand(), it)
                    }
                    boolSharedFlow.emit(dataJson.optBoolean("is_white_uid",false))
                }
            }
        }
    }

    private suspend fun handleGiftReceive(dataJson: JSONObject) {
        // Parse failures reach the outer catch, which prints the stack trace. Failures inside the
        // handling block are caught by the inner catch and ignored silently.
        try {
            val liveGiftReceive = GsonUtils.instance.fromJson<LiveGiftReceive>(
                dataJson.toString(),
                object : TypeToken<LiveGiftReceive>() {}.type
            )
            try{
                // In release builds a marked group is treated as non-summary with the marker
                // removed, e.g. "g1__is_debug__" becomes "g1".
                if(App.isReleaseBuild() && liveGiftReceive.groupId.contains("__is_debug__")) {
                    liveGiftReceive.isSummary = false
                    liveGiftReceive.groupId = liveGiftReceive.groupId.replace("__is_debug__", "")
                }
                // Gift 4000 sets self-ownership according to whether its recipient is the current
                // account.
                if (liveGiftReceive.giftId == 4000L) {
                    setSelfOwner(liveGiftReceive.toUser.uid == AccountManager.currentUser?.uid)
                }
                // Gifts with a zero or negative id or count produce neither chat messages nor
                // animation.
                if (liveGiftReceive.giftId > 0 && liveGiftReceive.giftCount > 0) {
                    val size = liveGiftReceive.extra?.displayGiftIds?.size ?: 0
                    DebugLog.logWithTag(
                        Logger2.tag("gift_series"),
                        "LiveRoomRepository websocket ${liveGiftReceive.extra?.isSeriesReached} json:${dataJson}"
                    )
                    // With extra present, one message is sent per display id. For giftId 9, count
                    // 5 and ids [7,9], it sends 7×1, then 9×5, and only the last one can show the
                    // series effect. If displayGiftIds is null, the inner let yields null, so the
                    // single-message fallback runs. An empty list yields Unit, so nothing is sent.
                    if (liveGiftReceive.isSummary == true) {
                        liveGiftReceive.extra?.let {
                            it.displayGiftIds?.let { giftIds ->
                                for (i in 0..giftIds.size-1) {
                                    val giftId = giftIds[i]
                                    DebugLog.logWithTag(
                                        Logger2.tag("gift_series"),
                                        "LiveRoomRepository 飘屏 ${it.displayGiftIds} current:${giftId}"
                                    )
                                    LiveRoomChatSender.sendGiftMessage(
                                        liveGiftReceive.fromUser,
                                        liveGiftReceive.toUser,
                                        giftId,
                                        if (liveGiftReceive.giftId == giftId) liveGiftReceive.giftCount else 1,
                                        //满足三个条件才开启连送特效：1.series已结束 2.是giftIds中的最后一个gift 3.giftIds非空
                                        showSeriesEffect = liveGiftReceive.extra?.isSeriesReached == true && size > 0 && i == size - 1,
                                        isTrafficGift = liveGiftReceive.isTrafficGift,
                                        roomId = roomId,
                                        roomName = roomName
                                    )
                                }
                            }
                        } ?: run {
                            LiveRoomChatSender.sendGiftMessage(
                                liveGiftReceive.fromUser,
                                liveGiftReceive.toUser,
                                liveGiftReceive.giftId,
                                liveGiftReceive.giftCount,
                                isTrafficGift = liveGiftReceive.isTrafficGift,
                                roomId = roomId,
                                roomName = roomName
                            )
                        }


                    } else {
                        // The animation is built in a launched coroutine from the gift and its
                        // display-id count.
                        launchCoroutine { parseGiftAnimation(liveGiftReceive, size) }
                    }
                }
            }catch (e:Exception){
                // 忽略礼物消息处理中的异常
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A blank roomId accepts every message and an equal id accepts it. Any other id is passed to
     * handleOtherRoomMessage on the main dispatcher, and the message is rejected.
     */
    private suspend fun checkRoomMatch(rid: String, wsMessage: WebSocketMessage): Boolean {
        if (roomId.isBlank()) {
            return true
        }
        if (TextUtils.equals(rid, roomId)){
            return true
        }
        if (roomId.isNotBlank()) {
            withContext(Dispatchers.Main) {
                handleOtherRoomMessage(wsMessage)
            }
        }
        return false
    }


    /**
     * Three process-wide strings shared by all instances and starting empty. Each public property
     * reads and writes a differently named backing field: extraKey uses extraTag, firstKey uses
     * roomTag and sceondKey uses roomKey.
     */
    companion object {
        private var extraTag = ""
        private var roomKey = ""
        private var roomTag = ""

        var extraKey: String
            get() = extraTag
            set(value) {
                extraTag = value
            }

        var firstKey: String
            get() = roomTag
            set(value) {
                roomTag = value
            }

        var sceondKey: String
            get() = roomKey
            set(value) {
                roomKey = value
            }
    }
}

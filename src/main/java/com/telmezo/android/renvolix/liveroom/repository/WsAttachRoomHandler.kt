/*
 * Handles the websocket reply to attaching to a room. A failed reply, an offline room or data with
 * no parsed room ends it through roomFinishFlow. Otherwise the room is applied to repository
 * state, published on liveRoomFlow, and any bundled messages are dispatched.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage.Response2
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCoroutine

suspend fun LiveRoomRepository.handleWsAttachRoom(msg: Response2) {
    // A missing err_code defaults to -1, so it counts as a failure just like any nonzero code.
    if (msg.msg.optInt("err_code", -1) != 0) {
        roomFinishFlow().emit(RoomFinish(1, null, currentRoom()))
        return
    }

    val obj = msg.msg.optJSONObject("data") ?: return
    // A missing online_status defaults to 1, so only an explicit 0 ends the room here.
    if (obj.optInt("online_status", 1) == 0) {
        roomFinishFlow().emit(RoomFinish(1, null, currentRoom()))
        return
    }

    val httpRoom = GsonUtils.instance.fromJson(obj.toString(), HttpLiveRoom::class.java)
    val liveRoom = httpRoom?.room
    if (liveRoom != null) {
        setOnline(true)
        applyRoomEffectType(liveRoom.roomEffectType)
        liveRoom.userMicReqType?.let { applyMicReqType(it.toInt()) }
        applyPlayWayType(liveRoom.playWayType)
        applyLevelDetail(liveRoom.levelDetail)
        applyFamily(liveRoom.family)
        applyFamilyRelation(liveRoom.familyRelation)
        applyOwner(liveRoom.owner)
        refreshRoomUi()
        launchCoroutine { liveRoomFlow().emit(liveRoom) }
        applyRoomInfo(liveRoom, obj.optJSONObject("room"))
    } else {
        roomFinishFlow().emit(RoomFinish(1, null, currentRoom()))
    }

    // Bundled messages are still dispatched after a finish event for a missing room, and a null
    // helper skips them.
    val messages = httpRoom?.messages ?: return
    val helper = fileUtils() ?: return
    helper.dispatchMsgList(messages.toMutableList())
}

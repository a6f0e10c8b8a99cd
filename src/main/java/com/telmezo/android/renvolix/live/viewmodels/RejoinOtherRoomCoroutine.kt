/*
 * Switches the model from its current room to another one. It leaves the old room over WebSocket
 * only if one was set, records the previous live type, and resets chat state and the handled flag.
 * It then either joins directly or hands the room id to joinOtherRoomId for observers. Finally it
 * stores the new refer extras and the billing scene.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2

fun rejoinOtherRoom(model: LiveViewModel, roomId: String, liveType: Int, extra: HashMap<String, String>) {
    val originalRoomId = model.roomIdData.value
    if (originalRoomId != null) {
        model.exitLiveLog()
        model.exitRoomOnlyWs(originalRoomId)
    }
    model.roomIdData.value = roomId
    // Both reads throw if liveType has no value.
    val oldLiveType = model.liveType.value!!
    model.originLiveType = model.liveType.value!!
    model.liveType.value = liveType
    DebugLog.logMessage(tag = Logger2.tag("live_web_socket"), message = "rejoin : $roomId ,liveType:$liveType")
    model.chatMsgFlow.clear()
    model.chatMsgHelper.reset()
    model.liveInfo?.meEnterTime = null
    model.handled = false
    // Example: old type 0 and new type 0 call joinLive(true), while old 0 and new 2 set
    // joinOtherRoomId instead.
    if (oldLiveType == 0 && liveType == 0) {
        model.joinLive(true)
    } else {
        model.joinOtherRoomId.value = roomId
    }
    model.referMap = extra
    if (model.isNormalRoom()) {
        BillingManager2.setPayScene("live", roomId)
    }
}

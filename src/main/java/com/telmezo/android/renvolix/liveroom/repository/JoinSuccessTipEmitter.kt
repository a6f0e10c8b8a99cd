/*
 * Builds a welcome tip for a joined room and emits it on roomFinishFlow as a RoomFinish with code
 * 1 and the room's room value.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.utils.getAppString

internal suspend fun LiveRoomRepository.emitJoinSuccessTip(room: HttpLiveRoom) {
    // A null or empty tip both fall back to the welcome_to_live_room string.
    val tips = room.tip?.let {
        if (it.isEmpty()) {
            getAppString(R.string.welcome_to_live_room)
        } else {
            it
        }
    } ?: getAppString(R.string.welcome_to_live_room)
    this.roomFinishFlow().emit(RoomFinish(1, tip = tips, room.room))
}

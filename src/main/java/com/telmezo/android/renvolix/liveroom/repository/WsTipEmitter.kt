/*
 * Emits the given tip on roomFinishFlow as a RoomFinish with code 2 and currentLiveRoom.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.RoomFinish

internal suspend fun LiveRoomRepository.emitWsTip(tip: String) {
    roomFinishFlow().emit(RoomFinish(2, tip, currentLiveRoom))
}

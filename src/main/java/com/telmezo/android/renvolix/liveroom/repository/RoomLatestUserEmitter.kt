/*
 * Emits the room's latestTimeManager into roomLatestUserFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

suspend inline fun LiveRoomRepository.emitRoomLatestUser(room: LiveRoom) {
    // If latestTimeManager is null, the function returns without emitting anything.
    roomLatestUserFlow().emit(room.latestTimeManager ?: return)
}

/*
 * Signals a room finish by emitting a RoomFinish failure to the repository's roomFinishFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.liveroom.RoomFinish

class UpdateLiveRoomContinuation(private val repository: LiveRoomRepository) {
    suspend fun emitRoomFinish() {
        // The same code 14 and a RoomIdNull reason tagged join_http are sent on every call,
        // independent of any instance state.
        repository.roomFinishFlow.emit(
            RoomFinish(14, failReason = RoomError.RoomIdNull("join_http"))
        )
    }
}

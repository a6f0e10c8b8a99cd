/*
 * Emits the held status into roomStatusFlow on each call; the value named oldStatus is emitted
 * unchanged.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus

class UpdateRoomStatusEmitter(private val repository: LiveRoomRepository, private val oldStatus: LiveRoomStatus) {
    suspend operator fun invoke() {
        repository.roomStatusFlow.emit(oldStatus)
    }
}

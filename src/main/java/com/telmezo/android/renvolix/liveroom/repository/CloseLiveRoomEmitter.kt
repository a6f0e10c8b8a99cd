/*
 * Signals that the live room has finished by emitting a RoomFinish that carries the repository's
 * current room.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.RoomFinish

class CloseLiveRoomEmitter(
    private val `repository`: LiveRoomRepository,
) {
  public suspend fun execute() {
        repository.closeLiveRoomFlow().emit(RoomFinish(13, "", repository.currentRoom()))
  }
}

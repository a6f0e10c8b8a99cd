/*
 * Publishes a single LiveRoom on the repository's room flow for its collectors to receive.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

class RoomEmitter(
    private val `repository`: LiveRoomRepository,
    private val room: LiveRoom,
) {
  public suspend fun execute() {
        repository.roomFlow().emit(room)
  }
}

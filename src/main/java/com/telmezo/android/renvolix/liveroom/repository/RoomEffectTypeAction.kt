/*
 * Passes the room effect type inside an HttpLiveRoom to the repository's effect handler; its other
 * fields go unused.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom

class RoomEffectTypeAction(
    private val `repository`: LiveRoomRepository,
    private val httpLiveRoom: HttpLiveRoom,
) {
  public suspend fun execute() {
        repository.handleRoomEffectType(httpLiveRoom.room.roomEffectType)
  }
}

/*
 * Reports a failed join by emitting a RoomFinish to _roomFinishingEvent with code 0, the
 * do-not-join tips string, the current room and a RoomError.JoinFail carrying -1.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.utils.getAppString

internal suspend fun LiveRoomRepository.onJoinError5() {
  _roomFinishingEvent.emit(RoomFinish(0, getAppString(R.string.ktv_do_not_join_room_tips), currentRoom(),
      RoomError.JoinFail(-1)
  ))
}

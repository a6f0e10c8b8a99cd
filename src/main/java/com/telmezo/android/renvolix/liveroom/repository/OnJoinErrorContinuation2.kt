/*
 * Reports that the room cannot be entered by emitting a RoomFinish to _roomFinishingEvent with
 * code 4, the can-not-enter-room string and the current room.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.utils.getAppString

internal suspend fun LiveRoomRepository.onJoinError4() {
  _roomFinishingEvent.emit(
      RoomFinish(
          4, getAppString(R.string.can_not_enter_this_room), currentRoom()
      )
  )
}

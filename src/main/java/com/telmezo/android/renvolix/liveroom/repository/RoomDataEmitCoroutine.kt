/*
 * Pushes a RoomNoticeData value into roomDataFlow for its collectors.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData

internal suspend fun LiveRoomRepository.emitRoomData(data: RoomNoticeData) {
    roomDataFlow.emit(data)
}

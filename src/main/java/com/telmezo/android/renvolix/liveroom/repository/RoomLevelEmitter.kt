/*
 * Hands a room level, unchanged, to the repository's room-level flow for collectors.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.RoomLevel

internal suspend fun LiveRoomRepository.roomLevelEmitter(roomLevel: RoomLevel) =
    roomLevelFlow().emit(roomLevel)

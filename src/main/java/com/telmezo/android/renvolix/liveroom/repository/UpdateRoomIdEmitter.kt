/*
 * Publishes a new room id string to the repository's room-id flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.updateRoomIdEmitter(roomId: String) =
    roomIdFlow().emit(roomId)

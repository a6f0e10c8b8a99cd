/*
 * Emits the captured RoomUser list, as a single value, into the repository's roomUsersFlow
 * whenever run is called.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.RoomUser

private class RoomUsersEmitCoroutine(
    private val repository: LiveRoomRepository,
    private val roomUsers: List<RoomUser>
) {
    suspend fun run() {
        repository.roomUsersFlow.emit(roomUsers)
    }
}

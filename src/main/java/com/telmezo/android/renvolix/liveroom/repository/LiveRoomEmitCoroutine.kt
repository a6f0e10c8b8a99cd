/*
 * Holds one LiveRoom and emits that same object into the repository's liveRoomFlow on each run
 * call.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

private class LiveRoomEmitCoroutine(
    private val repository: LiveRoomRepository,
    private val room: LiveRoom
) {
    suspend fun run() {
        repository.liveRoomFlow.emit(room)
    }
}

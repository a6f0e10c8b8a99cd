/*
 * Emits the current wall-clock time in milliseconds to timeFlow, with a fresh timestamp on every
 * call.
 */
package com.telmezo.android.renvolix.liveroom.repository

class SendLoungePetChangeContinuation(private val repository: LiveRoomRepository) {
    suspend fun emitCurrentTime() {
        repository.timeFlow.emit(System.currentTimeMillis())
    }
}

/*
 * Emits true into the repository's hasFlagFlow on every call.
 */
package com.telmezo.android.renvolix.liveroom.repository

class HandleWsMessageFlagEmitter(private val repository: LiveRoomRepository) {
    suspend operator fun invoke() {
        repository.hasFlagFlow.emit(true)
    }
}

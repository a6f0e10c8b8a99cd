/*
 * Emits the traffic countdown show flag, fixed at construction, on the repository's
 * trafficCountDownShowFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

class UpdateTrafficCountDownShowContinuation(private val repository: LiveRoomRepository, private val show: Boolean) {
    suspend fun emitTrafficCountDownShow() {
        repository.trafficCountDownShowFlow.emit(show)
    }
}

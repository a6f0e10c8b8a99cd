/*
 * Emits the boxShow visibility flag given at construction to the repository's trafficIsShowFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

class UpdateTrafficIsShowContinuation(private val repository: LiveRoomRepository, private val boxShow: Boolean) {
    suspend fun emitTrafficIsShow() {
        repository.trafficIsShowFlow.emit(boxShow)
    }
}

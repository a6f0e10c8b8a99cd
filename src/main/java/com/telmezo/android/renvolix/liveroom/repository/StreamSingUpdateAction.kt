/*
 * Suspends to emit the given singing flag on repository.streamSingFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class StreamSingUpdateAction(
    private val repository: LiveRoomRepository,
    private val singing: Boolean
) {
    suspend operator fun invoke() {
        repository.streamSingFlow.emit(singing)
    }
}

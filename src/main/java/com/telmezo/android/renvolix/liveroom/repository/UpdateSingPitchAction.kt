/*
 * Suspends to emit the given pitch on singPitchFlow, not on singPitchState.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class UpdateSingPitchAction(
    private val repository: LiveRoomRepository,
    private val pitch: Int
) {
    suspend operator fun invoke() {
        repository.singPitchFlow.emit(pitch)
    }
}

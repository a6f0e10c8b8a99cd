/*
 * Suspends to emit the given style number on repository.ktvTopStyleFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class KtvTopStyleUpdateAction(
    private val repository: LiveRoomRepository,
    private val styleNum: Int
) {
    suspend operator fun invoke() {
        repository.ktvTopStyleFlow.emit(styleNum)
    }
}

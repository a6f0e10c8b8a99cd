/*
 * Emits true into the repository's wsConnectedState flow when invoked from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class EmitInitialTrueCoroutine(
    private val liveRoomRepository: LiveRoomRepository
) {
    suspend operator fun invoke() {
        liveRoomRepository.wsConnectedState().emit(true)
    }
}

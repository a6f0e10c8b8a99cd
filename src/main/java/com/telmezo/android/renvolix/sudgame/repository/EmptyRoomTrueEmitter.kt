/*
 * Emits true to the repository's page load flow, with no logging.
 */
package com.telmezo.android.renvolix.sudgame.repository

internal class EmptyRoomTrueEmitter(private val repository: SudGameRepository) {
    suspend operator fun invoke() {
        repository.pageLoadFlow.emit(true)
    }
}

/*
 * A suspend block that signals a join by emitting true into the repository's gameJoinFlow.
 */
package com.telmezo.android.renvolix.sudgame.repository

import kotlinx.coroutines.CoroutineScope

internal class GameStartedEmitter(private val repository: SudGameRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.gameJoinFlow.emit(true)
    }
}

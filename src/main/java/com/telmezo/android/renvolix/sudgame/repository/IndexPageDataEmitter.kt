/*
 * A suspend block that emits one captured GameIndexResponse, unchanged, into the repository's
 * gameRoundFlow when invoked with any scope.
 */
package com.telmezo.android.renvolix.sudgame.repository

import gamelist.GameIndexResponse
import kotlinx.coroutines.CoroutineScope

internal class IndexPageDataEmitter(
    private val repository: SudGameRepository,
    private val response: GameIndexResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.gameRoundFlow.emit(response)
    }
}

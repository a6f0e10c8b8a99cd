/*
 * A suspend block that emits one captured ISudFSMStateHandle into the repository's handleFlow, and
 * suspends for as long as that emit suspends.
 */
package com.telmezo.android.renvolix.sudgame.repository

import kotlinx.coroutines.CoroutineScope
import tech.renlefen.mgp.core.ISudFSMStateHandle

internal class GameViewInfoEmitter(
    private val repository: SudGameRepository,
    private val handle: ISudFSMStateHandle
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.handleFlow.emit(handle)
    }
}

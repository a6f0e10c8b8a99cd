/*
 * A suspend block that forwards only the isPainting Boolean of a captured MGDGPainting state into
 * the repository's micEnabledFlow.
 */
package com.telmezo.android.renvolix.sudgame.repository

import kotlinx.coroutines.CoroutineScope
import tech.renlefen.mgp.wrapper.state.SudMgState

internal class PaintingStateEmitter(
    private val repository: SudGameRepository,
    private val paintState: SudMgState.MGDGPainting
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The value passes as is: false emits false.
        repository.micEnabledFlow.emit(paintState.isPainting)
    }
}

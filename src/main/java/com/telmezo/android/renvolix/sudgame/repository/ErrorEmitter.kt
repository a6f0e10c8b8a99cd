/*
 * Wraps one Throwable as a suspend block that, once invoked, emits that error into the
 * repository's errorFlow.
 */
package com.telmezo.android.renvolix.sudgame.repository

import kotlinx.coroutines.CoroutineScope

internal class ErrorEmitter(
    private val repository: SudGameRepository,
    private val error: Throwable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.errorFlow.emit(error)
    }
}

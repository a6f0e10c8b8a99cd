package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.data.bean.NortaVikInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards NortaVikInfo unchanged to nortaVikFlow, and suspends while emit does.
 */
internal class NortaVikInfoEmitter(
    private val repository: SudGameRepository,
    private val info: NortaVikInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.nortaVikFlow.emit(info)
    }
}

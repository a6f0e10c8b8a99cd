/*
 * When run as a coroutine block, emits the given destroy level into the repository's monster
 * destroy-level flow.
 */
package com.telmezo.android.renvolix.live.viewmodels

import kotlinx.coroutines.CoroutineScope

class MonsterDestroyLevelEmitCoroutine(val model: LiveViewModel, val level: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        model.repository.monsterFlows.monsterDestroyLevelFLow.emit(level)
    }
}

/*
 * Suspends to emit the given level on the state holder's monsterDestroyLevelFLow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class MonsterDestroyLevelEmitter(
    private val repository: LiveRoomRepository,
    private val level: Int
) {
    suspend operator fun invoke() {
        repository.stateHolder.monsterDestroyLevelFLow.emit(level)
    }
}

/*
 * Emits the captured top value, which may be null, into monsterTopFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class UpdateMonsterTopCoroutine(
    private val liveRoomRepository: LiveRoomRepository,
    private val top: Int?
) {
    suspend operator fun invoke() {
        liveRoomRepository.monsterTopFlow().emit(top)
    }
}

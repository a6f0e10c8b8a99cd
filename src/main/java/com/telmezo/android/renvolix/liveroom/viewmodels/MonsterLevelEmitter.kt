/*
 * Emits the monster_level refer-map entry as an Int to the monster promote lottery flow, or 0 when
 * the map or entry is null.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

internal class MonsterLevelEmitter(private val viewModel: LiveRoomViewModel) {
    suspend fun emit() {
        viewModel.roomRepository.lotteryRepository.monsterPromoteLotteryFlow.emit(
            viewModel.referMap?.get("monster_level")?.toInt() ?: 0
        )
    }
}

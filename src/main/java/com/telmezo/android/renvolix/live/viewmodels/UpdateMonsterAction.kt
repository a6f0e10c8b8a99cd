/*
 * Publishes a monster to the repository's monster data flow, suspending while emit waits.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.liveroom.data.Monster

suspend fun LiveViewModel.updateMonsterAction(monster: Monster) {
    val monsterFlows = repository.monsterFlows
    monsterFlows.monsterDataFLow.emit(monster)
}

/*
 * Emits a monster update into the monsterDataFLow that monsterData() returns.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.Monster

suspend fun LiveRoomRepository.emitMonster(monster: Monster) {
    monsterData().monsterDataFLow.emit(monster)
}

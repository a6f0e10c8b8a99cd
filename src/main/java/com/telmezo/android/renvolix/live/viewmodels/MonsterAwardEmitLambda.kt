/*
 * Pushes one chat message onto the repository's monster award flow; invoke suspends until emit
 * returns.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

internal class MonsterAwardEmitLambda(
    private val model: LiveViewModel,
    private val newMsg: LiveRoomChatData
) {
    suspend operator fun invoke() {
        model.repository.monsterFlows.monsterAwardInfoFlow.emit(newMsg)
    }
}

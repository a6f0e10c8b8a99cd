/*
 * Groups the flows that carry monster data, award chat messages, destroy levels and
 * promote-lottery values.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.annotation.Keep
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.Monster
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

@Keep
class MonsterFlows {
    /**
     * These SharedFlows have no replay, so a collector that subscribes late misses values emitted
     * before it.
     */
    val monsterDataFLow = MutableSharedFlow<Monster>()
    val monsterAwardInfoFlow = MutableSharedFlow<LiveRoomChatData>()
    val monsterDestroyLevelFLow = MutableSharedFlow<Int>()
    /**
     * Holds a current value, -1 before any update, which each new collector receives at once.
     */
    val monsterPromoteLotteryFlow = MutableStateFlow<Int>(-1)
}

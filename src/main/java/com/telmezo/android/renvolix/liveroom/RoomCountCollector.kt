/*
 * Accepts room count pairs and ignores them, so collecting this flow has no visible effect.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.flow.FlowCollector

/**
 * LiveRoomFragment 中房间计数流的收集器,逐值收集为无操作。
 */
object RoomCountCollector : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        // 无操作
    }
}

/*
 * Suspends while collecting, and the shared RoomCountCollector object discards each count pair.
 */
package com.telmezo.android.renvolix.liveroom

/**
 * 收集 model.roomRepository 的房间计数流(suspend),收集过程为无操作。
 */
internal suspend fun LiveRoomFragment.collectRoomCounts() {
    model.roomRepository.roomCountFlow().collect(RoomCountCollector)
}

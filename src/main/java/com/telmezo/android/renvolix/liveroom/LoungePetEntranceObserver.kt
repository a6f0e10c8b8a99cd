/*
 * Suspends while collecting loungePetEntranceFlow, passing each value to a collector bound to this
 * fragment.
 */
package com.telmezo.android.renvolix.liveroom

/**
 * Collect loungePetEntrance refresh events.
 */
internal suspend fun LiveRoomFragment.LoungePetEntranceObserver() {
    model.roomRepository.loungePetEntranceFlow().collect(LoungePetEntranceCollector(this))
}

package com.telmezo.android.renvolix.liveroom

/**
 * Collect pet changes of the rooms.
 */
internal suspend fun LiveRoomFragment.PetChangeObserver() {
    // Suspends while the flow is active; each change goes to a fragment-bound collector.
    model.roomRepository.petChangeFlow().collect(PetChangeCollector(this))
}

package com.telmezo.android.renvolix.liveroom

/**
 * Collect pet experience changes and show them on the pet view.
 */
internal suspend fun LiveRoomFragment.PetExpChangeObserver() {
    // Suspends while the flow is active; each emission goes to a collector bound to this fragment.
    model.roomRepository.petExpChangeFlow().collect(PetExpChangeCollector(this))
}

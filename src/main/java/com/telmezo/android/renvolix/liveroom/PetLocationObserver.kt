/*
 * Repositions the pet view whenever the room repository's pet location flow emits.
 */
package com.telmezo.android.renvolix.liveroom

suspend fun LiveRoomFragment.PetLocationObserver() {
    model.roomRepository.petLocationFlow().collect(PetLocationCollector(this))
}

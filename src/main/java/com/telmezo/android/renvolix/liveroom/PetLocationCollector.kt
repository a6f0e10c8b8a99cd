/*
 * Repositions the pet view on every emission; the emitted value itself, even null, is ignored.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.flow.FlowCollector

internal class PetLocationCollector(private val fragment: LiveRoomFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        fragment.changeKtvPetViewLocation()
    }
}

/*
 * Reacts to a Boolean flow: true values request the lounge pet entrance from the model, and false
 * values do nothing.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.flow.FlowCollector

class LoungePetEntranceEmitter(
    private val fragment: LiveRoomFragment
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleEntrance(value)
    }

    private fun handleEntrance(finished: Boolean) {
        if (finished) fragment.model.getLoungePetEntrance()
    }
}

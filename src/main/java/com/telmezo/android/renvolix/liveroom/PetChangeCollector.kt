package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.KtvPetChange
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refresh the lounge pet entrance when the pet of this room changes.
 */
internal class PetChangeCollector(private val fragment: LiveRoomFragment): FlowCollector<KtvPetChange?>{
    override suspend fun emit(value: KtvPetChange?) {
        refreshLoungePetIfSameRoom(value)
    }

    private fun refreshLoungePetIfSameRoom(change: KtvPetChange?) {
        // Null changes and changes for other rooms are ignored; only a matching roomId reads the
        // lounge pet entrance.
        change?.takeIf {
            it.roomId == fragment.model.roomId
        }?.let {
            fragment.model.loungePetEntrance
        }
    }
}

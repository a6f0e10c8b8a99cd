/*
 * Collects Long? values; each non-null value reads the fragment model's loungePetEntrance, and
 * null values are ignored.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.flow.FlowCollector

/**
 * Logic for refetching loungePetEntrance
 */
internal class LoungePetEntranceCollector(private val fragment: LiveRoomFragment): FlowCollector<Long?>{
    override suspend fun emit(value: Long?) {
        refreshLoungePetEntrance(value)
    }

    private fun refreshLoungePetEntrance(value: Long?) {
        value.takeIf { it!=null }?.run {
            fragment.model.loungePetEntrance
        }
    }
}

/*
 * Collects pet experience changes and passes each non-null one to the fragment's pet view, but
 * only while that view reports visible. Changes arriving while it is hidden are dropped, not
 * queued.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import com.telmezo.android.renvolix.utils.isVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handle ExpChangeInfo
 */
internal class PetExpChangeCollector(private val fragment: LiveRoomFragment) : FlowCollector<KtvPetExpChange?> {
    override suspend fun emit(value: KtvPetExpChange?) {
        insertPetExpChange(value)
    }

    private fun insertPetExpChange(change: KtvPetExpChange?) {
        change?.let {
            // If the view is hidden, the change is skipped.
            if (fragment.mViewBinding.ktvPetView.isVisible) {
                fragment.mViewBinding.ktvPetView.insertExpChange(it)
            }
        }
    }
}

/*
 * Collects limit-share events from a flow and forwards each usable event's limit-share data to the
 * fragment's view model.
 */
package com.telmezo.android.renvolix.section.playback.local

import com.telmezo.android.renvolix.data.bean.SongLimitShareEvent
import kotlinx.coroutines.flow.FlowCollector

class LimitShareFlowCollector(private val fragment: LocalPlaybackFragment) : FlowCollector<SongLimitShareEvent> {

    override suspend fun emit(it: SongLimitShareEvent) {
        handleLimitShare(it);
    }
    private suspend fun handleLimitShare(it: SongLimitShareEvent) {
        // Only events with state 1 and a non-null limitShare reach updateLimitShare; any other
        // state or a null payload is dropped without effect.
        if (it.state == 1) {
            it.limitShare?.let { limitShare ->
                fragment.viewModel.updateLimitShare(limitShare)
            }
        }
    }
}

package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.flow.FlowCollector

internal class GameEntryCloseCollector(private val fragment: LiveRoomFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) = markGameEntryClosed(value)

    /**
     * The emitted Boolean is ignored; every close event marks the current entry state as closed
     * from another page.
     */
    private fun markGameEntryClosed(value: Boolean) {
        // The value is written back even when it is null.
        fragment.model.showGameEntryView.value = fragment.model.showGameEntryView.value?.apply {
            fromOtherPageClose = true
        }
    }
}

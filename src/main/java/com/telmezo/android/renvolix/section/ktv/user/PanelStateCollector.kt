/*
 * Forwards each non-null panel UI state that arrives from a flow to the fragment's updatePanel, so
 * the fragment's panel follows the view model's state one emission at a time.
 */
package com.telmezo.android.renvolix.section.ktv.user

import kotlinx.coroutines.flow.FlowCollector

internal class PanelStateCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<BaseUserRoomDetailFragment.UserRoomDetailPanelUiState?> {
    override suspend fun emit(value: BaseUserRoomDetailFragment.UserRoomDetailPanelUiState?) {
        // The state flow starts out null, before any panel state exists.
        value?.let { onPanelUiState(it) }
    }

    private fun onPanelUiState(state: BaseUserRoomDetailFragment.UserRoomDetailPanelUiState) {
        fragment.updatePanel(state)
    }
}

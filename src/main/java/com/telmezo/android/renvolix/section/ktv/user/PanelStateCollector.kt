package com.telmezo.android.renvolix.section.ktv.user

import kotlinx.coroutines.flow.FlowCollector

private class PanelStateCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<BaseUserRoomDetailFragment.UserRoomDetailPanelUiState> {
    override suspend fun emit(value: BaseUserRoomDetailFragment.UserRoomDetailPanelUiState) {
        onPanelUiState(value)
    }

    /**
     * Each emitted state goes straight to updatePanel; nothing here filters or compares states.
     */
    private fun onPanelUiState(state: BaseUserRoomDetailFragment.UserRoomDetailPanelUiState) {
        fragment.updatePanel(state)
    }
}

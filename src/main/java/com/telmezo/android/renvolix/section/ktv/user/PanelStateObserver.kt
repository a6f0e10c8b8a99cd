/*
 * Collects the view model's panelUiState flow into a PanelStateCollector; observe suspends while
 * collection runs.
 */
package com.telmezo.android.renvolix.section.ktv.user

private class PanelStateObserver(private val fragment: KtvUserRoomDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.panelUiState.collect(PanelStateCollector(fragment))
    }
}

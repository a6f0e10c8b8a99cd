/*
 * Collects the view model's dismissPanel flow into a DismissPanelCollector; observe suspends for
 * as long as collection runs.
 */
package com.telmezo.android.renvolix.section.ktv.user

private class DismissPanelObserver(private val fragment: KtvUserRoomDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.dismissPanel.collect(DismissPanelCollector(fragment))
    }
}

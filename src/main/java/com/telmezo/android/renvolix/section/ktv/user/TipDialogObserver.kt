package com.telmezo.android.renvolix.section.ktv.user

/**
 * Collects the view model's tipStringResDialog flow into a TipDialogCollector; observe suspends
 * for as long as collection runs.
 */
private class TipDialogObserver(private val fragment: KtvUserRoomDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.tipStringResDialog.collect(TipDialogCollector(fragment))
    }
}

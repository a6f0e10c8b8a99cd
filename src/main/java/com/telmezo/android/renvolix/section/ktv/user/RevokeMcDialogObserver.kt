/*
 * Collects the view model's removeMCDialog flow into a RevokeMcDialogCollector; observe suspends
 * for as long as collection runs.
 */
package com.telmezo.android.renvolix.section.ktv.user

private class RevokeMcDialogObserver(private val fragment: KtvUserRoomDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.removeMCDialog.collect(RevokeMcDialogCollector(fragment))
    }
}

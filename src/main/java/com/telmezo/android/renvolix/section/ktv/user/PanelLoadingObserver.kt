/*
 * Collects the view model's panelLoadingView flow into a PanelLoadingCollector, suspending while
 * the collection continues.
 */
package com.telmezo.android.renvolix.section.ktv.user

internal class PanelLoadingObserver(
    private val fragment: KtvUserRoomDetailFragment,
){
    suspend fun observe() {
        fragment.viewModel.panelLoadingView.collect(
            PanelLoadingCollector(
                fragment
            )
        )
    }
}

/*
 * Collects the view model's diamondViewShow flow and passes every value to a new
 * DiamondViewUpdater.
 */
package com.telmezo.android.renvolix.liveroom.components

internal class DiamondShowCollector(
    private val presenter: BasicPresenter
) {
    suspend fun collect() {
        presenter.viewModel.diamondViewShow.collect(DiamondViewUpdater(presenter))
    }
}

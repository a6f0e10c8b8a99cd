/*
 * Forwards each collected Boolean to the top binding's coin info view as its diamonds flag.
 */
package com.telmezo.android.renvolix.liveroom.components

import kotlinx.coroutines.flow.FlowCollector

internal class DiamondViewUpdater(
    private val presenter: BasicPresenter
) : FlowCollector<Boolean> {
    suspend fun updateDiamonds(show: Boolean) {
        presenter.topBinding.ktvRoomCoinInfoView.updateDiamondsView(show)
    }

    /**
     * Implementing emit lets the class be passed straight to a flow's collect call.
     */
    override suspend fun emit(value: Boolean) = updateDiamonds(value)
}

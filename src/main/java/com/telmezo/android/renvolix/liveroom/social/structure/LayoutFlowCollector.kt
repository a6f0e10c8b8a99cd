/*
 * Applies each emitted layout state through the presenter, then asks the view model to update its
 * height, so the height step always runs after the new layout.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import app.liveroom2.SocialBehaveUiState
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutFlowCollector(
    private val presenter: SocialPresenter
) : FlowCollector<SocialBehaveUiState> {
    override suspend fun emit(value: SocialBehaveUiState) {
        onLayoutChanged(value)
    }

    private suspend fun onLayoutChanged(layout: SocialBehaveUiState) {
        presenter.applyRoomLayout(layout)
        presenter.viewModel.updateHeight()
    }
}

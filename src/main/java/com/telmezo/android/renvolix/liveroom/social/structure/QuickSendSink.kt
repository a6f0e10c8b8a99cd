/*
 * Pushes each quick-send gift state collected from the session into the presenter's quick-send
 * view, with one setData call per emitted state.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import app.liveroom2.QuickSendGiftUiState

import kotlinx.coroutines.flow.FlowCollector

internal class QuickSendSink(
    private val presenter: SocialPresenter
) : FlowCollector<QuickSendGiftUiState> {

    override suspend fun emit(value: QuickSendGiftUiState) {
        handleQuickSendData(value)
    }

    private fun handleQuickSendData(data: QuickSendGiftUiState) {
        presenter.mViewBinding.socialQuickSendView.setData(data)
    }
}

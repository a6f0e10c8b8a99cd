package com.telmezo.android.renvolix.liveroom.social.structure

/**
 * Collects quick-send gift UI state from the social session and pushes the data to the
 * quick-send view.
 */
internal class QuickSendCollector(private val presenter: SocialPresenter) {

    /**
     * Suspends until the quick-send flow completes or this coroutine is cancelled.
     */
    suspend fun collectQuickSend() {
        presenter.viewModel.socialSession.quickSendState()
            .collect(QuickSendSink(presenter))
    }
}

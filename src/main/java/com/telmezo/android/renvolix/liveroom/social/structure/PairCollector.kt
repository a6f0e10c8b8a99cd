package com.telmezo.android.renvolix.liveroom.social.structure

/**
 * Collects key/value events from the social session and dispatches them via [SocialPresenter].
 */
internal class PairCollector(private val presenter: SocialPresenter) {

    /**
     * Suspends until dialogEvents() completes or the calling coroutine is cancelled.
     */
    suspend fun collectPairs() {
        presenter.viewModel.socialSession.dialogEvents()
            .collect(PairSink(presenter))
    }
}

package com.telmezo.android.renvolix.liveroom.social.structure

/**
 * Observes the social session's update flow and hands each value to [SessionSink].
 */
internal class SessionCollector(private val presenter: SocialPresenter) {

    suspend fun collectSession() {
        // Returns only when the update flow completes or the calling coroutine is cancelled, so
        // nothing after this call runs before then.
        presenter.viewModel.socialSession.sessionUpdates()
            .collect(SessionSink(presenter))
    }
}

/*
 * Suspends the caller while collecting game changes, routing each through a single EventSink.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class EventCollector(private val presenter: SocialPresenter) {

    suspend fun collectEvents() {
        presenter.viewModel.socialSession.gameChanges()
            .collect(EventSink(presenter))
    }
}

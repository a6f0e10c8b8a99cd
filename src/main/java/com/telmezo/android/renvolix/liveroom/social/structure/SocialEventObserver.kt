/*
 * Feeds the session's reserved-song flow into a new SocialEventCollector, suspending during
 * collection.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class SocialEventObserver(
	private val presenter: SocialPresenter
) {
	suspend fun observe() {
		presenter.viewModel.socialSession.reservedSongFlow().collect(SocialEventCollector(presenter))
	}
}

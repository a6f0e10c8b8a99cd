/*
 * Collects the session's toggle flow into a new ToggleCollector, suspending meanwhile.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class ToggleObserver(
	private val presenter: SocialPresenter
) {
	suspend fun observe() {
		presenter.viewModel.socialSession.toggleFlow().collect(ToggleCollector(presenter))
	}
}

/*
 * Collects the session's game-type flow into a new GameTypeLayoutUpdater, suspending during
 * collection.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class GameTypeObserver(
	private val presenter: SocialPresenter
) {
	suspend fun observe() {
		presenter.viewModel.socialSession.gameTypeFlow().collect(GameTypeLayoutUpdater(presenter))
	}
}

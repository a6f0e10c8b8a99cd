/*
 * Collects the session's accumulate-gift flow into a new AccumulateCollector, suspending during
 * collection.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class AccumulateObserver(
	private val presenter: SocialPresenter
) {
	suspend fun observe() {
		presenter.viewModel.socialSession.accumulateGiftFlow().collect(AccumulateCollector(presenter))
	}
}

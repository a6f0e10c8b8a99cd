package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(
	private val presenter: SocialPresenter
) : FlowCollector<Int?> {
	override suspend fun emit(value: Int?) {
		updateProgress(value)
	}

	private suspend fun updateProgress(progress: Int?) {
		// Null emissions are dropped, leaving the last shown progress in place.
		if (progress == null) return
		presenter.mViewBinding.socialAccumulateView.updateProgress(progress)
	}

}

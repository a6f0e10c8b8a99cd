package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects progress updates from the social session and applies them to the series view via
 * [SocialPresenter.mViewBinding].
 */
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

    /**
     * Suspends for as long as the progress flow is active; each emitted value goes to a new
     * ProgressSink.
     */
    suspend fun collectProgress() {
        presenter.viewModel.socialSession.seriesProgress()
            .collect(ProgressSink(presenter))
    }
}

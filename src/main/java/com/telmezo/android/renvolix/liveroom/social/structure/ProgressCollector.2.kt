package com.telmezo.android.renvolix.liveroom.social.structure

/**
 * Collects progress updates from the social session and applies them to the series view via
 * [SocialPresenter.mViewBinding].
 */
internal class ProgressCollector(private val presenter: SocialPresenter) {

    /**
     * Suspends for as long as the progress flow is active; each emitted value goes to a new
     * ProgressSink.
     */
    suspend fun collectProgress() {
        presenter.viewModel.socialSession.seriesProgress()
            .collect(ProgressSink(presenter))
    }
}

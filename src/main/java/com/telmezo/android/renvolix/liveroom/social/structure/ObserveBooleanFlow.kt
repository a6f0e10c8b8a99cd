/*
 * Suspends while collecting the session's boolean flow into a BooleanSink built on the presenter.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class ObserveBooleanFlow(
    private val presenter: SocialPresenter
) {
    suspend operator fun invoke() {
        presenter.viewModel.socialSession.booleanFlow().collect(BooleanSink(presenter))
    }
}

/*
 * Suspends while collecting the session's layout flow, passing each state to a
 * LayoutFlowCollector.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class ObserveLayoutFlow(
    private val presenter: SocialPresenter
) {
    suspend operator fun invoke() {
        presenter.viewModel.socialSession.layoutFlow().collect(LayoutFlowCollector(presenter))
    }
}

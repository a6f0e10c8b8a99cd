/*
 * Suspends while collecting the session's structure flow, passing each state to a
 * StructureFlowCollector for the presenter.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class ObserveStructureFlow(
    private val presenter: SocialPresenter
) {
    suspend operator fun invoke() {
        presenter.viewModel.socialSession.structureFlow()
            .collect(StructureFlowCollector(presenter))
    }
}

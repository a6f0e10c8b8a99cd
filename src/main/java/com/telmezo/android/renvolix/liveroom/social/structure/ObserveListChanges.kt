/*
 * Suspends while collecting the session's list-change flow, passing each triple to a
 * ListChangeCollector.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class ObserveListChanges(
    private val presenter: SocialPresenter
) {
    suspend operator fun invoke() {
        presenter.viewModel.socialSession.listChangeFlow().collect(ListChangeCollector(presenter))
    }
}

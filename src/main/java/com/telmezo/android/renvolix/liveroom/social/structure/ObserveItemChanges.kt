/*
 * Suspends while collecting the session's item-change flow, handing each pair to an
 * ItemChangeCollector.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class ObserveItemChanges(
    private val presenter: SocialPresenter
) {
    suspend operator fun invoke() {
        presenter.viewModel.socialSession.itemChangeFlow().collect(ItemChangeCollector(presenter))
    }
}

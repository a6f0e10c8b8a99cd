/*
 * Suspends while collecting the session's user-count flow, passing each string to a
 * UserCountCollector.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class ObserveUserCount(
    private val presenter: SocialPresenter
) {
    suspend operator fun invoke() {
        presenter.viewModel.socialSession.userCountFlow().collect(UserCountCollector(presenter))
    }
}

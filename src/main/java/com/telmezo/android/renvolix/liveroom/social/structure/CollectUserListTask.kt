/*
 * Pushes each list from the session's user list flow into the user adapter, if one is set.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal suspend fun collectUserListTask(presenter: SocialPresenter) {
    presenter.viewModel.socialSession.userListFlow.collect { newList ->
        presenter.userAdapter?.refreshData(newList)
    }
}

/*
 * Pushes each sing-control state to updateSingControl; with collectLatest, a new state cancels any
 * update still suspended for the previous one.
 */
package com.telmezo.android.renvolix.liveroom.components

import kotlinx.coroutines.flow.collectLatest

suspend fun observeSingControl(presenter: AvatarPresenter) {
    presenter.viewModel
        .avatarSession.singControlFlow()
        .collectLatest { state ->
            presenter.updateSingControl(state)
        }
}

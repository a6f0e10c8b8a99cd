/*
 * Passes each pair's first element, or null for a null pair, to runDetectMode; collectLatest
 * cancels an unfinished call when a newer pair arrives.
 */
package com.telmezo.android.renvolix.liveroom.components

import kotlinx.coroutines.flow.collectLatest

suspend fun observeAvatarDs(presenter: AvatarPresenter) {
    presenter.viewModel
        .avatarDS.detectModeFlow()
        .collectLatest { pair ->
            presenter.runDetectMode(pair?.first)
        }
}

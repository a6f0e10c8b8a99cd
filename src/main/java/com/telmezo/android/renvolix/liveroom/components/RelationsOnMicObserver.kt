/*
 * Collects relationsOnMic into a FollowStateCollector; inside apply, plain this is the view model
 * and the labeled this is the presenter.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

internal suspend fun BasicPresenter.RelationsOnMicObserver(viewModel: LiveRoomViewModel) {
    viewModel.apply {
        relationsOnMic.collect(FollowStateCollector(this, this@RelationsOnMicObserver))
    }
}

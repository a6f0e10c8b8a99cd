/*
 * Suspends collecting the basic session's fujiMountainVisibleFlow, handing each value to a
 * visibility collector bound to this presenter.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

internal suspend fun BasicPresenter.FujiMountainObserver(viewModel: LiveRoomViewModel) {
    viewModel.apply {
        basicSession.fujiMountainVisibleFlow().collect(FujiMountainVisibilityCollector(this@FujiMountainObserver))
    }
}

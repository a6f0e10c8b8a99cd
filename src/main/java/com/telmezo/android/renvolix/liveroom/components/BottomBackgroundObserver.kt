/*
 * Suspends while collecting the view model's bottomBg flow into a collector bound to this
 * presenter.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

/**
 * 底部栏背景
 */
internal suspend fun BasicPresenter.BottomBackgroundObserver(viewModel: LiveRoomViewModel) {
    viewModel.apply {
        bottomBg.collect(BottomBackgroundCollector(this@BottomBackgroundObserver))
    }
}

/*
 * Collects the repository's latest-coins flow, passing each value to a CoinCountCollector built
 * with both this presenter and the view model.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

/**
 * 最新金币数量
 */
internal suspend fun BasicPresenter.CoinCountObserver(viewModel: LiveRoomViewModel) {
    viewModel.apply {
        roomRepository.latestCoinsFlow().collect(CoinCountCollector(this@CoinCountObserver, this))
    }
}

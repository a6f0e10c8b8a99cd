package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.PlayerPlayWayType
import kotlinx.coroutines.flow.FlowCollector

internal class CoinCountCollector(
    private val presenter: BasicPresenter,
    private val model: LiveRoomViewModel
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        updateCoinCount(value)
    }

    private fun updateCoinCount(
        mode: Int?
    ) {
        // The emitted mode only decides whether to refresh. The count comes from
        // roomStatusLiveData, and "0" is shown when the status or count is missing.
        if (mode != null && !PlayerPlayWayType.isModeZero(mode)) {
            presenter.topBinding.ktvRoomCoinInfoView.updateNumOfCoinsList(
                model.roomStatusLiveData.value?.numCoins?.toString() ?: "0"
            )
        }
    }

}

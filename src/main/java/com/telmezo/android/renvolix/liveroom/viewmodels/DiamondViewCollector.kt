/*
 * Collects an Int flow and has the view model refresh its diamond view on each emission.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class DiamondViewCollector(private val viewModel: LiveRoomViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateDiamondView(value)
    }

    suspend fun updateDiamondView(value: Int) {
        viewModel.updateDiamondViewShow()
    }
}

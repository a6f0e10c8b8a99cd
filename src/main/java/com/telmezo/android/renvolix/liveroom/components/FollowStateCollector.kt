/*
 * Forwards each String-to-Int follow state map to the multi-chat view, but only while the view
 * model's play way type passes isStateZero.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.PlayerPlayWayType
import kotlinx.coroutines.flow.FlowCollector

internal class FollowStateCollector(
    private val model: LiveRoomViewModel,
    private val presenter: BasicPresenter
) : FlowCollector<ArrayMap<String, Int>> {

    override suspend fun emit(value: ArrayMap<String, Int>) {
        updateFollowStates(value)
    }

    private fun updateFollowStates(
        followStatesMap: ArrayMap<String, Int>
    ) {
        if (PlayerPlayWayType.isStateZero(model.playWayType)) {
            // When multiChatView is null the map is dropped, and this collector keeps no copy to
            // replay later.
            presenter.multiChatView?.updateFollowState(followStatesMap)
        }
    }

}

/*
 * Pushes each room name a flow emits into the top binding's room info view.
 */
package com.telmezo.android.renvolix.liveroom.components

import kotlinx.coroutines.flow.FlowCollector

internal class RoomNameCollector(
    private val presenter: BasicPresenter
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        updateRoomName(value)
    }

    private fun updateRoomName(
        name: String?
    ) {
        // A null name is passed on as an empty string.
        presenter.topBinding.roomInfoView.updateName(name ?: "")
    }

}

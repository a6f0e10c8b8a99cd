/*
 * Suspends collecting the repository's room name flow, feeding each value to a RoomNameCollector
 * bound to this presenter.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

/**
 * 房间名称
 */
internal suspend fun BasicPresenter.RoomNameObserver(viewModel: LiveRoomViewModel) {
    viewModel.apply {
        roomRepository.roomNameFlow().collect(RoomNameCollector(this@RoomNameObserver))
    }
}

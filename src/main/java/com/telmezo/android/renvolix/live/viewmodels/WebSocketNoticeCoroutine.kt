/*
 * Forwards a room notice received over the web socket to the view model's notice dialog.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData

internal suspend fun webSocketNoticeCoroutine(
    viewModel: LiveViewModel,
    data: RoomNoticeData
) {
    viewModel.showWebSocketNoticeDialog(data)
}

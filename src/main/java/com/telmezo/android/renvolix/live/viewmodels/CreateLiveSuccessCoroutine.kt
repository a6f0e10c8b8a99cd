/*
 * Publishes a created room on the main thread: its roomId when present, then the whole response
 * through createRoomResult.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.LiveCreateResponse
import com.telmezo.android.renvolix.utils.postValueIfChanged
import logging.Logger2

// 成功回调

internal fun LiveViewModel.createLiveSuccess(it: LiveCreateResponse) {
    it.liveInfo?.roomId?.let { roomId -> roomIdData.postValueIfChanged(roomId) }
    createRoomResult.value = it

    Logger2.info("create success")
}

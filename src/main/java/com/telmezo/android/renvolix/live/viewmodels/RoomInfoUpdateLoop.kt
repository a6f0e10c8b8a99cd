/*
 * Waits the model's update interval, records the send time, notifies with the pending room info,
 * then clears that pending update.
 */
package com.telmezo.android.renvolix.live.viewmodels

import kotlinx.coroutines.delay

internal class RoomInfoUpdateLoop(private val model: LiveViewModel) {
    suspend operator fun invoke() {
        // 这里做了个防抖保护
        delay(model.updateRoomInfoInterval)
        model.lastUpdateRoomInfoTime = System.currentTimeMillis()
        model.notifyLivedata(model.roomInfoUpdate)
        model.roomInfoUpdate = null
    }
}

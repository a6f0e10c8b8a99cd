/*
 * Publishes the closed room's id through closedLive from a coroutine.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal suspend fun LiveViewModel.sendClosedLiveCoroutine(roomId: String) {
    closedLive.emit(roomId)
}

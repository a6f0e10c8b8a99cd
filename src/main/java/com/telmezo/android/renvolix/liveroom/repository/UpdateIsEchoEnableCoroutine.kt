/*
 * Publishes the echo-enabled flag b through isEchoEnableFlow on each call.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.updateIsEchoEnable(b: Boolean) {
    isEchoEnableFlow.emit(b)
}

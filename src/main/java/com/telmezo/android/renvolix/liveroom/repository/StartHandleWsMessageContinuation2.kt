/*
 * Logs the high_ws room label, then passes each message from the websocket message flow to
 * handleWsMessage.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog

internal suspend fun LiveRoomRepository.startHandleWsMessage2() {
  LiveRoomLog.logKtvRoomLabel("high_ws")
  // Messages are handled one at a time in arrival order, and the call does not return while the
  // flow keeps emitting.
  webSocketRepository.messageFlow().collect {
    handleWsMessage(it)
  }
}

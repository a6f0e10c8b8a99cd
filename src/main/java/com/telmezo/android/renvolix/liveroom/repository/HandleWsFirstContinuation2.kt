/*
 * Offers a websocket message to the first-message channel without suspending, and returns whether
 * the channel accepted it.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage

internal suspend fun LiveRoomRepository.handleWsFirst2(message: WebSocketMessage): Boolean {
  return webSocketRepository.firstMessageChannel().offer(message)
}

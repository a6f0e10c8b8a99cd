/*
 * Emits the command and its JSON payload, which may be null, as one pair to
 * msgEventWithSourceEvent.
 */
package com.telmezo.android.renvolix.liveroom.repository

import org.json.JSONObject

internal suspend fun LiveRoomRepository.handleWsMessage45(
    command: Int,
    dataJson: JSONObject?
) {
  msgEventWithSourceEvent.emit(command to dataJson)
}

/*
 * Pushes a notification JsonObject into notifyJsonFlow for its collectors.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.google.gson.JsonObject

internal suspend fun LiveRoomRepository.emitNotifyJson(json: JsonObject) {
    notifyJsonFlow.emit(json)
}

/*
 * Reads a mic-off payload's duration and origin play way type, then emits a pair of status
 * ("active" or "deleted", from isActive) and duration to at most one repository flow, picked by
 * comparing the origin with repository.playWayType.
 */
package com.telmezo.android.renvolix.liveroom.repository

import org.json.JSONObject

internal class ChatMicOffHandler(
    private val dataJson: JSONObject,
    private val repository: LiveRoomRepository,
    private val isActive: Boolean
) {
    suspend operator fun invoke() {
        val duration = dataJson.optLong("duration", 0L)
        // If the key is missing this is -1, which sends the pair to the default flow just as a
        // match with repository.playWayType does.
        val originPlayWayType = dataJson.optInt("origin_play_way_type", -1)
        val status = if (isActive) "active" else "deleted"
        // Route to a flow by the play way type the mic-off originated from; other types are ignored
        if (originPlayWayType == -1 || originPlayWayType == repository.playWayType) {
            repository.chatMicDefaultFlow.emit(status to duration)
        } else {
            // Example: origin 3 while repository.playWayType is 1 goes to chatMicTypeFlow, and
            // origin 2 emits nothing.
            when (originPlayWayType) {
                1 -> repository.chatMicTypeOneFlow.emit(status to duration)
                3, 0 -> repository.chatMicTypeFlow.emit(status to duration)
            }
        }
    }
}

/*
 * Publishes the room's match together with its raw match JSON as one Pair on matchPairFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import org.json.JSONObject

class NotifyLivedataMatchContinuation(private val repository: LiveRoomRepository, private val room: LiveRoom, private val roomJson: JSONObject?) {
    suspend fun emitMatchPair() {
        // A null room.match returns before emitting; a null roomJson or missing match object
        // yields an empty JSONObject instead.
        repository.matchPairFlow.emit(Pair(room.match ?: return, roomJson?.optJSONObject("match") ?: JSONObject()))
    }
}

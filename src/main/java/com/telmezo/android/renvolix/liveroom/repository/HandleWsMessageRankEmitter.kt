/*
 * Emits the held JSON object and RoomRankData as one pair into roomRankFlow, so collectors get
 * both together.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.RoomRankData
import org.json.JSONObject

class HandleWsMessageRankEmitter(private val repository: LiveRoomRepository, private val dataString: JSONObject, private val data: RoomRankData) {
    suspend operator fun invoke() {
        repository.roomRankFlow.emit(dataString to data)
    }
}

/*
 * Parses a JSON string and passes its sid, tms and p values to the repository's update methods.
 */
package com.telmezo.android.renvolix.liveroom.repository

import org.json.JSONObject

class OnReceiveSeiMessageParser(private val msg: String, private val repository: LiveRoomRepository) {
    suspend operator fun invoke() {
        try {
            val parser = JSONObject(msg)
            if (parser.has("sid")) {
                val sid = parser.optLong("sid", 0)
                repository.updateSid(sid)
            }
            if (parser.has("tms")) {
                val tms = parser.optLong("tms", 0)
                repository.updateTms(tms)
            }

            // A missing p counts as 0, so the flag is true unless p is 1.
            val newFlag = parser.optInt("p", 0) != 1
            repository.updateFlag(newFlag)
        } catch (e: Exception) {
        }
    }
}

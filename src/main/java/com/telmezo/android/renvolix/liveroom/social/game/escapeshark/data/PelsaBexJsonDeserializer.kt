/*
 * Reads a log object into PelsaBexLog and treats a missing health_decrease or is_auto key as 0.
 * Any exception while reading is printed and gives null instead of a log.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 *  auto press tooth log extra
 *  {"health_decrease":-1,"is_auto":1}
 */
class PelsaBexJsonDeserializer: JsonDeserializer<PelsaBexLog> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PelsaBexLog? {
        var result: PelsaBexLog? = null
        if (json != null) {
            try {
                // A non-object element makes asJsonObject throw, so a bare number becomes a null
                // log, while {"is_auto":1} gives PelsaBexLog(0, 1).
                val jsonObject = json.asJsonObject
                val damage = jsonObject?.get("health_decrease")?.asInt ?: 0
                val isAuto = jsonObject?.get("is_auto")?.asInt ?: 0

                result = PelsaBexLog(damage, isAuto)

            } catch (e: Exception) {

                e.printStackTrace()
            }
        }
        return result

    }

}

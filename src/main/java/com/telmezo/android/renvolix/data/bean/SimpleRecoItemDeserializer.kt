/*
 * Builds a SimpleRecoItem from a recommendation JSON object. The data is parsed into MV when type
 * is "mv" and into LiveRoom when type is "lounge". Any other type keeps data as raw JSON text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.utils.GsonUtils

import java.lang.reflect.Type

class SimpleRecoItemDeserializer : JsonDeserializer<SimpleRecoItem> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SimpleRecoItem {
        val type = json?.asJsonObject?.get("type")?.asString
        // data is turned back into a JSON string so GsonUtils can parse it into the concrete
        // class. A missing data field gives null.
        val data = json?.asJsonObject?.get("data")?.toString()
        var any:Any? = data
        if (type == "mv") {
            any = GsonUtils.getInstance().fromJson(data, MV::class.java)
        } else if (type == "lounge") {
            any = GsonUtils.getInstance().fromJson(data, LiveRoom::class.java)
        }

        // A missing type becomes an empty string. For example, {"type":"x","data":{}} yields type
        // "x" with data as "{}".
        return SimpleRecoItem(type ?: "", any)
    }
}

/*
 * Builds a DynamicRankSimple by hand, reading rank_index, item, data_type and extra, then
 * re-parsing item once data_type is known. The item element is first written back to JSON text and
 * parsed with the shared GsonUtils instance. If data_type is "mv", item becomes an MV, and if it
 * is "user", a User. Any other value leaves the text in place.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class DynamicRankSimpleItemDeserializer : JsonDeserializer<DynamicRankSimple> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DynamicRankSimple {
        val rankIndex = json?.asJsonObject?.get("rank_index")?.asInt
        // Held as Any? so the same variable can later carry the parsed MV or User.
        var item: Any? = json?.asJsonObject?.get("item")?.toString()
        val dataType = json?.asJsonObject?.get("data_type")?.asString
        // The extra field is stored under the name color.
        val color = json?.asJsonObject?.get("extra")?.asString
        if (dataType == DYNAMIC_RANK_SIMPLE_TYPE_MV) {
            val orignal = item as String?
            item = GsonUtils.getInstance().fromJson<MV>(
                orignal,
                object : TypeToken<MV>() {}.type
            )
        } else if (dataType == DYNAMIC_RANK_SIMPLE_TYPE_USER) {
            val orignal = item as String?
            item = GsonUtils.getInstance().fromJson<User>(
                orignal,
                object : TypeToken<User>() {}.type
            )
        }
        return DynamicRankSimple(
            rankIndex = rankIndex,
            item = item,
            dataType = dataType,
            color = color
        )
    }
}

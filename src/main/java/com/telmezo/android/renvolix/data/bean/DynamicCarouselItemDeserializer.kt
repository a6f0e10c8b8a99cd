/*
 * Turns a carousel JSON object into a DynamicCarousel by reading tag, items and url, then
 * re-parsing items according to tag. The items element is first captured as JSON text, and each
 * matching branch hands that text to the shared GsonUtils instance with a TypeToken for the right
 * list type. A tag without a branch, or a missing tag, leaves items as that string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class DynamicCarouselItemDeserializer : JsonDeserializer<DynamicCarousel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DynamicCarousel {
        val tag = json?.asJsonObject?.get("tag")?.asString
        // toString() writes the element back out as JSON, so each branch parses from a string; the
        // variable is Any? because it is later replaced by a list.
        var items: Any? = json?.asJsonObject?.get("items")?.toString()
        val url = json?.asJsonObject?.get("url")?.asString
        when (tag) {
            TAG_DYNAMIC_SONG -> {
                val orignal = items as String?
                items = GsonUtils.getInstance().fromJson<List<Song>>(
                    orignal,
                    object : TypeToken<List<Song>>() {}.type
                )
            }
            TAG_DYNAMIC_SINGER -> {
                val orignal = items as String?
                items = GsonUtils.getInstance().fromJson<List<ArtistInfo>>(
                    orignal,
                    object : TypeToken<List<ArtistInfo>>() {}.type
                )
            }
            TAG_DYNAMIC_ACTIVITY -> {
                val orignal = items as String?
                items = GsonUtils.getInstance().fromJson<List<CallWallUser>>(
                    orignal,
                    object : TypeToken<List<CallWallUser>>() {}.type
                )
            }
            TAG_DYNAMIC_LOUNGE -> {
                val orignal = items as String?
                items = GsonUtils.getInstance().fromJson<List<RoomInfo>>(
                    orignal,
                    object : TypeToken<List<RoomInfo>>() {}.type
                )
            }
            // Elements of this list are parsed through DynamicRankSimpleItemDeserializer, which
            // Gson picks up from the @JsonAdapter on DynamicRankSimple.
            TAG_DYNAMIC_ACTIVITY_SIMPLE -> {
                val orignal = items as String?
                items = GsonUtils.getInstance().fromJson<List<DynamicRankSimple>>(
                    orignal,
                    object : TypeToken<List<DynamicRankSimple>>() {}.type
                )
            }
        }
        // items is now either a parsed list or the unparsed string, so readers must check its type
        // against tag.
        return DynamicCarousel(
            items,
            tag,
            url
        )
    }
}

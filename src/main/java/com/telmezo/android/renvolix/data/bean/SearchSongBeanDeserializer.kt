/*
 * Gson adapter for the mixed BaseSearchSongBean type. On read it picks Wish or Song by looking at
 * the object's field names. On write it hands the bean to the shared GsonUtils instance.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.telmezo.android.renvolix.utils.GsonUtils

import java.lang.reflect.Type

class SearchSongBeanDeserializer : JsonDeserializer<BaseSearchSongBean>, JsonSerializer<BaseSearchSongBean> {

    /**
     * Ignores the passed context and serializes through GsonUtils' gson, so fields follow the
     * runtime class of src.
     */
    override fun serialize(src: BaseSearchSongBean?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return GsonUtils.instance.gson.toJsonTree(src)
    }

    /**
     * asJsonObject throws IllegalStateException when the element is not a JSON object, such as an
     * array or a primitive.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BaseSearchSongBean {
        // objects carrying a "song" or "content" field are wishes, everything else is a song
        val isWish = json?.asJsonObject?.has("song") == true || json?.asJsonObject?.has("content") == true
        // For example, {"content":"hi"} becomes a Wish, while {"id":1} has neither key and becomes
        // a Song.
        return GsonUtils.instance.gson.fromJson(json, if (isWish) Wish::class.java else Song::class.java)
    }
}

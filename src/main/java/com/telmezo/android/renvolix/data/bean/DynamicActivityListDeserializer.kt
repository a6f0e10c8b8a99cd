/*
 * Turns one activity-feed JSON object into a DynamicActivityList. The common fields are read
 * directly, and the "extra" payload is parsed into a class chosen by the numeric "type". The user
 * and the audience list are turned back into text and parsed with the GsonUtils instance, while
 * the payload goes through the default Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class DynamicActivityListDeserializer : JsonDeserializer<DynamicActivityList> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DynamicActivityList {
        // When json is null, or a key is missing, the safe calls leave that field null.
        val id = json?.asJsonObject?.get("id")?.asString
        val time = json?.asJsonObject?.get("time")?.asLong
        val text = json?.asJsonObject?.get("text")?.asString
        val type = json?.asJsonObject?.get("type")?.asInt
        // This is kept as JSON text so each branch below can parse it again; it stays null when
        // "extra" is absent.
        val extra = json?.asJsonObject?.get("extra")?.toString()
        val user = json?.asJsonObject?.get("user")?.toString()?.let {
            GsonUtils.getInstance().gson.fromJson<User>(it, object : TypeToken<User>() {}.type)
        }
        val top = json?.asJsonObject?.get("top")?.asInt
        val public_type = json?.asJsonObject?.get("public_type")?.asInt
        val public_users = json?.asJsonObject?.get("public_users")?.toString()?.let {
            GsonUtils.getInstance().gson.fromJson<java.util.ArrayList<User>>(it, object : TypeToken<java.util.ArrayList<User>>() {}.type)
        }
        // Type 1 yields a Song, types 4 and 5 a Family, and an unlisted type such as 12 leaves
        // data as the raw JSON string.
        val data = when (type) {
            2, 11 -> {
                GsonUtils.getDefaultGson().fromJson<RecommendItem>(extra, object : TypeToken<RecommendItem>() {}.type)
            }
            13 -> {
                // Type 13 reuses the RecommendItem shape but relabels it "mv_forward" and stamps
                // it with the activity's time.
                GsonUtils.getDefaultGson().fromJson<RecommendItem>(extra, object : TypeToken<RecommendItem>() {}.type)?.also {
                    it.type = "mv_forward"
                    it.createTime = time
                    val recommendItem = it.data
                    val mv = if (recommendItem is MV) recommendItem else null
                    // 资源的权属
                    mv?.apply {
                        // Only an MV payload takes the activity's visibility, and it falls back to
                        // 1 when "public_type" is absent.
                        this.visibleType = public_type ?: 1
                    }
                }
            }
            1 -> {
                GsonUtils.getDefaultGson().fromJson<Song>(extra, object : TypeToken<Song>() {}.type)
            }
            3 -> {
                GsonUtils.getDefaultGson().fromJson<DynamicActivityAlbum>(extra, object : TypeToken<DynamicActivityAlbum>() {}.type)
            }
            4, 5 -> {
                GsonUtils.getDefaultGson().fromJson<Family>(extra, object : TypeToken<Family>() {}.type)
            }
            6 -> {
                GsonUtils.getDefaultGson().fromJson<DynamicMember>(extra, object : TypeToken<DynamicMember>() {}.type)
            }
            7, 8 -> {
                GsonUtils.getDefaultGson().fromJson<UserLabels>(extra, object : TypeToken<UserLabels>() {}.type)
            }
            9, 10 -> {
                GsonUtils.getDefaultGson().fromJson<DynamicActivityRank>(extra, object : TypeToken<DynamicActivityRank>() {}.type)
            }
            else -> extra
        }
        // The runtime class of data follows the branch taken above, or is a String or null.
        return DynamicActivityList(id, time, text, type, data, user, top, public_type, public_users)
    }
}

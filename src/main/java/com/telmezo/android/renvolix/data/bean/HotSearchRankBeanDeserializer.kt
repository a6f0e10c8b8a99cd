/*
 * Turns one hot-search rank JSON object into a HotSearchRankBean. It reads rank and heat directly
 * and parses user, room and labels with the shared Gson instance. It then sets the user's relation
 * from the nested user.extra.relation key, which plain field mapping would not place there.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class HotSearchRankBeanDeserializer: JsonDeserializer<HotSearchRankBean> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): HotSearchRankBean {
        // If any key along user, extra and relation is missing, relation stays null.
        val relation = json?.asJsonObject?.get("user")?.asJsonObject?.get("extra")?.asJsonObject?.get("relation")?.asInt
        val rank = json?.asJsonObject?.get("rank")?.asInt
        val heat = json?.asJsonObject?.get("heat")?.asInt

        val user: User = GsonUtils.getInstance().gson.fromJson(json?.asJsonObject?.get("user"), User::class.java).apply {
            this.relation = relation
        }
        val room: HotSearchRankRoom? = GsonUtils.getInstance().gson.fromJson(json?.asJsonObject?.get("room"), HotSearchRankRoom::class.java)
        // The TypeToken keeps the List element type, so each label parses as a HotSearchRankLabel.
        val labels: List<HotSearchRankLabel>? = GsonUtils.getInstance().gson.fromJson(json?.asJsonObject?.get("labels"),
                object : TypeToken<List<HotSearchRankLabel>>(){}.type)

        return HotSearchRankBean(rank, heat, labels, user, room)
    }
}

/*
 * Custom Gson deserializer that builds an AvatarBean from an object whose three resource fields
 * arrive as JSON strings, so each is parsed again into MyResource, while the menu array is
 * re-serialized and parsed into AvatarFirstMenuBean items.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class AvatarDataDeserializer : JsonDeserializer<AvatarBean> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AvatarBean {
        // A missing key makes get return null, and the safe calls carry that null through.
        val resourceJson = json?.asJsonObject?.get("resource")?.asString
        val manResourceJson = json?.asJsonObject?.get("man_resource")?.asString
        val womanResourceJson = json?.asJsonObject?.get("woman_resource")?.asString
        // An absent chip_num or menu_default_first_index falls back to 0.
        val chipNum = json?.asJsonObject?.get("chip_num")?.asInt ?: 0
        val menuJson = json?.asJsonObject?.get("menu")?.toString()
        val defaultFirstIndex = json?.asJsonObject?.get("menu_default_first_index")?.asInt ?: 0
        // takeIf drops an explicit JSON null, because asString on JsonNull throws.
        val defaultSecondPrivKey = json?.asJsonObject?.get("menu_default_second_priv_key")?.takeIf { !it.isJsonNull }?.asString
        // Gson's fromJson returns null for a null string, so an absent resource field yields a
        // null resource.
        val resource = GsonUtils.gson.fromJson(resourceJson, MyResource::class.java)
        val manResource = GsonUtils.gson.fromJson(manResourceJson, MyResource::class.java)
        val womanResource = GsonUtils.gson.fromJson(womanResourceJson, MyResource::class.java)
        // Parsed a second time but not passed on
        val resourceList = GsonUtils.gson.fromJson(resourceJson, MyResource::class.java)
        // The TypeToken keeps the element type, so Gson builds AvatarFirstMenuBean objects instead
        // of maps.
        val menus = GsonUtils.gson.fromJson<Any>(
            menuJson,
            object : TypeToken<List<AvatarFirstMenuBean>>() {}.type
        ) as List<AvatarFirstMenuBean>
        return AvatarBean(
            resource,
            manResource,
            womanResource,
            chipNum,
            defaultFirstIndex,
            defaultSecondPrivKey,
            menus
        )
    }
}

/*
 * Builds an AvatarProfile from a JSON object one key at a time, decoding nested values with
 * GsonUtils.gson rather than the given context. The four resource keys must hold strings whose
 * text is itself JSON, which is parsed a second time into MyResource. Absent keys fall back to the
 * constructor's defaults, except isAllowedPhoto, which becomes false instead of null.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class AvatarProfileDeserializer : JsonDeserializer<AvatarProfile> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AvatarProfile {
        // A missing key gives null, and fromJson returns null for it. A null json therefore yields
        // null resources, false flags and default action "28", while a non-object json makes
        // asJsonObject throw.
        val myResourceJson = json?.asJsonObject?.get("my_resource")?.asString
        val myManResourceJson = json?.asJsonObject?.get("my_man_resource")?.asString
        val myWomanResourceJson = json?.asJsonObject?.get("my_woman_resource")?.asString
        val otherResourceJson = json?.asJsonObject?.get("other_resource")?.asString
        val avatar3dBgUrl = json?.asJsonObject?.get("avatar_3d_bg_url")
        val isAllowedPhoto: Boolean = json?.asJsonObject?.get("is_allowed_photo")?.asBoolean
                ?: false
        val otherUser = json?.asJsonObject?.get("other_user")
        val actions = json?.asJsonObject?.get("actions")?.asJsonArray
        // Read as string text and then parsed again as a JSON string, so a value such as 28 comes
        // back as "28".
        val defaultActionId = json?.asJsonObject?.get("default_action")?.asString
        val manUpdateGif = json?.asJsonObject?.get("man_update_gif")?.asBoolean ?: false
        val womanUpdateGif = json?.asJsonObject?.get("woman_update_gif")?.asBoolean ?: false
        return AvatarProfile(
            myResource = GsonUtils.gson.fromJson(myResourceJson, MyResource::class.java),
            myManResource = GsonUtils.gson.fromJson(myManResourceJson, MyResource::class.java),
            myWomanResource = GsonUtils.gson.fromJson(
                myWomanResourceJson,
                MyResource::class.java
            ),
            otherResource = GsonUtils.gson.fromJson(otherResourceJson, MyResource::class.java),
            isAllowedPhoto = isAllowedPhoto,
            avatar3dBgUrl = GsonUtils.gson.fromJson(avatar3dBgUrl, ImageInfo::class.java),
            otherUser = GsonUtils.gson.fromJson(otherUser, AvatarUser::class.java),
            actions = GsonUtils.gson.fromJson(
                actions,
                object : TypeToken<List<ActionId>>() {}.type
            ),
            defaultActionId = GsonUtils.gson.fromJson<String?>(
                defaultActionId,
                String::class.java
            ) ?: "28",
            manUpdateGif = manUpdateGif,
            womanUpdateGif = womanUpdateGif
        )
    }
}

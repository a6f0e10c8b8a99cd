/*
 * Builds UserPrivilegeData from JSON by hand. It reads the top-level key first because that key
 * selects the class each entry's resource is parsed into. Gson reaches this code through the
 * @JsonAdapter on UserPrivilegeData. Each element of has becomes a UserPrivilege: its number
 * fields are copied directly, and resource is parsed with the shared GsonUtils instance. Missing
 * fields come back as null rather than failing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class UserPrivilegeDeserializer : JsonDeserializer<UserPrivilegeData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UserPrivilegeData {
        // A missing key leaves the later when with no match, so every resource becomes null.
        val key = json?.asJsonObject?.get("key")?.asString
        val used = json?.asJsonObject?.get("used")?.asInt
        // An explicit null in has is skipped here, since calling asJsonArray on JsonNull would
        // throw, so the resulting list is null.
        val has = json?.asJsonObject?.get("has")?.takeIf { it !is JsonNull }
            ?.asJsonArray?.mapNotNull {
                it?.asJsonObject?.let {
                    UserPrivilege(
                        privId = it.get("priv_id")?.asInt,
                        // the resource type depends on the privilege key
                        resource = it.get("resource")?.let {
                            // A key equal to GiftRankEffect or UserProfileCover maps to
                            // UserPrivilegeItem in both cases. Any key not listed gives a null
                            // resource, but the entry itself is still kept.
                            when {
                                key == UserPrivilegeType.SoundEffect.type -> {
                                    GsonUtils.getInstance().fromJson(it, UserPrivilegeSoundEffect::class.java)
                                }
                                key == UserPrivilegeType.OnMicEffect.type -> {
                                    GsonUtils.getInstance().fromJson(it, UserPrivilegeOnMicEffect::class.java)
                                }
                                key == UserPrivilegeType.MvCommentFrame.type -> {
                                    GsonUtils.getInstance().fromJson(it, UserPrivilegeMVComment::class.java)
                                }
                                key == UserPrivilegeType.GiftRankEffect.type || key == UserPrivilegeType.UserProfileCover.type -> {
                                    GsonUtils.getInstance().fromJson(it, UserPrivilegeItem::class.java)
                                }
                                key == UserPrivilegeType.NickNameColor.type -> {
                                    GsonUtils.getInstance().fromJson(it, NicknameColor::class.java)
                                }
                                key == UserPrivilegeType.EnterRoomStyle.type -> {
                                    GsonUtils.getInstance().fromJson(it, RoomEnterEffect::class.java)
                                }
                                else -> {
                                    null
                                }
                            }
                        },
                        used = it.get("used")?.asInt,
                        count = it.get("count")?.asInt,
                        expireAt = it.get("expire_at")?.asInt,
                        order = it.get("order")?.asInt
                    )
                }
            }
        // key and used pass through unchanged so that getFirstPrivilege can match used against
        // each privId.
        return UserPrivilegeData(
            key = key,
            used = used,
            has = has
        )
    }
}

/*
 * Builds a progress item from a JSON object in two passes. It reads the type code first. It then
 * turns the data field back into JSON text and parses that text with the shared GsonUtils instance
 * into the class the code selects.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class UserLevelRewardProgressItemDeserializer : JsonDeserializer<UserLevelRewardProgressItem> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UserLevelRewardProgressItem {
        // A null json or a missing type key gives null here, and null falls through to the else
        // branch.
        val type = json?.asJsonObject?.get("type")?.asInt
        // toString turns the data element back into JSON text for the second parse; a missing data
        // field gives null.
        val dataString = json?.asJsonObject?.get("data")?.toString()
        val data: Any? =
            when (type) {
                UserLevelRewardProgressItem.TYPE_SUB_LEVEL,
                UserLevelRewardProgressItem.TYPE_BLIND_BOX,
                UserLevelRewardProgressItem.TYPE_REWARD -> {
                    GsonUtils.getInstance()
                        .fromJson<UserSubLevelProgress>(dataString, object : TypeToken<UserSubLevelProgress>() {}.type)
                }

                UserLevelRewardProgressItem.TYPE_LEVEL -> {
                    GsonUtils.getInstance()
                        .fromJson<UserLevelProgress>(dataString, object : TypeToken<UserLevelProgress>() {}.type)
                }

                UserLevelRewardProgressItem.TYPE_WAIT -> {
                    GsonUtils.getInstance()
                        .fromJson<UserLevelProgressWait>(dataString, object : TypeToken<UserLevelProgressWait>() {}.type)
                }

                else -> {
                    // Unknown or null codes keep the raw JSON text, so type 9 stores its data as a
                    // String.
                    dataString
                }
            }
        return UserLevelRewardProgressItem(
            type,
            data
        )
    }
}

/*
 * Rebuilds one benefit JSON object as NewUserBenefit, reading type and title directly and
 * re-parsing data into a class picked by type.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils
import java.lang.reflect.Type

class NewUserBenefitDeserializer : JsonDeserializer<NewUserBenefit> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NewUserBenefit {
        // A missing field yields null through the safe calls.
        val type = json?.asJsonObject?.get("type")?.asString
        val title = json?.asJsonObject?.get("title")?.asString
        // Data becomes JSON text so GsonUtils can parse it again; a missing field gives null.
        val data = json?.asJsonObject?.get("data")?.toString()
        // "normal" gives NewUserBenefitReward, "avatar" gives AvatarModifierWrapper, any other or
        // null type keeps the string.
        val dataItem = when (type) {
            "normal" -> GsonUtils.getInstance().fromJson<NewUserBenefitReward>(data,
                object : TypeToken<NewUserBenefitReward>() {}.type)
            "avatar" -> GsonUtils.getInstance().fromJson<AvatarModifierWrapper>(data,
                object : TypeToken<AvatarModifierWrapper>() {}.type)
            else -> data
        }
        return NewUserBenefit(type, title, dataItem)
    }
}

/*
 * Turns a resource JSON object into MyResource by turning its sdk_config, selected and
 * selected_expire members back into JSON text and wrapping each one in its own object type.
 * Missing members become an empty string, except selected_expire, which becomes "{}".
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AvatarResourceDeserializer : JsonDeserializer<MyResource> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MyResource {
        // toString gives compact JSON, so a string member keeps its quotes.
        val sdkConfig = json?.asJsonObject?.get("sdk_config")?.toString()
        val selected = json?.asJsonObject?.get("selected")?.toString()
        val selectedExpire = json?.asJsonObject?.get("selected_expire")?.toString()
        return MyResource(
            AvatarJSONObject(sdkConfig ?: ""),
            AvatarCurrentSelectObject(selected ?: ""),
            AvatarSelectedExpireObject(selectedExpire ?: "{}")
        )
    }
}

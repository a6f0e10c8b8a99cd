/*
 * Wraps an SDK configuration, a current selection and a selection-expiry object, and can turn them
 * back into an org.json object.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Gson parses this type through AvatarResourceDeserializer instead of its reflective field
 * mapping.
 */
@JsonAdapter(AvatarResourceDeserializer::class)
data class MyResource(
    @SerializedName("sdk_config") var sdkConfig: AvatarJSONObject? = null,
    @SerializedName("selected") var selected: AvatarCurrentSelectObject? = null,
    @SerializedName("selected_expire") var selectedExpire: AvatarSelectedExpireObject? = null
) {
    /**
     * org.json drops a key when put with null, so unset fields are left out.
     */
    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("sdk_config", sdkConfig)
        obj.put("selected", selected)
        obj.put("selected_expire", selectedExpire)
        return obj
    }
}

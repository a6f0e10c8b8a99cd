/*
 * Room tag that Gson maps from JSON, with empty-string defaults; the NotEmpty getters return "all"
 * when a field is empty.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RoomTag(
    @SerializedName(value = "display_name")
    var displayName: String = "",
    @SerializedName(value = "type")
    var name: String = "",
    @SerializedName(value = "create_usable")
    var createUsable: Boolean = false,

) {

    /**
     * For example, an empty displayName returns "all".
     */
    val displayNameNotEmpty: String
        get() {
            return if (displayName.isEmpty()) "all" else displayName
        }

    val nameNotEmpty: String
        get() {
            return if (name.isEmpty()) "all" else name
        }


    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var defaultSelected: Boolean? = null

}

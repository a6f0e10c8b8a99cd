/*
 * Gson-mapped payload for a styled message about a user, with display colors and an optional link;
 * the serialized names map snake_case JSON keys to these properties. Every property is nullable
 * with a null default, so a missing key yields null.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class BehaveMsg(
    @SerializedName("user")
    val user: User? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("text_color")
    val textColor: String? = null,

    @SerializedName("em_color")
    val emColor: String? = null,

    @SerializedName("bg_colors")
    val bgColors: List<String>? = null,

    @SerializedName("open_url")
    val openUrl: String? = null,

    @SerializedName("room_type")
    val roomType: List<String>? = null
)

package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * The room's rank change pushed with a rank id: the rank text for the activity banner, the planet
 * whose Hello Kitty dialog may show, and the reward and rank dialogs to show (bottomAlert, dialogType).
 */
data class RoomRankItemData(
    @SerializedName("planet_id") val planetId: String? = null,
    @SerializedName("show_hello_kitty_dialog") val showHelloKittyDialog: Boolean? = null,
    @SerializedName("rank_str") val rankStr: String? = null,
    @SerializedName("bottom_alert") val bottomAlert: Boolean? = null,
    @SerializedName("description") val description: String = "",
    @SerializedName("dialog_type") val dialogType: Int = 0
)

/*
 * Gson-mapped entry for one mode: its mode string, a nullable count, and a URL to open.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NortaVikModel(
    @SerializedName("game_mode") val gameMode: String? = null,
    @SerializedName("num") val num: Int? = null,
    @SerializedName("open_url") val openUrl: String? = null
)

/*
 * Gson-mapped show_play_box flag, null when the key is absent.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class LiveTrafficData(
        @SerializedName("show_play_box")
        val showPlayBox: Boolean? = null
)

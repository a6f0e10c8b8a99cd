/*
 * Gson model for a ticket. Unlike the nullable songInfo, entry is non-null and has a default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TicketInfo(
    @SerializedName("song_info")
    var songInfo: String? = null,
    @SerializedName("entry")
    var entry: String = ""
)

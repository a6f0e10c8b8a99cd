/*
 * Gson model pairing a "text" string with a "list" of SongLounge entries.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongLoungeFeedData(
    @SerializedName("text") var text: String? = null,
    @SerializedName("list") var list: List<SongLounge>? = null
)

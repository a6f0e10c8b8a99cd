/*
 * One supplied song entry from JSON: a tag, an optional MV and a reason.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongSupply constructor(
    @SerializedName("tag")
    var tag: String = "",
    @SerializedName("mv")
    var mv: MV? = null,
    @SerializedName("reason")
    var reason: String = ""
)

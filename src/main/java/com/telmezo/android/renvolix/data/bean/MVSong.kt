/*
 * Groups an optional type string with an optional Song and MV, each defaulting to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MVSong(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("song")
    val song: Song? = null,
    @SerializedName("mv")
    val mv: MV? = null
)

/*
 * Wraps the items array as Song objects; the list stays null when items is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicSongBean(
    @SerializedName("items")
    var items: List<Song>? = null
)

/*
 * Gson-mapped list of MV items with their tag strings; either list may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongSimple(
        @SerializedName("items")
        var items: List<MV>?,
        @SerializedName("tags")
        var tags: List<String>?
)

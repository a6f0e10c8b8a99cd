/*
 * Gson-mapped home entry lists, with a check on whether the entries list is usable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongHomeEntryList(
        @SerializedName("entries")
        var entries: List<SongHomeEntry>? = null,
        @SerializedName("list")
        var eventList: List<SongHomeEntry>? = null
) {
    fun valid(): Boolean {
        val validSize = (2..8)
        // True only when entries holds 2 to 8 items: null, empty, 1 or 9 entries give false, and
        // eventList is never checked.
        return entries?.isNotEmpty() == true && entries?.size in validSize
    }
}

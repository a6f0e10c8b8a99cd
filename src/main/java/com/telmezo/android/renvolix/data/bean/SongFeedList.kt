/*
 * Gson-mapped wrapper for the optional song feed tab list under "tabs".
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongFeedList(
    @SerializedName("tabs") var tabs: List<SongFeed>?
)

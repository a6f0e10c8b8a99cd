/*
 * Gson-mapped fan data: follower and song counts, an access string that may be null, and a
 * description.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FansExtra(
        @SerializedName("follower_count")
        var followerCount: Int = 0,
        @SerializedName("song_count")
        var songCount: Int = 0,
        @SerializedName("access")
        var access: String?,
        @SerializedName("desc")
        var desc: String
)

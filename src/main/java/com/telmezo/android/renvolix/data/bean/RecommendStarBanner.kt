/*
 * Holds one recommended-star banner entry as Gson maps it from JSON: a user, a song, an MV and
 * ctime, each nullable and null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecommendStarBanner(
    @SerializedName("user")
    var user: User? = null,

    @SerializedName("song_name")
    var songName: String? = null,
    @SerializedName("song_id")
    var songId: Long? = null,

    @SerializedName("mv_id")
    var mvId: String? = null,
    @SerializedName("mv_id_str")
    var mvIdStr: String? = null,

    @SerializedName("ctime")
    var ctime: Long? = null
)

/*
 * Maps an official comment tip record from JSON through Gson key names: user id, screen name,
 * song, date text, epoch timestamp, tip type and rank.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
data class CommentOfficial(
        @SerializedName("uid")
        val uid: String? = null,

        @SerializedName("screen_name")
        val screenName: String? = null,

        @SerializedName("song")
        val songName: String? = null,

        @SerializedName("date")
        val date: String? = null,

        @SerializedName("tip_type")
        val tipType: Int? = null,

        @SerializedName("rank")
        val rank: Int? = null,

        @SerializedName("date_ts")
        val dateTs: Long? = null) {

}

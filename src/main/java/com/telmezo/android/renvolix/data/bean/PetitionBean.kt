/*
 * Gson-mapped song request entry with name, artist, vote count and both status text and code;
 * every field is nullable and defaults to null, so absent JSON keys stay null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PetitionBean(
        @SerializedName("song_request_id") var songRequestId: String? = null,
        @SerializedName("song_name") var songName: String? = null,
        @SerializedName("artist_name") var artistName: String? = null,
        @SerializedName("publish_time") var publishTime: String? = null,
        @SerializedName("vote") var vote: Int? = null,
        @SerializedName("status") var status: String? = null, // 状态文本
        @SerializedName("status_code") var statuscode: Int? = null,  // 状态码
        @SerializedName("ctime") var ctime: String? = null
)

package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User

data class Current(
    @SerializedName("mic_id")
    var micId: Long? = 0,
    @SerializedName("song_id")
    var songId: Long? = 0,
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("song")
    var song: Song? = null,
    @SerializedName("download_hq")
    var downloadHq: Int? = null,
    @SerializedName("mv")
    var mv: MV? = null,
    @SerializedName("mic_stream_status")
    var mic_stream_status:Int? = 0,

    @SerializedName("play_type")
    var playType:Int? = 0,

    @SerializedName("rd_type")
    var rdType:Int = 0,

    var micStatus : Int= 0,

    var localTag:Boolean? = null,

    var lyricProgress:Long = 0,
    var isSinging: Boolean = true,
    // Set when this mic user comes from the chat mic list (a single chat seat).
    var isChatMic: Boolean = false
) {
    // The user who streams this mic's song (not serialized: no backing field).
    val liveStreamUser: User? get() = user
}

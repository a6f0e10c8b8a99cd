/*
 * Describes one room as it appears in a feed, filled by Gson from the JSON keys named in each
 * SerializedName. Besides the room's own details it nests the owner as a User, the people on mic
 * as FeedChatMicUser entries and the singers as SimpleSingerInfo entries. Most fields are
 * nullable, so callers must check each before use.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.User

/**
 * roomLevel and onlineNumber are the only non-null fields without defaults, so code that builds
 * this directly must pass both. chatMicUsers starts as an empty list but may still be set to null.
 * soundWavePrivId uses the same -2 default as FeedChatMicUser.
 */
data class FeedRoomInfo(
        @SerializedName("room_id")
        val roomId: String? = null,
        @SerializedName("open_url")
        val openUrl: String? = null,
        @SerializedName("room_level")
        var roomLevel: Int,
        @SerializedName("official_room_cover")
        var officialRoomCover: ImageInfo? = null,
        @SerializedName("online_number")
        var onlineNumber: Int,
        @SerializedName("user")
        var user: User? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("user_on_mic")
        val userOnMic: Boolean? = null,
        @SerializedName("sound_wave_priv_id")
        val soundWavePrivId:Int? = -2 ,  //声浪ID
        @SerializedName("official_room_description")
        var officialRoomDescription: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("song_name")
        var songName: String? = null,
        @SerializedName("chat_mic_users")
        var chatMicUsers: List<FeedChatMicUser>? = ArrayList(),
        @SerializedName("singer_info")
        var singerInfo: List<SimpleSingerInfo>? = null
)

/*
 * Describes one side of a PK: uid, room id, win streak, score and avatar ImageInfo.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * Every field is nullable with a null default, so Gson leaves any missing key as null.
 */
data class PkUserInfo(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("win_streak")
    val winStreak: Int? = null,
    @SerializedName("score")
    val score: Long? = null,
    @SerializedName("avatar_url")
    val avatarUrl: ImageInfo? = null
)

/*
 * Gson-mapped emotion list response with a resource string and an optional seat block; list stays
 * null when absent.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

data class AvatarEmotionsBean(
    @SerializedName("list")
    val list: ArrayList<AvatarEmotionBean>? = null,
    @SerializedName("resource")
    val resource: String = "",
    @SerializedName("create_avatar_gif_emotion_seat")
    val emotionSeat: EmotionSeat? = null
)

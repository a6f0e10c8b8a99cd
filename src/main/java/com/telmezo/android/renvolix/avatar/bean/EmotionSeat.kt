/*
 * Pairs optional male and female camera configurations; either stays null when its key is absent.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

data class EmotionSeat(
    @SerializedName("male")
    val male: AvatarCameraConfigData? = null,
    @SerializedName("female")
    val female: AvatarCameraConfigData? = null
)

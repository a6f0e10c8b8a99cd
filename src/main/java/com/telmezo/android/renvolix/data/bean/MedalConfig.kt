package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 奖章显示配置
 */
data class MedalConfig(
    @SerializedName("chat")
    val chat: List<MedalTextConfig>? = null,
    @SerializedName("person")
    val person: List<MedalTextConfig>? = null,
    @SerializedName("gift")
    val gift: List<MedalTextConfig>? = null,
    @SerializedName("medal_image")
    val medalImage: List<MedalTextConfig>? = null
)

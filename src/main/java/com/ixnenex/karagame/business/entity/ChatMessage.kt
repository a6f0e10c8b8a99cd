package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** A chat line of a game room. */
data class ChatMessage(
    @SerializedName("id") var id: String? = null,
    @SerializedName("user") var userInfo: UserInfo? = null,
    @SerializedName("is_self") var isSelf: Boolean = false,
    @SerializedName("content") var content: String? = null,
    @SerializedName("time") var time: String? = null
)

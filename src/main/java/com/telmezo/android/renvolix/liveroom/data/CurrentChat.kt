/*
 * Holds the chat mic seat items and a remain count that defaults to 0.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class CurrentChat(
    @SerializedName("items")
    val items: List<RoomChatMic>? = null,
    @SerializedName("remain")
    val remain: Int = 0
)

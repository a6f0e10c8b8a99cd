package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The home tabs' unread state: the lounge tab's count and whether a friend is living.
 */
data class StatusUnreadData(
    @SerializedName("lounge")
    val lounge: Lounge? = null,
    @SerializedName("live")
    val live: Live? = null
) {
    data class Lounge(
        @SerializedName("count")
        val count: Int = 0
    )

    data class Live(
        @SerializedName("friend_living")
        val friendLiving: Boolean = false
    )
}

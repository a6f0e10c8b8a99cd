/*
 * Holds one player's entry as Gson decodes it from the players array of a game snapshot.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

@Keep
data class PelsaBexPlayerData (
        @SerializedName("uid") val uid: String,
        @SerializedName("screen_name") val name: String,
        @SerializedName("avatar_url") val avatarUrl: ImageInfo,
        @SerializedName("health") val health: Int,// 当前体力值
        @SerializedName("seat") val seat: Int
    ) {
    /**
     * Returns seat unchanged, with no offset applied.
     */
    val realSeat: Int
        get() = seat
}

/*
 * Gson model of a game redirect prompt in which only the pop id is required. hasShow sits outside
 * the constructor, so equals, hashCode and copy ignore it; it starts false.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GameRedirect(
    @SerializedName("pop_id") val popId: String,
    @SerializedName("style") val style: Int? = null,
    @SerializedName("game_room") val gameRoom: GameRoomInfo? = null,
    @SerializedName("user") val user: User? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("choose_type") val choose_type: String? = null
) {

    /**
     * 本地属性一旦处理就不再处理
     */
    var hasShow = false

}

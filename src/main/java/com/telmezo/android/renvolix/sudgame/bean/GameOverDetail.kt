/*
 * Holds one player's result at the end of a game, read from the JSON keys named in each
 * @SerializedName. The last three flags have no serialized name and stay false unless set in code.
 * Only user and those three flags can be changed after construction.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

@Keep
class GameOverDetail(
    @field:SerializedName("ending")
    val ending: Int = 0,
    @field:SerializedName("identity")
    val identity: String = "",
    @field:SerializedName("rank")
    val rank: Int = 0,
    @field:SerializedName("remain")
    val remain: Int = 0,
    @field:SerializedName("role")
    val role: Int = 0,
    @field:SerializedName("score")
    val score: Int = 0,
    @field:SerializedName("game_score")
    val gameScore: Int = 0,
    @field:SerializedName("uid")
    val uid: String? = null,
    @field:SerializedName("user")
    var user: User? = null,
    @field:SerializedName("reward")
    val reward: Reward? = null,
    var hasThumbUp: Boolean = false,
    var hasThumbUpMe: Boolean = false,
    var hasFollowMe: Boolean = false
) {

}

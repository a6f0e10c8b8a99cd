/*
 * Wraps the room's social game, read by Gson from the social_game JSON field; socialGame is null
 * when that field is missing or null, and equality and the hash defer to SocialGameBean.
 */
package app.liveroom2

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * 当前房间游戏信息
 *
 * @param socialGame 房间游戏数据
 * */
@Keep
class SocialGameData(
    @SerializedName("social_game")
    val socialGame: SocialGameBean? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialGameData) return false

        if (socialGame != other.socialGame) return false

        return true
    }

    override fun hashCode(): Int {
        return socialGame?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SocialGameData(socialGame=$socialGame)"
    }

}

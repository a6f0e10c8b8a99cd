/*
 * Wraps the game list read by Gson from the list JSON field; list stays null when the field is
 * absent, and equality compares the items one by one.
 */
package app.liveroom2

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * 游戏列表数据
 */
@Keep
class GameListBean {

    @SerializedName("list")
    var list: List<GameItemBean>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameListBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GameListBean(list=$list)"
    }

}

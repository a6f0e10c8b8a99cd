/*
 * Holds one game entry parsed by Gson (id, name, image URL) plus a local selection flag; the
 * parsed fields have private setters, so outside code can only change isSelected, directly or
 * through selected.
 */
package app.liveroom2

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * 单个游戏项数据
 */
@Keep
class GameItemBean {

    /**
     * 游戏id
     */
    @SerializedName("game_id")
    var gameId: String? = null
        private set

    /**
     * 游戏名称
     */
    @SerializedName("name")
    var name: String? = null
        private set

    /**
     * 图标
     */
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    var isSelected = false

    /** isSelected, under the name the social game list reads and writes. */
    var selected: Boolean
        /**
         * Getter and setter both get the JVM name selectedValue and are told apart by their
         * parameter lists.
         */
        @JvmName("selectedValue") get() = isSelected
        @JvmName("selectedValue") set(value) {
            isSelected = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameItemBean) return false

        if (gameId != other.gameId) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        // The selection flag is part of equality and the hash, so toggling an item that is already
        // a hash set element or map key changes its hash.
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gameId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GameItemBean(gameId=$gameId, name=$name, imageUrl=$imageUrl, isSelected=$isSelected)"
    }

}

/*
 * Models one game state snapshot that Gson decodes from snake_case keys. From it the class derives
 * the player whose turn it is, the local user's own entry, a screen orientation and a plain user
 * list. The two player lookups scan players in order and return the first uid match, or null when
 * players is null or nothing matches. Apart from the wsMessage accessor, isWsMessage and log are
 * the only mutable fields, and isWsMessage defaults to true.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.PelsaBexOrientation

@Keep
data class PelsaBexData (
        @SerializedName("min_user_count") val minUserCount: Int,
        @SerializedName("max_user_count") val maxUserCount: Int,
        @SerializedName("players") val players: ArrayList<PelsaBexPlayerData>? = null,
        @SerializedName("tooth_status") val toothStatus: HashMap<String, Int>,
        @SerializedName("status") val action: Int,
        @SerializedName("display_text") val displayText: String,
        @SerializedName("current_uid") val currUid: String,
        @SerializedName("next_milli_ts") val expirationTime: Long,
        @SerializedName("current_angle") val currAngle: Int,
        @SerializedName("current_tooth") val currTooth: Int,
        @SerializedName("current_duration") val totalDuration: Long,
        @SerializedName("press_result_text") val resultText: String,
        @SerializedName("log") var log: PelsaBexLog? = null,
        var isWsMessage: Boolean = true
    ) {

    /** The repository's name for isWsMessage (the data came by websocket, not http). */
    var wsMessage: Boolean
        get() = isWsMessage
        /**
         * Without this JVM name, this setter would clash with the setWsMessage that Kotlin
         * generates for isWsMessage.
         */
        @JvmName("setWsMessageValue") set(value) {
            isWsMessage = value
        }

    val currPlayerData: PelsaBexPlayerData?
        get() {
            players?.let {
                for (i in 0 until it.size) {
                    val player = it[i]
                    if (player.uid == currUid) {
                        return player
                    }
                }
            }
            return null
        }

    /**
     * Works like currPlayerData but matches against AccountManager.getCurrentUidOrFallback(),
     * which is called again for each player checked.
     */
    val meGameData: PelsaBexPlayerData?
        get() {
            players?.let {
                for (i in 0 until it.size) {
                    val player = it[i]
                    if (player.uid == AccountManager.getCurrentUidOrFallback()) {
                        return player
                    }
                }
            }
            return null
        }

    /**
     * Left and right are swapped here: currAngle 2 gives RIGHT and 3 gives LEFT, while 1 and any
     * other value, such as 0, give CENTER.
     */
    val orientationType
        get() = when (currAngle) {
            GAME_ORIENTATION_TYPE_CENTER -> PelsaBexOrientation.CENTER
            GAME_ORIENTATION_TYPE_LEFT -> PelsaBexOrientation.RIGHT
            GAME_ORIENTATION_TYPE_RIGHT -> PelsaBexOrientation.LEFT
            else -> PelsaBexOrientation.CENTER
        }

    /**
     * Keeps the players' order and returns an empty list when players is null.
     */
    fun transitionGamePlayer(): List<SimpleUser> {
        val userList = arrayListOf<SimpleUser>()
        players?.let {
            for (i in 0 until it.size) {
                val player = it[i]
                userList.add(SimpleUser(player.uid, player.name, player.avatarUrl))
            }
        }
        return userList
    }

    /**
     * These are compared against currAngle, which Gson fills from current_angle.
     */
    companion object {
        const val GAME_ORIENTATION_TYPE_CENTER = 1
        const val GAME_ORIENTATION_TYPE_LEFT = 2
        const val GAME_ORIENTATION_TYPE_RIGHT = 3
    }
}

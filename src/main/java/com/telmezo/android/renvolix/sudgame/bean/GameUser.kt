/*
 * Holds one user entry with a relation code and a player status, filled by Gson. Equality and
 * hashing look at the user only through its uid, so two entries with different User objects but
 * the same uid, relation and status count as equal.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

@Keep
class GameUser(
        @SerializedName("user")
        var user: User? = null,
        @SerializedName("relation")
        var relation: Int? = 0,
        @SerializedName("player_status")
        var playerStatus: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as GameUser
        // A null user and a user whose uid is null both give null here, so they compare as equal.
        if (user?.uid != other.user?.uid) {
            return false
        }
        if (relation != other.relation) {
            return false
        }
        if (playerStatus != other.playerStatus) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = user?.uid?.hashCode() ?: 0
        // Mixes the same three values that equals checks, which keeps equal objects on equal
        // hashes. A null relation hashes like 0, but equals still tells them apart.
        result = 31 * result + (relation ?: 0)
        result = 31 * result + (playerStatus?.hashCode() ?: 0)
        return result
    }
}

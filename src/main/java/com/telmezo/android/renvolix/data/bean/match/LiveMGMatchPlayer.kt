/*
 * Gson-mapped player entry in a match, with every field nullable and defaulting to null. It also
 * has a check for whether a newer copy differs in the fields that check reads.
 */
package com.telmezo.android.renvolix.data.bean.match

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class LiveMGMatchPlayer(
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("life_cnt")
    var lifeCnt: Int? = null,
    @SerializedName("evicted")
    var evicted: Boolean? = null,
    @SerializedName("exit")
    var exit: Boolean? = null,
    @SerializedName("in_which_room")
    var inWhichRoom: String? = null,
    @SerializedName("join_index")
    var joinIndex: Int? = null
) {
    // Compares only the user's uid, lives, eviction and exit state; room and join index are ignored.
    fun hasChanged(other: LiveMGMatchPlayer?): Boolean {
        // A missing previous entry always counts as a change.
        if(other == null) return true
        // Safe calls make two entries whose users are both null compare equal at this step.
        if(user?.uid != other.user?.uid) return true
        if(lifeCnt != other.lifeCnt) return true
        if(evicted != other.evicted) return true
        if(exit != other.exit) return true
        return false
    }
}

package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** A player in a game room with his standing and status; userInfo is the name the user list reads. */
data class RoomUser(
    @SerializedName("user") var user: UserInfo? = null,
    @SerializedName("life_info") var lifeInfo: LifeInfo? = null,
    @SerializedName("status") var status: UserStatus = UserStatus.Normal,
    var lastStatus: UserStatus? = null
) {
    val userInfo: UserInfo?
        get() = user
}

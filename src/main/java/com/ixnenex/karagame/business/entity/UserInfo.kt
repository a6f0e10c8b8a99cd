package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** A player as the game's server sends it; userId and avatarUrl are the names some screens read. */
data class UserInfo(
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("nickname") var nickname: String? = null,
    @SerializedName("avatar") var avatar: ImageInfo? = null,
    @SerializedName("gender") var gender: Int = Gender.UNKNOWN.gender,
    @SerializedName("extra") var extra: UserExtra? = null,
    @SerializedName("follow_state") var followState: Boolean = false
) {
    val userId: String?
        get() = uid

    val avatarUrl: String?
        get() = avatar?.getFirstValidUrl()
}

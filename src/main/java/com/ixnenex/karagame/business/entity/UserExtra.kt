package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** The profile that the user panel shows. */
data class UserExtra(
    @SerializedName("uid") var uid: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("avatar") var avatar: ImageInfo? = null,
    @SerializedName("constellation") var constellation: Int? = null,
    @SerializedName("age") var age: Int = 0,
    @SerializedName("following_count") var followingCount: Int = 0,
    @SerializedName("follower_count") var followerCount: Int = 0,
    @SerializedName("works_count") var worksCount: Int = 0,
    @SerializedName("gender") var gender: Int = 0,
    @SerializedName("level") var level: Int = 0
) {
    /** The form in which Java callers leave every value at its default (mask and marker as Kotlin passes them). */
    constructor(
        uid: Long?, name: String?, avatar: ImageInfo?, constellation: Int?, age: Int, followingCount: Int,
        followerCount: Int, worksCount: Int, gender: Int, level: Int, mask: Int, marker: Any?
    ) : this(uid, name, avatar, constellation, age, followingCount, followerCount, worksCount, gender, level)
}

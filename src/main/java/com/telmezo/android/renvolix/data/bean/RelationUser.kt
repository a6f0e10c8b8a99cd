/*
 * Gson model that pairs an optional user with platform data and extras, and flattens them into one
 * RelationshipThirdUser.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RelationUser(
    @SerializedName("user") var user: User? = null,
    @SerializedName("platform") var platform: Int = 0, // 0:Sing 服务内用户
    @SerializedName("platform_uid") var platformUid: String? = null,
    @SerializedName("extras") var extra: RelationExtra? = null
) {
    /**
     * Safe calls mean a null user leaves uid, name, avatars and membership null; a missing extras
     * block or null relation gives 0, and platform fields pass through unchanged.
     */
    fun toRelationshipThirdUser(): RelationshipThirdUser {
        return RelationshipThirdUser(
            uid = user?.uid,
            screenName = user?.screenName,
            avatarUrl = user?.avatarUrl,
            avatarModifiers = user?.avatarModifiers,
            platform = platform,
            platformUid = platformUid,
            relation = extra?.relation ?: 0,
            membership = user?.membership
        )
    }
}

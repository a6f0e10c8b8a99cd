/*
 * Holds one visitor record mapped from JSON keys by Gson and converts it into a User for code that
 * works with users.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Visitor(
        @SerializedName("uid") var uid: String? = null,
        @SerializedName("avatar_url") var avatarUrl: ImageInfo? = null,
        @SerializedName("avatar_modifiers") var avatarModifiers: List<AvatarModifier>? = null,
        @SerializedName("relation") var relation: Int? = null,
        @SerializedName("screen_name") var screenName: String? = null,
        @SerializedName("timestamp") var timestamp: Long? = null,
        @SerializedName("status") var status: Int? = null,
        @SerializedName("kol_type") var kolType: Int = 0,
        @SerializedName("official") var official: Boolean = false,
        @SerializedName("is_fake") var isFake: Int? = 0
) {
    fun toUser(): User {
        // A null uid or screenName becomes an empty string, so the User always gets non-null
        // values for them; relation, timestamp, official and isFake are not passed on.
        return User(uid ?: "", screenName ?: "",
                avatarUrl = avatarUrl,
                avatarModifiers = avatarModifiers,
                status = status,
                kolType = kolType
        )
    }
}

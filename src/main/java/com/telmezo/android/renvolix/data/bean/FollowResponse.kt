/*
 * Holds one page of follow relations that Gson reads from the users and has_more keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FollowResponse(
        @SerializedName("has_more")
        var hasMore: Boolean = true,
        @SerializedName("users")
        var users: List<FollowShip>?
)

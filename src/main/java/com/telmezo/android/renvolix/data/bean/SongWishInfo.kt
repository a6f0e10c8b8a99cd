/*
 * Gson fills a wish count and the list of wishing users from JSON; a missing key leaves that field
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongWishInfo(
        @SerializedName("wish_user_cnt")
        var wishUserCnt: Int? = null,
        @SerializedName("wish_users")
        var wishUsers: List<User>? = null
)

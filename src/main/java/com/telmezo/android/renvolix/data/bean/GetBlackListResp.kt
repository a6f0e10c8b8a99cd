/*
 * Gson model of a paged blacklist response: the users on this page and a flag saying whether more
 * pages follow.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GetBlackListResp(
    @SerializedName("users") var users: List<BlackListUser>? = null,
    @SerializedName("has_more") var hasMore: Boolean? = null
)

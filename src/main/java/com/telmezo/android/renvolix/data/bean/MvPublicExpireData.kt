/*
 * Gson model pairing an MV's public expiry value with its string id.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvPublicExpireData(
    @SerializedName("public_expire")
    var publicExpire: Int? = null,
    @SerializedName("mv_id")
    var mvIdStr: String? = null
)

/*
 * Pairs a uid with a VIP flag, serialized as uid and is_vip.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MemberChangeH5(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("is_vip")
    val isVip: Boolean
)

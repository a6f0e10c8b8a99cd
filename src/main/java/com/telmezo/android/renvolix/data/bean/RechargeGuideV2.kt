package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A recharge guide: its text, the gift it offers (id and count) and the end of its countdown.
 */
data class RechargeGuideV2(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("countdown")
    val countdown: Long? = null
)

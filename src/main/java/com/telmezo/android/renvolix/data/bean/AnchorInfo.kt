/*
 * Gson-mapped anchor settings: a type code, a withdrawal permission that defaults to false, a
 * withdrawal threshold and a gem amount, all nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AnchorInfo(
    @SerializedName("anchor_type")
    var anchorType: Int? = null,
    @SerializedName("can_withdraw")
    var canWithdraw: Boolean? = false,
    @SerializedName("withdraw_threshold")
    var withdrawThreshold: Long? = null,
    @SerializedName("ord_gem_amount")
    var ordGemAmount: Long? = null
)

/*
 * Gson model for a reward response. Every parameter has a default, so Kotlin generates a no-arg
 * constructor, and any key missing from the JSON keeps its default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TaskRewardLoginData(
    @SerializedName("alert")
    var alert: Int = 0,
    @SerializedName("tasks")
    val tasks: List<RewardLoginTask>? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("day_left_gift")
    var dayLeftGift: Int = 0,
    @SerializedName("jump_url")
    var jumpUrl: String? = null,
    @SerializedName("coupon_doc")
    var couponDoc: String? = null,
    @SerializedName("show_game_scratch")
    val scratchShow: Boolean? = null,
    @SerializedName("game_scratch_discount")
    val gameScratchDiscount: Boolean? = null
)

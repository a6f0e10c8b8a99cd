/*
 * Gson maps a task with a title, a type and a status, plus two RewardLogin lists read from rewards
 * and member_extra. It also holds a login type and a coupon picture URL. Both lists default to
 * null, so callers must null-check them before iterating.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RewardLoginTask(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("rewards")
        var rewards: List<RewardLogin>? = null,
        @SerializedName("member_extra")
        var memberExtra: List<RewardLogin>? = null,
        @SerializedName("login_type")
        var loginType: Int? = 0,
        @SerializedName("coupon_picture_url")
        var couponPictureUrl: String? = null
)

/*
 * Gson model of one gift entry; every parameter has a default, so JSON keys that are absent keep
 * zero or empty values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class VipMemberGift(
        @SerializedName("gift_id")
        var giftId: Int? = 0,
        @SerializedName("num")
        var num: Int? = 0,
        @SerializedName("image")
        var image: ImageInfo? = null,
        @SerializedName("is_member_gift")
        var isMemberGift: Int? = 0,
        @SerializedName("name")
        var name: String? = ""
)

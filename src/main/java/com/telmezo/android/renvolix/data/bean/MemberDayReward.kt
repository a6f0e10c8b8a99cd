/*
 * Gson-decoded reward entry with a gift id, gift count and self flag, each null when its key is
 * absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MemberDayReward(
        @SerializedName("gift_id")
        var giftId: Long? = null,
        @SerializedName("gift_count")
        var giftCount: Long? = null,
        @SerializedName("is_self")
        var isSelf: Boolean? = null)

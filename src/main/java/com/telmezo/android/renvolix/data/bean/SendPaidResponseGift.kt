/*
 * One gift entry in the send reply, filled by Gson; accDays defaults to 1, and toUser has no
 * serialized name, so Gson matches it by its field name.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SendPaidResponseGift(
        @SerializedName("gift_id") var giftId: Long = 0,
        @SerializedName("gift_type") var giftType: String? = null,
        @SerializedName("hide_gift_id") var hideGiftId: Long = 0,
        @SerializedName("hide_gift_type") var hideGitType: String? = null,
        @SerializedName("acc_days") var accDays: Int? = 1,
        var toUser: User? = null)

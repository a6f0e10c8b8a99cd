/*
 * Gson-mapped gift record whose has_returned flag can change while gift_id stays fixed.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ReturenGiftInfo(@SerializedName("gift_id") val giftId: Long,
                                @SerializedName("has_returned") var hasReturned: Boolean)

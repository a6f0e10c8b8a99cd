/*
 * Describes a gift recommendation read from JSON: a style, the users it targets, a gift id and tip
 * text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * style defaults to 1 only when this is built in Kotlin without it.
 */
data class SendGiftReco(@SerializedName(value = "style") val style: Int = 1,
                        @SerializedName(value = "users") val users: List<User>,
                        @SerializedName(value = "gift_id") val giftId: Long,
                        @SerializedName(value = "tips") val tips: String)

/*
 * Gson maps the JSON keys gift_id and num into a gift id and a count, and both fields may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftPossess(
        @SerializedName("gift_id") val giftId: Long? = null,
        @SerializedName("num") val num: Long? = null
)

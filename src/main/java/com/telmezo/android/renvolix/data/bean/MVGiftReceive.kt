/*
 * Gson target with read-only from_user, to_user, gift_id, mv_id and amount fields; every field is
 * nullable and defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class MVGiftReceive(
    @SerializedName("from_user") val fromUser: User? = null,
    @SerializedName("to_user") val toUser: User? = null,
    @SerializedName("gift_id") val giftId: Long? = null,
    @SerializedName("mv_id") val mvId: String? = null,
    @SerializedName("amount") val amount: Int? = null
)

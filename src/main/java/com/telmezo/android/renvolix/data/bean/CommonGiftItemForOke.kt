/*
 * Gson model for one gift record, holding the gift id, count, times, the users involved, its type
 * and its purchase state.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommonGiftItemForOke(
    @SerializedName("gift_id")
    val giftId: Long? = null,
    @SerializedName("num")
    val num: Int? = null,
    @SerializedName("get_time")
    val getTime: Long? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("to_user")
    val toUser: User? = null,
    @SerializedName("from_user")
    val fromUser: User? = null,
    @SerializedName("gift_type")
    val giftType: String? = null,
    @SerializedName("next_time")
    val nextTime: Long? = null,
    @SerializedName("purchased")
    val purchased: Boolean? = null,
) {
    /** isHideGift(), for the callers that read it as a property. */
    val isHideGift: Boolean
        /**
         * The JVM name is changed so that this getter does not clash with the isHideGift()
         * method's signature.
         */
        @JvmName("isHideGiftValue") get() = isHideGift()

    fun isHideGift(): Boolean {
        // Only types "U" and "V" count as hidden, so a null or any other type gives false.
        return giftType == "U" || giftType == "V"
    }
}

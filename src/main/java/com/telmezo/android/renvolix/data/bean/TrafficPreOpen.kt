/*
 * Gson model of a pending traffic open: transaction id, sender, gift, number, duration and
 * count_down.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TrafficPreOpen(
    @SerializedName("tx_id")
    val tx_id: String? = null,
    @SerializedName("from_uid")
    val fromUid: String? = null,
    @SerializedName("gift_id")
    val giftId: Long? = null,
    @SerializedName("num")
    val num: Int? = null,
    @SerializedName("dur")
    val dur: String? = null,
    @SerializedName("count_down")
    val countDown: Int? = null,
    var hasException: Boolean = false
) {
    /**
     * countDownEndTime is declared in the class body, not the constructor, so equals, hashCode,
     * copy and toString ignore it.
     */
    var countDownEndTime: Long? = null
}

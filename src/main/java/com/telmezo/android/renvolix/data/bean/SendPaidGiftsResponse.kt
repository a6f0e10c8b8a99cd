/*
 * Holds the Gson-mapped fields of a paid-gift send reply; missing numbers stay zero and missing
 * objects stay null, and getDisplayIds builds a new list on each call.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SendPaidGiftsResponse(
        @SerializedName("stat") var stat: GiftStat? = null,
        @SerializedName("gift_stat") var giftStat: GiftStat? = null,
        @SerializedName("acc_days") var  accDays: Long = 0,
        @SerializedName("latest_ts") var lastestTs: Long = 0,
        @SerializedName("consecutive_days") var consecutiveDays: Long = 0,
        @SerializedName("gift_list") var gifList: ArrayList<SendPaidResponseGift>? = null,

        @SerializedName("rank_info") var rankInfo: GiftRankInfo? = null,
        @SerializedName("set_gift_info") var seriesGiftInfo: SeriesGiftInfo? = null,
        @SerializedName("extra") var giftExtra: GiftExtra? = null
) {
    // Falls back to the given gift id when no series display ids are present
    fun getDisplayIds(giftId: Long): List<Long> {
        val list: MutableList<Long> = ArrayList()
        // The fallback runs only when the series info or its id list is null; an empty id list
        // gives an empty result, because the Boolean from addAll is never null.
        seriesGiftInfo?.displayGiftIds?.let {
            list.addAll(it)
        } ?: list.add(giftId)
        return list
    }
}

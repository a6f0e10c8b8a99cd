/*
 * Holds the gift metadata attached to a message, as read by Gson: statistics, action type, source
 * tag, coin values, series and display gift ids, transaction id and an image. isSeriesGift reads
 * the parent and child id fields together to tell a series gift apart.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftExtra(
    @SerializedName("gift_stat")
    var giftStat: GiftStat? = null,
    @SerializedName("action_type")
    var actionType: Int? = 0,
    @SerializedName("gift_source")
    var giftSource: String? = null,
    @SerializedName("gold")
    var gold: Int? = 0,
    @SerializedName("set_ok")
    val isSeriesReached: Boolean = false,
    @SerializedName("parent_gift_id")
    var parentGiftId: Long = 0L,
    @SerializedName("child_gift_ids")
    var childGifts: List<Long>? = null,
    @SerializedName("display_gift_ids")
    var displayGiftIds: List<Long>? = null,
    @SerializedName("tx_id")
    var txId: String? = null,
    @SerializedName("aigc_gift_pic")
    var aigcUrl: ImageInfo? = null,
    @SerializedName("receive_coin")
    var receiveCoin: Int? = null
) {

    companion object {
        const val GIFT_SOURCE_AVATAR_CAPSULE_TOY = "avatar_capsule_toy"
        const val GIFT_SOURCE_AVATAR_SINGLE_CLOTHING = "avatar_single_clothing"
    }

    /**
     * True only when at least one child id exists and parentGiftId is 0. A null or empty
     * childGifts gives false. For example, children [1, 2] with parent 0 gives true, but with
     * parent 9 gives false.
     */
    fun isSeriesGift(): Boolean {
        return (childGifts?.size ?: 0) > 0 && parentGiftId == 0L
    }
}

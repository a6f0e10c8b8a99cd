/*
 * Holds one gift entry as Gson maps it from JSON, with each property tied to its JSON key through
 * SerializedName. An entry can nest more entries of its own type in childGifts. The two methods
 * read only that field, either to flatten the gift and its children into one list or to test
 * whether any children exist.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.gift.GiftItemOpenUrl

/**
 * Several parameters have no default, so Kotlin generates no no-arg constructor, and Gson may then
 * create the object without applying the declared defaults such as 0 or false.
 */
data class GiftNew(
    @SerializedName("gift_id") var giftId: Long? = null,
    @SerializedName("real_gift_id") var realGiftId: Long? = null,
    @SerializedName("aigc_id") var aigcId: String? = null,
    @SerializedName("aigc_status") var aigcStatus: Int = 0,
    @SerializedName("id") var fixGiftId: Long?,
    @SerializedName("gift_name") var name: String?,
    @SerializedName("avatar_url") var image: ImageInfo?,
    @SerializedName("value") var value: Int = 0,
    @SerializedName("left_count") var leftCount: Int = 0,
    @SerializedName("user_assets") var assets: Int = 0,
    @SerializedName("coin_count") var costCoin: Int = 0,
    @SerializedName("count") var count: Int?,
    @SerializedName("is_fast_send") var isFastSend: Int = 0,
    @SerializedName("is_combo_gift") var isDoubleHitGift: Int = 0,
    @SerializedName("original_coin_count") var originalCoinCount: Int = 0,

    @SerializedName("special_top_tip") var specialTopTip: String? = null,
    @SerializedName("exp_desc") var expDesc: List<GiftOverdueData>? = null,
    @SerializedName("exp_desc_v2") var expDesc2: String? = null,
    @SerializedName("use_coin") var userCoin: Boolean? = null,
    @SerializedName("is_box_gift") var isTrafficBox: Boolean? = null,
    @SerializedName("box_remain_count") var trafficCount: Int? = null,
    @SerializedName("sub_series") var childGifts: List<GiftNew>? = null,
    @SerializedName("expire_time") var expireTime: Long?,
    @SerializedName("expire_num") var expireNum: Int?,
    @SerializedName("gift_tag_url") var giftTagUrl: String?,
    @SerializedName("limit_id") var limitId: String?,
    @SerializedName("is_star_recommend") var isStarRecommend: Boolean = false,
    @SerializedName("naming_gift_info") var namingGiftInfo: NamingGiftInfo? = null,
    @SerializedName("open_url") var openUrlInfo: GiftItemOpenUrl? = null,
    @SerializedName("is_unread") var isUnread: Boolean? = null,
    @SerializedName("right_tag") var rightTag: GiftItemRightTag? = null,
    @SerializedName("new_single_panel_time") var newSinglePanelTime: Long? = null,
) {

    // This gift followed by its sub-series gifts
    fun getChildGiftList(): List<GiftNew> {
        // A new list is built on each call, so callers may change it without touching childGifts;
        // a gift with two children yields three entries.
        return mutableListOf<GiftNew>().apply {
            // Inside apply, this is the list, so the label is needed to add the gift itself at
            // index 0.
            add(this@GiftNew)
            // A null childGifts adds nothing, leaving just the gift.
            childGifts?.let { this.addAll(it) }
        }
    }

    // A null list and an empty list both give false.
    fun hasChildGifts() = (childGifts?.size ?: 0) > 0

}

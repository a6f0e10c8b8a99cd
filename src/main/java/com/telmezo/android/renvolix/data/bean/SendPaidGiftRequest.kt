/*
 * Holds the body of a paid-gift send request as a Gson-mapped data class, where each constructor
 * property is written under the snake_case JSON key in its annotation and most optional ones
 * default to null. Callers fill in the fields they need, then may chain applyCustomCost to switch
 * on a custom unit price. The two cost fields live in the class body, so they sit outside the data
 * class's equals, hashCode, toString and copy, and a copy() of a request comes back with
 * customCost 0 and useCustomCost false.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 付费礼物请求体
 */
data class SendPaidGiftRequest(
    @SerializedName("group_id")
    var groupId: String = "",
    @SerializedName("gift_id")
    var giftId: Long = 0,
    @SerializedName("amount")
    var amount: Int = 0,
    @SerializedName("t_uid")
    var tUid: String = "",
    @SerializedName("refer")
    val refer: String = "",
    @SerializedName("target_id")
    var targetId: String? = null,
    @SerializedName("target_nid")
    var targetNid: Long? = null,
    @SerializedName("mic_id")
    val micId: Long? = null,
    @SerializedName("action_type")
    val actionType: Int? = 0,
    @SerializedName("lounge_type")
    val loungeType: Int = 0,
    @SerializedName("coin_amount")
    val coinAmount: Long? = null,
    @SerializedName("part_count")
    val partCount: Int? = null,
    @SerializedName("entry")
    var entry: String? = null,
    @SerializedName("track_id")
    var trackId: String? = null,
    @SerializedName("need_rank")
    var needRank: Boolean? = false,
    @SerializedName("use_coin")
    var useCoin: Boolean? = null,
    @SerializedName("content")
    var content: String = "",
    @SerializedName("sub_refer")
    var subRefer: String = "",
    @SerializedName("source_id")
    var sourceId: String = "",
    @SerializedName("source_nid")
    var sourceNid: Long? = 0,
    @SerializedName("op")
    var op: Int? = null,
    @SerializedName("multiple")
    var multiple: Int? = null,
    @SerializedName("limit_id")
    var limitId: String? = null,
    @SerializedName("real_gift_id")
    var realGiftId: Long? = null,
    @SerializedName("product_id")
    var productId: Long? = null,
    @SerializedName("aigc_gid")
    var aigcGid: String? = null,
    @SerializedName("buy_type_id")
    var avatarBuyTypeId: String? = null,
    @SerializedName("clothing_priv_key")
    var clothingPrivKey: String? = null,
    @SerializedName("clothing_priv_id")
    var clothingPrivId: Long? = null,
    @SerializedName("lucky_coin")
    var luckyCoin: Int? = null,
    @SerializedName("member_card_content")
    var memberCardContent: String? = null,
    @SerializedName("duration")
    var duration: Int? = null,
    // Fields some callers pass; their JSON names are placeholders (README: values the files don't give).
    @SerializedName("show_stat")
    var showStat: Int? = null,
    @SerializedName("gift_flag")
    var giftFlag: Int? = null,
    @SerializedName("is_paid")
    var isPaid: Boolean? = null,
    @SerializedName("bid_id")
    var bidId: String? = null,
    @SerializedName("coach_tips")
    var coachTips: String? = null,
    @SerializedName("normal_channel")
    var normalChannel: Boolean? = null,
    @SerializedName("use_online")
    var use_online: Int? = null,
    @SerializedName("reel_value")
    var reelValue: Int? = null,
    @SerializedName("is_quick_send")
    var isQuickSend: Boolean? = null,
    @SerializedName("from_push_new")
    var fromPushNew: Boolean? = null,
    // The monster fight send's own fields (its old request form had them; nothing else sets them).
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("from_anchor_invite")
    var fromAnchorInvite: String? = null
) {
    // Custom unit price, which stays 0 until applyCustomCost receives a positive value and only
    // has meaning while useCustomCost is true.
    var customCost = 0

    // Marks customCost as set, and nothing in this class turns it back to false once
    // applyCustomCost has switched it on.
    var useCustomCost = false

    /**
     * 礼物单价，仅在大于0时生效
     */
    fun applyCustomCost(cost: Int): SendPaidGiftRequest {
        // Zero or negative costs are ignored and leave both fields as they were, so
        // applyCustomCost(0) after applyCustomCost(50) keeps customCost at 50.
        if (cost > 0) {
            useCustomCost = true
            customCost = cost
        }
        // Returns the same instance so the call can be chained after construction, as in
        // SendPaidGiftRequest(giftId = 7).applyCustomCost(30).
        return this
    }

}

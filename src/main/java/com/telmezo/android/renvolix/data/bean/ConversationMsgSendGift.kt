/*
 * Holds the body of a sent-gift message, which Gson fills from JSON using the snake_case keys
 * given in each SerializedName.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Only rewardTip is a var, so it is the one field that can be reassigned after parsing; the
 * nullable fields may be missing from the payload.
 */
data class ConversationMsgSendGift(
        @SerializedName("gift_id") val giftId: Long,
        @SerializedName("gold_cnt") val goldCnt: Int,
        @SerializedName("cnt") val cnt: Int,
        @SerializedName("toy_gift_type") val toyGiftType: Int? = null,
        @SerializedName("tx_id") val txId: String? = null,
        @SerializedName("aigc_pic") val imageUrl: String? = null,
        @SerializedName("acc_days") val accDays: Int = 0,
        @SerializedName("reward_tip") var rewardTip: String? = null
) : BaseConversationMsg()

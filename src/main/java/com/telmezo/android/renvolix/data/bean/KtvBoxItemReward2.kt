package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null when its key is absent. "dur" lands in limitDay as a String, not a
 * number.
 */
data class KtvBoxItemReward2(
        @SerializedName("reward_id") var rewardId: Long? = null,
        @SerializedName("gift_id") var giftId: Long? = null,
        @SerializedName("timer") var timer: Int? = null,
        @SerializedName("pic") var pic: String? = null,
        @SerializedName("desc") var desc: String? = null,
        @SerializedName("num") var num: Int? = null,
        @SerializedName("dur") var limitDay: String? = null,
        @SerializedName("price") var price: Int? = null,
        @SerializedName("reach_limit") var reachLimit: Boolean? = null,
        /** Set on a box open that ends empty or failed; not in the JSON. */
        @Transient var hasCleared: Boolean = false,
        /** The open-result of a traffic box whose pre-open failed; not in the JSON. */
        @Transient var hasException: Boolean = false
)

/*
 * Holds one gift entry of a lucky bag activity, which Gson parses from snake_case JSON keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null.
 */
data class LuckyBagActivityReward(
        @SerializedName("gift_id") val giftId: Long? = null,
        @SerializedName("gift_count") val giftCount: Int? = null,
        @SerializedName("gift_name") val giftName: String? = null,
        @SerializedName("gift_icon") val giftIcon: String? = null,
        @SerializedName("desc") val desc: String? = null,
        @SerializedName("tag") val tag: String? = null
)

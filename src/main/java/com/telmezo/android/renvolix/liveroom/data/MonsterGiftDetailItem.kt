/*
 * One monster reward entry; fields left unset default to null, rewardType to -1 and num to 0.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class MonsterGiftDetailItem(
        @SerializedName("reward_type")
        var rewardType: Int = -1,

        @SerializedName("reward_id")
        var rewardId: Int? = null,

        @SerializedName("num")
        var num: Int = 0,

        @SerializedName("desc")
        var desc: String? = null,

        @SerializedName("url")
        var url: String? = null,

        @SerializedName("reward_level")
        var rewardLevel: String? = null,

        @SerializedName("gift_id")
        var giftId: Long? = null

) {
        /**
         * True only for the exact lowercase string "senior"; a null rewardLevel gives false
         * without throwing.
         */
        val isSenior: Boolean
                get() = "senior" == rewardLevel
}

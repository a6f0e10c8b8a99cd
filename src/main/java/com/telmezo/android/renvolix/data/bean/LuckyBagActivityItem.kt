/*
 * Describes one activity entry read by Gson, with nested rewards, main activity, button and tag
 * objects.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LuckyBagActivityItem(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("open_url")
        val openUrl: String? = null,
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("type")
        val type: Int? = null,
        @SerializedName("bag_cnt")
        val bagCount: Int? = null,
        @SerializedName("rewards")
        val rewards: List<LuckyBagActivityReward>? = null,
        @SerializedName("activity")
        val activity: LuckyBagActivityMain? = null,
        @SerializedName("button")
        val button: LuckyBagActivityButton? = null,
        @SerializedName("tag")
        val tag: LuckyBagActivityTag? = null

) {
    /**
     * Body properties sit outside equals, hashCode, copy and toString, so two items that differ
     * only here compare equal.
     */
    var firstRechargeCountdown: Long? = null
    //活动title展示内容
    var titleStr: String? = null
}

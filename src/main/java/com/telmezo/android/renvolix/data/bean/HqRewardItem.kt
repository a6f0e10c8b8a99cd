/*
 * Wraps a list of HqReward entries with display text and a finished flag; an absent reward key
 * leaves the list null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HqRewardItem (
    @SerializedName("reward")
    var reward: List<HqReward>? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("is_finish")
    var isFinish: Boolean = false
)

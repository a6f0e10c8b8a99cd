/*
 * Gson target for the data of a waiting-type progress item: a text and its list of rewards.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserLevelProgressWait(
    @field:SerializedName("text")
    var text: String? = null,

    @field:SerializedName("rewards")
    var rewards: List<UserLevelRewardInfo>? = null
)

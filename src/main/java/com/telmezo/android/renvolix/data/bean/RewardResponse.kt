/*
 * Holds the nullable Reward that Gson reads from the JSON reward key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RewardResponse(
        @SerializedName("reward")
        var reward: Reward?
)

/*
 * Wraps the reward entries read from the rewards key, null when that key is absent.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class MonsterRewards(
        @SerializedName("rewards")
        var monsterGiftItems: List<MonsterGiftDetailItem>? = null

)

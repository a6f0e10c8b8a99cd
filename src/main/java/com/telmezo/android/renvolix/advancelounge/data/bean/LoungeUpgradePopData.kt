/*
 * Gson-mapped data for a level-change popup: a URL, a title and a message, a single old reward set
 * against a list of new rewards, and the old and new level numbers.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.SingerFirstUpReward

class LoungeUpgradePopData {
    @SerializedName("open_url")
    var openUrl: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("message")
    var message: String? = null
    /**
     * The old side is one reward and the new side is a list, so callers must handle null on both
     * and an empty list on the new side.
     */
    @SerializedName("old_reward")
    var oldReward: SingerFirstUpReward? = null
    @SerializedName("new_reward")
    var newRewards: List<SingerFirstUpReward>? = null
    /**
     * Both levels default to 0 when their keys are missing.
     */
    @SerializedName("old_level")
    var oldLevel: Int = 0
    @SerializedName("new_level")
    var newLevel: Int = 0

}

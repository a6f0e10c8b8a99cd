/*
 * Describes the rewards of one lounge level as parsed from JSON: a level title, a box title and
 * icon, and three lists of LoungeDetailLevelRewardDetail entries.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * A plain class, so equality is by reference, and any list is null when its key is missing.
 */
class LoungeDetailLevelReward (
        @SerializedName("level_title") val levelTitle : String? = null,
        @SerializedName("box_title") val boxTitle : String? = null,
        @SerializedName("box_icon") val boxIcon : ImageInfo? = null,
        @SerializedName("privilege_list") val privilegeList : List<LoungeDetailLevelRewardDetail>? = null,
        @SerializedName("reward_list") val rewardList : List<LoungeDetailLevelRewardDetail>? = null,
        @SerializedName("box_reward") val boxReward : List<LoungeDetailLevelRewardDetail>? = null
)

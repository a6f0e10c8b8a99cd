/*
 * Describes progress toward a level: a count against totalCount, the current stars, rewards to
 * preview and rewards being tracked, plus display texts and a status code.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any key missing from the JSON stays null and
 * callers must check each one.
 */
data class UserLevelProgress(
    @SerializedName("level")
    var level: Int? = null,
    @SerializedName("total_count")
    var totalCount: Int? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("cur_stars")
    var currentStars: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("start_date")
    var startDateStr: String? = null,
    @SerializedName("preview_rewards")
    var previewRewards: List<UserLevelRewardInfo>? = null,
    @SerializedName("rewards")
    var rewards: List<UserLevelRewardProgressItem>? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("desc_text")
    var descText: String? = null
) {
}

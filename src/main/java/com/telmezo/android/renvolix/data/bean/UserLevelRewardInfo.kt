/*
 * One reward entry, read from JSON as a name and an image.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserLevelRewardInfo(
    @field:SerializedName("reward_name")
    var rewardName: String? = null,

    @field:SerializedName("image")
    var image: ImageInfo? = null,

    var localResource: Int? = null,

    var spanSize: Int? = null
)

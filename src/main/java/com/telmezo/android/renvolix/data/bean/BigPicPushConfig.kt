/*
 * Gson-mapped big-picture push setup: one banner and a reward list, both nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class BigPicPushConfig(
    @SerializedName("banner")
    val banner: BigPicPushBanner? = null,
    @SerializedName("rewards")
    val rewards: List<BigPicPushReward>? = null
)

package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 宝箱活跃任务信息
 */
data class KtvBoxActiveTask(
    @SerializedName("activeness") val activeness: Int? = null,
    @SerializedName("reward") val reward: KtvBoxItemReward2? = null,
    /**
     * 任务奖励领取状态
     */
    @SerializedName("reward_status") val rewardStatus: Int? = null,
    /**
     * 任务描述
     */
    @SerializedName("reward_desc") val rewardDesc: String? = null,
    /**
     * 信息流展示标识
     */
    @SerializedName("feed_status") val feedStatus: Boolean? = null,
    /**
     * 信息流描述
     */
    @SerializedName("feed_desc") val feedDesc: String? = null
)
